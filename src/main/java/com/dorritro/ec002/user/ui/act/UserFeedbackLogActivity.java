/*
 * Shows the feedback log screen as two ViewPager tabs, in-progress and completed, each a
 * UserFeedbackLogFragment, with an edit mode for selecting and deleting entries in batch. The
 * activity keeps the edit and select-all flags plus the fragment on screen, and refreshView pushes
 * that state into the toolbar views and into the fragment. Selection changes inside a fragment
 * come back through RxBus UserFeedbackEvent messages. A delete runs from a confirm dialog to the
 * presenter's deleteBatchFeedback and then to onDeleteBatchFeedback. Leaving edit mode after a bus
 * event, a page switch or a finished delete is done by simulating a click on the cancel button.
 */
package com.dorritro.ec002.user.ui.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.loper7.tab_expand.text.BaseText;
import com.dorritro.ec002.common.bean.user.UserFeedbackLogEntity;
import com.dorritro.ec002.common.event.user.UserFeedbackEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.ui.adapter.VpFragmentAdapter;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserFeedbackLogActBinding;
import com.dorritro.ec002.user.ui.contract.UserFeedbackContract;
import com.dorritro.ec002.user.ui.frag.UserFeedbackLogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈记录
 */
@Route(path = "/User/FeedbackLog")
public class UserFeedbackLogActivity extends BaseBindingActivity<UserFeedbackContract.FeedbackPresenter, UserFeedbackLogActBinding> implements
        UserFeedbackContract.FeedbackView, ViewPager.OnPageChangeListener{

    /**
     * Fragment of the page on screen, set in initView and onPageSelected; clicks, bus events and
     * refreshView all act on this fragment.
     */
    private UserFeedbackLogFragment mCurrentFrag;
    /**
     * The fragment whose selected rows were last sent for deletion.
     */
    private UserFeedbackLogFragment mDeleteFrag;
    /**
     * Fragments and titles share positions: index 0 is the in-progress tab and index 1 the
     * completed tab, and onPageSelected casts the entry at the selected position.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<CharSequence> mFragmentTitleList = new ArrayList<>();
    private VpFragmentAdapter mFeedbackAdapter;

    /**
     * 当前页面是否为编辑状态
     */
    private boolean mIsEdit;

    /**
     * 当前页面是否为全选状态
     */
    private boolean mIsSelectAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The subscription is made before initView assigns mCurrentFrag, which is why the handler
        // checks that field for null.
        addRxBus();

        initView();
    }

    @SuppressLint("CheckResult")
    private void addRxBus() {
        RxBus.getInstance().toObservable(this, UserFeedbackEvent.class).subscribe(rxBusData -> {
            if (rxBusData == null) {
                return;
            }

            if(mCurrentFrag == null){
                return;
            }

            // 2: 列表条目选中状态变化；4: 取消编辑
            if(rxBusData.type == 2){
                // Select-all is true only when every row is selected: 3 of 3 sets it, 2 of 3
                // clears it.
                mIsSelectAll = mCurrentFrag.getSelectItemCount() == mCurrentFrag.getAdapter().getData().size();

                refreshView();
            }
            else if(rxBusData.type == 4){
                // Event type 4 goes through the cancel button's click handling, so edit mode is
                // left the same way as a user tap; other event types are ignored here.
                getBinding().tvCancel.performClick();
            }

        }).isDisposed();
    }

    @Override
    public UserFeedbackLogActBinding initViewBinding() {
        return UserFeedbackLogActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserFeedbackContract.FeedbackPresenter createPresenter() {
        return new UserFeedbackContract.FeedbackPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();

        getBinding().llyBack.setOnClickListener(this);
        getBinding().tvPageTitle.setOnClickListener(this);
        getBinding().rlyEdit.setOnClickListener(this);
        getBinding().tvCancel.setOnClickListener(this);
        getBinding().llySelectAll.setOnClickListener(this);
        getBinding().llyDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }

        // No button does anything until a current fragment exists.
        if (mCurrentFrag == null) {
            return;
        }
        // The back arrow and the title both leave edit mode and clear the selection when editing;
        // otherwise they close the screen.
        if (v.getId() == R.id.lly_back || v.getId() == R.id.tv_page_title) {
            if (mIsEdit) {
                mIsEdit = false;
                mIsSelectAll = false;
                mCurrentFrag.setSelectAll(false);
                refreshView();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.rly_edit) {
            // Edit mode is not entered while the current list is empty.
            if(mCurrentFrag.getAdapter().getData().size() <= 0){
                return;
            }
            mIsEdit = true;
            refreshView();
        } else if (v.getId() == R.id.tv_cancel) {
            mIsEdit = false;
            mIsSelectAll = false;
            mCurrentFrag.setSelectAll(false);
            refreshView();
        } else if (v.getId() == R.id.lly_select_all) {
            mIsSelectAll = !mIsSelectAll;
            mCurrentFrag.setSelectAll(mIsSelectAll);
            refreshView();
        } else if (v.getId() == R.id.lly_delete) {
            // Delete does nothing while no row is selected.
            if(mCurrentFrag.getSelectItemCount() <= 0){
                return;
            }

            // Captures the tab where the rows were selected, so a tab switch before the server
            // answers still removes rows from that tab.
            final UserFeedbackLogFragment deleteFrag = mCurrentFrag;
            List<Integer> feedbackIds = new ArrayList<>();
            for (UserFeedbackLogEntity.DataBean bean : mCurrentFrag.getSelectItems()) {
                feedbackIds.add(bean.id);
            }

            getPresenter().showDeleteLogDialog(getString(com.dorritro.ec002.user.R.string.user_delete_feedback_log_tips),
                    getString(R.string.dialog_cancel),
                    getString(R.string.dialog_confirm),
                    new OnConfirmListener() {
                @Override
                public void onClickConfirm(boolean confirm) {
                    if (confirm) {
                        // Stored only on confirm, so cancelling the dialog sends no request and
                        // leaves mDeleteFrag as it was.
                        mDeleteFrag = deleteFrag;
                        getPresenter().deleteBatchFeedback(feedbackIds);
                    }
                }
            });
        }
        else if(v.getId() == R.id.iv_add_customer){
            ARouterHelper.getInstance().startActivity("/User/AddCustomer");
        }
    }

    private void initView() {
        // Both lists and the pager views are cleared before being rebuilt, so calling initView
        // again does not duplicate tabs.
        mFragmentTitleList.clear();
        mFragmentTitleList.add(getString(R.string.tab_feedback_progress));
        mFragmentTitleList.add(getString(R.string.tab_feedback_completed));

        if(!ArrayUtils.isEmpty(mFragmentList)){
            mFragmentList.clear();
        }
        if(getBinding().vpFeedback.getAdapter() != null){
            getBinding().vpFeedback.removeAllViews();
        }

        mFragmentList.add(UserFeedbackLogFragment.newInstance(UserFeedbackLogFragment.TYPE_PROGRESS));
        mFragmentList.add(UserFeedbackLogFragment.newInstance(UserFeedbackLogFragment.TYPE_COMPLETED));

        mFeedbackAdapter = new VpFragmentAdapter(getSupportFragmentManager(), mFragmentList, mFragmentTitleList);
        getBinding().vpFeedback.setAdapter(mFeedbackAdapter);
        getBinding().vpFeedback.addOnPageChangeListener(this);
        getBinding().vpFeedback.setCurrentItem(0);
        // mCurrentFrag is assigned directly here rather than left to onPageSelected.
        mCurrentFrag = (UserFeedbackLogFragment) mFragmentList.get(0);
        // Old tabs are removed before setupWithViewPager creates one tab per adapter title.
        getBinding().tabFeedback.removeAllTabs();
        getBinding().tabFeedback.setupWithViewPager(getBinding().vpFeedback);
        setTabStyle(getBinding().tabFeedback);
    }

    private void setTabStyle(TabLayout tabLayout) {
        // Only the selected tab's text is bold; unselected tabs use normal weight.
        BaseText baseText = new BaseText();
        baseText.bindTabLayout(tabLayout);
        baseText.setNormalTextBold_2(false)
                .setSelectTextBold_2(true)
                .bind();
    }

    @Override
    public void onDeleteBatchFeedback(List<Integer> feedbackIds) {
        // Removes the selected rows from the fragment the delete was started on, then leaves edit
        // mode through the cancel path.
        UserFeedbackLogFragment frag = mDeleteFrag != null ? mDeleteFrag : mCurrentFrag;
        // Cleared at once so the stored fragment serves this one delete result only.
        mDeleteFrag = null;
        frag.deleteSelectItem();

        getBinding().tvCancel.performClick();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentFrag = (UserFeedbackLogFragment) mFragmentList.get(position);
        // Selecting a page makes the new fragment current before the cancel click, so edit mode is
        // cleared on the page now shown.
        getBinding().tvCancel.performClick();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private void refreshView() {
        // In edit mode the edit button is hidden and the cancel button and selection bar are
        // shown; outside it the reverse.
        if (mIsEdit) {
            getBinding().rlyEdit.setVisibility(View.GONE);
            getBinding().tvCancel.setVisibility(View.VISIBLE);
            getBinding().rlySelect.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlyEdit.setVisibility(View.VISIBLE);
            getBinding().tvCancel.setVisibility(View.GONE);
            getBinding().rlySelect.setVisibility(View.GONE);
        }

        mCurrentFrag.setEdit(mIsEdit);

        // Updates the select-all icon and writes the same value back to mIsSelectAll.
        setIsSelectAll(mIsSelectAll);

        // The delete label shows the selected count, such as "(3)", in red when above zero and in
        // grey at zero.
        int count = mCurrentFrag.getSelectItemCount();

        if (count > 0) {
            getBinding().tvDelete.setTextColor(getResources().getColor(R.color.red_FF4E6A));
        } else {
            getBinding().tvDelete.setTextColor(getResources().getColor(R.color.gray_ccc));
        }
        getBinding().tvDelete.setText(getString(R.string.report_delete) + "(" + count + ")");

        // Runs last, so outside edit mode it hides the edit button again when the list is empty.
        setRlyEditVisible();
    }

    /**
     * 设置编辑的显示与隐藏
     * 若非编辑状态下,数量为0时,不显示
     */
    public void setRlyEditVisible() {
        if (mCurrentFrag == null || mCurrentFrag.getAdapter() == null) {
            return;
        }
        if (mIsEdit) {
            getBinding().rlyEdit.setVisibility(View.GONE);
        } else {
            int count = mCurrentFrag.getAdapter().getData().size();
            getBinding().rlyEdit.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置是否选中全部
     *
     * @param isSelectAll 是否全选
     */
    public void setIsSelectAll(boolean isSelectAll) {
        mIsSelectAll = isSelectAll;
        getBinding().ivSelectAll.setImageResource(mIsSelectAll ? R.drawable.ic_reserve_log_selected : R.drawable.ic_reserve_log_unselected);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, not key repeats; in edit mode it leaves edit mode
        // instead of closing, and the press returns false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mIsEdit) {
                mIsEdit = false;
                mIsSelectAll = false;
                if (mCurrentFrag != null) {
                    mCurrentFrag.setSelectAll(false);
                }
                refreshView();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
