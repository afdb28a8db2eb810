/*
 * Reads device facts from Build, the display metrics and ActivityManager for display or reporting.
 */
package com.dorritro.ec002.lib_base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

/**
 * 手机信息
 */
public class PhoneUtils {

    /**
     * 厂商，如 "Xiaomi"
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 厂商和品牌，如 "Xiaomi Redmi"
     */
    public static String getManufacturerStr() {
        // Manufacturer and brand are joined with one space, even when both are the same word.
        return Build.MANUFACTURER + " " + Build.BRAND;
    }

    /**
     * 机型
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 屏幕分辨率，如 "1080x2340"
     */
    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width and height come from the current display metrics, so they follow the current
        // orientation.
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * 可用运行内存，如 "1.20 GB"
     */
    public static String getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills mi in place. availMem is a byte count.
        am.getMemoryInfo(mi);
        // formatFileSize picks the unit and localized formatting, for example "1.20 GB".
        return Formatter.formatFileSize(context, mi.availMem);
    }

    /**
     * 支持的CPU架构
     */
    public static String[] getABIs() {
        // The platform lists the ABIs in order of preference.
        return Build.SUPPORTED_ABIS;
    }
}
