/*
 * Stand-in for BluetoothManager of the app's Bluetooth module com.ble (not served): the one
 * charger connection the app works with. It connects, writes command frames from CmdByteUtils and
 * hands connection states and reply frames to the ConnectionListener set at start.
 */
package com.ble;

import com.ble.callback.ConnectionListener;

public class BluetoothManager {
    private static volatile BluetoothManager sInstance;
    private ConnectionListener mListener;
    private Device mDevice;

    private BluetoothManager() {
    }

    public static BluetoothManager getInstance() {
        if (sInstance == null) {
            synchronized (BluetoothManager.class) {
                if (sInstance == null) {
                    sInstance = new BluetoothManager();
                }
            }
        }
        return sInstance;
    }

    public void setConnectionListener(ConnectionListener listener) {
        mListener = listener;
    }

    /**
     * Connects to the device, replacing any connection to it. Listeners hear STATE_CONNECTED, or
     * STATE_CONNECT_FAILED.
     *
     * @param isReconnect whether to connect again, after STATE_DISCONNECTED, when the link drops
     */
    public void connect(Device device, boolean isReconnect) {
        mDevice = device;
        EasyBLE.getInstance().connect(device, isReconnect);
    }

    public boolean isConnected() {
        return mDevice != null && mDevice.isConnected();
    }

    /** The device last given to connect, connected or not. */
    public Device getDevice() {
        return mDevice;
    }

    /** Writes a frame to the connected device; dropped when there is none. */
    public void writeBluetoothData(byte[] data) {
        Connection connection = mDevice == null ? null : EasyBLE.getInstance().getConnection(mDevice.getAddress());
        if (connection != null && connection.isReady()) connection.write(data);
    }

    void dispatchState(Device device, int state) {
        if (mListener != null) mListener.onConnectionStateChanged(device, state);
    }

    void dispatchData(Device device, byte[] frame) {
        if (mListener != null) mListener.onDataReceived(device, frame);
    }
}
