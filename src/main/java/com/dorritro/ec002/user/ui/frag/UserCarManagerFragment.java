/*
 * Lists the user's cars and keeps that list in step with car edits made elsewhere. getData picks a
 * page and asks the presenter for it. The presenter answers through notifyCarList, which feeds the
 * base list and switches between the empty view, the error view and content. It also shows or
 * hides the add-car icon on the host, which the casts require to be a UserCarManagerActivity.
 * UserCarEvent messages on RxBus then add, remove or replace adapter rows in place without
 * fetching again.
 */
package com.dorritro.ec002.user.ui.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorritro.ec002.common.bean.user.CarManagerEntity;
import com.dorritro.ec002.common.event.user.UserCarEvent;
import com.dorritro.ec002.common.ui.frag.BaseBindingListFragment;
import com.dorritro.ec002.lib_base.databinding.CommonRefreshListBinding;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.listener.OnItemClickListener;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.ui.act.UserCarManagerActivity;
import com.dorritro.ec002.user.ui.adapter.UserCarManagerAdapter;
import com.dorritro.ec002.user.ui.contract.UserCarManagerContract;

public class UserCarManagerFragment extends BaseBindingListFragment<UserCarManagerContract.UserCarManagerPresenter, CommonRefreshListBinding, CarManagerEntity, UserCarManagerAdapter> implements UserCarManagerContract.UserCarMangerView {

    /**
     * A 1-based page number sent with each getCarList request.
     */
    private int mPageIndex;

    @Override
    protected void getData() {
        // A fresh load resets the page to 1. When the base class flags a load-more, the page is
        // incremented, for example from 1 to 2.
        if (!mIsLoadMorePage) {
            mPageIndex = 1;
        } else {
            mPageIndex ++;
        }
        getPresenter().getCarList(mPageIndex);
    }

    @Override
    protected boolean isAddItemDecoration() {
        return false;
    }

    @Override
    protected boolean isEnableLoadMore() {
        return false;
    }

    @Override
    protected boolean isEnablePageRefresh() {
        return false;
    }

    @Override
    public CommonRefreshListBinding initViewBinding() {
        return CommonRefreshListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserCarManagerContract.UserCarManagerPresenter createPresenter() {
        return new UserCarManagerContract.UserCarManagerPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The RxBus subscription and the custom empty view are set up before showLoadingView. This
        // means any later event or empty result already has a view to switch to.
        setListener();
        addRxBus();
        setCustomView();
        showLoadingView();
    }

    public void setCustomView() {
        // The empty-state layout carries its own add button, which opens the car editor in add
        // mode. It passes enterType 0, typeAddCar true and isHasDelete false.
        View addCarView = getLayoutInflater().inflate(R.layout.layout_car_empty, null);
        TextView tvAddCar = addCarView.findViewById(R.id.tv_add);
        tvAddCar.setOnClickListener(v -> ARouterHelper.getInstance().startActivity("/User/CarEdit", "enterType", 0, "typeAddCar", true, "isHasDelete", false));
        mStatusBuilder.setCustomView(addCarView);
    }

    private void addRxBus() {
        RxBus.getInstance().toObservable(this, UserCarEvent.class).subscribe(userCarEvent -> {
            if (userCarEvent.isAddCar()) {
                // An added car is appended to the end, and the whole adapter is refreshed.
                getAdapter().getData().add(userCarEvent.getCarEntity());
                getAdapter().notifyDataSetChanged();
            } else if (userCarEvent.isDeleteCar()) {
                // The loop finds the row whose id equals the event car's id. If several match, the
                // last one's indexOf result is used. For example, with ids a, b, c, deleting b
                // gives position 1, which is removed and announced with notifyItemRemoved(1). No
                // match leaves the list unchanged.
                int position = -1;
                for (CarManagerEntity managerEntity : getAdapter().getData()) {
                    if (managerEntity.getId().equals(userCarEvent.getCarEntity().getId())) {
                        position = getAdapter().getData().indexOf(managerEntity);
                    }
                }
                if (position != -1) {
                    getAdapter().getData().remove(position);
                    getAdapter().notifyItemRemoved(position);
                }
            } else if (userCarEvent.isModifyCar()) {
                // A modified car replaces the matching row in place and only that row is redrawn.
                // An unknown id changes nothing.
                int position = -1;
                for (CarManagerEntity managerEntity : getAdapter().getData()) {
                    if (managerEntity.getId().equals(userCarEvent.getCarEntity().getId())) {
                        position = getAdapter().getData().indexOf(managerEntity);
                    }
                }
                if (position != -1) {
                    getAdapter().getData().set(position, userCarEvent.getCarEntity());
                    getAdapter().notifyItemChanged(position);
                }
            }
            // Runs after every event. A non-empty list shows content and the host's add icon. An
            // empty list, for example after the last car is deleted, shows the empty view with its
            // own add button and hides the icon.
            if (getAdapter().getData().size() > 0) {
                showContent();
                ((UserCarManagerActivity) getActivity()).setIvAddCarVisible(View.VISIBLE);
            } else {
                showCustomView();
                ((UserCarManagerActivity) getActivity()).setIvAddCarVisible(View.GONE);
            }
        }).isDisposed();
    }

    @Override
    protected UserCarManagerAdapter createAdapter() {
        return new UserCarManagerAdapter(mRvList);
    }

    private void setListener() {
        setOnItemClickListener(new OnItemClickListener<UserCarManagerAdapter, CarManagerEntity>() {
            @Override
            protected void onItemClick(UserCarManagerAdapter adapter, View view, int position, CarManagerEntity data) {
                // Opens the editor for the tapped car. isHasDelete is true only when the list
                // holds more than one car, so with a single car it is false.
                ARouterHelper.getInstance().startActivity("/User/CarEdit", "enterType", 0, "typeAddCar", false, "editCar", data, "isHasDelete", getAdapter().getData().size() > 1);
            }
        });
    }

    @Override
    public void notifyCarList(@Nullable ListResult<CarManagerEntity> listResult, boolean isRefresh) {
        // A null result is passed on through the updateData overload that takes no total.
        if (listResult != null) {
            updateData(listResult.getTotalRecords(), listResult.getRecords(), isRefresh);
        } else {
            updateData(null, isRefresh);
        }
        // A refresh on the first page shows the empty view when there are no records. Otherwise it
        // only shows the add icon. A non-refresh call on the first page shows the error view and
        // hides the icon. Load-more pages leave these views unchanged.
        if (isRefresh) {
            if (!mIsLoadMorePage) {
                if (listResult == null || ArrayUtils.isEmpty(listResult.getRecords())) {
                    showCustomView();
                    ((UserCarManagerActivity) getActivity()).setIvAddCarVisible(View.GONE);
                } else {
                    ((UserCarManagerActivity) getActivity()).setIvAddCarVisible(View.VISIBLE);
                }
            }
        } else {
            if (!mIsLoadMorePage) {
                showErrorView();
                ((UserCarManagerActivity) getActivity()).setIvAddCarVisible(View.GONE);
            }
        }
    }
}
