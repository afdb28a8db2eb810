/*
 * Turns the quick-adapter item long-click callback into a typed one. The item at the position is
 * cast to ADT, and the subclass's boolean is returned as the handled flag.
 */
package com.dorritro.ec002.lib_base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 支持 更安全的 泛型
 */
public abstract class OnItemLongClickListener<AD extends BaseQuickAdapter, ADT>
        implements BaseQuickAdapter.OnItemLongClickListener {

    protected abstract boolean onItemLongClick(AD adapter, View view, int position, ADT item);

    @SuppressWarnings("unchecked")
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Any ClassCastException raised during the call is rethrown with a fixed message.
        try {
            return onItemLongClick((AD) adapter, view, position, (ADT) adapter.getData().get(position));
        } catch (ClassCastException e) {
            throw new ClassCastException("Adapter Or Item 类型不对");
        }
    }
}
