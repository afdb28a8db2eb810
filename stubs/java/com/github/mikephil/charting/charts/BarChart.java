/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served): draws each
 * entry as a bar from 0 to its value, in its data set's colours, with its value label above;
 * the selected bar is overlaid with the highlight colour.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {
    private static final int HIGHLIGHT_ALPHA = 120;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    @Override
    protected float getXPadding() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas, Highlight highlight) {
        float half = mData.getBarWidth() / 2f;
        float zero = Math.max(getValueAxis().getAxisMinimum(), Math.min(0f, getValueAxis().getAxisMaximum()));
        float base = yToPixel(zero);
        for (int i = 0; i < mData.getDataSets().size(); i++) {
            IBarDataSet set = mData.getDataSets().get(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float left = xToPixel(e.getX() - half);
                float right = xToPixel(e.getX() + half);
                float top = Math.min(yToPixel(e.getY()), base);
                float bottom = Math.max(yToPixel(e.getY()), base);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(j));
                canvas.drawRect(left, top, right, bottom, mPaint);
                if (highlight != null && highlight.getDataSetIndex() == i && highlight.getX() == e.getX()) {
                    mPaint.setColor(set.getHighLightColor());
                    mPaint.setAlpha(HIGHLIGHT_ALPHA);
                    canvas.drawRect(left, top, right, bottom, mPaint);
                }
                // A label is drawn for every entry whatever the data set's draw-values setting.
                // MPAndroidChart skips the labels when drawing values is switched off for the set.
                drawValue(canvas, set, i, e, (left + right) / 2f, top - 4f * mDensity);
            }
        }
    }
}
