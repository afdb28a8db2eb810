// Stand-in for xUtils3 (org.xutils), which the SDK uses repackaged as com.dorritro.lms.sdk.xutils;
// own code with only the members the SDK calls, HTTP done on OkHttp.
package com.dorritro.lms.sdk.xutils.common.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
    private static final String TAG = "xUtils";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
