/*
 * Formats millisecond timestamps with SimpleDateFormat in a given zone or the default one. It also
 * renders the default zone's current offset as ±HH:MM.
 */
package com.dorritro.lms.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化
 */
public class DateUtils {

    public static String format(long time, String pattern) {
        return format(time, pattern, TimeZone.getDefault());
    }

    public static String format(long time, String pattern, TimeZone timeZone) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; the English locale
        // fixes month and day names.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(timeZone);
        return format.format(new Date(time));
    }

    /**
     * 当前时区偏移，如 "+08:00"
     */
    public static String getCurrentTimeZone() {
        // The offset includes daylight saving at this instant; -330 minutes gives sign '-', 5
        // hours and 30 minutes, so "-05:30".
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.ENGLISH, "%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }
}
