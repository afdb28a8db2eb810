/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served): a y axis,
 * drawn on the left or right of the data.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private static final float SPACE_PERCENT = 10f;

    /** Leaves 10% of the data range free above (and below, unless the minimum is fixed). */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = Math.max(dataMax, min);
        if (max - min == 0f) {
            max += 1f;
            min = mCustomAxisMin ? min : min - 1f;
        }
        float space = (max - min) * SPACE_PERCENT / 100f;
        mAxisMinimum = mCustomAxisMin ? min : min - space;
        mAxisMaximum = max + space;
    }
}
