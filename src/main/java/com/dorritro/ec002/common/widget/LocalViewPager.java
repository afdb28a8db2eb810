/*
 * A ViewPager whose swipe paging can be switched off and on at runtime through one flag that both
 * touch callbacks check first. Paging starts enabled.
 */
package com.dorritro.ec002.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class LocalViewPager extends ViewPager {
    /**
     * Read at the start of every touch and intercept callback, so a change applies from the next
     * event.
     */
    private boolean mIsEnableScroll = true;

    public LocalViewPager(@NonNull Context context) {
        super(context);
    }

    public LocalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Disable left/right scroll view pager
     */
    public void disableLeftRightScroll() {
        this.mIsEnableScroll = false;
    }

    /**
     * Enable left/right scroll view pager
     */
    public void enableLeftRightScroll() {
        this.mIsEnableScroll = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsEnableScroll) {
            // Reporting the event as unhandled means the pager never pages while disabled.
            return false;
        }

        // Any exception from the base handling is printed, and the event is then reported as not
        // handled.
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mIsEnableScroll) {
            // Never intercepting lets child views keep every touch while paging is disabled.
            return false;
        }

        try {
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
