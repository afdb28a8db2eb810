/*
 * Turns the quick-adapter child-click callback into a typed one. The raw adapter is cast to AD,
 * the clicked view's id is passed as childViewId, and the item at that position is cast to ADT.
 */
package com.dorritro.ec002.lib_base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 支持 更安全的 泛型
 */
public abstract class OnItemChildClickListener<AD extends BaseQuickAdapter, ADT>
        implements BaseQuickAdapter.OnItemChildClickListener {

    protected abstract void onItemChildClick(AD adapter, View view, int childViewId, int position, ADT item);

    @SuppressWarnings("unchecked")
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any ClassCastException during the call, including one from a subclass's typed override,
        // is replaced by one with a fixed message.
        try {
            onItemChildClick((AD) adapter, view, view.getId(), position, (ADT) adapter.getData().get(position));
        } catch (ClassCastException e) {
            throw new ClassCastException("Adapter Or Item 类型不对");
        }
    }

}
