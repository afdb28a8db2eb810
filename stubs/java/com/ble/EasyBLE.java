/*
 * Stand-in for EasyBLE of the app's Bluetooth module com.ble (not served): the phone's Bluetooth
 * adapter, LE scanning reported to ScanListeners, and the open GATT connections by address.
 * initialize(Context) must run once at start; until then nothing scans or connects.
 */
package com.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ble.callback.ConnectionListener;
import com.ble.callback.ScanListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EasyBLE {
    /** A scan stops by itself after this long. */
    private static final long SCAN_PERIOD = 10000;

    private static volatile EasyBLE sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ScanListener> mScanListeners = new CopyOnWriteArrayList<>();
    private final ConcurrentHashMap<String, Connection> mConnections = new ConcurrentHashMap<>();
    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner mScanner;
    private boolean mIsScanning;

    private final Runnable mScanTimeout = this::stopScan;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();
            Device device = new Device(result.getDevice(), record == null ? null : record.getDeviceName());
            for (ScanListener listener : mScanListeners) {
                listener.onScanResult(device, device.isConnected());
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            mIsScanning = false;
            mHandler.removeCallbacks(mScanTimeout);
            notifyScanError(ScanListener.ERROR_SCAN_FAILED, "scan failed: " + errorCode);
        }
    };

    private EasyBLE() {
    }

    public static EasyBLE getInstance() {
        if (sInstance == null) {
            synchronized (EasyBLE.class) {
                if (sInstance == null) {
                    sInstance = new EasyBLE();
                }
            }
        }
        return sInstance;
    }

    /** Called once as the app starts: no scan or connection is running yet. */
    public synchronized void initialize(Context context) {
        mIsScanning = false;
        mConnections.clear();
        mContext = context.getApplicationContext();
        android.bluetooth.BluetoothManager manager = (android.bluetooth.BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager == null ? null : manager.getAdapter();
    }

    public boolean isInitialized() {
        return mContext != null;
    }

    public boolean isBluetoothOn() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    public void addScanListener(ScanListener listener) {
        if (!mScanListeners.contains(listener)) mScanListeners.add(listener);
    }

    public void removeScanListener(ScanListener listener) {
        mScanListeners.remove(listener);
    }

    /** Scans for SCAN_PERIOD, unless a scan already runs or Bluetooth is off. */
    public void startScan() {
        if (mIsScanning || !isInitialized() || !isBluetoothOn()) return;
        int error = checkScanConditions();
        if (error >= 0) {
            notifyScanError(error, "cannot scan");
            return;
        }
        mScanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (mScanner == null) {
            notifyScanError(ScanListener.ERROR_SCAN_FAILED, "no LE scanner");
            return;
        }
        mIsScanning = true;
        for (ScanListener listener : mScanListeners) {
            listener.onScanStart();
        }
        mHandler.postDelayed(mScanTimeout, SCAN_PERIOD);
        mScanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), mScanCallback);
    }

    /** Stops a running scan and tells the listeners. */
    public void stopScan() {
        if (!mIsScanning) return;
        stopScanQuietly();
        for (ScanListener listener : mScanListeners) {
            listener.onScanStop();
        }
    }

    /** Stops a running scan without telling anyone. */
    public void stopScanQuietly() {
        if (!mIsScanning) return;
        mIsScanning = false;
        mHandler.removeCallbacks(mScanTimeout);
        if (isBluetoothOn()) mScanner.stopScan(mScanCallback);
    }

    void connect(Device device, boolean isReconnect) {
        Connection old = mConnections.remove(device.getAddress());
        if (old != null) old.close(ConnectionListener.STATE_RELEASED);
        if (!isInitialized() || !isBluetoothOn()) {
            BluetoothManager.getInstance().dispatchState(device, ConnectionListener.STATE_CONNECT_FAILED);
            return;
        }
        Connection connection = new Connection(device, isReconnect, mHandler);
        mConnections.put(device.getAddress(), connection);
        connection.connect(mContext);
    }

    Connection getConnection(String address) {
        return address == null ? null : mConnections.get(address);
    }

    void removeConnection(Connection connection) {
        mConnections.remove(connection.device.getAddress(), connection);
    }

    /** Disconnects the device; listeners hear STATE_DISCONNECTED. */
    public void disconnectConnection(Device device) {
        Connection connection = getConnection(device.getAddress());
        if (connection != null) connection.close(ConnectionListener.STATE_DISCONNECTED);
    }

    public void disconnectAllConnections() {
        for (Connection connection : new ArrayList<>(mConnections.values())) {
            connection.close(ConnectionListener.STATE_DISCONNECTED);
        }
    }

    /** Closes every connection; listeners hear STATE_RELEASED. */
    public void releaseAllConnections() {
        for (Connection connection : new ArrayList<>(mConnections.values())) {
            connection.close(ConnectionListener.STATE_RELEASED);
        }
    }

    /** The first missing condition as a ScanListener error code, or -1. */
    private int checkScanConditions() {
        if (Build.VERSION.SDK_INT >= 31) {
            if (!isGranted(Manifest.permission.BLUETOOTH_SCAN)) return ScanListener.ERROR_LACK_SCAN_PERMISSION;
            if (!isGranted(Manifest.permission.BLUETOOTH_CONNECT)) return ScanListener.ERROR_LACK_CONNECT_PERMISSION;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (!isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && !isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return ScanListener.ERROR_LACK_LOCATION_PERMISSION;
            }
            LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null || !(lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
                return ScanListener.ERROR_LOCATION_SERVICE_CLOSED;
            }
        }
        return -1;
    }

    private boolean isGranted(String permission) {
        return mContext.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private void notifyScanError(int code, String message) {
        for (ScanListener listener : mScanListeners) {
            listener.onScanError(code, message);
        }
    }
}
