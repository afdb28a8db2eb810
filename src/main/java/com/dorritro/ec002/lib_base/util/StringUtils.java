/*
 * Extends the converter package's StringUtils with email and register-password checks and a
 * localized week-day label.
 */
package com.dorritro.ec002.lib_base.util;

import android.text.TextUtils;

import com.dorritro.ec002.lib_base.R;
import com.dorritro.ec002.lib_base.base.BaseApp;

import java.util.regex.Pattern;

/**
 * 字符串工具类：isEmpty、format2Decimal 等沿用 http.converter.StringUtils，这里补充校验和星期文本
 */
public class StringUtils extends com.dorritro.ec002.lib_base.http.converter.StringUtils {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * 6-20位，须同时包含字母和数字
     */
    private static final Pattern REGISTER_PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7E]{6,20}$");
    /**
     * The index is the week-day code: 0 is every day and 1-7 are Monday through Sunday. The order
     * must stay in step with getWeekDayText.
     */
    private static final int[] WEEK_DAYS = {R.string.week_day_everyday, R.string.week_day_mon, R.string.week_day_tue,
            R.string.week_day_wed, R.string.week_day_thu, R.string.week_day_fri, R.string.week_day_sat, R.string.week_day_sun};

    /**
     * 是否邮箱格式
     */
    public static boolean isEmail(String str) {
        return !TextUtils.isEmpty(str) && EMAIL.matcher(str).matches();
    }

    /**
     * 是否符合注册密码规则
     */
    public static boolean isRegisterPassword(String str) {
        // "abc123" passes, "abcdef" fails for lack of a digit, and a space fails because only
        // characters 0x21-0x7E are allowed.
        return !TextUtils.isEmpty(str) && REGISTER_PASSWORD.matcher(str).matches();
    }

    /**
     * 预约的星期文本
     *
     * @param weekDay 0：每天；1-7：周一至周日
     * @return 超出范围时返回空字符串
     */
    public static String getWeekDayText(int weekDay) {
        // Valid codes are 0 to 7, the length of WEEK_DAYS minus one.
        if (weekDay < 0 || weekDay >= WEEK_DAYS.length) {
            return "";
        }
        return BaseApp.getInstance().getString(WEEK_DAYS[weekDay]);
    }
}
