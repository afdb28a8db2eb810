/*
 * Checks a crash-log server address and a map of log entries, then posts the map to that address
 * through HttpConnectionUtil and returns the response string that postRequest gives back. The
 * checks run in a set order, and each one that fails logs a warning and returns null without
 * sending: empty address, then null or empty map, then no network connection, then an address that
 * is neither an IP nor a URL. Each map value is logged before the network check, so entries are
 * logged even when nothing is sent.
 */
package com.dorritro.ec002.lib_base.helper.crashlog.send.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dorritro.ec002.lib_base.helper.crashlog.utils.HttpConnectionUtil;

import java.util.HashMap;

/**
 * 网络发送管理器
 */
public class NetSender {

    static NetSender sNetSender;
    private static final String TAG = "NetSender";

    /**
     * Creates the shared instance on first call; the second null check inside the lock stops a
     * thread that waited on the lock from making a second instance.
     */
    public static NetSender getInstance() {
        if (sNetSender == null) {
            synchronized (NetSender.class) {
                if (sNetSender == null) {
                    sNetSender = new NetSender();
                }
            }
        }
        return sNetSender;
    }

    /**
     * 发送错误日志
     *
     * @param url 异常服务器地址
     * @param errLogMap  内容
     */
    public String sendLog(Context context, String url, HashMap<String, String> errLogMap) {
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "崩溃服务器地址不能为空");
            return null;
        }

        if (errLogMap == null || errLogMap.size() == 0) {
            Log.w(TAG, "异常信息不能为空");
            return null;
        }

        // Only the values are logged, not the keys, each on its own line after the marker.
        for (String entry : errLogMap.values()) {
            Log.w(TAG, "ExceptionMap----->>:" + "\n" + entry);
        }


        // 判断网络状态
        if (!HttpConnectionUtil.getHttp().isNetworkConnected(context)) {
            Log.w(TAG, "网络不可用");
            return null;
        }

        // 合法性校验
        if (!HttpConnectionUtil.getHttp().isIP(url) && !HttpConnectionUtil.getHttp().isURL(url)) {
            // Either the IP check or the URL check must pass, or nothing is sent.
            Log.w(TAG, "异常服务器地址不规范");
            return null;
        }

        // Reached only when every check above has passed; null here comes only from postRequest
        // itself.
        return HttpConnectionUtil.getHttp().postRequest(url, errLogMap);
    }
}
