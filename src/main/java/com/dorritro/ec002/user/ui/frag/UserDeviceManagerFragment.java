/*
 * Shows the user's devices in a paged list and keeps that list in step with device events on
 * RxBus. getData and notifyPileList follow the same page-index and empty/error/add-icon flow as
 * the customer list. Delete, add and rename events change the list in place or reload it. Some of
 * these also post HomeEvent messages so other screens can follow. Network-configuration events of
 * type 6, and of type 3 carrying Boolean.TRUE, also trigger a reload. Tapping a row opens the
 * rename screen with that device's entity.
 */
package com.dorritro.ec002.user.ui.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.event.user.UserDeviceEvent;
import com.dorritro.ec002.common.ui.frag.BaseBindingListFragment;
import com.dorritro.ec002.lib_base.databinding.CommonRefreshListBinding;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.listener.OnItemClickListener;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.ui.act.UserDeviceManagerActivity;
import com.dorritro.ec002.user.ui.adapter.UserDeviceManagerAdapter;
import com.dorritro.ec002.user.ui.contract.UserDeviceManagerContract;

import io.reactivex.rxjava3.functions.Consumer;

public class UserDeviceManagerFragment extends BaseBindingListFragment<UserDeviceManagerContract.UserDeviceManagerPresenter, CommonRefreshListBinding, HomeChargerEntity, UserDeviceManagerAdapter> implements UserDeviceManagerContract.UserDeviceMangerView {

    /**
     * The page most recently requested. It is reset to 1 on a refresh, goes up by one on each
     * load-more, and goes back down by one when a load-more fails.
     */
    private int mPageIndex;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click listener and both bus subscriptions are set up before the loading view is
        // shown, so events that arrive during the first load are not missed.
        setListener();
        addRxBus();
        setCustomView();
        showLoadingView();
    }

    public void setCustomView() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_device_empty, null);

        TextView tvAdd = emptyView.findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouterHelper.getInstance().startActivity("/User/AddDeviceSpecs");
            }
        });

        mStatusBuilder.setCustomView(emptyView);
    }

    private void setListener() {
        setOnItemClickListener(new OnItemClickListener<UserDeviceManagerAdapter, HomeChargerEntity>() {
            @Override
            protected void onItemClick(UserDeviceManagerAdapter adapter, View view, int position, HomeChargerEntity chargerEntity) {
                // The rename screen gets "enterType" 0 and the tapped device entity.
                ARouterHelper.getInstance().startActivity("/User/DeviceRename", "enterType", 0, "chargerInfo", chargerEntity);
            }
        });
    }

    private void addRxBus() {

        RxBus.getInstance().toObservable(this, UserDeviceEvent.class)
                .subscribe(new Consumer<UserDeviceEvent>() {
                    @Override
                    public void accept(UserDeviceEvent userDeviceEvent) throws Throwable {
                        // On delete, a HomeEvent of type 3 carrying the serial number is posted
                        // first. The local list is then updated whether or not the device is found
                        // in it.
                        if (userDeviceEvent.isDeleteDevice()) {
                            RxBus.getInstance().post(new HomeEvent(3,userDeviceEvent.getPlieEntity().serialNo));

                            int index = -1;

                            // The loop does not stop at the first match, so if several rows share
                            // the serial number, index ends as the value for the last one.
                            for(HomeChargerEntity data:getAdapter().getData()){
                                if(userDeviceEvent.getPlieEntity().serialNo.equals(data.serialNo)){
                                    index = getAdapter().getData().indexOf(data);
                                }
                            }

                            if(index!=-1){
                                // Removing one row and calling notifyItemRemoved updates only that
                                // row, instead of rebinding the whole list.
                                getAdapter().getData().remove(index);
                                getAdapter().notifyItemRemoved(index);
                            }

                            if(getAdapter().getData().size()>0){
                               showContent();
                            }else{
                                // When the last device is removed, a HomeEvent of type 10 is
                                // posted, the empty view is shown and the add icon is hidden.
                                RxBus.getInstance().post(new HomeEvent(10));
                                showCustomView();
                                ((UserDeviceManagerActivity)getActivity()).setIvAddDeviceVisible(View.GONE);
                            }
                        } else if (userDeviceEvent.isAddDevice()) {
                            // The type 4 HomeEvent is posted only when the list was empty before
                            // the add. The list is reloaded from page 1 in either case.
                            if(getAdapter().getData().size()==0){
                                RxBus.getInstance().post(new HomeEvent(4,userDeviceEvent.getPlieEntity().serialNo));
                            }
                            retryLoad();
                        }

                        // Rename is a separate check rather than another else-if. Every row with a
                        // matching serial number takes the new name, and then the whole list is
                        // redrawn.
                        if(userDeviceEvent.isDeviceRename()){
                            for(HomeChargerEntity data:getAdapter().getData()){
                                if(userDeviceEvent.getPlieEntity().serialNo.equals(data.serialNo)){
                                    data.setName(userDeviceEvent.getPlieEntity().getName());
                                }
                            }

                            getAdapter().notifyDataSetChanged();
                        }
                    }
                })
                .isDisposed();

        // This second subscription only triggers reloads; it never edits rows in place.
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class)
                .subscribe(new Consumer<UserConfigNetEvent>() {
                    @Override
                    public void accept(UserConfigNetEvent configNetEvent) throws Throwable {
                        // Type 3 reloads only when its object is Boolean.TRUE; some senders post it without one.
                        if(configNetEvent.getType() == 6||
                                (configNetEvent.getType() == 3 && Boolean.TRUE.equals(configNetEvent.getObj()))){
                            retryLoad();
                        }
                    }
                })
                .isDisposed();
    }


    @Override
    protected UserDeviceManagerAdapter createAdapter() {
        // The adapter is built with the recycler view and a fixed mode value of 0.
        return new UserDeviceManagerAdapter(mRvList, 0);
    }

    @Override
    protected void getData() {
        if (!mIsLoadMorePage) {
            mPageIndex = 1;
        } else {
            mPageIndex = mPageIndex + 1;
        }
        getPresenter().rechargePileList(mPageIndex);
    }

    @Override
    public CommonRefreshListBinding initViewBinding() {
        return CommonRefreshListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserDeviceManagerContract.UserDeviceManagerPresenter createPresenter() {
        return new UserDeviceManagerContract.UserDeviceManagerPresenter(this);
    }

    @Override
    public void notifyPileList(ListResult<HomeChargerEntity> listResult, boolean isSuccess) {
        // A null result still reaches updateData, with a null list, so the base list can close its
        // refresh state.
        if (listResult != null) {
            updateData(listResult.getTotalRecords(), listResult.getRecords(), isSuccess);
        } else {
            updateData(null, isSuccess);
        }

        if (isSuccess) {
            if (!mIsLoadMorePage) {
                // Only the first page decides whether to show the empty view and which way to set
                // the add icon.
                if (listResult != null && !ArrayUtils.isEmpty(listResult.getRecords())) {
                    ((UserDeviceManagerActivity)getActivity()).setIvAddDeviceVisible(View.VISIBLE);
                } else {
                    showCustomView();
                    ((UserDeviceManagerActivity)getActivity()).setIvAddDeviceVisible(View.GONE);
                }
            }
        } else {
            if (!mIsLoadMorePage) {
                showErrorView();
                ((UserDeviceManagerActivity)getActivity()).setIvAddDeviceVisible(View.GONE);
            } else {
                // Undoes the increment from getData, so the failed page is requested again next
                // time.
                mPageIndex = mPageIndex - 1;
            }
        }
    }
    @Override
    protected boolean isEnablePageRefresh() {
        return false;
    }
    @Override
    protected boolean isAddItemDecoration() {
        return false;
    }
}
