/*
 * A view pager that only forwards its two constructors to the AndroidX ViewPager and adds no
 * behaviour of its own.
 */
package com.dorritro.ec002.common.widget.banner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图 ViewPager
 */
public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
