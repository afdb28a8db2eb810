/*
 * A WebView that reports each scroll change to a single listener as the change in position since
 * the previous scroll.
 */
package com.dorritro.ec002.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 功能：监听WebView滚动变化
 */

public class ObservableWebView extends WebView {

    private OnScrollChangedListener mScrollListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            // Deltas are new minus old: a move from top 250 to 300 gives deltaY 50, and scrolling
            // back up gives a negative value.
            mScrollListener.onScroll(l - oldl, t - oldt);
        }
    }

    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        // Only one listener is kept: a new one replaces the old, and null stops reporting.
        this.mScrollListener = listener;
    }

    public interface OnScrollChangedListener {
        void onScroll(int deltaX, int deltaY);
    }
}
