/*
 * A bar chart type that only forwards its two constructors to the charting library's BarChart, so
 * all styling and data are supplied from outside.
 */
package com.dorritro.ec002.common.widget.batterychart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * 充电量、电费柱状图（由 BatteryChartHelper 设置样式和数据）
 */
public class BatteryBarChart extends BarChart {

    public BatteryBarChart(Context context) {
        super(context);
    }

    public BatteryBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
