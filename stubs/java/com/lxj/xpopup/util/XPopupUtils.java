/*
 * Stand-in for XPopup's XPopupUtils (com.lxj:xpopup, not served): window size and popup size
 * limits.
 */
package com.lxj.xpopup.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public final class XPopupUtils {
    private XPopupUtils() {
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Caps the first child of content (the popup's own view) at maxWidth and maxHeight pixels;
     * a limit of 0 or less leaves that side free.
     */
    public static void applyPopupSize(ViewGroup content, int maxWidth, int maxHeight) {
        View implView = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        if (implView == null || implView.getLayoutParams() == null) {
            return;
        }
        DisplayMetrics dm = content.getResources().getDisplayMetrics();
        implView.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        ViewGroup.LayoutParams params = implView.getLayoutParams();
        if (maxWidth > 0 && implView.getMeasuredWidth() > maxWidth) {
            params.width = maxWidth;
        }
        if (maxHeight > 0 && implView.getMeasuredHeight() > maxHeight) {
            params.height = maxHeight;
        }
        implView.setLayoutParams(params);
    }
}
