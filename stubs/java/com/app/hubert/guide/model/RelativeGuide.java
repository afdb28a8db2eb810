/*
 * Stand-in for NewbieGuide's RelativeGuide (com.app.hubert:NewbieGuide, not served): a layout shown
 * beside a highlight, on the side the gravity names, the padding away from it.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;

public class RelativeGuide {
    private final int layoutRes;
    private final int gravity;
    private final int padding;

    public RelativeGuide(int layoutRes, int gravity, int padding) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
        this.padding = padding;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    /** Places the inflated guide, at its measured size, beside the highlighted area; below it for any other gravity. */
    public void layout(View guide, RectF highlight) {
        int width = guide.getMeasuredWidth();
        int height = guide.getMeasuredHeight();
        int left = (int) highlight.left;
        int top = (int) highlight.top;
        switch (gravity) {
            case Gravity.LEFT:
                left = (int) highlight.left - padding - width;
                break;
            case Gravity.RIGHT:
                left = (int) highlight.right + padding;
                break;
            case Gravity.TOP:
                top = (int) highlight.top - padding - height;
                break;
            default:
                top = (int) highlight.bottom + padding;
                break;
        }
        guide.layout(left, top, left + width, top + height);
    }
}
