/*
 * Process-wide singleton for joining and leaving device access points. init must run with the
 * Application before any other method, because the managers stay null until then. On API 29 and
 * above, connect issues a network request built from a WifiNetworkSpecifier; on older versions it
 * adds a WifiConfiguration and listens for the connection broadcast. The pending callback or
 * receiver is kept in a field, so a new connect or a disConnect unregisters it first; only one
 * attempt is tracked at a time.
 */
package com.dorritro.ec002.common.utils.wifi.tookit;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Wi-Fi 管理：读取当前连接、开关Wi-Fi、连接/断开指定热点（充电桩、采集器的AP）
 */
public class WifiManagerProxy {
    /**
     * connect 的加密类型
     */
    public static final int TYPE_WPA = 0;
    /**
     * TYPE_WEP affects only the pre-API-29 path. From API 29, any type other than TYPE_NO_PASSWORD
     * with a non-empty password is configured as a WPA2 passphrase.
     */
    public static final int TYPE_WEP = 1;
    public static final int TYPE_NO_PASSWORD = 2;

    /**
     * Matches the text the platform reports when no SSID is available.
     */
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private static final WifiManagerProxy INSTANCE = new WifiManagerProxy();

    private Application mApplication;
    private WifiManager mWifiManager;
    private ConnectivityManager mConnectivityManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    private BroadcastReceiver mConnectReceiver;

    public static WifiManagerProxy get() {
        return INSTANCE;
    }

    private WifiManagerProxy() {
    }

    public void init(Application application) {
        // Later calls are ignored, so the first Application passed in is kept.
        if (mApplication != null) {
            return;
        }
        mApplication = application;
        mWifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        mConnectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 当前连接的Wi-Fi名称（无引号），未连接时为空串
     */
    public String getConnectWifiSsid() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return "";
        }
        String ssid = info.getSSID();
        // The platform wraps text SSIDs in double quotes, so "Home" in quotes becomes Home. The
        // length check stops a lone quote character from passing both startsWith and endsWith.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return UNKNOWN_SSID.equals(ssid) ? "" : ssid;
    }

    public boolean isSSIDEmpty(String ssid) {
        // Besides null and empty input, the unknown placeholder and the literal "0x" also count as
        // no SSID.
        return TextUtils.isEmpty(ssid) || UNKNOWN_SSID.equals(ssid) || "0x".equals(ssid);
    }

    public boolean isWifiEnabled() {
        return mWifiManager.isWifiEnabled();
    }

    @SuppressWarnings("deprecation")
    public void openWifi() {
        // The return value is discarded; callers learn the result through isWifiEnabled.
        mWifiManager.setWifiEnabled(true);
    }

    /**
     * API 29 起应用不能直接打开Wi-Fi，跳转到系统Wi-Fi设置
     */
    public void openWifiSettingPage(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * 连接指定热点
     *
     * @param type TYPE_WPA、TYPE_WEP 或 TYPE_NO_PASSWORD
     */
    public void connect(String ssid, String pwd, int type, IWifiConnectListener listener) {
        if (listener != null) {
            // Reported synchronously on the caller's thread before any connection work starts.
            listener.onConnectStart();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(ssid);
            // WEP has no counterpart here. An empty password builds an open-network specifier,
            // whatever the type.
            if (type != TYPE_NO_PASSWORD && !TextUtils.isEmpty(pwd)) {
                specifier.setWpa2Passphrase(pwd);
            }
            // Removing NET_CAPABILITY_INTERNET, which requests include by default, lets the
            // request match an access point that has no internet connection.
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier.build())
                    .build();
            // Drops any earlier request so only the newest callback is held and can be released by
            // disConnect.
            unregisterNetworkCallback();
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                // Runs on a ConnectivityManager thread. Once bound, all of the process's new
                // sockets use this network until disConnect unbinds it.
                @Override
                public void onAvailable(Network network) {
                    // 设备热点没有外网，请求需走该网络
                    mConnectivityManager.bindProcessToNetwork(network);
                    if (listener != null) {
                        listener.onConnectSuccess();
                    }
                }

                @Override
                public void onUnavailable() {
                    // Called when the platform gives up on the request, for example when the user
                    // declines the system connection prompt.
                    if (listener != null) {
                        listener.onConnectFail(ssid);
                    }
                }
            };
            // The request stays active until the callback is unregistered; unregistering also
            // releases the network.
            mConnectivityManager.requestNetwork(request, mNetworkCallback);
        } else {
            connectLegacy(ssid, pwd, type, listener);
        }
    }

    @SuppressWarnings("deprecation")
    private void connectLegacy(String ssid, String pwd, int type, IWifiConnectListener listener) {
        WifiConfiguration config = new WifiConfiguration();
        // The SSID and keys are quoted so WifiConfiguration treats them as text rather than hex.
        config.SSID = "\"" + ssid + "\"";
        if (type == TYPE_NO_PASSWORD) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == TYPE_WEP) {
            config.wepKeys[0] = "\"" + pwd + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            // WEP uses key management NONE together with shared-key authentication.
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.preSharedKey = "\"" + pwd + "\"";
        }
        // addNetwork returns -1 on failure. Passing true to enableNetwork disables the other
        // configured networks so this one is joined.
        int networkId = mWifiManager.addNetwork(config);
        if (networkId == -1 || !mWifiManager.enableNetwork(networkId, true)) {
            if (listener != null) {
                listener.onConnectFail(ssid);
            }
            return;
        }
        // Any receiver left from a previous attempt is removed before the new one is stored.
        unregisterConnectReceiver();
        mConnectReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Connection broadcasts also arrive for other networks and for intermediate
                // states, so only a connected state on the requested SSID counts. This path
                // reports success only; the receiver stays registered until a match, a new connect
                // or a disConnect.
                if (info != null && info.isConnected() && TextUtils.equals(ssid, getConnectWifiSsid())) {
                    unregisterConnectReceiver();
                    if (listener != null) {
                        listener.onConnectSuccess();
                    }
                }
            }
        };
        // Registered on the Application so it outlives the activity that started the attempt.
        mApplication.registerReceiver(mConnectReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        mWifiManager.reconnect();
    }

    /**
     * 断开指定热点（当前未连接该热点时不处理）
     */
    @SuppressWarnings("deprecation")
    public void disConnect(String ssid, OnDisConnectListener listener) {
        // The receiver is removed first so a late broadcast cannot report success after the
        // disconnect.
        unregisterConnectReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mNetworkCallback != null) {
                // The process is unbound before the request is released, so later sockets use the
                // default network. On this path the ssid argument is not checked.
                mConnectivityManager.bindProcessToNetwork(null);
                unregisterNetworkCallback();
            }
        } else if (TextUtils.equals(ssid, getConnectWifiSsid())) {
            // Disabling the network id keeps the system from rejoining the access point
            // automatically.
            mWifiManager.disableNetwork(mWifiManager.getConnectionInfo().getNetworkId());
            mWifiManager.disconnect();
        }
        // The listener is called synchronously, whether or not anything was disconnected.
        if (listener != null) {
            listener.onDisConnect(ssid);
        }
    }

    /**
     * The field is cleared after unregistering, so repeated calls do nothing instead of
     * unregistering the same callback twice.
     */
    private void unregisterNetworkCallback() {
        if (mNetworkCallback != null) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
        }
    }

    /**
     * unregisterReceiver throws for a receiver that is not registered, so the field is cleared to
     * make later calls no-ops.
     */
    private void unregisterConnectReceiver() {
        if (mConnectReceiver != null) {
            mApplication.unregisterReceiver(mConnectReceiver);
            mConnectReceiver = null;
        }
    }

    public interface OnDisConnectListener {
        void onDisConnect(String ssid);
    }
}
