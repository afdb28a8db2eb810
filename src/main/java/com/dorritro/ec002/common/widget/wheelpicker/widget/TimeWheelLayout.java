/*
 * Lays out an optional AM/PM wheel, an hour wheel and a minute wheel from an inflated binding, and
 * switches between 24-hour mode (hours 00–23) and 12-hour mode (AM/PM plus hours 01–12).
 * setTimeMode replaces the hour list, so it must come before setSelectedItem, whose indices depend
 * on the mode. Every wheel change is reported to the listener, with AM/PM changes sent as hour
 * events. getSelectedTime always returns 24-hour "HH:mm".
 */
package com.dorritro.ec002.common.widget.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dorritro.ec002.common.databinding.LayoutTimeWheelBinding;
import com.dorritro.ec002.common.widget.wheelpicker.picker.DateTimePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 时间滚轮：24 小时制为 时、分；12 小时制为 上下午、时、分
 */
public class TimeWheelLayout extends LinearLayout {
    /**
     * 24 小时制
     */
    public static final int MODE_24_HOUR = 3;
    /**
     * 12 小时制
     */
    public static final int MODE_12_HOUR = 4;
    /**
     * AM sits at index 0 and PM at index 1; setSelectedItem and getSelectedTime both rely on this
     * order.
     */
    private static final String AM = "AM";
    private static final String PM = "PM";

    private final LayoutTimeWheelBinding mBinding;
    private int mTimeMode = MODE_24_HOUR;
    private DateTimePicker.OnWheelListener mListener;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutTimeWheelBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.wvAmPm.setData(Arrays.asList(AM, PM));
        mBinding.wvMin.setData(numbers(0, 59));
        // The interface has no AM/PM callback, so an AM/PM change reports the current hour wheel's
        // index and item as an hour event.
        mBinding.wvAmPm.setOnWheelChangedListener((view, index) -> {
            if (mListener != null) {
                mListener.onHourWheeled(mBinding.wvHour.getSelectedIndex(), mBinding.wvHour.getSelectedItem());
            }
        });
        mBinding.wvHour.setOnWheelChangedListener((view, index) -> {
            if (mListener != null) {
                mListener.onHourWheeled(index, view.getSelectedItem());
            }
        });
        mBinding.wvMin.setOnWheelChangedListener((view, index) -> {
            if (mListener != null) {
                mListener.onMinuteWheeled(index, view.getSelectedItem());
            }
        });
        // Fills the hour wheel, which the constructor does not populate otherwise.
        setTimeMode(MODE_24_HOUR);
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.US, "%02d", i));
        }
        return list;
    }

    public void setOnWheelListener(DateTimePicker.OnWheelListener listener) {
        this.mListener = listener;
    }

    /**
     * @param timeMode MODE_24_HOUR 或 MODE_12_HOUR
     */
    public void setTimeMode(int timeMode) {
        // Any hour selection made earlier is not remapped here.
        mTimeMode = timeMode;
        boolean is12Hour = timeMode == MODE_12_HOUR;
        mBinding.wvAmPm.setVisibility(is12Hour ? VISIBLE : GONE);
        mBinding.wvHour.setData(is12Hour ? numbers(1, 12) : numbers(0, 23));
    }

    /**
     * @param amPm   12 小时制时为 "AM" 或 "PM"，24 小时制时忽略
     * @param hour   12 小时制为 1-12，24 小时制为 0-23
     * @param minute 0-59
     */
    public void setSelectedItem(String amPm, int hour, int minute) {
        if (mTimeMode == MODE_12_HOUR) {
            mBinding.wvAmPm.setSelectedIndex(PM.equals(amPm) ? 1 : 0);
            // In 12-hour mode hour 1 maps to index 0 and 12 to index 11.
            mBinding.wvHour.setSelectedIndex(hour - 1);
        } else {
            mBinding.wvHour.setSelectedIndex(hour);
        }
        // Minute items run 00–59, so the minute equals its index.
        mBinding.wvMin.setSelectedIndex(minute);
    }

    /**
     * 选中的时间，24 小时制 "HH:mm"
     */
    public String getSelectedTime() {
        int hour = Integer.parseInt(mBinding.wvHour.getSelectedItem());
        if (mTimeMode == MODE_12_HOUR) {
            // Converts to 24-hour time: 12 AM gives 12 % 12 + 0 = 0, 12 PM gives 0 + 12 = 12, and
            // 1 PM gives 1 + 12 = 13.
            hour = hour % 12 + (mBinding.wvAmPm.getSelectedIndex() == 1 ? 12 : 0);
        }
        // The minute item is already zero-padded, so it is inserted as text.
        return String.format(Locale.US, "%02d:%s", hour, mBinding.wvMin.getSelectedItem());
    }
}
