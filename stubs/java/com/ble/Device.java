/*
 * Stand-in for Device of the app's Bluetooth module com.ble (not served): a Bluetooth LE device as
 * found by a scan or looked up by its address.
 */
package com.ble;

import android.bluetooth.BluetoothDevice;

public class Device {
    private final BluetoothDevice mOriginDevice;
    private final String mName;

    public Device(BluetoothDevice device) {
        this(device, null);
    }

    /** A name heard in the advertisement wins over the one the system remembers. */
    Device(BluetoothDevice device, String advertisedName) {
        mOriginDevice = device;
        mName = advertisedName != null ? advertisedName : device.getName();
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mOriginDevice.getAddress();
    }

    /** Whether this app holds a connection to the device that is ready for commands. */
    public boolean isConnected() {
        Connection connection = EasyBLE.getInstance().getConnection(getAddress());
        return connection != null && connection.isReady();
    }

    public BluetoothDevice getOriginDevice() {
        return mOriginDevice;
    }
}
