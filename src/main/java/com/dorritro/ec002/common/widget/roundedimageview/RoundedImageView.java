/*
 * Clips the image to a rectangle with rounded corners of CORNER_RADIUS_DP. The path is rebuilt on
 * each size change and applied around the normal image drawing.
 */
package com.dorritro.ec002.common.widget.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：按 6dp 圆角裁剪显示
 */
public class RoundedImageView extends AppCompatImageView {
    private static final float CORNER_RADIUS_DP = 6;
    private final Path mClipPath = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius is converted from dp to pixels, so at density 3 it becomes 18px.
        float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        mClipPath.reset();
        // The rectangle covers the whole view, so padding is inside the clip and only the four
        // corners are rounded.
        mClipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so it does not affect anything drawn
        // after this view's content.
        canvas.restoreToCount(save);
    }
}
