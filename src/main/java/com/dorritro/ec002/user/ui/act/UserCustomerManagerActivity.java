/*
 * Hosts a customer list fragment and adds an edit mode for selecting and deleting customers in
 * bulk. Taps on the toolbar change the mIsEdit and mIsSelectAll flags, and refreshView then pushes
 * that state to the header views and to the fragment. A delete tap collects the selected user ids
 * and asks the presenter for a confirm dialog. After the deletion, the onDeleteFriends callback
 * unselects the users that failed, leaves edit mode, and shows one dialog per failure, using
 * mCurrentDeletePos as the cursor. Fragment events of type 1 keep the select-all state in step
 * with the rows.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.bean.user.UserCustomerEntity;
import com.dorritro.ec002.common.event.home.HomeCustomerEvent;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserCustomerManagerActBinding;
import com.dorritro.ec002.user.ui.contract.UserCustomerManagerContract;
import com.dorritro.ec002.user.ui.frag.UserCustomerManagerFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/User/CustomerManager")
public class UserCustomerManagerActivity extends BaseBindingActivity<UserCustomerManagerContract.UserCustomerManagerPresenter, UserCustomerManagerActBinding> implements UserCustomerManagerContract.UserCustomerManagerView {
    /**
     * Created only once, in initView; most handlers check it for null before using it.
     */
    private UserCustomerManagerFragment mFragment;
    private boolean mIsEdit;
    /**
     * Mirrors the select-all icon; it is set by the toggle, by setIsSelectAll and by the RxBus
     * handler.
     */
    private boolean mIsSelectAll;
    /**
     * Index of the next failed user to show a dialog for; it is reset to 0 on entering edit mode
     * or when the user cancels the failure dialogs.
     */
    private int mCurrentDeletePos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes before the fragment exists, so the handler must tolerate a null mFragment.
        addRxBus();
        initView();
    }

    private void addRxBus() {
        RxBus.getInstance().toObservable(this, HomeCustomerEvent.class)
                .subscribe(event -> {
                    if (event==null){
                        return;
                    }
                    // Select-all becomes true only when the selected count equals the row count: 4
                    // of 4 gives true and 3 of 4 gives false. An empty list gives true, since 0
                    // equals 0.
                    if (event.type==1 && null != mFragment){
                        mIsSelectAll = (mFragment.getSelectItemCount() == mFragment.getAdapter().getData().size());
                        refreshView();
                    }
                }).isDisposed();
    }

    @Override
    public UserCustomerManagerActBinding initViewBinding() {
        return UserCustomerManagerActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserCustomerManagerContract.UserCustomerManagerPresenter createPresenter() {
        return new UserCustomerManagerContract.UserCustomerManagerPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().llyTitleLeft.setOnClickListener(this);
        getBinding().tvPageTitle.setOnClickListener(this);
        getBinding().rlyEdit.setOnClickListener(this);
        getBinding().tvCancel.setOnClickListener(this);
        getBinding().llySelectAll.setOnClickListener(this);
        getBinding().llyDelete.setOnClickListener(this);
        getBinding().ivAddCustomer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ignores the tap when the check returns false, which filters repeated taps on the same
        // view id.
        if (!AppUtils.checkDoubleClick(v.getId())){
            return;
        }

        // While editing, the title acts like cancel; otherwise it closes the screen.
        if (v.getId()==R.id.lly_title_left|| v.getId()==R.id.tv_page_title){
            if (mIsEdit) {
                if (null == mFragment) {
                    return;
                }
                mIsEdit = false;
                mFragment.setShowAll(false);
                mFragment.setSelectAll(false);
                refreshView();
            } else {
                finish();
            }
        }else if (v.getId()==R.id.rly_edit){
            // Edit mode is entered only when there are rows; each new edit session restarts the
            // failure dialog index.
            if (mFragment.getAdapter().getData().size() <= 0){
                return;
            }
            mCurrentDeletePos = 0;
            mIsEdit = true;
            refreshView();
        }else if (v.getId()==R.id.tv_cancel){
            if (null == mFragment) {
                return;
            }
            mIsEdit = false;
            mFragment.setShowAll(false);
            mFragment.setSelectAll(false);
            refreshView();
        }else if (v.getId()==R.id.lly_select_all){
            if (null != mFragment) {
                // The flipped value reaches the icon through refreshView, which calls
                // setIsSelectAll.
                mIsSelectAll = !mIsSelectAll;
                mFragment.setSelectAll(mIsSelectAll);
            }
            refreshView();
        }else if (v.getId()==R.id.lly_delete){
            if (null == mFragment) {
                return;
            }
            if (mFragment.getSelectItemCount() <= 0){
                return;
            }
            // The ids are gathered now, but the deletion runs only if the user confirms the
            // dialog.
            List<String> userIds = new ArrayList<>();
            List<UserCustomerEntity> selectItems = mFragment.getSelectItems();
            for (UserCustomerEntity item:selectItems) {
                userIds.add(item.getUserId());
            }
            getPresenter().showDeleteCustomerDialog(getString(R.string.user_delete_friends_tips),
                    getString(R.string.dialog_cancel),getString(R.string.dialog_confirm),
                    new OnConfirmListener(){
                        @Override
                        public void onClickConfirm(boolean isConfirm) {
                            if (isConfirm) {
                                getPresenter().deleteFriends(userIds);
                            }
                        }
                    });
        }else if (v.getId()==R.id.iv_add_customer){
            if (TextUtils.equals("pulseqac", "homeac"))
                return;
            ARouterHelper.getInstance().startActivity("/User/AddCustomer");
        }
    }

    @Override
    public void onDeleteFriends(List<String> userIds, List<UserCustomerEntity> filUsers) {
        RxBus.getInstance().post(new HomeEvent(10));
        List<UserCustomerEntity> list = mFragment.getAdapter().getData();
        // Rows whose id appears in filUsers are unselected, so only users that were deleted still
        // carry the selection flag when deleteSelectItem runs. For example, with A, B and C
        // selected and B failing, B is unselected and A and C stay selected.
        for (UserCustomerEntity item:list) {
            boolean isHas = isHasDelete(item.getUserId(),filUsers);
            if (isHas){
                continue;
            }
            item.isSelect = false;
        }
        mFragment.deleteSelectItem();
        // Goes through the cancel handler to leave edit mode and clear the selection.
        getBinding().tvCancel.performClick();
        // Starts at mCurrentDeletePos, which was zeroed when edit mode began.
        showDeleteCustomerDialog(filUsers);
    }

    /**
     * 弹窗提示删除不成功用户
     *
     * @param filUsers 删除不成功用户如下：
     */
    private void showDeleteCustomerDialog(List<UserCustomerEntity> filUsers) {
        if (ArrayUtils.isEmpty(filUsers)){
            return;
        }

        // Ends the chain once every failed user has been shown.
        if (mCurrentDeletePos >= filUsers.size()){
            return;
        }

        UserCustomerEntity entity = filUsers.get(mCurrentDeletePos);
        // A failureType of 1 picks the scheduling tip and any other value picks the charging tip;
        // the tip and the user's name then fill the text template.
        String nextTip = entity.failureType==1?getString(R.string.user_delete_fail_scheduling):
                getString(R.string.user_delete_fail_charging);
        String tipText = getString(R.string.user_delete_fail_text,entity.getName(),nextTip);
        getPresenter().showDeleteCustomerDialog(tipText,getString(R.string.dialog_cancel),getString(R.string.user_jump),
                new OnConfirmListener(){
                    @Override
                    public void onClickConfirm(boolean isConfirm) {
                        // Confirm moves to the next failure. With 3 failures, dialogs for indices
                        // 0, 1 and 2 appear, and the fourth call sees 3 >= 3 and stops. Cancel
                        // resets the index and clears the list, which ends the chain.
                        if (isConfirm) {
                            mCurrentDeletePos ++;
                            showDeleteCustomerDialog(filUsers);
                        }else {
                            mCurrentDeletePos = 0;
                            filUsers.clear();
                        }
                    }
                });
    }

    /**
     * Description 是否删除
     */
    private boolean isHasDelete(String userId, List<UserCustomerEntity> list) {
        // Returns true when userId is not among the failed users, so an empty failure list makes
        // every id count as deleted.
        if (ArrayUtils.isEmpty(list)) {
            return true;
        }
        boolean isHas = true;
        for (UserCustomerEntity l : list) {
            if (TextUtils.equals(userId, l.getUserId())) {
                isHas = false;
                break;
            }
        }
        return isHas;
    }
    private void initView() {
        // The guard keeps a second fragment from replacing the first.
        if (null == mFragment){
            mFragment = UserCustomerManagerFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_customer,mFragment)
                    .commit();
        }
    }

    /**
     * The single place that redraws the header and the fragment from mIsEdit and mIsSelectAll.
     */
    private void refreshView() {
        if (null == mFragment) {
            return;
        }
        if (mIsEdit) {
            getBinding().rlyEdit.setVisibility(View.GONE);
            getBinding().tvCancel.setVisibility(View.VISIBLE);
            getBinding().rlySelect.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlyEdit.setVisibility(View.VISIBLE);
            getBinding().tvCancel.setVisibility(View.GONE);
            getBinding().rlySelect.setVisibility(View.GONE);
        }
        mFragment.setEdit(mIsEdit);
        setIsSelectAll(mIsSelectAll);

        int count = mFragment.getSelectItemCount();
        // The label turns red when there is something to delete and gray otherwise, and it reads,
        // for example, the delete text followed by "(3)".
        if (count > 0) {
            getBinding().tvDelete.setTextColor(getResources().getColor(R.color.red_FF4E6A));
        } else {
            getBinding().tvDelete.setTextColor(getResources().getColor(R.color.gray_ccc));
        }
        getBinding().tvDelete.setText(getString(R.string.report_delete) + "(" + count + ")");
        // Runs last, so its choice for rlyEdit overrides the one above. Outside edit mode, it
        // hides both the edit and add buttons when the list is empty.
        setRlyEditVisible();
    }


    public void setRlyEditVisible() {

        if (mIsEdit) {
            getBinding().rlyEdit.setVisibility(View.GONE);
            setIvAddCustomerVisible(View.GONE);
            return;
        }

        boolean isEmptyData = mFragment.getAdapter().getData().size() <= 0;
        getBinding().rlyEdit.setVisibility(!isEmptyData ? View.VISIBLE : View.GONE);
        setIvAddCustomerVisible(!isEmptyData ? View.VISIBLE : View.GONE);
    }


    public void setIsSelectAll(boolean selectAll) {
        mIsSelectAll = selectAll;
        getBinding().ivSelectAll.setImageResource(mIsSelectAll ? R.drawable.ic_reserve_log_selected : R.drawable.ic_reserve_log_unselected);
    }

    /**
     * 设置添加客户按钮的可见性
     */
    public void setIvAddCustomerVisible(int visibility){
        getBinding().ivAddCustomer.setVisibility(visibility);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back event, not key repeats; it leaves edit mode or finishes.
        // Other keys and repeats go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mIsEdit) {
                mIsEdit = false;
                if (null != mFragment) {
                    mFragment.setSelectAll(false);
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
