// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common): the served jar's classes fail the JVM's
// bytecode verifier here, and analytics is a service that is not rebuilt. It keeps the consent and init
// state that MobclickAgent checks; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;
    public static boolean isInit;
    public static String sAppkey;
    public static String sChannel;
    static boolean policyGranted;

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    /** Starts analytics; like the real SDK it stays off until the user has agreed to the privacy policy. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppkey = appKey;
        sChannel = channel;
        isInit = policyGranted;
    }

    public static boolean getInitStatus() {
        return isInit;
    }

    public static void setProcessEvent(boolean processEvent) {
    }
}
