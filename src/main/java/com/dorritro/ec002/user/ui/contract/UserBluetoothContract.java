/*
 * Runs a Bluetooth device picker: it keeps the list of found devices, binds that list to a
 * RecyclerView, and turns item taps into connect or disconnect calls on the BLE libraries. The
 * presenter owns mBluetoothDevices, and the adapter shows that same list, so callers change the
 * list and then call notifyDataSetChanged. The MAC address of the last connected device, read from
 * SPManager, is what auto-connect, addConnectDevice and the tap handler all compare against. The
 * flag mIsConnectingBluetooth makes the list ignore taps while a connect is pending; it is set on
 * each accepted tap and cleared here only on some paths, otherwise through
 * setIsConnectingBluetooth. hasPermissions and getPermissions decide whether scanning through
 * startBLEScan and stopBLEScan can go ahead.
 */
package com.dorritro.ec002.user.ui.contract;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ble.BluetoothManager;
import com.ble.Device;
import com.ble.EasyBLE;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.dorritro.ec002.common.bean.user.BluetoothDeviceEntity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.utils.wifi.tookit.WifiManagerProxy;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.base.BaseApp;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.PermissionsUtils;
import com.dorritro.ec002.lib_base.util.StringUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.user.R;

import java.util.ArrayList;
import java.util.List;

public class UserBluetoothContract {

    public interface BluetoothView extends BaseView { }

    /**
     * 搜索蓝牙设备
     */
    public static class BluetoothPresenter extends BasePresenter<BluetoothView> {
        /**
         * 搜索到的蓝牙设备
         */
        private final List<BluetoothDeviceEntity> mBluetoothDevices = new ArrayList<>();
        /**
         * 搜索蓝牙设备适配器
         */
        private BaseAdapter mBluetoothAdapter;
        /**
         * 是否正在连接蓝牙
         */
        private boolean mIsConnectingBluetooth;
        /**
         * 蓝牙连接失败弹窗
         */
        private BasePopupView mBluetoothConFailDialog;

        public BluetoothPresenter(BluetoothView view) {
            super(view);
        }

        /**
         * Enabled gives white text on the blue background and disabled gives gray text on the gray
         * background; setEnabled also makes a disabled button ignore clicks.
         */
        public void setNextButtonStyle(TextView view, boolean enabled) {
            view.setTextColor(mContext.getResources().getColor(enabled ? R.color.white : R.color.gray_666));
            view.setBackgroundResource(enabled ? R.drawable.ic_home_charging_button_blue_bg : R.drawable.ic_home_charging_button_gray_bg);
            view.setEnabled(enabled);
        }

        /**
         * 添加已连接的蓝牙设备
         */
        public void addConnectDevice() {
            // Runs only while a connection is active, so the remembered device is shown in the
            // list even when a scan has not reported it.
            if (BluetoothManager.getInstance().isConnected()) {
                BluetoothAdapter bluetoothAdapter = EasyBLE.getInstance().getBluetoothAdapter();
                String connectDeviceMac = SPManager.getInstance(mContext).getConnectBluetoothMac();
                if (!StringUtils.isEmpty(connectDeviceMac)) {
                    // Android's getRemoteDevice throws IllegalArgumentException for a malformed
                    // address string instead of returning null.
                    BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(connectDeviceMac);
                    if (bluetoothDevice != null) {
                        Device device = new Device(bluetoothDevice);
                        // Matching is by address, so repeated calls add the device at most once,
                        // and autoConnectBluetooth runs only on the first add.
                        if (!isHasDevice(device)) {
                            BluetoothDeviceEntity bluetoothDeviceEntity = new BluetoothDeviceEntity(device);
                            mBluetoothDevices.add(bluetoothDeviceEntity);
                            autoConnectBluetooth();
                        }
                    }
                }
            }
        }

        /**
         * 自动连接上次连接的蓝牙设备
         */
        public void autoConnectBluetooth() {
            // Does nothing unless the library is initialized and Bluetooth is on, or when no MAC
            // address has been stored.
            if (EasyBLE.getInstance().isInitialized() && EasyBLE.getInstance().isBluetoothOn()) {
                // 连接蓝牙
                BluetoothAdapter bluetoothAdapter = EasyBLE.getInstance().getBluetoothAdapter();
                String connectDeviceMac = SPManager.getInstance(mContext).getConnectBluetoothMac();
                if (StringUtils.isEmpty(connectDeviceMac)) return;
                BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(connectDeviceMac);
                if (bluetoothDevice != null) {
                    // Every existing connection is released first, so after this call the stored
                    // device is the only one being connected.
                    EasyBLE.getInstance().releaseAllConnections();
                    BluetoothManager.getInstance().connect(new Device(bluetoothDevice), false);
                }
            }
        }

        /**
         * 是否重复添加
         *
         * @param device 蓝牙设备
         */
        public boolean isHasDevice(Device device) {
            // Linear search by MAC address; TextUtils.equals also treats two null addresses as
            // equal.
            if (ArrayUtils.isEmpty(mBluetoothDevices)) return false;
            for (BluetoothDeviceEntity bluetoothDeviceEntity : mBluetoothDevices) {
                if (TextUtils.equals(device.getAddress(), bluetoothDeviceEntity.device.getAddress())) {
                    return true;
                }
            }
            return false;
        }

        /**
         * 初始化蓝牙设备列表适配器
         */
        public void initAdapter(ImageView ivSearchLoading, RecyclerView rvBluetoothList) {
            // Spins the loading icon around its own center: 0 to 360 degrees in 2000 ms at
            // constant speed, restarting forever.
            Animation operatingAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            operatingAnim.setDuration(2000);
            operatingAnim.setRepeatCount(Animation.INFINITE);
            operatingAnim.setFillAfter(true);
            operatingAnim.setStartOffset(10);
            operatingAnim.setRepeatMode(Animation.RESTART);
            ivSearchLoading.setAnimation(operatingAnim);

            // The layout manager and the animation are set on every call, but the adapter is built
            // only on the first call.
            rvBluetoothList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            // The adapter wraps mBluetoothDevices itself, so devices added to that list show up
            // after notifyDataSetChanged.
            if (mBluetoothAdapter == null) {
                (mBluetoothAdapter = new BaseAdapter<BluetoothDeviceEntity>(rvBluetoothList, R.layout.user_item_bluetooth_search, mBluetoothDevices) {
                    @Override
                    protected void convert(BaseViewHolder helper, BluetoothDeviceEntity bluetoothDeviceEntity) {
                        String bluetoothName = bluetoothDeviceEntity.device.getName();
                        if (TextUtils.equals("pulseqac", "homeac")) {
                            bluetoothName = bluetoothName.replace("Dorritro", "evse");
                        }
                        helper.setText(R.id.tv_name, bluetoothName);
                        // The selected marker is visible only while this device reports itself as
                        // connected; otherwise it is GONE.
                        helper.setGone(R.id.lly_selected, bluetoothDeviceEntity.device.isConnected());
                    }
                }).setOnItemClickListener((adapter, view, position) -> {
                    // Taps are ignored while a connect is pending, so a second tap cannot start a
                    // second attempt.
                    if (mIsConnectingBluetooth) return;
                    mView.showLoadingDialog();
                    setIsConnectingBluetooth(true);
                    BluetoothDeviceEntity bluetoothDeviceEntity = (BluetoothDeviceEntity) adapter.getItem(position);
                    // The tapped device is the remembered one: reconnect it directly if it is
                    // disconnected, or ask before disconnecting it if it is connected.
                    if (TextUtils.equals(bluetoothDeviceEntity.device.getAddress(), SPManager.getInstance(mContext).getConnectBluetoothMac())) {
                        mView.closeLoadingDialog();
                        if (!BluetoothManager.getInstance().isConnected()) {
                            BluetoothManager.getInstance().connect(bluetoothDeviceEntity.device, true);
                        } else {
                            // 断开当前已连接的设备
                            new DorritroDialog.Builder(mContext).showTipsConfirmDialog("", mContext.getString(R.string.bluetooth_disconnect_tips),
                                    new OnConfirmListener() {
                                        @Override
                                        public void onClickConfirm(boolean confirm) {
                                            // Cancelling clears the pending flag so taps work
                                            // again; confirming leaves the flag set here.
                                            if (confirm) {
                                                EasyBLE.getInstance().disconnectConnection(bluetoothDeviceEntity.device);
                                            } else {
                                                setIsConnectingBluetooth(false);
                                            }
                                        }
                                    });
                        }
                    } else {
                        // Tapping a different device that is already connected only clears the
                        // pending state here.
                        if (!bluetoothDeviceEntity.device.isConnected()) {
                            // A different device that is not connected: all connections are
                            // dropped first, and the connect is posted 500 ms later on the list
                            // view, so it runs on the UI thread after disconnectAllConnections has
                            // returned.
                            EasyBLE.getInstance().disconnectAllConnections();
                            rvBluetoothList.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    BluetoothManager.getInstance().connect(bluetoothDeviceEntity.device, true);
                                }
                            }, 500);
                        } else {
                            mView.closeLoadingDialog();
                            setIsConnectingBluetooth(false);
                        }
                    }
                });
            }
        }

        /**
         * Does nothing before initAdapter has built the adapter.
         */
        public void notifyDataSetChanged() {
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter.notifyDataSetChanged();
            }
        }

        public BaseAdapter getBluetoothAdapter() {
            return mBluetoothAdapter;
        }

        /**
         * 是否所有硬件和权限满足条件
         *
         * @return true: 所有都满足 false: 不满足
         */
        public boolean hasPermissions() {
            // Checks run in order: Bluetooth radio, location services, runtime permissions, then
            // Wi-Fi. The first one that fails returns false, so Wi-Fi must be on as well.
            if (!EasyBLE.getInstance().isBluetoothOn()) return false;
            if (!AppUtils.isLocationEnabled(getActivity())) return false;
            if (PermissionsUtils.lacksPermissions(BaseApp.getInstance(), getPermissions())) return false;
            if (!WifiManagerProxy.get().isWifiEnabled()) return false;
            return true;
        }

        /**
         * On API levels below 31 this holds only the two location permissions.
         */
        public String[] getPermissions() {
            List<String> permissions = new ArrayList<>();
            permissions.addAll(getBluetoothPermissions());
            permissions.addAll(getLocationPermissions());
            return permissions.toArray(new String[permissions.size()]);
        }

        public List<String> getBluetoothPermissions() {
            List<String> permissions = new ArrayList<>();
            // 如果手机系统版本大于等于 12（Android 12） 需要新增蓝牙权限
            if (Build.VERSION.SDK_INT >= 31) {
                permissions.add("android.permission.BLUETOOTH_SCAN");
                permissions.add("android.permission.BLUETOOTH_CONNECT");
                permissions.add("android.permission.BLUETOOTH_ADVERTISE");
            }
            return permissions;
        }

        public List<String> getLocationPermissions() {
            List<String> permissions = new ArrayList<>();
            permissions.add("android.permission.ACCESS_FINE_LOCATION");
            permissions.add("android.permission.ACCESS_COARSE_LOCATION");
            return permissions;
        }

        /**
         * 设置下一步按钮样式
         *
         * @param tvNext 下一步按钮
         */
        public void setTvNext(TextView tvNext, boolean enable) {
            // A null view is ignored; only clickability changes, the enabled state does not,
            // unlike setNextButtonStyle.
            if (tvNext == null) return;
            tvNext.setBackgroundResource(enable ? R.drawable.ic_button_green_bg : R.drawable.ic_button_green_bg_disable);
            tvNext.setPadding(0, UiUtils.dip2px(mContext, 12), 0, 0);
            tvNext.setClickable(enable);
        }

        /**
         * 蓝牙连接失败弹窗提示
         */
        public void showBluetoothConFailDialog() {
            // The dialog reference is kept so a second failure does not open another dialog while
            // one is still showing.
            if (mBluetoothConFailDialog != null && mBluetoothConFailDialog.isShow()) return;
            mBluetoothConFailDialog = new DorritroDialog.Builder(mContext)
                    .showTipsConfirmDialog(mContext.getString(R.string.dialog_title), mContext.getString(R.string.bluetooth_connect_fail), "",
                            mContext.getString(R.string.dialog_confirm), null);
        }

        /**
         * 开始搜索蓝牙设备
         */
        public void startBLEScan() {
            if (EasyBLE.getInstance().isInitialized() && EasyBLE.getInstance().isBluetoothOn()) {
                // 搜索之前先停止搜索，不能有任何回调
                EasyBLE.getInstance().stopScanQuietly();
                EasyBLE.getInstance().startScan();
            }
        }

        /**
         * 停止搜索蓝牙设备
         */
        public void stopBLEScan() {
            // Stopping needs only an initialized library, not Bluetooth being on, so it can run
            // after the radio is turned off.
            if (EasyBLE.getInstance().isInitialized()) {
                EasyBLE.getInstance().stopScan();
            }
        }

        public boolean isConnectingBluetooth() {
            return mIsConnectingBluetooth;
        }

        public void setIsConnectingBluetooth(boolean isConnectingBluetooth) {
            mIsConnectingBluetooth = isConnectingBluetooth;
        }
    }
}
