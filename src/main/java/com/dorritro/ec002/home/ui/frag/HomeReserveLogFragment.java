/*
 * Lists the reserved-charging-plan log for the serial number passed as the "serialNo" argument,
 * loaded with a single presenter request and without page refresh. In normal mode a tap opens the
 * detail screen. In edit mode a tap toggles the entry's isSelect flag instead. Selection is stored
 * on the entities themselves; the host reads it through getSelectItems and getSelectItemCount and
 * removes the selected entries with deleteSelectItem. A HomeReserveEvent(1) is posted after each
 * load result and after each selection toggle.
 */
package com.dorritro.ec002.home.ui.frag;

import android.os.Bundle;
import android.view.View;

import com.dorritro.ec002.common.bean.home.HomeReserveLogEntity;
import com.dorritro.ec002.common.event.home.HomeReserveEvent;
import com.dorritro.ec002.common.ui.frag.BaseBindingListFragment;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.ui.adapter.HomeReserveLogAdapter;
import com.dorritro.ec002.home.ui.contract.HomeReserveChargingTimeContract;
import com.dorritro.ec002.lib_base.databinding.CommonRefreshListBinding;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnItemClickListener;
import com.dorritro.ec002.lib_base.util.ArrayUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeReserveLogFragment extends BaseBindingListFragment<HomeReserveChargingTimeContract.HomeReserveChargingTimePresenter, CommonRefreshListBinding, HomeReserveLogEntity, HomeReserveLogAdapter>
        implements HomeReserveChargingTimeContract.HomeReserveChargingTimeView {

    static public HomeReserveLogFragment newInstance(String serialNo) {
        HomeReserveLogFragment frag = new HomeReserveLogFragment();
        Bundle bundle = new Bundle();
        // The serial number is kept in the arguments and read again by getData on every request.
        bundle.putString("serialNo", serialNo);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListener();
        showLoadingView();
    }

    private void setListener() {
        setOnItemClickListener(new OnItemClickListener<HomeReserveLogAdapter, HomeReserveLogEntity>() {
            @Override
            protected void onItemClick(HomeReserveLogAdapter adapter, View view, int position, HomeReserveLogEntity data) {
                // In edit mode, a tap flips the selection, redraws that row and posts an event.
                // Otherwise it opens the detail route with the entity as "reserveParams".
                if (data.isEdit) {
                    data.isSelect = !data.isSelect;
                    adapter.notifyItemChanged(position);
                    RxBus.getInstance().post(new HomeReserveEvent(1));
                } else {
                    ARouterHelper.getInstance().startActivity("/Home/ReserveLogDetail", "reserveParams", data);
                }
            }
        });
    }

    @Override
    protected HomeReserveLogAdapter createAdapter() {
        return new HomeReserveLogAdapter(mRvList);
    }

    @Override
    protected boolean isEnablePageRefresh() {
        return false;
    }

    @Override
    protected boolean isAddItemDecoration() {
        return false;
    }

    @Override
    protected void getData() {
        String serialNo = getArguments().getString("serialNo");
        getPresenter().queryRechargePlanLog(serialNo);
    }

    @Override
    public void onQueryRechargeLogList(List<HomeReserveLogEntity> data, boolean success) {
        if(data !=null){
            // The list size is passed as the total record count, and success is always passed as
            // true. The real success flag is checked below only to choose the empty or error view.
            updateData(data.size(), data, true);
        }else{
            updateData(null, true);
        }

        if(success){
            // The empty view appears only for a first-page load that returned null or no entries.
            if (!mIsLoadMorePage && ArrayUtils.isEmpty(data)) {
                showEmptyView(R.drawable.ic_home_charge_history_empty, getString(R.string.status_empty_data));
            }
        }else{
            if (!mIsLoadMorePage) {
                showErrorView();
            }
        }

        RxBus.getInstance().post(new HomeReserveEvent(1));
    }

    public void setEdit(boolean isEdit){
        // Every loaded entity gets the flag, and the whole list is redrawn so that each row picks
        // up the mode.
        for(HomeReserveLogEntity reserveLogEntity : getAdapter().getData()){
            reserveLogEntity.isEdit = isEdit;
        }
        getAdapter().notifyDataSetChanged();
    }

    public void setSelectAll(boolean isSelect) {
        for(HomeReserveLogEntity reserveLogEntity : getAdapter().getData()){
            reserveLogEntity.isSelect = isSelect;
        }
        getAdapter().notifyDataSetChanged();
    }
    public List<HomeReserveLogEntity> getSelectItems(){
        List<HomeReserveLogEntity> select = new ArrayList<>();
        for (HomeReserveLogEntity reserveLogEntity : getAdapter().getData()){
            if(reserveLogEntity.isSelect){
                select.add(reserveLogEntity);
            }
        }
        return select;
    }

    public int getSelectItemCount(){
        int count = 0;
        // Counts the same entries that getSelectItems returns, without building a list.
        for (HomeReserveLogEntity reserveLogEntity : getAdapter().getData()){
            if(reserveLogEntity.isSelect){
                count++;
            }
        }
        return count;
    }
    public void deleteSelectItem(){
        // Selected entries are removed through the iterator, which allows removal from the
        // adapter's list during the loop. No request is sent from here, so only the local list
        // changes.
        Iterator<HomeReserveLogEntity> it = getAdapter().getData().iterator();
        while (it.hasNext()){
            HomeReserveLogEntity reserveLogEntity = it.next();
            if(reserveLogEntity.isSelect){
                it.remove();
            }
        }
        getAdapter().notifyDataSetChanged();
        // The empty view appears once the last entry has been deleted.
        if(ArrayUtils.isEmpty(getAdapter().getData())){
            showEmptyView(R.drawable.ic_message_empty, getString(R.string.status_empty_data));
        }
    }

    @Override
    public CommonRefreshListBinding initViewBinding() {
        return CommonRefreshListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HomeReserveChargingTimeContract.HomeReserveChargingTimePresenter createPresenter() {
        return new HomeReserveChargingTimeContract.HomeReserveChargingTimePresenter(this);
    }
}
