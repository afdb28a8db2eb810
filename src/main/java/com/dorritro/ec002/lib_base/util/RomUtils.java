/*
 * Detects EMUI or MIUI by whether a vendor system property is non-empty. The property is read
 * through reflection on the hidden SystemProperties class.
 */
package com.dorritro.ec002.lib_base.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 手机系统(ROM)判断
 */
public class RomUtils {

    /**
     * 是否华为 EMUI
     */
    public static boolean isEmui() {
        // The property is expected to be non-empty only on that vendor ROM.
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    /**
     * 是否小米 MIUI
     */
    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * 读取系统属性，读取失败时返回空字符串
     */
    private static String getSystemProperty(String key) {
        try {
            // SystemProperties.get(key, default) is not public API, so it is looked up by
            // reflection.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, "");
            // The default "" passed above, together with the null check and catch, means callers
            // always get a non-null string.
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
