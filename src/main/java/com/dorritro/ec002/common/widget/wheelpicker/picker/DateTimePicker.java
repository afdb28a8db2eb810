/*
 * Holds only the callback interface through which the wheel layouts report each scroll as an index
 * and the shown text.
 */
package com.dorritro.ec002.common.widget.wheelpicker.picker;

/**
 * 日期时间选择的滚轮回调
 */
public class DateTimePicker {

    public interface OnWheelListener {

        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);

        void onHourWheeled(int index, String hour);

        void onMinuteWheeled(int index, String minute);
    }
}
