/*
 * Callbacks through which WifiManagerProxy.connect reports the start and outcome of a connection
 * attempt.
 */
package com.dorritro.ec002.common.utils.wifi.tookit;

/**
 * Wi-Fi 连接结果回调（可能在非主线程回调）
 */
public interface IWifiConnectListener {

    void onConnectStart();

    void onConnectSuccess();

    void onConnectFail(String ssid);
}
