/*
 * A ListView that measures itself tall enough to show every item, for use inside another scrolling
 * container.
 */
package com.dorritro.ec002.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 功能：解决嵌套滑动冲突
 */

public class NestedListView extends ListView {
    public NestedListView(Context context) {
        super(context);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 使用自定义参数
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The size is MAX_VALUE >> 2 because a measure spec stores its mode in the top two bits.
        // AT_MOST with this bound lets the list grow to the full height of its items.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
