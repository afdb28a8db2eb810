/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served): draws each
 * data set as a line through its entries, with a dot and a value label at each; the selected
 * entry gets a vertical line in the highlight colour.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {
    private static final float LINE_WIDTH_DP = 2.5f;
    private static final float CIRCLE_RADIUS_DP = 4f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas, Highlight highlight) {
        float radius = CIRCLE_RADIUS_DP * mDensity;
        for (int i = 0; i < mData.getDataSets().size(); i++) {
            ILineDataSet set = mData.getDataSets().get(i);
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (j == 0) {
                    path.moveTo(xToPixel(e.getX()), yToPixel(e.getY()));
                } else {
                    path.lineTo(xToPixel(e.getX()), yToPixel(e.getY()));
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(LINE_WIDTH_DP * mDensity);
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                mPaint.setStyle(Paint.Style.FILL);
                // Dots take the entry colours here. MPAndroidChart colours the circles with the
                // data set's own circle colours.
                mPaint.setColor(set.getColor(j));
                canvas.drawCircle(xToPixel(e.getX()), yToPixel(e.getY()), radius, mPaint);
                drawValue(canvas, set, i, e, xToPixel(e.getX()), yToPixel(e.getY()) - radius - 2f * mDensity);
            }
            // Only a vertical line is drawn here. MPAndroidChart by default also draws a
            // horizontal highlight line through the selected entry.
            if (highlight != null && highlight.getDataSetIndex() == i) {
                float x = xToPixel(highlight.getX());
                mPaint.setStrokeWidth(mDensity);
                mPaint.setColor(set.getHighLightColor());
                canvas.drawLine(x, mViewPortHandler.getContentRect().top, x, mViewPortHandler.getContentRect().bottom, mPaint);
            }
        }
    }
}
