/*
 * Static helpers that give line charts a shared look. initChart sets chart-wide touch behaviour,
 * both axes and the tap marker, and passes the unit text to the marker. setLine colours one data
 * set's line and its highlight with the same colour resource.
 */
package com.dorritro.ec002.common.widget.batterychart;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dorritro.ec002.common.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * 折线图（充电功率、充电量、电费趋势）的统一样式
 */
public class LineChartUtils {

    /**
     * 初始化折线图：无描述和图例，不可缩放，X 轴在底部，点击数据点显示数值及单位
     */
    public static void initChart(Context context, LineChart chart, String unit) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        // Dragging stays enabled, but scaling on both axes is turned off.
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 stops the x axis from placing labels at fractional steps between
        // whole x values.
        xAxis.setGranularity(1f);

        YAxis axisLeft = chart.getAxisLeft();
        // The left axis starts at zero, so small values are not stretched to fill the height.
        axisLeft.setAxisMinimum(0f);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setGridColor(ContextCompat.getColor(context, R.color.white_f5f5f5));
        chart.getAxisRight().setEnabled(false);

        LineMarkerView markerView = new LineMarkerView(context, R.layout.layout_marker, unit);
        // The marker needs the chart reference so the library can keep it inside the chart bounds
        // when it is drawn.
        markerView.setChartView(chart);
        chart.setMarker(markerView);
    }

    /**
     * 折线颜色
     */
    public static void setLine(Context context, LineDataSet dataSet) {
        int color = ContextCompat.getColor(context, R.color.green_27CC71);
        dataSet.setColors(color);
        dataSet.setHighLightColor(color);
    }
}
