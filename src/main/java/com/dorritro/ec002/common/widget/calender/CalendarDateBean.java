/*
 * One cell of the calendar list: either a month header or a day, where a null date marks a blank
 * padding cell. The month is always stored, so headers and blanks still know which month they
 * belong to. isEnable is writable so the list builder can turn off days after today.
 */
package com.dorritro.ec002.common.widget.calender;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日历中的一项：月份标题，或某一天（含补位的空白格）
 */
public class CalendarDateBean {
    public static final int TYPE_DAY = 1;
    public static final int TYPE_MONTH = 2;

    private final int itemType;
    private final Date date; //当天（月份标题为当月1日，空白格为 null）
    private final String monthStr; //所属月份 yyyy-MM
    private final Date month; //所属月份1日
    public boolean isEnable = true; //是否可选（今天之后不可选）

    public CalendarDateBean(int itemType, Date date, Date month) {
        this.itemType = itemType;
        this.date = date;
        this.month = month;
        // Locale.US keeps the yyyy-MM digits in the same form whatever the device language.
        this.monthStr = new SimpleDateFormat("yyyy-MM", Locale.US).format(month);
    }

    public int getItemType() {
        return itemType;
    }

    public Date getDate() {
        return date;
    }

    /**
     * 月份，如 2024-05
     */
    public String getMonthStr() {
        return monthStr;
    }

    /**
     * 月份标题，按当前语言显示，如 May 2024
     */
    public String getConvertMonthStr() {
        return new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month);
    }

    /**
     * 日期数字，空白格为空串
     */
    public String getDayStr() {
        // The pattern "d" gives the day with no leading zero, so the fifth prints as 5 rather than
        // 05.
        return date == null ? "" : new SimpleDateFormat("d", Locale.US).format(date);
    }
}
