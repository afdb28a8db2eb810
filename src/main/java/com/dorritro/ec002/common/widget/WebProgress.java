/*
 * Draws a thin bar whose filled width is the progress percentage of the view width, painted with a
 * horizontal gradient between two colours. The gradient shader is built lazily in onDraw. It is
 * cleared whenever the colours or the size change, so the next draw rebuilds it to span the
 * current width. show and hide only toggle visibility.
 */
package com.dorritro.ec002.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 网页加载进度条：按 0-100 的进度绘制渐变色条，加载完成后隐藏
 */
public class WebProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStartColor = 0xFF27CC71;
    private int mEndColor = 0xFF27CC71;
    private int mProgress;

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 进度条渐变色（起始色、结束色）
     */
    public void setColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        mPaint.setShader(null);
        invalidate();
    }

    public void setProgress(int progress) {
        // Progress is clamped to 0..100 so the filled width never goes past the view edge; for
        // example, 150 becomes 100.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 3dp in pixels, which is 9px at density 3, unless the parent's
        // height spec fixes or caps it.
        int height = resolveSize((int) (3 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width check avoids building a zero-width gradient before the view has been laid out.
        if (mPaint.getShader() == null && getWidth() > 0) {
            mPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        }
        // The filled width is width × progress / 100, so progress 45 on a 1080px view fills 486px.
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPaint.setShader(null);
    }
}
