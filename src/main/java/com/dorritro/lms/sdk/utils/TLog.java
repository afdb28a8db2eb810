/*
 * Thin wrappers over android.util.Log at four levels, all silent until the global isDebug switch
 * is turned on. Messages pass through String.valueOf, so a null message logs as the text null.
 */
package com.dorritro.lms.sdk.utils;

import android.util.Log;

/**
 * 日志，isDebug 为 false 时不输出
 */
public class TLog {
    public static boolean isDebug = false;

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (isDebug) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }
}
