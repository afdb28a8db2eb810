/*
 * Wraps WheelView so callers work with typed items instead of strings. setItems copies each item's
 * text into the wheel. It also adapts the wheel's index callback into one that receives the item
 * at that index.
 */
package com.dorritro.ec002.common.widget.pickerview;

import android.content.Context;
import android.util.AttributeSet;

import com.dorritro.ec002.common.widget.wheelpicker.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表选择器：显示 PickerItem 的文字，停止滚动后回调选中的项
 */
public class PickerView extends WheelView {
    private List<? extends PickerItem> mPickerItems = new ArrayList<>();

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T extends PickerItem> void setItems(List<T> items, OnItemSelectedListener<T> listener) {
        // A null list becomes an empty one, so the wheel is left with no rows.
        mPickerItems = items == null ? new ArrayList<T>() : items;
        List<String> texts = new ArrayList<>();
        for (PickerItem item : mPickerItems) {
            texts.add(item.getText());
        }
        setData(texts);
        // A null listener clears any callback set earlier.
        setOnWheelChangedListener(listener == null ? null : (view, index) -> listener.onItemSelected(items.get(index)));
    }

    public void setSelectedItemPosition(int position) {
        setSelectedIndex(position);
    }

    public interface PickerItem {
        String getText();
    }

    public interface OnItemSelectedListener<T extends PickerItem> {
        void onItemSelected(T item);
    }
}
