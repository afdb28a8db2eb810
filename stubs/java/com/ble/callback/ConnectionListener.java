/*
 * Stand-in for the connection callback of the app's Bluetooth module com.ble (not served):
 * BluetoothManager reports each connection state and each reply frame here, on the main thread.
 * The state values are the ones the app's BluetoothEvent uses, and a reply is its type 7.
 */
package com.ble.callback;

import com.ble.Device;

public interface ConnectionListener {
    int STATE_CONNECTING = 1;
    int STATE_DISCONNECTED = 2;
    /** The app released the connection itself. */
    int STATE_RELEASED = 3;
    /** Services found, reply notifications on and MTU exchanged: commands can be written. */
    int STATE_CONNECTED = 4;
    int STATE_CONNECT_FAILED = 5;
    int STATE_MTU_CHANGED = 6;

    void onConnectionStateChanged(Device device, int state);

    /** A whole reply frame, checksum verified; CmdByteUtils.receiveData() holds its content. */
    void onDataReceived(Device device, byte[] frame);
}
