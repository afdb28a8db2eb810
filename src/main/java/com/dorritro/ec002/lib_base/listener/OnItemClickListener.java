/*
 * Turns the quick-adapter item-click callback into a typed one. The adapter is cast to AD, and
 * adapter data at the clicked position is cast to ADT and handed to the abstract method.
 */
package com.dorritro.ec002.lib_base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 支持 更安全的 泛型
 */
public abstract class OnItemClickListener<AD extends BaseQuickAdapter, ADT>
        implements BaseQuickAdapter.OnItemClickListener {

    protected abstract void onItemClick(AD adapter, View view, int position, ADT item);

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any ClassCastException raised during the call, including one from the override, is
        // rethrown with a fixed message.
        try {
            onItemClick((AD) adapter, view, position, (ADT) adapter.getData().get(position));
        } catch (ClassCastException e) {
            throw new ClassCastException("Adapter Or Item 类型不对");
        }
    }
}
