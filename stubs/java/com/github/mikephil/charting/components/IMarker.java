/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served): the view a
 * chart draws at the entry a tap selected.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {
    /** Updates the marker's content for the selected entry. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the point at posX, posY (pixels in the chart). */
    void draw(Canvas canvas, float posX, float posY);
}
