/*
 * Stand-in for FlowLayout's TagAdapter (com.hyman:flowlayout-lib, not served): makes the view of
 * each tag and holds the positions to show as selected. onSelected/unSelected let the subclass
 * restyle a tag when its selection changes.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPositions = new HashSet<>();
    private Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** The tag at position became selected; view is its TagView. */
    public void onSelected(int position, View view) {
    }

    /** The tag at position stopped being selected; view is its TagView. */
    public void unSelected(int position, View view) {
    }

    /** Shows exactly these positions as selected; the layout rebuilds its tags. */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPositions.clear();
        if (set != null) {
            mCheckedPositions.addAll(set);
        }
        notifyDataChanged();
    }

    /** Rebuilds the tags of the layout showing this adapter. */
    public void notifyDataChanged() {
        if (mOnDataChanged != null) {
            mOnDataChanged.run();
        }
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPositions;
    }

    void setOnDataChangedListener(Runnable listener) {
        mOnDataChanged = listener;
    }
}
