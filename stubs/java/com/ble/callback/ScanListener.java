/*
 * Stand-in for ScanListener of the app's Bluetooth module com.ble (not served): what EasyBLE
 * reports while it scans for Bluetooth LE devices.
 */
package com.ble.callback;

import com.ble.Device;

public interface ScanListener {
    /** Error codes of onScanError. */
    int ERROR_LACK_LOCATION_PERMISSION = 0;
    int ERROR_LOCATION_SERVICE_CLOSED = 1;
    int ERROR_SCAN_FAILED = 2;
    int ERROR_LACK_SCAN_PERMISSION = 3;
    int ERROR_LACK_CONNECT_PERMISSION = 4;

    void onScanStart();

    /** Called when the scan ends, by its time limit or by EasyBLE.stopScan(). */
    void onScanStop();

    /**
     * Called for every advertisement heard, so a device comes again and again.
     *
     * @param isConnected whether this app already holds a connection to the device
     */
    void onScanResult(Device device, boolean isConnected);

    void onScanError(int errorCode, String errorMsg);
}
