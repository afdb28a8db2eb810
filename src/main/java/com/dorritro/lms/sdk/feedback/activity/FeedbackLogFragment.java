/*
 * Shows one page of feedback records, either in progress or completed, with pull-to-refresh and a
 * multi-select edit mode driven by the host FeedbackLogActivity. newInstance stores the page type,
 * and lazyLoad reads it and starts a refresh. onRefresh asks FeedbackViewModel for the list, and
 * the LiveData observer fills the adapter and switches the empty view. EventBus events of type 1
 * or 3 trigger another refresh, and item taps in edit mode post type 2. The selection helpers work
 * on the adapter's own data list, so they read and change exactly what is displayed.
 */
package com.dorritro.lms.sdk.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.adapter.FeedbackLogAdapter;
import com.dorritro.lms.sdk.feedback.bean.FeedbackEvent;
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean;
import com.dorritro.lms.sdk.feedback.vm.FeedbackViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackLogFragment extends BaseFragment {
    private int mType;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    FeedbackViewModel viewModel;

    FeedbackLogAdapter logAdapter;
    private View root;

    ConstraintLayout layout_2;
    TextView tv_no_data;
    /**
     * Page types passed to newInstance; onRefresh maps TYPE_PROGRESS to 0 and any other value to 1
     * when it calls getFeedbackList.
     */
    public static final int TYPE_PROGRESS = 1;
    public static final int TYPE_COMPLETED = 2;

    public static FeedbackLogFragment newInstance(int type) {
        FeedbackLogFragment contentFragment = new FeedbackLogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_feedback_log, container, false);
        return root;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = root.findViewById(R.id.recyclerView);
        smartRefreshLayout = root.findViewById(R.id.smartRefreshLayout);
        layout_2 = root.findViewById(R.id.layout);
        tv_no_data = root.findViewById(R.id.tv_no_data);
        // Scoped to this fragment, so each page keeps its own view model and its own result
        // stream.
        viewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        logAdapter = new FeedbackLogAdapter();
        recyclerView.setAdapter(logAdapter);
    }

    @Override
    protected void lazyLoad() {
        mType = getArguments().getInt("type");
        smartRefreshLayout.autoRefresh();
        // The host must be a FeedbackLogActivity because the observer casts getActivity to it. On
        // a null or empty result the adapter is not updated, and only the no-data text is shown.
        viewModel.getFeedbackLogResult().observe(this, dataBeans ->{
            smartRefreshLayout.finishRefresh();
            if(dataBeans == null || dataBeans.size() == 0){
                tv_no_data.setVisibility(View.VISIBLE);
                layout_2.setVisibility(View.GONE);
            }else{
                logAdapter.setNewData(dataBeans);
                tv_no_data.setVisibility(View.GONE);
                layout_2.setVisibility(View.VISIBLE);
            }
            ((FeedbackLogActivity)getActivity()).setRlyEditVisible();
        });
    }

    @Override
    protected void listener() {
        // In edit mode a tap toggles the item's selection and posts FeedbackEvent(2);
        // refreshLayout ignores type 2, so toggling never reloads the list. Outside edit mode the
        // item opens FeedbackLogDetailActivity under the "DATA" extra.
        logAdapter.setOnItemClickListener((adapter, view, position) -> {
            FeedbackLogBean.DataBean dataBean = (FeedbackLogBean.DataBean) adapter.getData().get(position);
            if (dataBean.isEdit()){
                dataBean.setSelect(!dataBean.isSelect());
                adapter.notifyItemChanged(position);
                EventBus.getDefault().post(new FeedbackEvent(2));
            }else{
                Intent intent = new Intent(mContext, FeedbackLogDetailActivity.class);
                intent.putExtra("DATA",dataBean);
                startActivity(intent);
            }
        });
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Every refresh, manual or started by autoRefresh, comes through here and also
                // notifies the host activity.
                viewModel.getFeedbackList(mType == TYPE_PROGRESS ? 0 : 1);
                ((FeedbackLogActivity)getActivity()).activeRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * Sets the same edit flag on every loaded item and redraws; an empty list is left untouched.
     */
    public void setEdit(boolean isEdit){
        if (logAdapter.getData().isEmpty()){
            return;
        }
        for (FeedbackLogBean.DataBean dataBean : logAdapter.getData()) {
            dataBean.setEdit(isEdit);
        }
        logAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLayout(FeedbackEvent event){
        if (event.getType() == 1 || event.getType() == 3){
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Returns zero before initView has created the adapter or when nothing is loaded.
     */
    public int getSelectItemCount(){
        int count = 0;
        if (logAdapter == null || logAdapter.getData().isEmpty()){
            return count;
        }
        for (FeedbackLogBean.DataBean dataBean : logAdapter.getData()) {
            if (dataBean.isSelect()){
                count ++;
            }
        }
        return count;
    }
    public void setSelectAll(boolean isSelectAll){
        if (logAdapter == null || logAdapter.getData().isEmpty()){
            return;
        }
        for (FeedbackLogBean.DataBean dataBean : getAdapter().getData()) {
            dataBean.setSelect(isSelectAll);
        }
        getAdapter().notifyDataSetChanged();
    }

    public List<FeedbackLogBean.DataBean> getSelectItems(){
        List<FeedbackLogBean.DataBean> dataBeans = new ArrayList<>();
        if (logAdapter == null || logAdapter.getData().isEmpty()){
            return dataBeans;
        }
        for (FeedbackLogBean.DataBean dataBean : getAdapter().getData()) {
            if (dataBean.isSelect()){
                dataBeans.add(dataBean);
            }
        }
        return dataBeans;
    }

    /**
     * Removes selected items only from the adapter's list, with no view-model call. When the list
     * ends up empty, the no-data text replaces the list.
     */
    public void deleteSelectItem(){
        if (logAdapter == null || logAdapter.getData().isEmpty()){
            return;
        }
        // The iterator's own remove is what lets items be deleted while the list is being walked,
        // without a ConcurrentModificationException.
        Iterator<FeedbackLogBean.DataBean> iterator = getAdapter().getData().iterator();
        while (iterator.hasNext()){
            FeedbackLogBean.DataBean dataBean = iterator.next();
            if (dataBean.isSelect()){
                iterator.remove();
            }
        }
        getAdapter().notifyDataSetChanged();
        if (logAdapter.getData().isEmpty()){
            tv_no_data.setVisibility(View.VISIBLE);
            layout_2.setVisibility(View.GONE);
        }
    }

    public FeedbackLogAdapter getAdapter(){
        return logAdapter;
    }
}
