/*
 * Shrinks the activity's content view to the visible window area while the soft keyboard covers a
 * large part of the screen, and restores full height once it is gone. assistActivity creates an
 * instance that hooks a global layout listener onto the first child of android.R.id.content. On
 * each layout pass, the listener compares the visible frame's bottom with the last value seen and
 * rewrites the child's layout height only when that value changed. The content view must already
 * be set, because getChildAt(0) has to return a view.
 */
package com.dorritro.ec002.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏（沉浸式）页面中 adjustResize 不生效的问题（Android issue 5497）：
 * 软键盘弹出时把内容区高度缩到可见区域，收起时恢复
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams mLayoutParams;
    private int mUsableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != mUsableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root height 2000 and visible bottom 1200 give a difference of 800, which is
            // more than 500, so the height becomes 1200 (this expression equals usableHeightNow).
            // A difference of 100, such as from system bars, counts as no keyboard.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 软键盘弹出
                mLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 软键盘收起
                mLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            // Recording the value means the requestLayout-triggered layout pass finds no change
            // and does not resize again.
            mUsableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom edge is measured from the top of the screen, so any area above the visible
        // frame is still counted as usable height.
        return r.bottom;
    }
}
