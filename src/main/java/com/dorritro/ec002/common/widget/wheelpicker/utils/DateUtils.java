/*
 * Static helpers that create a new SimpleDateFormat with Locale.US on every call and read the
 * system's 24-hour setting. Because the locale is fixed, AM/PM markers and month names stay in
 * English whatever the device language. parseDate turns a failure into null, and convertTimeFormat
 * turns that null back into the untouched input string.
 */
package com.dorritro.ec002.common.widget.wheelpicker.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式工具
 */
public class DateUtils {

    /**
     * 系统是否为 24 小时制
     */
    public static boolean get24HourMode(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /**
     * 时间格式转换，如 convertTimeFormat("HH:mm", "a:hh:mm", "13:05") 得到 "PM:01:05"（上下午标记为英文）；无法解析时原样返回
     */
    public static String convertTimeFormat(String fromPattern, String toPattern, String time) {
        Date date = parseDate(time, fromPattern);
        // When parsing fails, the input comes back unchanged rather than null.
        return date == null ? time : new SimpleDateFormat(toPattern, Locale.US).format(date);
    }

    /**
     * 按格式解析日期，无法解析时为 null
     */
    public static Date parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
