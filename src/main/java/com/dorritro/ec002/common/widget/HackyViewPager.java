/*
 * A view pager that only forwards its two constructors to the pop-up library's HackyViewPager and
 * inherits all of its touch handling.
 */
package com.dorritro.ec002.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 图片预览用 ViewPager：子 View 缩放手势时不因拦截事件出错（同 XPopup 的 HackyViewPager）
 */
public class HackyViewPager extends com.lxj.xpopup.widget.HackyViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
