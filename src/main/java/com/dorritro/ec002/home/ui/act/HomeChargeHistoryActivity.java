/*
 * Shows charging history as two pages, coulomb records and tariff records, in a ViewPager tied to
 * a TabLayout, and lets the user filter both pages by charger and by user. Page and header setup
 * run in a task posted from onCreate. The filter button either asks the presenter for piles and
 * users, whose reply reaches onQueryUserOrPile, or reuses the groups cached from an earlier reply.
 * Filter choices return through choiceResult, which updates the filter icon and passes the same id
 * lists to both fragments. A shared mask view's visibility is remembered per page and restored
 * when the page changes.
 */
package com.dorritro.ec002.home.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.constants.ARouterPage;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.loper7.tab_expand.text.BaseText;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.bean.home.HomeRecordScreeningEntity;
import com.dorritro.ec002.common.bean.home.HomeUserPileEntity;
import com.dorritro.ec002.common.bean.user.UserCustomerEntity;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.ui.adapter.VpFragmentAdapter;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.databinding.HomeChargingHistoryActBinding;
import com.dorritro.ec002.home.ui.contract.HomeChargeHistoryContract;
import com.dorritro.ec002.home.ui.frag.HomeCoulombTabFragment;
import com.dorritro.ec002.home.ui.frag.HomeTariffTabFragment;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 0 is always the coulomb fragment and page 1 the tariff fragment. choiceResult and the mask
 * bookkeeping both depend on that order.
 */
@Route(path = ARouterPage.ModuleHome.CHARGING_HISTORY_ACT)
public class HomeChargeHistoryActivity extends BaseBindingActivity<HomeChargeHistoryContract.HomeChargeHistoryPresenter, HomeChargingHistoryActBinding> implements ViewPager.OnPageChangeListener, HomeChargeHistoryContract.HomeChargeHistoryView, DorritroDialog.Builder.OperationChoiceListener {

    private VpFragmentAdapter mRecordAdapter;
    private int mCurPos;

    /**
     * viewpager碎片列表
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<CharSequence> mFragmentTitleList = new ArrayList<>();

    /**
     * Starts visible for both pages. setViewMaskVisibility updates these values, and
     * onPageSelected reads them back.
     */
    private int mLastCoulombMaskVisible = View.VISIBLE;
    private int mLastTariffMaskVisible = View.VISIBLE;

    /**
     * Cache of filter groups, in order: the pile group (type 1), then the user group (type 2).
     * While it is empty, the filter button triggers a presenter query. Once it is filled, the
     * dialog is reopened from it with no new request.
     */
    private List<HomeRecordScreeningEntity> mRecordScreenings = new ArrayList<>();

    @Override
    protected boolean isInitImmersionBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The posted runnable runs on the main thread after onCreate returns, so page setup and
        // header sizing happen once the content view is in place.
        getBinding().getRoot().getRootView().post(() -> {
            initSceneFragment();
            setHeadBgLayoutParams();
        });
    }

    private void setHeadBgLayoutParams() {
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Keeps the header image at a 1125:945 width-to-height ratio, with integer division after
        // the multiply. For example, a 1080 px wide screen gives 1080 * 945 / 1125 = 907 px (907.2
        // truncated).
        int viewHeight = screenWidth * 945 / 1125;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, viewHeight);
        getBinding().ivRecordBg.setLayoutParams(layoutParams);
    }

    /**
     * Clears the titles, fragments and any existing pager views before rebuilding, so the two
     * title entries line up with the two fragments by index.
     */
    private void initSceneFragment() {
        mFragmentTitleList.clear();
        //库伦表table名称
        mFragmentTitleList.add(getString(R.string.record_coulomb));
        //电价表table名称
        mFragmentTitleList.add(getString(R.string.record_tariff));
        if (!ArrayUtils.isEmpty(mFragmentList)) {
            mFragmentList.clear();
        }
        if (getBinding().vpRecordType.getAdapter() != null) {
            getBinding().vpRecordType.removeAllViews();
        }
        mFragmentList.add(HomeCoulombTabFragment.newInstance());
        mFragmentList.add(HomeTariffTabFragment.newInstance());

        mRecordAdapter = new VpFragmentAdapter(getSupportFragmentManager(), mFragmentList, mFragmentTitleList);
        getBinding().vpRecordType.setAdapter(mRecordAdapter);
        getBinding().vpRecordType.addOnPageChangeListener(this);
        // The tabs are built after the adapter is set because setupWithViewPager creates one tab
        // per adapter page, using the adapter's titles.
        getBinding().vpRecordType.setCurrentItem(0);
        bindDeviceTypeTab();
    }

    public void bindDeviceTypeTab() {
        // Existing tabs are removed before relinking to the pager. setTabStyle runs last because
        // the bold-on-select styling must bind to tabs that already exist.
        getBinding().tabRecordType.removeAllTabs();
        getBinding().tabRecordType.setupWithViewPager(getBinding().vpRecordType);
        setTabStyle(getBinding().tabRecordType);
    }


    /**
     * 设置TabLayout文字样式
     *
     * @param mDeviceTabLayout TabLayout
     */
    private void setTabStyle(TabLayout mDeviceTabLayout) {
        BaseText mDeviceTabText = new BaseText();
        mDeviceTabText.bindTabLayout(mDeviceTabLayout);
        mDeviceTabText.setNormalTextBold_2(false).setSelectTextBold_2(true).bind();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(getBinding().statusBar)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    public HomeChargingHistoryActBinding initViewBinding() {
        return HomeChargingHistoryActBinding.inflate(getLayoutInflater());
    }


    @Override
    protected HomeChargeHistoryContract.HomeChargeHistoryPresenter createPresenter() {
        return new HomeChargeHistoryContract.HomeChargeHistoryPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().llyLeftBack.setOnClickListener(this);
        getBinding().llyRecordSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Returns without acting when checkDoubleClick rejects the click on this view id.
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        if (id == R.id.lly_left_back) {
            finish();
        } else if (id == R.id.lly_record_setting) {
            // The first tap starts a query whose reply builds the groups and opens the dialog.
            // Later taps open the dialog from the cache.
            if (ArrayUtils.isEmpty(mRecordScreenings)) {
                getPresenter().queryUserOrPile();
            } else {
                showScreeningPopupView();
            }
        }
    }

    @Override
    public void onQueryUserOrPile(HomeUserPileEntity userPileEntity) {
        // Ignores the reply once groups already exist, so a late or repeated reply cannot rebuild
        // them.
        if (!ArrayUtils.isEmpty(mRecordScreenings)) {
            return;
        }
        HomeRecordScreeningEntity pileScreeningEntity = new HomeRecordScreeningEntity();
        pileScreeningEntity.type = 1;
        pileScreeningEntity.title = getString(R.string.home_device_mult_selection);
        pileScreeningEntity.dataList = new ArrayList<>();
        // With piles present, an "all" entry goes at index 0 ahead of them. For example, two piles
        // give a three-item list with "all" first. With no piles, the list holds only a "no
        // device" placeholder.
        if (!ArrayUtils.isEmpty(userPileEntity.userRechargePileResponses)) {
            pileScreeningEntity.dataList.addAll(userPileEntity.userRechargePileResponses);
            HomeChargerEntity homeChargerEntity = new HomeChargerEntity();
            homeChargerEntity.setName(getString(R.string.home_device_all));
            pileScreeningEntity.dataList.add(0, homeChargerEntity);
        } else {
            HomeChargerEntity homeChargerEntity = new HomeChargerEntity();
            homeChargerEntity.setName(getString(R.string.dialog_screening_no_device));
            pileScreeningEntity.dataList.add(0, homeChargerEntity);
        }

        // Appended rather than replaced. A reply arriving after the groups are built is ignored,
        // so each group is added once.
        mRecordScreenings.add(pileScreeningEntity);
        // The user group always starts with "all" and then "myself", which carries the user id
        // stored in SPManager. Each group member from the reply follows, holding its user id and
        // account.
        HomeRecordScreeningEntity userScreeningEntity = new HomeRecordScreeningEntity();
        userScreeningEntity.type = 2;
        userScreeningEntity.title = getString(R.string.home_role_mult_selection);
        userScreeningEntity.dataList = new ArrayList<>();
        HomeChargerEntity homeChargerAllEntity = new HomeChargerEntity();
        homeChargerAllEntity.account = getString(R.string.home_device_all);
        userScreeningEntity.dataList.add(homeChargerAllEntity);
        HomeChargerEntity homeChargerEntity = new HomeChargerEntity();
        homeChargerEntity.account = getString(R.string.home_myself);
        homeChargerEntity.userId = SPManager.getInstance(HomeChargeHistoryActivity.this).getUserId();
        userScreeningEntity.dataList.add(homeChargerEntity);
        if (!ArrayUtils.isEmpty(userPileEntity.appUserGropResponses)) {
            for (UserCustomerEntity customerVoEntity : userPileEntity.appUserGropResponses) {
                HomeChargerEntity chargerEntity = new HomeChargerEntity();
                chargerEntity.userId = customerVoEntity.getUserId();
                chargerEntity.account = customerVoEntity.getAccount();
                userScreeningEntity.dataList.add(chargerEntity);
            }
        }
        mRecordScreenings.add(userScreeningEntity);
        // The dialog opens only after both groups are added, so it always receives the pile group
        // followed by the user group.
        showScreeningPopupView();
    }

    private void showScreeningPopupView() {
        new DorritroDialog.Builder(getContext())
                .showRecordScreeningDialog(mRecordScreenings, this)
                .show();
    }

    @Override
    public void onPageSelected(int position) {
        mCurPos = position;
        // Restores the mask state remembered for the page being shown. Any position other than 0
        // uses the tariff value.
        int mask = 0;
        if (0 == position) {
            mask = mLastCoulombMaskVisible;
        } else {
            mask = mLastTariffMaskVisible;
        }
        setViewMaskVisibility(mask, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Always applies the visibility to the shared mask view. It is remembered only for positions 0
     * and 1; other positions change the view without being stored.
     */
    public void setViewMaskVisibility(int visibility, int position) {
        getBinding().viewMask.setVisibility(visibility);
        if (position == 0) {
            mLastCoulombMaskVisible = visibility;
        } else if (position == 1) {
            mLastTariffMaskVisible = visibility;
        }
    }

    @Override
    public void choiceResult(String code, int type) {

    }

    @Override
    public void choiceResult(List<String> pileIds, List<String> userIds) {
        // The filter icon shows the selected state when either list holds ids and the normal state
        // when both are empty. The casts below assume the fragment order set in initSceneFragment.
        if (ArrayUtils.isEmpty(pileIds) && ArrayUtils.isEmpty(userIds)) {
            getBinding().ivFilterImg.setBackgroundResource(R.drawable.ic_home_history_filter_nor);
        } else {
            getBinding().ivFilterImg.setBackgroundResource(R.drawable.ic_home_history_filter_nor_sel);
        }
        ((HomeCoulombTabFragment) mFragmentList.get(0)).setFilterConditions(pileIds, userIds);
        ((HomeTariffTabFragment) mFragmentList.get(1)).setFilterConditions(pileIds, userIds);
    }
}
