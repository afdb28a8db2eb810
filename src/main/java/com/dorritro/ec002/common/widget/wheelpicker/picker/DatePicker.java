/*
 * Shows a bottom-anchored dialog with a cancel, title and submit bar above three wheels for year,
 * month and day, all kept within a start and end date. The setters only store settings or style
 * the views. show() then fills the years, selects the stored date, and rebuilds months and then
 * days in that order, because each list depends on the wheel above it. Scrolling the year wheel
 * rebuilds months and days, and scrolling the month wheel rebuilds days. Submit closes the dialog
 * and reports the picked items as digit strings with their labels removed.
 */
package com.dorritro.ec002.common.widget.wheelpicker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.ec002.common.widget.wheelpicker.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 年月日选择弹窗：底部弹出，取消、标题、确定及年、月、日三个滚轮，日期限制在起止范围内
 */
public class DatePicker {
    private final Activity mActivity;
    private final TextView mTvCancel;
    private final TextView mTvTitle;
    private final TextView mTvSubmit;
    private final View mTopLine;
    private final WheelView mWvYear;
    private final WheelView mWvMonth;
    private final WheelView mWvDay;
    private final LinearLayout mRoot;
    /**
     * Bounds are {year, month, day} with 1-based month and day, inclusive, and default to
     * 2000-01-01 through 2100-12-31. show() reads this same array as the default selection when no
     * date was set.
     */
    private final int[] mRangeStart = {2000, 1, 1};
    private final int[] mRangeEnd = {2100, 12, 31};
    /**
     * The labels must contain no digits, because number() and indexOf() recover values by
     * stripping every non-digit character.
     */
    private final String[] mLabels = {"", "", ""};
    /**
     * Stays null until setSelectedItem is called, and show() then selects mRangeEnd instead.
     */
    private int[] mSelected;
    /**
     * Passed to window.setLayout on each show(), so it may be a pixel count or a LayoutParams
     * constant.
     */
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Holds 0, which is fully transparent, until setShadowColor runs. setShadowVisible(true) only
     * shows a band if setShadowColor was called first.
     */
    private int mShadowColor;
    private OnYearMonthDayPickListener mListener;
    private Dialog mDialog;

    public DatePicker(Activity activity) {
        mActivity = activity;
        mRoot = new LinearLayout(activity);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(activity);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 48dp to pixels for the display density; at density 3 this gives 144 px.
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, activity.getResources().getDisplayMetrics());
        mTvCancel = newText(activity, android.R.string.cancel);
        // Resource id 0 makes newText skip setText, so the title starts empty.
        mTvTitle = newText(activity, 0);
        mTvSubmit = newText(activity, android.R.string.ok);
        titleBar.addView(mTvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        // Width 0 with weight 1 lets the title fill whatever space the two buttons leave.
        titleBar.addView(mTvTitle, new LinearLayout.LayoutParams(0, barHeight, 1));
        titleBar.addView(mTvSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        mRoot.addView(titleBar);
        mTopLine = new View(activity);
        mTopLine.setBackgroundColor(Color.parseColor("#E4E4E4"));
        mRoot.addView(mTopLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(activity);
        mWvYear = new WheelView(activity);
        mWvMonth = new WheelView(activity);
        mWvDay = new WheelView(activity);
        for (WheelView wheel : new WheelView[]{mWvYear, mWvMonth, mWvDay}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        mRoot.addView(wheels);

        // Refreshing months also refreshes days, so a year change updates both dependent wheels.
        mWvYear.setOnWheelChangedListener((view, index) -> refreshMonths());
        mWvMonth.setOnWheelChangedListener((view, index) -> refreshDays());
        mTvCancel.setOnClickListener(v -> dismiss());
        // The dialog is dismissed before the listener runs, so the listener sees the picker
        // already closed.
        mTvSubmit.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onDatePicked(number(mWvYear), number(mWvMonth), number(mWvDay));
            }
        });
    }

    /**
     * Builds a centered label with 16dp horizontal padding and 16sp text, and sets text only for a
     * non-zero resource id.
     */
    private static TextView newText(Activity activity, int textRes) {
        TextView tv = new TextView(activity);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        tv.setPadding(padding, 0, padding, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (textRes != 0) {
            tv.setText(textRes);
        }
        return tv;
    }

    public void setCancelText(CharSequence text) {
        mTvCancel.setText(text);
    }

    public void setSubmitText(CharSequence text) {
        mTvSubmit.setText(text);
    }

    public void setCancelTextColor(int color) {
        mTvCancel.setTextColor(color);
    }

    public void setSubmitTextColor(int color) {
        mTvSubmit.setTextColor(color);
    }

    public void setTitleText(CharSequence text) {
        mTvTitle.setText(text);
    }

    public void setTitleTextColor(int color) {
        mTvTitle.setTextColor(color);
    }

    public void setTopLineColor(int color) {
        mTopLine.setBackgroundColor(color);
    }

    /**
     * Nothing checks that start precedes end or that the day exists. The values are read by show()
     * and by every later wheel refresh.
     */
    public void setRangeStart(int year, int month, int day) {
        mRangeStart[0] = year;
        mRangeStart[1] = month;
        mRangeStart[2] = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        mRangeEnd[0] = year;
        mRangeEnd[1] = month;
        mRangeEnd[2] = day;
    }

    /**
     * 滚轮到头即停，不循环（本滚轮只支持不循环）
     */
    public void setCycleDisable(boolean cycleDisable) {
    }

    /**
     * 弹窗高度（像素）
     */
    public void setHeight(int height) {
        // Takes effect on the next show(), when the window layout is set.
        mHeight = height;
    }

    public void setLineSpaceMultiplier(float multiplier) {
        for (WheelView wheel : new WheelView[]{mWvYear, mWvMonth, mWvDay}) {
            wheel.setLineSpaceMultiplier(multiplier);
        }
    }

    /**
     * 年、月、日后显示的文字
     */
    public void setLabel(String year, String month, String day) {
        // Labels are appended when show() and the refresh methods rebuild the lists, so call this
        // before show().
        mLabels[0] = year;
        mLabels[1] = month;
        mLabels[2] = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        // Not validated. A month or day missing from its wheel falls back to index 0 through
        // indexOf, and the year index is a plain subtraction.
        mSelected = new int[]{year, month, day};
    }

    public void setDividerVisible(boolean visible) {
        for (WheelView wheel : new WheelView[]{mWvYear, mWvMonth, mWvDay}) {
            wheel.setDividerVisible(visible);
        }
    }

    /**
     * 选中行的背景色及透明度（0-100）
     */
    public void setShadowColor(int color, int alpha) {
        // Maps a 0–100 percentage to an alpha of 0–255 using integer division; for example 50
        // gives 12750 / 100 = 127.
        mShadowColor = Color.argb(alpha * 255 / 100, Color.red(color), Color.green(color), Color.blue(color));
    }

    public void setShadowVisible(boolean visible) {
        for (WheelView wheel : new WheelView[]{mWvYear, mWvMonth, mWvDay}) {
            // Band color 0 hides the band.
            wheel.setBandColor(visible ? mShadowColor : 0);
        }
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    public void show() {
        List<String> years = new ArrayList<>();
        // Inclusive range, so the default 2000–2100 produces 101 items.
        for (int y = mRangeStart[0]; y <= mRangeEnd[0]; y++) {
            years.add(y + mLabels[0]);
        }
        mWvYear.setData(years);
        int[] selected = mSelected != null ? mSelected : mRangeEnd;
        // Year items start at mRangeStart[0], so the index is the year offset; 2024 with the
        // default start gives index 24.
        mWvYear.setSelectedIndex(selected[0] - mRangeStart[0]);
        // Months must be rebuilt for the selected year before a month index can be found, and days
        // must be rebuilt before a day is selected.
        refreshMonths();
        mWvMonth.setSelectedIndex(indexOf(mWvMonth, selected[1]));
        refreshDays();
        mWvDay.setSelectedIndex(indexOf(mWvDay, selected[2]));

        // A View can have only one parent, so the root is detached from an earlier dialog before
        // setContentView reuses it.
        if (mRoot.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
        // Each show() creates a new Dialog, and dismiss() acts only on the most recent one.
        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mRoot);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the white root show, stretched full width
            // at the bottom.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void refreshMonths() {
        int year = Integer.parseInt(number(mWvYear));
        // The first and last years are clipped to the range months. With a start of 2000-03-15,
        // year 2000 lists 03 to 12, while other years list 01 to 12.
        int from = year == mRangeStart[0] ? mRangeStart[1] : 1;
        int to = year == mRangeEnd[0] ? mRangeEnd[1] : 12;
        mWvMonth.setData(range(from, to, mLabels[1]));
        refreshDays();
    }

    private void refreshDays() {
        int year = Integer.parseInt(number(mWvYear));
        int month = Integer.parseInt(number(mWvMonth));
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1. Day 1 keeps the date valid so that
        // getActualMaximum reports the length of that month.
        calendar.set(year, month - 1, 1);
        int from = year == mRangeStart[0] && month == mRangeStart[1] ? mRangeStart[2] : 1;
        // The last day is the month length capped by the end day in the final month. For February
        // 2024 this is min(29, 31) = 29, or 10 if the range ends on 2024-02-10.
        int to = Math.min(calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                year == mRangeEnd[0] && month == mRangeEnd[1] ? mRangeEnd[2] : 31);
        mWvDay.setData(range(from, to, mLabels[2]));
    }

    /**
     * Zero-pads each number to two digits and appends the label; (1, 3, "m") gives 01m, 02m, 03m.
     */
    private static List<String> range(int from, int to, String label) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.US, "%02d", i) + label);
        }
        return list;
    }

    /**
     * Compares the digits of each item with value and returns the first match, or 0 when none
     * matches.
     */
    private static int indexOf(WheelView wheel, int value) {
        List<String> data = wheel.getData();
        for (int i = 0; i < data.size(); i++) {
            if (Integer.parseInt(data.get(i).replaceAll("\\D", "")) == value) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 选中项去掉文字后的数字
     */
    private static String number(WheelView wheel) {
        // Leading zeros survive, so the listener receives months and days such as "03".
        return wheel.getSelectedItem().replaceAll("\\D", "");
    }

    /**
     * All three arguments are digit strings, with month and day zero-padded to two digits.
     */
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
