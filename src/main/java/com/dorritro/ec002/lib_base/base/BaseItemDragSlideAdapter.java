package com.dorritro.ec002.lib_base.base;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.dorritro.ec002.lib_base.R;

import java.util.List;

/**
 * Base adapter for lists whose rows respond to touch gestures. The constructor builds an
 * ItemTouchHelper around the library's drag-and-swipe callback and attaches it to the list. It
 * then binds the adapter, enables swiping and the load animation, and installs load-more, the
 * shared footer and the empty view once.
 */
public abstract class BaseItemDragSlideAdapter<ADT> extends BaseItemDraggableAdapter<ADT, BaseViewHolder> {
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView recyclerView;
    public BaseItemDragSlideAdapter(@Nullable RecyclerView recyclerView, int layoutResId, @Nullable List<ADT> data) {
        super(layoutResId, data);
        this.recyclerView = recyclerView;
        init();
    }

    public BaseItemDragSlideAdapter(@Nullable RecyclerView recyclerView, int layoutResId) {
        this(recyclerView, layoutResId, null);
    }

    public BaseItemDragSlideAdapter(@Nullable RecyclerView recyclerView) {
        this(recyclerView, 0, null);
    }

    private void init() {
        // The callback wraps this adapter, so gestures the helper detects reach the adapter's drag
        // and swipe handling.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(this);
        itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        bindToRecyclerView(recyclerView);
        // Swipe is switched on here, and this class calls no drag toggle.
        enableSwipeItem();
        openLoadAnimation();
        // Unlike BaseAdapter, load-more is enabled from the start.
        setEnableLoadMore(true);

        loadMoreEnd(getLoadMoreEnd());
        disableLoadMoreIfNotFullPage();
        // The empty view is set once at construction, not on each setNewData, and the private
        // layout method cannot be overridden.
        setEmptyView(addEmptyView());
        setLoadMoreView(new BaseLoadMoreView());
    }

    private int addEmptyView() {
        return R.layout.common_list_empty_view;
    }

    /**
     * Passed to loadMoreEnd during construction; subclasses may override it.
     */
    protected boolean getLoadMoreEnd() {
        return true;
    }
}
