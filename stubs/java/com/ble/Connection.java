/*
 * Part of the stand-in for the app's Bluetooth module com.ble (not served): one GATT connection.
 * It finds the charger's serial service, turns on reply notifications, asks for a larger MTU, then
 * writes frames in MTU-sized pieces one at a time and joins notified pieces back into reply frames
 * with CmdByteUtils. GATT callbacks are handled on the main thread. The service is the widely used
 * serial-over-LE layout (a write characteristic and a notify characteristic), since the charger's
 * own UUIDs are not known.
 */
package com.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ble.callback.ConnectionListener;
import com.ble.util.CmdByteUtils;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.UUID;

final class Connection extends BluetoothGattCallback {
    static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int REQUEST_MTU = 247;
    private static final long CONNECT_TIMEOUT = 10000;

    /** A GATT request; returns whether a callback will follow. */
    private interface Op {
        boolean start();
    }

    final Device device;
    private final boolean mIsReconnect;
    private final Handler mHandler;
    private final ArrayDeque<Op> mOps = new ArrayDeque<>();
    private final Runnable mTimeout = () -> close(ConnectionListener.STATE_CONNECT_FAILED);
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    private int mMtu = 23;
    private boolean mBusy;
    private boolean mReady;
    private boolean mClosed;

    Connection(Device device, boolean isReconnect, Handler handler) {
        this.device = device;
        mIsReconnect = isReconnect;
        mHandler = handler;
    }

    void connect(Context context) {
        BluetoothManager.getInstance().dispatchState(device, ConnectionListener.STATE_CONNECTING);
        mHandler.postDelayed(mTimeout, CONNECT_TIMEOUT);
        BluetoothDevice origin = device.getOriginDevice();
        mGatt = Build.VERSION.SDK_INT >= 23 ? origin.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE)
                : origin.connectGatt(context, false, this);
    }

    boolean isReady() {
        return mReady && !mClosed;
    }

    void write(byte[] frame) {
        int size = mMtu - 3;
        for (int i = 0; i < frame.length; i += size) {
            byte[] piece = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + size));
            enqueue(() -> writeCharacteristic(piece));
        }
    }

    /** Ends the connection for good and tells the listener the given state. */
    void close(int state) {
        if (mClosed) return;
        mClosed = true;
        mReady = false;
        mOps.clear();
        mHandler.removeCallbacks(mTimeout);
        EasyBLE.getInstance().removeConnection(this);
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
        }
        BluetoothManager.getInstance().dispatchState(device, state);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        mHandler.post(() -> {
            if (mClosed) return;
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                if (!gatt.discoverServices()) close(ConnectionListener.STATE_CONNECT_FAILED);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (!mReady || !mIsReconnect) {
                    close(mReady ? ConnectionListener.STATE_DISCONNECTED : ConnectionListener.STATE_CONNECT_FAILED);
                    return;
                }
                // the link dropped: tell the app, then let the stack connect back when the device is in reach
                mReady = false;
                mBusy = false;
                mOps.clear();
                BluetoothManager.getInstance().dispatchState(device, ConnectionListener.STATE_DISCONNECTED);
                mHandler.postDelayed(mTimeout, CONNECT_TIMEOUT);
                gatt.connect();
            }
        });
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        mHandler.post(() -> {
            if (mClosed) return;
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
            BluetoothGattDescriptor cccd = notify == null ? null : notify.getDescriptor(CCCD_UUID);
            mWriteCharacteristic = service == null ? null : service.getCharacteristic(WRITE_UUID);
            if (status != BluetoothGatt.GATT_SUCCESS || mWriteCharacteristic == null || cccd == null
                    || !gatt.setCharacteristicNotification(notify, true)) {
                close(ConnectionListener.STATE_CONNECT_FAILED);
                return;
            }
            enqueue(() -> writeDescriptor(cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE));
            enqueue(() -> {
                if (gatt.requestMtu(REQUEST_MTU)) return true;
                onReady();
                return false;
            });
        });
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        mHandler.post(this::next);
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        mHandler.post(() -> {
            if (mClosed) return;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mMtu = mtu;
                BluetoothManager.getInstance().dispatchState(device, ConnectionListener.STATE_MTU_CHANGED);
            }
            onReady();
            next();
        });
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        mHandler.post(this::next);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        receive(value.clone());
    }

    /** Called instead of the one above before Android 13. */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        receive(characteristic.getValue().clone());
    }

    private void receive(byte[] packet) {
        mHandler.post(() -> {
            if (mClosed) return;
            CmdByteUtils utils = CmdByteUtils.getInstance();
            for (byte[] frame = utils.parseData(packet); frame != null; frame = utils.parseData(new byte[0])) {
                BluetoothManager.getInstance().dispatchData(device, frame);
            }
        });
    }

    private void onReady() {
        mHandler.removeCallbacks(mTimeout);
        mReady = true;
        BluetoothManager.getInstance().dispatchState(device, ConnectionListener.STATE_CONNECTED);
    }

    private void enqueue(Op op) {
        mOps.add(op);
        if (!mBusy) next();
    }

    /** Starts the next queued request once the previous one has answered. */
    private void next() {
        mBusy = false;
        while (!mBusy && !mClosed && !mOps.isEmpty()) {
            mBusy = mOps.poll().start();
        }
    }

    private boolean writeCharacteristic(byte[] value) {
        int type = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        if (Build.VERSION.SDK_INT >= 33) {
            return mGatt.writeCharacteristic(mWriteCharacteristic, value, type) == BluetoothStatusCodes.SUCCESS;
        }
        mWriteCharacteristic.setValue(value);
        mWriteCharacteristic.setWriteType(type);
        return mGatt.writeCharacteristic(mWriteCharacteristic);
    }

    private boolean writeDescriptor(BluetoothGattDescriptor descriptor, byte[] value) {
        if (Build.VERSION.SDK_INT >= 33) {
            return mGatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS;
        }
        descriptor.setValue(value);
        return mGatt.writeDescriptor(descriptor);
    }
}
