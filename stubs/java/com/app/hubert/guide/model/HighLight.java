/*
 * Stand-in for NewbieGuide's HighLight (com.app.hubert:NewbieGuide, not served): one view cut out of
 * a guide page's shade, with its shape, corner radius and padding, and the guide shown beside it.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public final class HighLight {
    public enum Shape {
        ROUND_RECTANGLE
    }

    private final View view;
    private final float round;
    private final int padding;
    private final RelativeGuide relativeGuide;

    HighLight(View view, int round, int padding, RelativeGuide relativeGuide) {
        this.view = view;
        this.round = round;
        this.padding = padding;
        this.relativeGuide = relativeGuide;
    }

    public float getRound() {
        return round;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }

    /** The view's bounds widened by the padding, in the coordinates of parent; empty while the view is not laid out. */
    public RectF rectIn(View parent) {
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return new RectF();
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        parent.getLocationInWindow(origin);
        float left = at[0] - origin[0];
        float top = at[1] - origin[1];
        return new RectF(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
    }
}
