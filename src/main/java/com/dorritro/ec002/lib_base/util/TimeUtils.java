/*
 * Formats and parses time strings, computes differences, and builds first and last day of a month.
 * A formatter is created per call because SimpleDateFormat is not thread-safe. A private parser
 * returns -1 as its failure value, which the callers check.
 */
package com.dorritro.ec002.lib_base.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * 当前时区，如 "GMT+08:00"
     */
    public static String getCurrentTimeZone() {
        // The offset includes daylight saving at the current instant. 19800000 ms is 330 minutes,
        // giving "GMT+05:30".
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        // The sign is taken first so that -210 minutes becomes "GMT-03:30" and not a negative
        // hour.
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.ENGLISH, "GMT%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    /**
     * 日期转字符串 "yyyy-MM-dd HH:mm:ss"
     */
    public static String date2String(Date date) {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).format(date);
    }

    /**
     * 两个时间的差 (time1 - time2)，以 unit 毫秒为单位，可为负数
     *
     * @param unit 单位毫秒数，如 60000 为分钟
     * @throws IllegalArgumentException 无法解析时
     */
    public static long getTimeSpan(String time1, String time2, DateFormat format, int unit) {
        long millis1 = string2Millis(time1, format);
        long millis2 = string2Millis(time2, format);
        if (millis1 == -1 || millis2 == -1) {
            throw new IllegalArgumentException("Unparseable time");
        }
        // Integer division truncates toward zero. With unit 60000, a 90-second difference gives 1
        // and -90 seconds gives -1.
        return (millis1 - millis2) / unit;
    }

    /**
     * 比较时间和当前时间
     *
     * @return 时间晚于当前为1，早于当前为-1，相同为0；无法解析时为0
     */
    public static int compareNowTime(String time, String pattern) {
        long millis = string2Millis(time, new SimpleDateFormat(pattern, Locale.getDefault()));
        if (millis == -1) {
            // An unparseable time is reported as 0, the same as "equal to now".
            return 0;
        }
        return Long.compare(millis, System.currentTimeMillis());
    }

    /**
     * 某月第一天 "yyyy-MM-dd"
     *
     * @param month 1-12
     */
    public static String getFirstDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets the time fields so the formatted day starts at midnight.
        calendar.clear();
        // Calendar months are zero-based, hence month - 1.
        calendar.set(year, month - 1, 1);
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * 某月最后一天 "yyyy-MM-dd"
     *
     * @param month 1-12
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // getActualMaximum accounts for month length and leap years, so February of a leap year
        // ends on day 29.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * 解析失败时返回-1
     */
    private static long string2Millis(String time, DateFormat format) {
        try {
            // A parse failure or a null time string both give -1.
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }
}
