/*
 * Base fragment for paged lists with pull-to-refresh. onViewCreated takes the RecyclerView and
 * SmartRefreshLayout from a CommonRefreshListBinding, or uses an mRvList a subclass already set.
 * initListView then sets up the list, the refresh layout and the adapter, and requests the first
 * page through getData. The subclass loads data and reports back through updateData. updateData
 * reads mIsLoadMorePage, which the refresh and load-more listeners set, to choose between
 * appending and replacing. It then closes the matching refresh or load-more indicator. The flags
 * mIsFirstLoad and mIsLoadMorePage carry state between the listeners, retryLoad and updateData.
 */
package com.dorritro.ec002.common.ui.frag;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.databinding.CommonRefreshListBinding;
import com.dorritro.ec002.lib_base.listener.OnItemChildClickListener;
import com.dorritro.ec002.lib_base.listener.OnItemChildLongClickListener;
import com.dorritro.ec002.lib_base.listener.OnItemClickListener;
import com.dorritro.ec002.lib_base.listener.OnItemLongClickListener;
import com.dorritro.ec002.lib_base.widget.DividerItemDecoration;

import java.util.List;

/**
 * Type parameters: P is the presenter, VB the view binding, ADT the item type and AD the adapter
 * that holds ADT items.
 */
public abstract class BaseBindingListFragment<P extends BasePresenter, VB extends ViewBinding, ADT, AD extends BaseQuickAdapter<ADT, BaseViewHolder>> extends BaseBindingFragment<P, VB> {

    /**
     * 列表视图
     */
    public RecyclerView mRvList;
    /**
     * 下拉视图
     */
    public SmartRefreshLayout mSmartRefreshLayout;
    /**
     * 页面的Adapter
     */
    private AD mAdapter;

    /**
     * Optional outside listener that mScrollerListener forwards to; while it is null, scroll
     * events are dropped.
     */
    private OnListScrollListener mListScrollListener;

    /**
     *
     * 是否是第一次加载列表
     */
    protected boolean mIsFirstLoad = true;

    /**
     *
     * 是否是加载更多
     */
    protected boolean mIsLoadMorePage = false;

    /**
     *
     * 数据是否已全部加载
     */
    protected boolean mIsLoadDataEnd = false;

    /**
     * If the binding is not a CommonRefreshListBinding, a subclass must assign mRvList, and
     * optionally mSmartRefreshLayout, before this runs. Otherwise the list is never set up and
     * getData is not called from here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getBinding()!=null && getBinding() instanceof CommonRefreshListBinding) {
            mSmartRefreshLayout = ((CommonRefreshListBinding) getBinding()).refreshLayout;
            initListView(((CommonRefreshListBinding)getBinding()).rvList);
        } else if (mRvList != null) {
            initListView(mRvList);
        }
    }

    /**
     * 初始化列表视图
     */
    protected void initListView(RecyclerView rvList) {
        // Stored first because initRecyclerView and later steps read mRvList. getData comes last
        // so the adapter already exists when results arrive, even if they arrive synchronously.
        mRvList = rvList;
        initRecyclerView();
        afterInitRecyclerView();
        initSmartRefreshLayout();
        initAdapter();
        // 此处显示加载中的布局
        if (mIsFirstLoad) {
            showLoadingView();
        }
        // mIsLoadMorePage is still false here, so the response is treated as the first page and
        // replaces the adapter data.
        getData();
    }

    protected void afterInitRecyclerView() {

    }

    /**
     * Relays RecyclerView scroll callbacks to mListScrollListener, adding the first visible
     * position to onScrolled.
     */
    private RecyclerView.OnScrollListener mScrollerListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
           if (mListScrollListener!=null){
               mListScrollListener.onScrollStateChanged(recyclerView,state);
           }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (mListScrollListener!=null){
                RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
                // onScrolled is forwarded only for LinearLayoutManager and its subclasses, such as
                // GridLayoutManager. With other layout managers, only state changes reach the
                // listener.
                if (layoutManager instanceof LinearLayoutManager){
                    LinearLayoutManager linearLayoutManager= (LinearLayoutManager) layoutManager;
                    int firstVisibleItem=linearLayoutManager.findFirstVisibleItemPosition();
                    mListScrollListener.onScrolled(recyclerView,dx,dy,firstVisibleItem);
                }
            }
        }
    };

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        mRvList.setLayoutManager(getLayoutManager());
        mRvList.setHasFixedSize(true);
        mRvList.setItemAnimator(new DefaultItemAnimator());
        // The count check keeps a second initListView call on the same RecyclerView from stacking
        // another divider. A null drawable or isAddItemDecoration() returning false skips the
        // divider entirely.
        if (getItemDecoration() != null && isAddItemDecoration() && mRvList.getItemDecorationCount() == 0) {
            mRvList.addItemDecoration(new DividerItemDecoration(getItemDecoration(), 1));
        }
        mRvList.addOnScrollListener(mScrollerListener);
    }

    /**
     * Hook: subclasses return false to show no divider.
     */
    protected boolean isAddItemDecoration() {
        return true;
    }

    /**
     * 重新加载数据
     */
    @Override
    public void retryLoad() {
        // 此处显示加载中的布局
        if (mIsFirstLoad) {
            showLoadingView();
        }
        // Resets to first-page mode so that updateData replaces the list instead of appending to
        // it.
        mIsLoadMorePage = false;
        getData();
    }

    /**
     * Releases a BaseAdapter and drops the refresh layout. After this, the finishRefresh,
     * finishLoadMore and markListDataEnd calls do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null && mAdapter instanceof BaseAdapter) {
            ((BaseAdapter) mAdapter).onDestroy();
        }
        mSmartRefreshLayout = null;
    }

    /**
     * Null until initListView has run createAdapter.
     */
    public AD getAdapter() {
        return mAdapter;
    }

    public RecyclerView getRecyclerView() {
        return mRvList;
    }

    /**
     * 创建您需要的Adapter
     */
    protected abstract AD createAdapter();

    /**
     * 列表分割线
     */
    protected Drawable getItemDecoration() {
        // Default divider drawable; return null in a subclass to add no divider.
        return ContextCompat.getDrawable(getContext(), R.drawable.item_decoration_gray_143e413e_left14_right14);
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // createAdapter must return a non-null adapter or setup stops with a RuntimeException. The
        // adapter's own load-more is turned off, so paging is driven only by the
        // SmartRefreshLayout.
        AD adapter = createAdapter();
        mAdapter = adapter;
        if (adapter == null) {
            throw new RuntimeException("please invoke initListView() method");
        } else {
            adapter.setEnableLoadMore(false);
        }
    }

    /**
     * 是否启用页面的下拉刷新
     */
    protected boolean isEnablePageRefresh() {
        return true;
    }


    /**
     * 是否启用页面的加载更多
     */
    protected boolean isEnableLoadMore() {
        return true;
    }

    /**
     * 初始化下拉viewGroup
     */
    private void initSmartRefreshLayout() {
        // Skipped entirely when there is no refresh layout; then neither pull-to-refresh nor
        // load-more ever triggers getData.
        if (mSmartRefreshLayout != null) {

            mSmartRefreshLayout.setEnabled(true);
            // 设置是否启用下拉刷新功能
            mSmartRefreshLayout.setEnableRefresh(isEnablePageRefresh());
            // 设置是否启用加载更多功能
            mSmartRefreshLayout.setEnableLoadMore(isEnableLoadMore());
            //是否启用列表惯性滑动到底部时自动加载更多
            mSmartRefreshLayout.setEnableAutoLoadMore(true);
            // 设置是否启用越界回弹
            mSmartRefreshLayout.setEnableOverScrollDrag(isEnablePageRefresh());
            // 设置下拉刷新监听
            mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
                // A subclass that returns true from isOverrideOnRefreshListener handles the
                // refresh itself. Otherwise the first page is reloaded, and the loading view is
                // shown only until one load has succeeded.
                if (!isOverrideOnRefreshListener(refreshLayout)) {
                    // 此处显示加载中的布局
                    if (mIsFirstLoad) {
                        showLoadingView();
                    }
                    mIsLoadMorePage = false;
                    getData();
                }
            });
            // 设置加载更多监听
            mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
                if (!isOverrideOnLoadMoreListener(refreshLayout)) {
                    // Set before getData so that the next updateData appends the page instead of
                    // replacing the list.
                    mIsLoadMorePage = true;
                    getData();
                }
            });
        }
    }

    /**
     * 是否需要重写加载更多方法
     */
    protected boolean isOverrideOnLoadMoreListener(RefreshLayout refreshLayout) {
        return false;
    }

    /**
     * 是否需要重写下拉刷新方法
     */
    protected boolean isOverrideOnRefreshListener(RefreshLayout refreshLayout) {
        return false;
    }

    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    /**
     * 完成下拉刷新
     */
    protected void finishRefresh() {
        finishRefresh(true);
    }

    /**
     * 完成下拉刷新
     *
     * @param success 是否加载成功
     */
    protected void finishRefresh(boolean success) {
        // No-op when there is no refresh layout.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh(success);
        }
    }

    /**
     * 完成上拉加载
     */
    protected void finishLoadMore() {
        finishLoadMore(true);
    }

    /**
     * 完成上拉加载
     *
     * @param success 是否加载成功
     */
    protected void finishLoadMore(boolean success) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * 完成列表加载且不能再次上拉加载
     */
    public void markListDataEnd() {
        // Only this overload sets mIsLoadDataEnd; the String overload changes only the footer text
        // and state. Nothing here resets the flag.
        markListDataEnd(getString(R.string.load_footer_nothing));
        mIsLoadDataEnd = true;
    }

    public void markListDataEnd(String text) {
        // The text must be set before finishLoadMoreWithNoMoreData so the footer shows it when it
        // switches to the no-more-data state.
        setLoadEndText(text);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 没有更多数据的文案
     *
     * @param text 文案
     */
    public void setLoadEndText(String text) {
        if (mSmartRefreshLayout != null) {
            // REFRESH_FOOTER_NOTHING is a static field, so this text applies to every
            // ClassicsFooter that reads it, not just this fragment's footer. It is written only
            // while a refresh layout is attached.
            ClassicsFooter.REFRESH_FOOTER_NOTHING = text;
        }
    }

    /**
     * 更新数据
     *
     * @param list     List 数据列表
     * @param isSucess true - 加载数据成功 or false - 加载数据失败
     */
    protected void updateData(List<ADT> list, boolean isSucess) {
        // On success the content is shown and mIsFirstLoad is cleared, so later reloads skip the
        // loading view. An empty or null load-more page is treated as the end of data. On failure
        // the list is left unchanged and only the active indicator is closed as failed;
        // mIsFirstLoad stays true.
        if (isSucess) {
            // 此处显示内容的布局
            showContent();
            mIsFirstLoad = false;
            if (mIsLoadMorePage) {
                if (list != null && list.size() > 0) {
                    getAdapter().addData(list);
                    finishLoadMore();
                } else {
                    markListDataEnd();
                }
            } else {
                if (getAdapter() != null) {
                    // Replaces the whole list; a null list empties it.
                    getAdapter().setNewData(list);
                }
                finishRefresh();
            }
        } else {
            if (mIsLoadMorePage) {
                finishLoadMore(false);
            } else {
                finishRefresh(false);
            }
        }
    }

    /**
     * 更新数据
     *
     * @param totalCount 数据总数
     * @param list       列表数据
     * @param isSuccess  true - 加载数据成功 or false - 加载数据失败
     */
    protected void updateData(int totalCount, List<ADT> list, boolean isSuccess) {
        // The end is detected by comparing the adapter size with totalCount. Example with
        // totalCount 25 and pages of 10: the refresh gives 10, the first load-more gives 20 and
        // calls finishLoadMore, and the next gives 25 and calls markListDataEnd. When totalCount
        // is 0 or less, the count check is off and an empty page just finishes the load-more.
        if (isSuccess) {
            // 此处显示内容的布局
            showContent();
            mIsFirstLoad = false;
            if (mIsLoadMorePage) {
                if (list != null && list.size() > 0) {
                    getAdapter().addData(list);
                }
                if (totalCount > 0 && getAdapter().getData().size() == totalCount) {
                    markListDataEnd();
                } else {
                    finishLoadMore();
                }
            } else {
                if (getAdapter() != null) {
                    getAdapter().setNewData(list);
                    // If the first page already holds every item, for example 8 of 8, load-more is
                    // closed right away, before the refresh finishes.
                    if (totalCount > 0 && getAdapter().getData().size() == totalCount) {
                        markListDataEnd();
                    }
                }
                finishRefresh();
            }
        } else {
            if (mIsLoadMorePage) {
                finishLoadMore(false);
            } else {
                finishRefresh(false);
            }
        }
    }

    /**
     * Empties the adapter by passing null to setNewData; the load flags are left unchanged.
     */
    public void removeAll() {
        if (getAdapter() != null) {
            getAdapter().setNewData(null);
        }
    }

    /**
     * 加载数据，由子类实现
     */
    protected abstract void getData();

    /**
     * Default is a vertical, non-reversed list. A new manager is created on every call, so
     * override this to use a grid or horizontal layout.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    /**
     * One slot only: a new listener replaces the previous one, and null stops forwarding.
     */
    public void addListScrollView(OnListScrollListener listScrollListener){
        mListScrollListener=listScrollListener;
    }

    public interface OnListScrollListener{
        void onScrollStateChanged(RecyclerView recyclerView, int state);
        /**
         * firstVisibleItem comes from findFirstVisibleItemPosition, which returns
         * RecyclerView.NO_POSITION when no item is visible.
         */
        void onScrolled(RecyclerView recyclerView, int dx, int dy,int firstVisibleItem);
    }

    /**
     * These four setters call getAdapter() directly, so they may only be used after initListView
     * has created the adapter.
     */
    protected void setOnItemClickListener(OnItemClickListener<AD, ADT> listener) {
        getAdapter().setOnItemClickListener(listener);
    }

    protected void setOnItemLongClickListener(OnItemLongClickListener<AD,ADT> listener){
        getAdapter().setOnItemLongClickListener(listener);
    }

    protected void setOnItemChildClickListener(OnItemChildClickListener<AD,ADT> listener){
        getAdapter().setOnItemChildClickListener(listener);
    }

    protected void setOnItemChildLongClickListener(OnItemChildLongClickListener<AD, ADT> listener){
        getAdapter().setOnItemChildLongClickListener(listener);
    }
}
