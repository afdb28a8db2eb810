/*
 * Backs a charger-list screen. The presenter fetches the list of charging piles, unbinds a pile by
 * serial number, and handles the Bluetooth side of the screen. Each network call builds a HashMap,
 * adds the common params, signs it with ParamsUtils.getSign and posts it as JSON through
 * UserApiManager. Results reach the view through notifyPileList or showToast. The Bluetooth
 * methods read the stored MAC from SPManager and work through the EasyBLE and BluetoothManager
 * singletons; addConnectDevice records a device in mBluetoothDevices before autoConnectBluetooth
 * reconnects it. The permission helpers merge the Bluetooth and location permissions that
 * hasPermissions checks.
 */
package com.dorritro.ec002.user.ui.contract;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.ble.BluetoothManager;
import com.ble.Device;
import com.ble.EasyBLE;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.bean.user.BluetoothDeviceEntity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.lib_base.base.BaseApp;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.util.PermissionsUtils;
import com.dorritro.ec002.lib_base.util.StringUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserRFIDCardContract {

    /**
     * Callback side of the contract; notifyPileList has an empty default body, so a view overrides
     * it only if it shows the list.
     */
    public interface UserRFIDCardView extends BaseView {

        /**
         * 更新充电桩列表
         */
        default void notifyPileList(ListResult<HomeChargerEntity> mRechargePileBeans, boolean isSuccess){
        }

    }

    /**
     * mView, mContext, getActivity and parse are not declared here, so they are inherited from the
     * BasePresenter hierarchy.
     */
    public static class UserRFIDCardPresenter extends BasePresenter<UserRFIDCardContract.UserRFIDCardView> {
        /** 蓝牙列表*/
        private List<BluetoothDeviceEntity> mBluetoothDevices = new ArrayList<>();

        public UserRFIDCardPresenter(UserRFIDCardContract.UserRFIDCardView view) {
            super(view);
        }

        /**
         * 查询充电桩列表
         * */
        public void rechargePileList() {
            HashMap<String, Object> map = new HashMap<>();
            // Asks for the first page with up to 100 entries; both numbers are sent as strings.
            map.put("pageIndex","1");
            map.put("pageSize","100");
            // Common params are added before signing so the sign covers them, and sign is put in
            // last so it is not part of its own input.
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().rechargePileList(body), new NetWorkCallBack<ListResult<HomeChargerEntity>>() {
                @Override
                public void onNext(ListResult<HomeChargerEntity> result, boolean success) {
                    // A success with records passes the result; a success without records passes
                    // null with true, so the view can tell an empty list from a failure; a failed
                    // call passes null with false.
                    if (success) {
                        if (result != null && result.getRecords() != null) {
                            mView.notifyPileList(result,true);
                        }else {
                            mView.notifyPileList(null,true);
                        }
                    } else{
                        mView.notifyPileList(null,false);
                    }
                }

                // Server-reported errors and transport errors are both reported as a failed load
                // with a null list, followed by a toast; NetworkError.error turns the throwable
                // into the message.
                @Override
                public void onErrorMessage(int errorCode, String msg, ListResult<HomeChargerEntity> result) {
                    mView.notifyPileList(null,false);
                    mView.showToast(msg);
                }

                @Override
                public void onError(Throwable e) {
                    mView.notifyPileList(null,false);
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });

        }

        //解除充电桩绑定
        public void pileResetting(String serialNo) {
            // Same signed JSON request shape as rechargePileList, keyed only by the pile's
            // serialNo.
            HashMap<String, Object> map = new HashMap<>();
            map.put("serialNo",serialNo);
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().pileResetting(body), new NetWorkCallBack<HttpResult<Void>>() {//解除充电桩绑定成功回调
                @Override
                public void onNext(HttpResult<Void> result, boolean success) {

                }
            });
        }

        /**
         * Acts only while BluetoothManager reports a connection and a MAC is stored. The device is
         * added once per address and only then reconnected, so a second call for the same address
         * does nothing.
         */
        public void addConnectDevice() {
            if (BluetoothManager.getInstance().isConnected()){
                BluetoothAdapter ba = EasyBLE.getInstance().getBluetoothAdapter();
                String connectBluetoothMac = SPManager.getInstance(mContext).getConnectBluetoothMac();
                if (!StringUtils.isEmpty(connectBluetoothMac)) {
                    // The stored string must be a valid MAC, because getRemoteDevice rejects a
                    // malformed address with IllegalArgumentException.
                    BluetoothDevice device = ba.getRemoteDevice(connectBluetoothMac);
                    if (device != null) {
                        Device mDevice = new Device(device);
                        if (!isHasDevice(mDevice)) {
                            BluetoothDeviceEntity bluetoothDeviceEntity = new BluetoothDeviceEntity(mDevice);
                            mBluetoothDevices.add(bluetoothDeviceEntity);
                            autoConnectBluetooth();
                        }
                    }
                }
            }

        }

        public void autoConnectBluetooth() {
            // Returns quietly unless EasyBLE is initialised and Bluetooth is on, or when no MAC is
            // stored.
            if (EasyBLE.getInstance().isInitialized() && EasyBLE.getInstance().isBluetoothOn()) {
                BluetoothAdapter ba = EasyBLE.getInstance().getBluetoothAdapter();
                String connectBluetoothMac = SPManager.getInstance(mContext).getConnectBluetoothMac();
                if (StringUtils.isEmpty(connectBluetoothMac)) {
                    return;
                }
                BluetoothDevice device = ba.getRemoteDevice(connectBluetoothMac);
                if (device != null) {
                    // Every existing connection is released before the stored device is connected.
                    EasyBLE.getInstance().releaseAllConnections();
                    // 尝试非回连的方式连接设备
                    BluetoothManager.getInstance().connect(new Device(device),false);
                }
            }
        }

        /**
         * Linear scan by address with TextUtils.equals, which treats two null addresses as equal;
         * an empty list gives false.
         */
        public boolean isHasDevice(Device device) {
            if (ArrayUtils.isEmpty(mBluetoothDevices)) {
                return false;
            } else {
                for (BluetoothDeviceEntity bluetoothDeviceEntity : mBluetoothDevices) {
                    if (TextUtils.equals(device.getAddress(), bluetoothDeviceEntity.device.getAddress())) {
                        return true;
                    }
                }
            }
            return false;
        }

        /** 显示图标 */
        public void setIvChargerType(ImageView ivChargerType, int model){
            // Each model maps to a type code, and each code picks an image: 1 to 3 the ec001
            // image, 4, 6 and 8 the lite image, 5 and 9 the pro image, 7 the pro_us image. Any
            // other code leaves the current image unchanged.
            int mECDeviceType = AppUtils.getECDeviceType(model);
            if (mECDeviceType == 1 || mECDeviceType == 2 || mECDeviceType == 3) {//普通
                ivChargerType.setImageResource(R.drawable.ic_home_update_pic_device_ec001);
            } else if (mECDeviceType == 4 || mECDeviceType == 8) {//LITE
                ivChargerType.setImageResource(R.drawable.ic_home_update_pic_device_lite);
            }else if (mECDeviceType == 5 || mECDeviceType == 9) {//PRO
                ivChargerType.setImageResource(R.drawable.ic_home_update_pic_device_pro);
            } else if (mECDeviceType == 6) {
                ivChargerType.setImageResource(R.drawable.ic_home_update_pic_device_lite);
            } else if (mECDeviceType == 7) {
                ivChargerType.setImageResource(R.drawable.ic_home_update_pic_device_pro_us);
            }
        }

        public boolean hasPermissions() {
            // Checks run in order: Bluetooth on, then location services enabled, then no
            // permission from getPermissions lacking; the first failed check returns false.
            if (!EasyBLE.getInstance().isBluetoothOn()) {
                return false;
            }
            if (!AppUtils.isLocationEnabled(getActivity())) {
                return false;
            }
            return !PermissionsUtils.lacksPermissions(BaseApp.getInstance(), getPermissions());
        }

        /**
         * 蓝牙权限与定位权限合并
         * Android 12 及以上需要以下三个蓝牙权限：
         *   android.permission.BLUETOOTH_SCAN
         *   android.permission.BLUETOOTH_CONNECT
         *   android.permission.BLUETOOTH_ADVERTISE
         */
        public String[] getPermissions() {
            List<String> permissions = new ArrayList<>();
            // Bluetooth entries come first, then location: five strings on Android 12 and later,
            // only the two location ones below it.
            permissions.addAll(getBluetoothPermissions());
            permissions.addAll(getLocationPermissions());
            return permissions.toArray(new String[permissions.size()]);
        }

        public List<String> getBluetoothPermissions() {
            List<String> permissions = new ArrayList<>();
            // Below API level S the list stays empty, so older systems need only the location
            // permissions here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //Android 12+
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

        public void setTvNext(TextView tvNext, boolean isEnable){
            // A null view is ignored. Background and clickability follow isEnable; padding is
            // reset on each call to 12dp in pixels on top and zero on the other sides.
            if (tvNext == null) {
                return;
            }
            tvNext.setBackgroundResource(isEnable ? R.drawable.ic_button_green_bg : R.drawable.ic_button_green_bg_disable);
            tvNext.setPadding(0, UiUtils.dip2px(mContext, 12f), 0, 0);
            tvNext.setClickable(isEnable);
        }

        public void startBLEScan(){
            if (EasyBLE.getInstance().isInitialized() && EasyBLE.getInstance().isBluetoothOn()) {
                // Any running scan is stopped quietly before starting, so calling this again
                // restarts the scan.
                EasyBLE.getInstance().stopScanQuietly();
                EasyBLE.getInstance().startScan();
            }
        }

        public void stopBLEScan(){
            // Only needs EasyBLE initialised; unlike starting, stopping does not require Bluetooth
            // to be on.
            if (EasyBLE.getInstance().isInitialized()) {
                EasyBLE.getInstance().stopScan();
            }
        }

        /**
         * Returns true only if the current connection is the device whose MAC is stored, and its
         * name, with every "Dorritro_" removed, equals deviceName ignoring case. For example,
         * "Dorritro_EC002" matches "ec002".
         */
        public boolean isConnectedDevice(String deviceName) {
            if (StringUtils.isEmpty(deviceName)) {
                return false;
            }
            // Without an initialised EasyBLE, Bluetooth on and a live connection, the result is
            // false before any name is compared.
            if (EasyBLE.getInstance().isInitialized() && EasyBLE.getInstance().isBluetoothOn()) {
                if (BluetoothManager.getInstance().isConnected()) {
                    String connectAddress = SPManager.getInstance(mContext).getConnectBluetoothMac();
                    Device connectDevice = BluetoothManager.getInstance().getDevice();
                    if (TextUtils.equals(connectDevice.getAddress(), connectAddress)) {
                        if (deviceName.equalsIgnoreCase(connectDevice.getName().replace("Dorritro_",""))) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

    }
}
