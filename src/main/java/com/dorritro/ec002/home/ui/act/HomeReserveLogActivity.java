/*
 * Hosts a reserve-log list fragment for one serial number and runs an edit mode that selects and
 * deletes log entries. Clicks set the two flags mIsEdit and mIsSelectAll and pass them to the
 * fragment. refreshView then redraws the toolbar from the fragment's own selection state. A delete
 * is confirmed in a dialog, and the selected items go to the presenter. onDeleteRechargePlanLog
 * leaves edit mode and removes the rows locally only when the presenter reports success. mSerialNo
 * is read once, in initView, so changing the field later does not reach the fragment.
 */
package com.dorritro.ec002.home.ui.act;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.constants.ARouterPage;
import com.dorritro.ec002.common.event.home.HomeReserveEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.databinding.HomeReserveLogActBinding;
import com.dorritro.ec002.home.ui.contract.HomeReserveChargingTimeContract;
import com.dorritro.ec002.home.ui.frag.HomeReserveLogFragment;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;

@Route(path = ARouterPage.ModuleHome.RESERVE_LOG_ACT)
public class HomeReserveLogActivity extends BaseBindingActivity<HomeReserveChargingTimeContract.HomeReserveChargingTimePresenter, HomeReserveLogActBinding> implements HomeReserveChargingTimeContract.HomeReserveChargingTimeView{

    /** 设备序列号，由路由参数 snScanResult 注入 */
    String mSerialNo;
    /** 日志列表的Fragment */
    private HomeReserveLogFragment mFragment;

    /**
     是否为编辑   false:正常     true:编辑
     */
    private boolean mIsEdit;

    /**
     是否为全选
     */
    private boolean mIsSelectAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription is made before initView creates the fragment. An early type 1 event is
        // still harmless, because refreshView returns while mFragment is null.
        addRxBus();
        initView();
    }

    private void addRxBus() {
        RxBus.getInstance().toObservable(this, HomeReserveEvent.class)
                .subscribe(bus -> {
                    if(null == bus){
                        return;
                    }
                    // Only events of type 1 trigger a redraw; any other type is ignored.
                    if(bus.type == 1){
                        refreshView();
                    }
                }).isDisposed();
    }

    @Override
    public HomeReserveLogActBinding initViewBinding() {
        return HomeReserveLogActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HomeReserveChargingTimeContract.HomeReserveChargingTimePresenter createPresenter() {
        return new HomeReserveChargingTimeContract.HomeReserveChargingTimePresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().llyTitleLeft.setOnClickListener(this);
        getBinding().tvPageTitle.setOnClickListener(this);
        getBinding().rlyReserveEdit.setOnClickListener(this);
        getBinding().tvReserveCancel.setOnClickListener(this);
        getBinding().llySelectAll.setOnClickListener(this);
        getBinding().llyDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // A click that AppUtils.checkDoubleClick rejects for this view id is dropped before any
        // branch runs.
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        if(id == R.id.lly_title_left || id == R.id.tv_page_title){
            finish();
        }else if(id == R.id.rly_reserve_edit){
            // Edit mode is entered only when the fragment's adapter holds at least one entry.
            if(mFragment.getAdapter().getData().size() <= 0){
                return;
            }
            mIsEdit = true;
            refreshView();
        }else if(id == R.id.tv_reserve_cancel){
            // Cancel clears the fragment's selection as well as the edit flag, so the next edit
            // session starts with nothing selected.
            mIsEdit = false;
            if(mFragment != null){
                mFragment.setSelectAll(false);
            }
            refreshView();
        }else if(id == R.id.lly_select_all){
            if(mFragment != null){
                // The toggle is pushed to the fragment, but refreshView then recomputes
                // mIsSelectAll from the real counts, so the flag follows the fragment's selection.
                mIsSelectAll = !mIsSelectAll;
                mFragment.setSelectAll(mIsSelectAll);
            }
            refreshView();
        }else if(id == R.id.lly_delete){
            if(mFragment == null){
                return;
            }
            // With nothing selected, delete does nothing and no dialog is shown.
            if(mFragment.getSelectItemCount() <= 0){
                return;
            }
            new DorritroDialog.Builder(HomeReserveLogActivity.this).showTipsConfirmDialog(getString(R.string.dialog_title),
                    getString(R.string.appointment_log_delete), getString(R.string.dialog_cancel), getString(R.string.dialog_confirm),
                    new OnConfirmListener() {
                        @Override
                        public void onClickConfirm(boolean isConfirm) {
                            // The selected items are read when confirm is pressed, not when the
                            // dialog opens, and cancelling sends nothing.
                            if(isConfirm){
                                getPresenter().deleteRechargePlanLog(mFragment.getSelectItems());
                            }
                        }
                    });
        }
    }

    @Override
    public void onDeleteRechargePlanLog(boolean isSuccess) {
        // On success, edit mode is left and the selected rows are removed locally.
        if(!isSuccess){
            return;
        }
        mIsEdit = false;
        mIsSelectAll = false;
        // Rows are removed before refreshView runs, so the counts and the edit button reflect the
        // shortened list.
        mFragment.deleteSelectItem();
        refreshView();
    }

    /**
     * Rebuilds the toolbar from mIsEdit and the fragment's selection. It also rewrites
     * mIsSelectAll and keeps the fragment's edit flag in step.
     */
    private void refreshView(){
        if(mFragment == null){
            return;
        }
        if(mIsEdit){
            // In edit mode, the edit button is hidden and the cancel button and selection bar are
            // shown. Outside edit mode it is the reverse.
            getBinding().rlyReserveEdit.setVisibility(View.GONE);
            getBinding().tvReserveCancel.setVisibility(View.VISIBLE);
            getBinding().rlySelect.setVisibility(View.VISIBLE);
        }else {
            getBinding().rlyReserveEdit.setVisibility(View.VISIBLE);
            getBinding().tvReserveCancel.setVisibility(View.GONE);
            getBinding().rlySelect.setVisibility(View.GONE);
        }
        // The edit flag is handed to the fragment before the selection count is read.
        mFragment.setEdit(mIsEdit);
        int selectCount = mFragment.getSelectItemCount();

        // Select-all is derived by comparing counts. For example, 3 of 3 items selected gives true
        // and shows the selected icon, while 2 of 3 gives false.
        if(selectCount == (mFragment.getAdapter()).getItemCount()){
            mIsSelectAll = true;
        }else {
            mIsSelectAll = false;
        }
        getBinding().ivSelectAll.setImageResource(mIsSelectAll ? R.drawable.ic_reserve_log_selected : R.drawable.ic_reserve_log_unselected);

        // The delete label turns red when at least one item is selected and gray otherwise. Its
        // text ends with the count, so 2 selected items reads "(2)" after the label.
        if(selectCount > 0){
            getBinding().tvDelete.setTextColor(getResources().getColor(R.color.red_FF4E6A));
        }else {
            getBinding().tvDelete.setTextColor(getResources().getColor(R.color.gray_ccc));
        }
        getBinding().tvDelete.setText(getString(R.string.report_delete) + "("+selectCount+")");

        // This second pass overrides the earlier visibility of the edit button. Outside edit mode,
        // the button is shown only while the list has data.
        if(mIsEdit){
            getBinding().rlyReserveEdit.setVisibility(View.GONE);
        }else {
            getBinding().rlyReserveEdit.setVisibility(mFragment.getAdapter().getData().size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 初始化页面样式
     */
    private void initView(){
        // The fragment is created from the serial number and replaces whatever is in fl_log.
        mFragment = HomeReserveLogFragment.newInstance(mSerialNo);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_log, mFragment).commit();

    }
}
