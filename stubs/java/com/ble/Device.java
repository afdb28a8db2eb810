/*
 * Stand-in for the Bluetooth module's Device (com.ble, the app's own BLE module, not in the first
 * commit): a scanned or connected Bluetooth charger, wrapping Android's BluetoothDevice.
 */
package com.ble;

import android.bluetooth.BluetoothDevice;

public class Device {
    private final BluetoothDevice originDevice;

    public Device(BluetoothDevice originDevice) {
        this.originDevice = originDevice;
    }

    public String getName() {
        return originDevice.getName();
    }

    public String getAddress() {
        return originDevice.getAddress();
    }
}
