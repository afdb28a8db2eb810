/*
 * Wraps WifiManager scanning. startScan asks the system to scan, getAroundWifiDeviceInfo filters
 * the scan results the system currently holds, and wifiIsExist searches those filtered results. A
 * new scan's results become visible only after the system has finished it.
 */
package com.dorritro.ec002.common.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边Wi-Fi扫描
 */
public class WiFiUtils {
    private final WifiManager mWifiManager;

    public WiFiUtils(Context context) {
        // The application context is used so this object does not hold on to an Activity.
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 开始扫描，结果稍后由 getAroundWifiDeviceInfo 读取
     */
    public boolean startScan() {
        return mWifiManager.startScan();
    }

    /**
     * 周边Wi-Fi（去掉名称为空及重名的热点）
     */
    public List<ScanResult> getAroundWifiDeviceInfo() {
        List<ScanResult> list = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<ScanResult> results = mWifiManager.getScanResults();
        if (results == null) {
            return list;
        }
        for (ScanResult result : results) {
            // Networks with an empty SSID are dropped, and only the first result for each name is
            // kept, in the order the system returns them.
            if (TextUtils.isEmpty(result.SSID) || names.contains(result.SSID)) {
                continue;
            }
            names.add(result.SSID);
            list.add(result);
        }
        return list;
    }

    /**
     * 周边是否有该名称的Wi-Fi
     */
    public boolean wifiIsExist(String ssid) {
        // Matching is exact and case-sensitive against the filtered list, so null or "" never
        // matches.
        for (ScanResult result : getAroundWifiDeviceInfo()) {
            if (TextUtils.equals(result.SSID, ssid)) {
                return true;
            }
        }
        return false;
    }
}
