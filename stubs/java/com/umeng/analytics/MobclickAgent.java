// Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:common): the served jar's classes fail the JVM's
// bytecode verifier here. Events are written to the log once UMConfigure is initialised; nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        onEventObject(context, eventId, null);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        if (UMConfigure.isInit) {
            Log.i("MobclickAgent", eventId + (map == null ? "" : " " + map));
        }
    }
}
