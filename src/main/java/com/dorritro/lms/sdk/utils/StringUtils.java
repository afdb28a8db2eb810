/*
 * String helpers for forms and server replies. One finds a localized message for a numeric error
 * code by string resource name. The others check emails, password length and makeup, and http(s)
 * URLs.
 */
package com.dorritro.lms.sdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.List;

/**
 * 字符串工具：服务器错误码对应的提示、邮箱和密码规则
 */
public class StringUtils {

    /**
     * 错误码对应的字符串（http_code_z&lt;code&gt; 或 http_code&lt;code&gt;），没有时为 ""
     */
    public static String getResString(Context context, Integer code) {
        // Null and negative codes are treated as having no message.
        if (code == null || code < 0) {
            return "";
        }
        // The http_code_z prefix is tried first, so if both http_code_z404 and http_code404 exist,
        // the former is returned.
        for (String prefix : new String[]{"http_code_z", "http_code"}) {
            // getIdentifier looks a resource up by name at runtime in the app's own package and
            // returns 0 when none exists.
            int id = context.getResources().getIdentifier(prefix + code, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        return "";
    }

    public static String getResString(Context context, String code) {
        try {
            // Surrounding spaces are tolerated. A null code throws NullPointerException and a
            // non-number throws NumberFormatException; both are caught as RuntimeException and
            // give an empty string.
            return getResString(context, Integer.valueOf(code.trim()));
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * 密码长度 8-20 位
     */
    public static boolean isMatchBit(String password) {
        // Both bounds are inclusive and count UTF-16 chars.
        return password != null && password.length() >= 8 && password.length() <= 20;
    }

    /**
     * 密码同时包含字母和数字，且不含空格
     */
    public static boolean isMatchRules(String password) {
        // The lookaheads need at least one ASCII letter and one digit, and \S+ over the whole
        // string rejects any whitespace; length is left to isMatchBit. E.g. abc12345 passes,
        // 12345678 fails.
        return password != null && password.matches("(?=.*[A-Za-z])(?=.*\\d)\\S+");
    }

    public static boolean isRegisterPassword(String password) {
        return isMatchBit(password) && isMatchRules(password);
    }

    public static boolean isHttpUrl(String url) {
        // The scheme prefix and the WEB_URL pattern must both match, since Patterns.WEB_URL alone
        // also accepts addresses without a scheme.
        return url != null && (url.startsWith("http://") || url.startsWith("https://")) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * 以逗号连接
     */
    public static String parseListToStr(List<String> list) {
        // An empty list gives an empty string.
        return TextUtils.join(",", list);
    }
}
