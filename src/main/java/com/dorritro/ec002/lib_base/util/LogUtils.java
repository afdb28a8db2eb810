/*
 * Wraps android.util.Log behind a global switch: every output method does nothing until setDebug
 * enables it. All setDebug overloads funnel into the three-argument form, which stores the flag,
 * tag and level in static fields. log() prints at the stored level, the logE/logD/logI/logV
 * methods print at a fixed level with the stored or a passed tag, and printJson pretty-prints JSON
 * line by line.
 */
package com.dorritro.ec002.lib_base.util;

import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUtils {

    private static String TAG = "DorriTroLog";
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Off by default, so nothing is logged before setDebug(true, ...) is called.
     */
    private static boolean isDebug = false;
    /**
     * Zero matches none of the LogLevel values, so log() prints nothing at this level; overloads
     * that take no level store LEVEL_I.
     */
    private static int current_level = 0;

    /**
     * @param isDebug 是否开启日志
     */
    public static void setDebug(boolean isDebug) {
        setDebug(isDebug, TAG);
    }

    /**
     * @param isDebug   是否开启日志
     * @param debug_tag 日志输出标识
     */
    public static void setDebug(boolean isDebug, String debug_tag) {
        setDebug(isDebug, debug_tag, LogLevel.LEVEL_I);
    }

    /**
     * @param isDebug   是否开启日志
     * @param log_level 设置控制台输出等级
     */
    public static void setDebug(boolean isDebug, int log_level) {
        setDebug(isDebug, TAG, log_level);
    }

    /**
     * @param isDebug   是否开启日志
     * @param debug_tag 日志输出标识
     * @param log_level 设置控制台输出等级
     */
    public static void setDebug(boolean isDebug, String debug_tag, int log_level) {
        LogUtils.isDebug = isDebug;
        // The tag is global, and later setDebug overloads without a tag pass this stored value
        // back in.
        TAG = debug_tag;
        current_level = log_level;
    }

    /**
     * 按当前输出等级打印日志
     *
     * @param message 日志内容
     */
    public static void log(String message) {
        if (isDebug) {
            printLog(message);
        }
    }

    public static void logE(String TAG, String message) {
        if (isDebug) {
            Log.e(TAG, message);
        }
    }

    public static void logE(String message) {
        logE(TAG, message);
    }

    public static void logD(String TAG, String message) {
        if (isDebug) {
            Log.d(TAG, message);
        }
    }

    public static void logD(String message) {
        logD(TAG, message);
    }

    public static void logI(String TAG, String message) {
        if (isDebug) {
            Log.i(TAG, message);
        }
    }

    public static void logI(String message) {
        logI(TAG, message);
    }

    public static void logV(String TAG, String message) {
        if (isDebug) {
            Log.v(TAG, message);
        }
    }

    public static void logV(String message) {
        logV(TAG, message);
    }

    private static void printLog(String message) {
        printLog(message, current_level);
    }

    private static void printLog(String message, int log_level) {
        // Storing the passed level here means the level last given to printJson becomes the level
        // that later log() calls use.
        current_level = log_level;
        // A value outside the five LogLevel constants falls to default and prints nothing.
        switch (current_level) {
            case LogLevel.LEVEL_I:
                Log.i(TAG, message);
                break;
            case LogLevel.LEVEL_D:
                Log.d(TAG, message);
                break;
            case LogLevel.LEVEL_V:
                Log.v(TAG, message);
                break;
            case LogLevel.LEVEL_W:
                Log.w(TAG, message);
                break;
            case LogLevel.LEVEL_E:
                Log.e(TAG, message);
                break;
            default:
                break;
        }
    }

    public static void printJson(String json, int log_level) {
        if (!isDebug) {
            return;
        }
        try {
            // Only text starting with { or [ is reformatted; toString(4) indents members by four
            // spaces, so {"a":1} becomes three lines, while text that fails to parse is printed as
            // it came.
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                json = jsonObject.toString(4);
            } else if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                json = jsonArray.toString(4);
            }
        } catch (JSONException ex) {
            // pass
        }
        // Each line becomes its own log entry, prefixed with a vertical bar.
        String[] lines = json.split(LINE_SEPARATOR);
        for (String line : lines) {
            printLog("║ " + line, log_level);
        }
    }

    /**
     * Source-retained, so the annotation is gone after compilation; its int constants are the
     * values the switch in printLog accepts.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {
        int LEVEL_I = 0xff00;
        int LEVEL_D = 0xff01;
        int LEVEL_V = 0xff02;
        int LEVEL_W = 0xff03;
        int LEVEL_E = 0xff04;
    }
}
