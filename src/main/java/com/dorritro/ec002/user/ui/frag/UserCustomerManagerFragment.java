/*
 * Shows a paged list of customers and lets the host activity run a bulk edit over it. getData
 * works out which page to ask for and calls the presenter. The presenter's answer comes back
 * through notifyAccountList, which passes the records to the base list. On the first page it also
 * picks between the list, the custom empty view and the error view, and shows or hides the
 * activity's add-customer icon. While the list is shown, the activity calls setEdit, setSelectAll,
 * getSelectItems and deleteSelectItem, which read or change flags on the adapter's own items. The
 * fragment casts getActivity() to UserCustomerManagerActivity, so it must be hosted there.
 */
package com.dorritro.ec002.user.ui.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorritro.ec002.common.bean.user.UserCustomerEntity;
import com.dorritro.ec002.common.ui.frag.BaseBindingListFragment;
import com.dorritro.ec002.lib_base.databinding.CommonRefreshListBinding;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.ui.act.UserCustomerManagerActivity;
import com.dorritro.ec002.user.ui.adapter.UserCustomerManagerAdapter;
import com.dorritro.ec002.user.ui.contract.UserCustomerManagerContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 客户管理
 */
public class UserCustomerManagerFragment extends BaseBindingListFragment<UserCustomerManagerContract.UserCustomerManagerPresenter, CommonRefreshListBinding, UserCustomerEntity, UserCustomerManagerAdapter> implements UserCustomerManagerContract.UserCustomerManagerView {

    /**
     * The page most recently requested. It is reset to 1 on a refresh and goes up by one on each
     * load-more. A failed load-more moves it back, so after pages 1 and 2 a failed request for
     * page 3 leaves it at 2, and the next load-more asks for page 3 again.
     */
    private int mPageIndex;

    /**
     * The arguments bundle is empty; the fragment needs no input to build its request.
     */
    public static UserCustomerManagerFragment newInstance() {
        UserCustomerManagerFragment fragment = new UserCustomerManagerFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view is registered before the loading view is shown, so it is ready when a
        // later empty result calls showCustomView.
        setCustomView();
        showLoadingView();
    }

    public void setCustomView() {
        // The layout is inflated with no parent, so any layout params on its root are not applied.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_customer_empty, null);

        TextView tvAdd = emptyView.findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals("pulseqac", "homeac")) {
                    return;
                }
                ARouterHelper.getInstance().startActivity("/User/AddCustomer");
            }
        });

        // showCustomView in notifyAccountList and deleteSelectItem displays the view handed over
        // here.
        mStatusBuilder.setCustomView(emptyView);
    }

    @Override
    protected UserCustomerManagerAdapter createAdapter() {
        return new UserCustomerManagerAdapter(mRvList);
    }

    @Override
    protected void getData() {
        if (!mIsLoadMorePage) {
            mPageIndex = 1;
        } else {
            mPageIndex = mPageIndex + 1;
        }
        getPresenter().getAccountList(mPageIndex);
    }

    @Override
    public CommonRefreshListBinding initViewBinding() {
        return CommonRefreshListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserCustomerManagerContract.UserCustomerManagerPresenter createPresenter() {
        return new UserCustomerManagerContract.UserCustomerManagerPresenter(this);
    }

    @Override
    public void notifyAccountList(ListResult<UserCustomerEntity> listResult, boolean isSuccess) {
        // A null result still goes to updateData, with a null list, so the base list can finish
        // its refresh or load-more state.
        if (listResult != null) {
            updateData(listResult.getTotalRecords(), listResult.getRecords(), isSuccess);
        } else {
            updateData(null, isSuccess);
        }

        if (isSuccess) {
            if (!mIsLoadMorePage) {

                // Only the first page decides the empty state. An empty extra page leaves the rows
                // already shown, and the add icon, unchanged.
                if (listResult != null && !ArrayUtils.isEmpty(listResult.getRecords())) {
                    ((UserCustomerManagerActivity) getActivity()).setIvAddCustomerVisible(View.VISIBLE);
                } else {
                    showCustomView();
                    ((UserCustomerManagerActivity) getActivity()).setIvAddCustomerVisible(View.GONE);
                }
            }
        } else {

            if (!mIsLoadMorePage) {
                showErrorView();
                (((UserCustomerManagerActivity) getActivity())).setIvAddCustomerVisible(View.GONE);
            } else {
                // Undoes the increment from getData, so the failed page is requested again.
                mPageIndex = mPageIndex - 1;
            }

        }

        ((UserCustomerManagerActivity) getActivity()).setRlyEditVisible();
    }

    /**
     * Sets the edit flag on every loaded item and then redraws the whole list. The adapter is
     * expected to change each row's look based on the flag.
     */
    public void setEdit(boolean isEdit) {
        for (UserCustomerEntity data : getAdapter().getData()) {
            data.isEdit = isEdit;
        }
        getAdapter().notifyDataSetChanged();
    }

    public void setSelectAll(boolean isEdit) {
        for (UserCustomerEntity data : getAdapter().getData()) {
            data.isSelect = isEdit;
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Unlike its two siblings, this only sets the flag. Nothing is redrawn until something else
     * notifies the adapter.
     */
    public void setShowAll(boolean isEdit) {
        for (UserCustomerEntity data : getAdapter().getData()) {
            data.isShow = isEdit;
        }
    }

    /**
     * Returns a new list that holds the adapter's own item objects, in list order.
     */
    public List<UserCustomerEntity> getSelectItems() {
        List<UserCustomerEntity> list = new ArrayList<>();
        for (UserCustomerEntity data : getAdapter().getData()) {
            if (data.isSelect) {
                list.add(data);
            }
        }

        return list;
    }

    public int getSelectItemCount() {
        int count = 0;
        for (UserCustomerEntity data : getAdapter().getData()) {
            if (data.isSelect) {
                count++;
            }
        }

        return count;
    }

    public void deleteSelectItem() {
        // An explicit Iterator is used so that items can be removed while walking the list;
        // removing inside a for-each loop would throw ConcurrentModificationException.
        for (final Iterator<UserCustomerEntity> iter = getAdapter().getData().iterator(); iter.hasNext(); ) {
            if (iter.next().isSelect) {
                iter.remove();
            }
        }

        getAdapter().notifyDataSetChanged();

        // If every row was deleted, the fragment falls back to the empty view and hides the add
        // icon, the same as an empty first page.
        if (ArrayUtils.isEmpty(getAdapter().getData())) {
            showCustomView();
            ((UserCustomerManagerActivity) getActivity()).setIvAddCustomerVisible(View.GONE);
        }else{
            ((UserCustomerManagerActivity) getActivity()).setIvAddCustomerVisible(View.VISIBLE);
        }
    }

    @Override
    protected boolean isAddItemDecoration() {
        return false;
    }

    @Override
    protected boolean isEnablePageRefresh() {
        return true;
    }
}
