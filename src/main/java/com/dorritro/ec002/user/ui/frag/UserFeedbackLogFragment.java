/*
 * Shows one tab of the user's feedback log, either in progress or completed, loaded as a single
 * unpaged list. Each fetch first posts a UserFeedbackEvent of type 4, and events of type 1 or 3
 * trigger a reload. Tapping a row in edit mode toggles its selection and posts a type 2 event;
 * otherwise it opens the detail screen with that row. The edit helpers called by the host activity
 * check for a missing adapter or an empty list before touching any items.
 */
package com.dorritro.ec002.user.ui.frag;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorritro.ec002.common.bean.user.UserFeedbackLogEntity;
import com.dorritro.ec002.common.event.user.UserFeedbackEvent;
import com.dorritro.ec002.common.ui.frag.BaseBindingListFragment;
import com.dorritro.ec002.lib_base.databinding.CommonRefreshListBinding;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnItemClickListener;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.ui.act.UserFeedbackLogActivity;
import com.dorritro.ec002.user.ui.adapter.UserFeedbackLogAdapter;
import com.dorritro.ec002.user.ui.contract.UserFeedbackContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public class UserFeedbackLogFragment extends BaseBindingListFragment<UserFeedbackContract.FeedbackPresenter, CommonRefreshListBinding, UserFeedbackLogEntity.DataBean, UserFeedbackLogAdapter> implements UserFeedbackContract.FeedbackView {

    //已提交
    public static final int TYPE_PROGRESS        = 1;
    //已完成
    public static final int TYPE_COMPLETED          = 2;

    /**
     * Which tab this fragment shows, either TYPE_PROGRESS or TYPE_COMPLETED, taken from the "type"
     * argument.
     */
    private int mType;

    public static UserFeedbackLogFragment newInstance(int type) {
        UserFeedbackLogFragment fragment = new UserFeedbackLogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The tab type is read before super.onViewCreated, so it is set before any base-class
        // setup runs. A missing argument reads as 0, which does not equal TYPE_PROGRESS.
        mType = getArguments().getInt("type");
        super.onViewCreated(view, savedInstanceState);

        addRxBus();
        setListener();
        showLoadingView();
    }

    private void addRxBus() {
        RxBus.getInstance().toObservable(this, UserFeedbackEvent.class)
                .subscribe(new Consumer<UserFeedbackEvent>() {
                    @Override
                    public void accept(UserFeedbackEvent userFeedbackEvent) throws Throwable {
                        if (userFeedbackEvent == null) {
                            return;
                        }

                        if (userFeedbackEvent.type == 1 || userFeedbackEvent.type == 3) {
                            getData();
                        }
                    }
                })
                .isDisposed();
    }

    @Override
    public CommonRefreshListBinding initViewBinding() {
        return CommonRefreshListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserFeedbackContract.FeedbackPresenter createPresenter() {
        return new UserFeedbackContract.FeedbackPresenter(this);
    }

    private void setListener() {

        setOnItemClickListener(new OnItemClickListener<UserFeedbackLogAdapter, UserFeedbackLogEntity.DataBean>() {
            @Override
            protected void onItemClick(UserFeedbackLogAdapter adapter, View view, int position, UserFeedbackLogEntity.DataBean DataBean) {

                // In edit mode, a tap only flips the selection and redraws that one row. The type
                // 2 event that follows lets bus listeners react to the change.
                if(DataBean.isEdit){
                    DataBean.isSelect = !DataBean.isSelect;
                    adapter.notifyItemChanged(position);
                    RxBus.getInstance().post(new UserFeedbackEvent(2));
                }else{
                    ARouterHelper.getInstance().startActivity("/User/FeedbackLogDetail", "Bundle",DataBean);
                }

            }
        });
    }

    @Override
    protected UserFeedbackLogAdapter createAdapter() {
        return new UserFeedbackLogAdapter(mRvList);
    }

    @Override
    protected void getData() {

        // The type 4 event goes out before every request, including reloads triggered by events 1
        // and 3.
        RxBus.getInstance().post(new UserFeedbackEvent(4));
        // The request value is 0 for TYPE_PROGRESS and 1 for anything else. For example,
        // TYPE_COMPLETED (2) is sent as 1.
        getPresenter().getFeedbackList(mType == TYPE_PROGRESS ? 0 : 1);
    }

    @Override
    public void onQueryFeedbackLogList(List<UserFeedbackLogEntity.DataBean> dataBeanList, boolean isSuccess) {

        if (dataBeanList != null) {
            // The list size is passed as the total and true is always passed to updateData.
            // isSuccess is used only below, to choose between the empty view and the error view.
            updateData(dataBeanList.size(), dataBeanList, true);
        } else {
            updateData(null, true);
        }

        if (isSuccess) {
            if (!mIsLoadMorePage) {
                if (ArrayUtils.isEmpty(dataBeanList)) {
                    showEmptyView(R.drawable.ic_user_feedback_log_empty, getString(R.string.user_no_feedback));
                }
            }
        } else {
            if (!mIsLoadMorePage) {
                showErrorView();
            }
        }

        // Only the in-progress tab tells the host activity to update its edit control.
        if(mType == TYPE_PROGRESS) {
            ((UserFeedbackLogActivity) getActivity()).setRlyEditVisible();
        }
    }

    @Override
    protected boolean isEnableLoadMore(){
        return false;
    }

    @Override
    protected boolean isEnablePageRefresh() {
        return true;
    }

    public void setEdit(boolean isEdit) {
        // These guards make edit calls safe before the adapter exists or before any data has
        // loaded; nothing happens in those cases.
        if(getAdapter()!=null && !ArrayUtils.isEmpty(getAdapter().getData())) {
            for (UserFeedbackLogEntity.DataBean data : getAdapter().getData()) {
                data.isEdit = isEdit;
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setSelectAll(boolean isEdit) {
        if(getAdapter()!=null && !ArrayUtils.isEmpty(getAdapter().getData())) {
            for (UserFeedbackLogEntity.DataBean data : getAdapter().getData()) {
                data.isSelect = isEdit;
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list that holds the adapter's own items. It is empty when there is no adapter
     * or no data.
     */
    public List<UserFeedbackLogEntity.DataBean> getSelectItems() {
        List<UserFeedbackLogEntity.DataBean> list = new ArrayList<>();
        if(getAdapter()!=null && !ArrayUtils.isEmpty(getAdapter().getData())) {
            for (UserFeedbackLogEntity.DataBean data : getAdapter().getData()) {
                if (data.isSelect) {
                    list.add(data);
                }
            }
        }

        return list;
    }

    public int getSelectItemCount() {
        int count = 0;
        if(getAdapter()!=null && !ArrayUtils.isEmpty(getAdapter().getData())) {
            for (UserFeedbackLogEntity.DataBean data : getAdapter().getData()) {
                if (data.isSelect) {
                    count++;
                }
            }
        }

        return count;
    }

    public void deleteSelectItem() {
        if(getAdapter()!=null && !ArrayUtils.isEmpty(getAdapter().getData())) {
            // An explicit Iterator lets selected rows be removed during the walk without a
            // ConcurrentModificationException.
            for (final Iterator<UserFeedbackLogEntity.DataBean> iter = getAdapter().getData().iterator(); iter.hasNext(); ) {

                if (iter.next().isSelect) {
                    iter.remove();
                }
            }

            getAdapter().notifyDataSetChanged();

            // If every row was deleted, the same empty picture and message as an empty fetch are
            // shown.
            if (ArrayUtils.isEmpty(getAdapter().getData())) {
                showEmptyView(R.drawable.ic_user_feedback_log_empty, getString(R.string.user_no_feedback));
            }
        }
    }

    @Override
    protected boolean isAddItemDecoration() {
        return false;
    }
}
