/*
 * Formats a MPAndroidChart BarChart as a single green series of values with text x labels. init
 * styles the chart, hides the legend and right axis, sets up both axes and attaches a marker built
 * with the unit text. setData supplies labels and values and scrolls to the newest bar. The calls
 * must run in order, init then setData, each time: setData clears mChart, so a second setData
 * without a new init fails.
 */
package com.dorritro.ec002.common.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.widget.batterychart.LineMarkerView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shared singleton. Each init() binds it to the given chart, and setData() fills that chart and
 * lets it go, so the helper keeps no view of a closed screen.
 */
public class BatteryChartHelper {

    private static BatteryChartHelper sInstance = null;

    /**
     * Lazily creates the one instance, re-checking inside the class lock so that a thread that
     * waited does not build a second one.
     */
    public static BatteryChartHelper getsInstance() {
        if (sInstance == null) {
            synchronized (BatteryChartHelper.class) {
                if (sInstance == null) {
                    sInstance = new BatteryChartHelper();
                }
            }
        }
        return sInstance;
    }

    private BarChart mChart;

    /**
     * Returns this so that setData can be chained directly after init.
     */
    public BatteryChartHelper init(Context context, BarChart barChart,String unitStr) {
        mChart = barChart;
        mChart.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mChart.setDragEnabled(true);// 是否可以拖动
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);
        Description description = mChart.getDescription();
        description.setEnabled(false);
        mChart.setDescription(description);
        setLegend();
        initAxisBase();
        // The marker gets the unit text and is linked to this chart before it is installed.
        LineMarkerView mv = new LineMarkerView(context, R.layout.layout_marker,unitStr);
        mv.setChartView(mChart);
        barChart.setMarker(mv);
        return this;
    }

    private void setLegend() {
        mChart.getLegend().setEnabled(false);
    }

    private void initAxisBase() {
        if (mChart == null) {
            return;
        }
        //left y aix
        YAxis yAxis = mChart.getAxisLeft();
        // Values start at 0 so that bars are measured from the baseline.
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawAxisLine(false);
        yAxis.setGridColor(Color.parseColor("#EEEEEE"));
        yAxis.setTextColor(Color.parseColor("#999999"));
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // This formats with US symbols so the separator is '.'. Examples:
                // 3.456 gives "3.46", 4.0 gives "4".
                DecimalFormat format = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US));
                return format.format(value);
            }
        });
        yAxis.setAxisMinimum(0);
        //right y aix
        YAxis rightYAxis = mChart.getAxisRight();
        rightYAxis.setEnabled(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        //轴线与网格线颜色
        xAxis.setAxisLineColor(Color.parseColor("#EEEEEE"));
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setGridColor(Color.parseColor("#EEEEEE"));
        //柱形左右间隔
        xAxis.setSpaceMin(0.5f);
        xAxis.setSpaceMax(0.5f);
        //保证每个柱都可以点亮
        xAxis.setGranularityEnabled(true);
        //X轴间隔
        xAxis.setGranularity(1f);
        //X轴起始位置偏移0.5个柱
        xAxis.setAxisMinimum(-0.5f);
    }

    public void setData(final List<String> xDatas, List<Float> yDatas) {
        //x data
        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels are resolved from xDatas by x position. An empty list gives blank labels,
                // and a single label is always the first string.
                if (xDatas.size() == 0) {
                    return "";
                }
                if (axis.getLabelCount() == 1) {
                    //仅有一条数据，不循环显示
                    return xDatas.get(0);
                } else {
                    if (value == 0) {
                        return xDatas.get(0);
                    } else if (value == 0.5 || value == -0.5) {
                        return "";
                    }
                    // Positions past the end wrap around. For example, with 3 labels position 4
                    // gives index 4 % 3 = 1.
                    return xDatas.get((int) value % xDatas.size());
                }
            }
        });

        //y data
        List<BarEntry> yVals = new ArrayList<>();
        // Each value becomes a bar at x equal to its list index, so yDatas must line up with
        // xDatas by position.
        for (int i = 0; i < yDatas.size(); i++) {
            BarEntry entry = new BarEntry(i, yDatas.get(i));
            yVals.add(entry);
        }
        BarDataSet barDataSet = new BarDataSet(yVals, "");

        //set color
        barDataSet.setColors(new int[]{Color.parseColor("#28CF73"), Color.parseColor("#28CF73")});
        //set click color
        barDataSet.setHighLightColor(Color.parseColor("#28CF73"));
        //set value show
        barDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "";
            }
        });


        List<IBarDataSet> datas = new ArrayList<>();
        datas.add(barDataSet);
        BarData barData = new BarData(datas);
        // Each bar takes 0.4 of the one-unit step, leaving a 0.6 gap between neighbouring bars.
        barData.setBarWidth(0.4f);
        barData.setHighlightEnabled(true);

        mChart.setData(barData);
        mChart.invalidate();
        //设置显示时候直接显示到最新
        mChart.moveViewToX(mChart.getBarData().getDataSets().get(0).getXMax());
        //一屏显示8条数据
        if (xDatas.size() > 0) {
            // Fixes the window at 8 units wide, so at most 8 bars show at once and the rest are
            // reached by dragging. Skipped when there are no labels.
            mChart.setVisibleXRange(8, 8);
        }
        // The reference is released here, so the next setData needs a fresh init first.
        mChart = null;
    }
}
