/*
 * Backs the device rename screen: a view interface plus a presenter that sends signed JSON
 * requests to look up, rename, unbind and reset a charging pile, then reports results to the view
 * or posts events on RxBus. Each request builds a map with the serial number, adds the common
 * parameters, then adds a sign computed from that map, and serialises the map to a JSON body. A
 * successful unbind or rename notifies other listeners through RxBus and finishes the current
 * screen. The presenter also checks whether the stored Bluetooth device is the one currently
 * connected, and lists the runtime permissions to request, which depend on the Android version.
 */
package com.dorritro.ec002.user.ui.contract;

import android.Manifest;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.ble.BluetoothManager;
import com.ble.Device;
import com.ble.EasyBLE;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.event.user.UserConnectNetworkEvent;
import com.dorritro.ec002.common.event.user.UserDeviceEvent;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.util.StringUtils;
import com.dorritro.ec002.lib_base.widget.CustomToast;
import com.dorritro.ec002.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserDeviceRenameContract {

    /**
     * Contract the screen implements; plieInfo receives the fetched pile record together with the
     * isFirst flag of the request that produced it.
     */
    public interface UserDeviceRenameView extends BaseView {

        void plieInfo(HomeChargerEntity entity, boolean isFirst);

    }

    public static class UserDeviceRenamePresenter extends BasePresenter<UserDeviceRenameView> {

        public UserDeviceRenamePresenter(UserDeviceRenameView view) {
            super(view);
        }

        /**
         * Fetches the pile record through the pileUpdateRecord endpoint. When isFirst is true the
         * loading dialog is skipped, so an initial load runs silently and later refreshes show the
         * dialog. The same flag is handed back to plieInfo so the view can tell which case it is.
         */
        public void getPlieInfo(String serialNo, boolean isFirst) {
            if (!isFirst) mView.showLoadingDialog();

            HashMap<String, Object> map = new HashMap<>();
            map.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(map);
            // The sign is added last. getSign is given the map only after serialNo and the common
            // parameters are in it, so a field put after this line would not be among what it was
            // given.
            map.put("sign", ParamsUtils.getSign(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().pileUpdateRecord(body), new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {

                ////////////////////////////////Callback/////////////////////////////////////////

                @Override
                public void onNext(HttpResult<HomeChargerEntity> result, boolean isSuccess) {
                    // Only a successful, non-null result reaches the view; server errors and
                    // network failures are shown as toasts instead.
                    if (isSuccess && result != null) mView.plieInfo(result.RESULT, isFirst);
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<HomeChargerEntity> result) {
                    mView.showToast(msg);
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }

            });

        }

        /**
         * Unbinds the pile with the given serial number, showing the loading dialog first.
         */
        public void unBindPile(String serialNo) {
            mView.showLoadingDialog();
            HashMap<String, Object> map = new HashMap<>();
            map.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().unBindPile(body), new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {

                ////////////////////////////////Callback/////////////////////////////////////////

                @Override
                public void onNext(HttpResult<HomeChargerEntity> result, boolean isSuccess) {
                    if (isSuccess && result != null) {
                        // On success the order is toast, finish the screen, then post
                        // UserDeviceEvent type 1. That event carries an entity built from the
                        // serial number alone, so listeners identify the removed pile by serial
                        // number.
                        CustomToast.showShort(mContext.getString(R.string.test_results_delete_success));
                        finishThisAct();
                        RxBus.getInstance().post(new UserDeviceEvent(1, new HomeChargerEntity(serialNo)));
                    }
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<HomeChargerEntity> result) {
                    mView.showToast(msg);
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }

            });
        }

        /**
         * Renames the pile, and the type argument selects what happens on success. Type 1 posts
         * UserConnectNetworkEvent(1) with no toast. Any other value posts UserDeviceEvent type 3
         * with the serial number and new name, and shows a save toast. For example, type 0 with
         * name "Garage" sends name, serialNo, the common params and sign, and on success
         * broadcasts the pile named "Garage". Either way the screen is finished afterwards.
         */
        public void rechargePileRename(int type, String name, String serialNo) {
            mView.showLoadingDialog();
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", name);
            map.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().rechargePileRename(body), new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {

                ////////////////////////////////Callback/////////////////////////////////////////

                @Override
                public void onNext(HttpResult<HomeChargerEntity> result, boolean isSuccess) {
                    if (isSuccess && result != null) {
                        if (type == 1) RxBus.getInstance().post(new UserConnectNetworkEvent(1));
                        else {
                            RxBus.getInstance().post(new UserDeviceEvent(3, new HomeChargerEntity(serialNo, name)));
                            mView.showToast(mContext.getString(R.string.user_save_success));
                        }
                        finishThisAct();
                    }
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<HomeChargerEntity> result) {
                    mView.showToast(msg);
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }

            });
        }

        public boolean isConnectedDevice(String deviceName) {
            // An empty name returns false before any Bluetooth state is queried.
            if (StringUtils.isEmpty(deviceName)) {
                return false;
            }
            // All three checks must hold: the BLE library is initialised, the adapter is on and a
            // connection is open. Otherwise the method falls through to false.
            if (EasyBLE.getInstance().isInitialized() &&
                    EasyBLE.getInstance().isBluetoothOn() &&
                    BluetoothManager.getInstance().isConnected()) {
                // The connected device must also be the one whose MAC was saved in preferences;
                // TextUtils.equals treats two nulls as equal.
                String connectDeviceMac = SPManager.getInstance(mContext).getConnectBluetoothMac();
                Device device = BluetoothManager.getInstance().getDevice();
                // The comparison ignores case and drops "Dorritro_" from the device name. For
                // example, a device named "Dorritro_AB12" matches "ab12".
                if (TextUtils.equals(device.getAddress(), connectDeviceMac)
                        && deviceName.equalsIgnoreCase(device.getName().replace("Dorritro_",""))) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Joins the Bluetooth and location permission lists in that order. On API 30 and lower the
         * result holds only the two location permissions. On API 31 (S) and above it holds five,
         * with the three Bluetooth ones first.
         */
        public String[] getPermissions() {
            List<String> list = new ArrayList<>();
            list.addAll(getBluetoothPermissions());
            list.addAll(getLocationPermissions());
            return list.toArray(new String[list.size()]);
        }

        public List<String> getBluetoothPermissions() {
            List<String> list = new ArrayList<>();
            // BLUETOOTH_SCAN, CONNECT and ADVERTISE exist only from Android 12 (API 31), so on
            // older versions nothing is added and an empty list is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                list.add(Manifest.permission.BLUETOOTH_SCAN);
                list.add(Manifest.permission.BLUETOOTH_CONNECT);
                list.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            }
            return list;
        }

        public List<String> getLocationPermissions() {
            List<String> list = new ArrayList<>();
            // Location permissions are added on every Android version.
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            return list;
        }

        /**
         * Sends the reset request for the serial number without a loading dialog; onNext does
         * nothing with the response, so a success is not passed on to the view.
         */
        public void pileResetting(String serialNo) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().pileResetting(body), new NetWorkCallBack<HttpResult<Void>>() {

                ////////////////////////////////Callback/////////////////////////////////////////

                @Override
                public void onNext(HttpResult<Void> result, boolean isSuccess) {
                }

            });

        }

    }

}
