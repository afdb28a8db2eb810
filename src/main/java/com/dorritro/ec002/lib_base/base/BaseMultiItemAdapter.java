package com.dorritro.ec002.lib_base.base;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorritro.ec002.lib_base.R;

import java.util.List;

/**
 * Multi-view-type counterpart of BaseAdapter for items that carry their own item type. The
 * constructor binds to the RecyclerView, enables load-more and installs the shared footer. Once
 * bound, each setNewData call also inflates the empty-state layout into the list.
 */
public abstract class BaseMultiItemAdapter<ADT extends MultiItemEntity> extends BaseMultiItemQuickAdapter<ADT, BaseViewHolder> {
    /**
     * Set only by the bindToRecyclerView override; it keeps setNewData from adding an empty view
     * before the adapter is bound.
     */
    private boolean isBindFinish = false;
    private RecyclerView recyclerView;

    public BaseMultiItemAdapter(@Nullable RecyclerView recyclerView) {
        this(recyclerView, null);
    }

    public BaseMultiItemAdapter(@Nullable RecyclerView recyclerView, List<ADT> data) {
        super(data);
        this.recyclerView = recyclerView;
        init();
    }

    /**
     * Load-more is enabled here, unlike BaseAdapter, and is then marked ended using the
     * getLoadMoreEnd() hook.
     */
    private void init() {
        bindToRecyclerView(recyclerView);
        setEnableLoadMore(true);
        loadMoreEnd(getLoadMoreEnd());
        disableLoadMoreIfNotFullPage();
        setLoadMoreView(new BaseLoadMoreView());
    }

    /**
     * Records the binding so that later setNewData calls may add the empty view.
     */
    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
        isBindFinish = true;
    }

    /**
     * Every call, including one with null, reinstalls the empty view when that is allowed.
     */
    @Override
    public void setNewData(@Nullable List<ADT> data) {
        super.setNewData(data);
        addEmptyViewInLayout();
    }

    private void addEmptyViewInLayout() {
        //初始化setNewData(null)，可以addEmptyViewInLayout方法
        if (isAddEmptyView() && isBindFinish) {
            // Passing the list as parent lets the library inflate the layout with the
            // RecyclerView's layout params.
            setEmptyView(addEmptyView(), recyclerView);
        }
    }

    /**
     * Empty-state layout resource; subclasses may override it.
     */
    protected int addEmptyView() {
        return R.layout.common_list_empty_view;
    }

    /**
     * Subclasses return false to stop setNewData from adding an empty view.
     */
    protected boolean isAddEmptyView() {
        return true;
    }

    /**
     * Value handed to loadMoreEnd at construction; subclasses may override it.
     */
    protected boolean getLoadMoreEnd() {
        return true;
    }

}
