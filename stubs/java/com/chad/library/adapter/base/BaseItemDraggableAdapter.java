/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.
 * BaseItemDraggableAdapter), which no registry serves: an adapter whose rows can be swiped away
 * through ItemDragAndSwipeCallback and ItemTouchHelper. No caller turns on dragging, so only
 * swiping is offered.
 */
package com.chad.library.adapter.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private boolean itemSwipeEnabled;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void enableSwipeItem() {
        itemSwipeEnabled = true;
    }

    /**
     * Data rows can be swiped once enableSwipeItem() was called; the header and empty rows never.
     */
    public boolean isItemSwipeEnable(RecyclerView.ViewHolder viewHolder) {
        return itemSwipeEnabled && !isFixedViewType(viewHolder.getItemViewType());
    }

    /**
     * Removes the swiped row's item from the data.
     */
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        int position = getDataPosition(viewHolder);
        if (position >= 0 && position < getData().size()) {
            remove(position);
        }
    }
}
