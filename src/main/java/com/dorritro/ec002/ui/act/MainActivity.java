package com.dorritro.ec002.ui.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.R;
import com.dorritro.ec002.common.bean.app.GlobalConfigEntity;
import com.dorritro.ec002.common.bean.app.UserBean;
import com.dorritro.ec002.common.constants.Keys;
import com.dorritro.ec002.common.event.message.MessageEvent;
import com.dorritro.ec002.common.event.user.UserStatusChangedEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.ui.adapter.VpFragmentAdapter;
import com.dorritro.ec002.databinding.MainActBinding;
import com.dorritro.ec002.home.ui.frag.MainHomeFragment;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.widget.IconTextLayout;
import com.dorritro.ec002.msg.ui.frag.MainMessageFragment;
import com.dorritro.ec002.obd.ui.frag.MainOBDFragment;
import com.dorritro.ec002.ui.contract.MainContract;
import com.dorritro.ec002.user.ui.frag.MainUserFragment;
import com.dorritro.lms.sdk.LMS;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：首页、消息、我的、OBD 四个Tab
 */
@Route(path = "/App/Main")
public class MainActivity extends BaseBindingActivity<MainContract.MainPresenter, MainActBinding> implements MainContract.MainView {
    /**
     * 已收到全局配置的次数：启动弹框（评价邀请、故障评价、版本更新）只在第一次时显示
     */
    private int mPopTimes = 0;

    private final List<Fragment> mFragments = new ArrayList<>();
    private IconTextLayout[] mTabs;
    private int mTabSelectedPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTabSelectedPos = getIntent().getIntExtra(Keys.PAGE_JUMP.TAB_SELECTED_POS, 0);
        getBinding().lvpMainFrag.disableLeftRightScroll();
        addRxBus();
        if (LMS.getInstance().isLogin()) {
            //账号中心已登录：先置换App的登录token
            getPresenter().tokenExchange();
        } else {
            onTokenExchange(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getUnRead();
    }

    @Override
    public MainActBinding initViewBinding() {
        return MainActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MainContract.MainPresenter createPresenter() {
        return new MainContract.MainPresenter(this);
    }

    @Override
    protected boolean isInitImmersionBar() {
        //各Tab自行设置状态栏
        return false;
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        mTabs = new IconTextLayout[]{getBinding().tabMainHome, getBinding().tabMainMsg, getBinding().tabMainUser, getBinding().tabMainObd};
        for (IconTextLayout tab : mTabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        for (int i = 0; i < mTabs.length; i++) {
            if (v == mTabs[i]) {
                selectTab(i);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void addRxBus() {
        //消息已读后刷新未读数
        RxBus.getInstance().toObservable(this, MessageEvent.class)
                .subscribe(event -> getPresenter().getUnRead()).isDisposed();
        //退出登录时断开并忘记已连接的蓝牙桩
        RxBus.getInstance().toObservable(this, UserStatusChangedEvent.class)
                .subscribe(event -> {
                    if (event.isLogged) {
                        getPresenter().disconnectBluetooth();
                    }
                }).isDisposed();
    }

    @Override
    public void onTokenExchange(UserBean bean) {
        getPresenter().rechargePileList();
        getPresenter().getGlobalConfig();
        getPresenter().queryUserUnit();
        getPresenter().uploadFailureLog();
        getPresenter().autoConnectBluetooth();
        getPresenter().initUM();
    }

    @Override
    public void onRechargePileList(boolean isMultiple) {
        if (!mFragments.isEmpty()) {
            return;
        }
        mFragments.add(MainHomeFragment.newInstance(isMultiple));
        mFragments.add(new MainMessageFragment());
        mFragments.add(new MainUserFragment());
        mFragments.add(new MainOBDFragment());
        getBinding().lvpMainFrag.setOffscreenPageLimit(mFragments.size() - 1);
        getBinding().lvpMainFrag.setAdapter(new VpFragmentAdapter(getSupportFragmentManager(), mFragments, null));
        selectTab(mTabSelectedPos < mFragments.size() ? mTabSelectedPos : 0);
    }

    @Override
    public void onGlobalConfig(GlobalConfigEntity entity) {
        getPresenter().getMainPopAction(mPopTimes, entity);
        if (entity != null) {
            mPopTimes++;
        }
    }

    @Override
    public void onGetUnRead(int unRead) {
        getBinding().tabMainMsg.setUnreadMsgCount(unRead);
    }

    private void selectTab(int position) {
        mTabSelectedPos = position;
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setLayoutImgSelect(i == position);
            mTabs[i].setTextColorResource(i == position ? R.color.color_primary : R.color.gray_999);
        }
        if (mFragments.isEmpty()) {
            return;
        }
        getBinding().lvpMainFrag.setCurrentItem(position, false);
        Fragment fragment = mFragments.get(position);
        if (fragment instanceof MainOBDFragment) {
            //OBD页没有自己的状态栏视图
            getBinding().lvpMainFrag.post(() -> {
                if (fragment.isAdded()) {
                    getPresenter().setImmersionBar(fragment, R.color.white, true);
                }
            });
        }
    }

}
