/*
 * A chart marker that shows the tapped entry's y value, formatted by format2Decimal and followed
 * by an optional unit. It positions itself centred directly above the point.
 */
package com.dorritro.ec002.common.widget.batterychart;

import android.content.Context;
import android.widget.TextView;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * 图表选中点的提示框：显示该点的数值及单位，显示在点的正上方
 */
public class LineMarkerView extends MarkerView {
    private final TextView tvContent;
    private final String unit;

    public LineMarkerView(Context context, int layoutResource, String unit) {
        super(context, layoutResource);
        this.unit = unit;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text must be set before super.refreshContent, because the marker is measured and
        // laid out there from its current content.
        tvContent.setText(StringUtils.format2Decimal(e.getY()) + (unit == null ? "" : unit));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The offset is relative to the point. A 120 by 40 marker is shifted by (-60, -40), which
        // centres it horizontally with its bottom edge on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
