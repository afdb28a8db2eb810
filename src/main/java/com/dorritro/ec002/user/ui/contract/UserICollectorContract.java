/*
 * Presenter and view contract for linking a charger with a meter collector. It configures the
 * collector's Wi-Fi, binds the meter to a pile, saves a maximum current and the Wi-Fi name, checks
 * meter status, and writes current commands over Bluetooth. Body-based server calls other than
 * sendWiFiCharger send a JSON map built from meter and serial numbers, then common parameters,
 * then a sign. sendWiFiCharger instead sends an ordered, unsigned map to the configuration
 * endpoint. Results come back through the view's callbacks, and connection checks compare the
 * current Wi-Fi SSID and BLE state against the MAC stored in preferences.
 */
package com.dorritro.ec002.user.ui.contract;

import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.ble.BluetoothManager;
import com.ble.Device;
import com.ble.EasyBLE;
import com.ble.util.CmdByteUtils;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.home.HomeAmmeterEntity;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.utils.wifi.tookit.WifiManagerProxy;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.util.StringUtils;
import com.dorritro.ec002.user.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserICollectorContract {

    /**
     * Every callback has an empty default body, so a screen overrides only the results it uses and
     * the others are silently dropped.
     */
    public interface ICollectorView extends BaseView {

        default void onSendWiFiCharger(boolean isSuccess, String msg) {}
        default void onChargerStatus(int ammeterFlag) {}
        default void onBindAmmeter(boolean isBind) {}
        default void onSaveMaximumCurrent(int current) {}
        default void onSaveWifiName() {}
        default void onAmmeterCheck(HomeAmmeterEntity entity, String ammeterNo, int code) {}
        default void onRechargerRename(String deviceName){}
    }

    public static class ICollectorPresenter extends BasePresenter<ICollectorView> {

        public ICollectorPresenter(ICollectorView view) {
            super(view);
        }

        /**
         * Sends the collector's Wi-Fi credentials in a body that, unlike the other requests,
         * carries no common parameters or sign. LinkedHashMap keeps insertion order, so the JSON
         * fields come out as API, ssid, pwd, runMode, uploadAddress.
         */
        public void sendWiFiCharger(String ssid, String pwd) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("API", "set_wifi");
            map.put("ssid", ssid);
            map.put("pwd", pwd);
            map.put("runMode", "tcp");
            map.put("uploadAddress", BaseUrlInterceptor.I_COLLECTOR_URL);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().setWifiConfiguration(body), new NetWorkCallBack<HttpResult<Void>>() {

                ///////////////////////////////Callback//////////////////////////////////////////

                @Override
                public void onNext(HttpResult<Void> result, boolean isSuccess) {
                    // Either condition counts as success: a non-null result or isSuccess true each
                    // report true, with an empty message.
                    if (result != null || isSuccess) mView.onSendWiFiCharger(true, "");
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<Void> result) {
                    mView.onSendWiFiCharger(false, msg);
                }

                @Override
                public void onError(Throwable e) {
                    // A network failure reports false with an empty message, unlike
                    // onErrorMessage, which passes the server's text.
                    mView.onSendWiFiCharger(false, "");
                }

            }, false);
        }

        /**
         * Queries the status for a meter number passed straight to the endpoint rather than in a
         * signed body. Only the ammeterFlag of a successful result is forwarded.
         */
        public void checkChargerStatus(String ammeterNo) {
            parse(UserApiManager.getInstance().getApis().getAmmeterStatus(ammeterNo), new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {

                ///////////////////////////////Callback//////////////////////////////////////////

                @Override
                public void onNext(HttpResult<HomeChargerEntity> result, boolean isSuccess) {
                    if (isSuccess && result != null) mView.onChargerStatus(result.RESULT.ammeterFlag);
                }

            });
        }

        public boolean isConnectChargerWiFi() {
            String ssid = WifiManagerProxy.get().getConnectWifiSsid();
            // The SSID must be non-empty and be a meter's hotspot (SSID_I_COLLECTOR_WIFI + meter number).
            return !WifiManagerProxy.get().isSSIDEmpty(ssid) &&
                    ssid.startsWith(Constant.SSID_I_COLLECTOR_WIFI);
        }

        /**
         * Saves the maximum current for the meter and pile. isToast only controls whether success
         * or failure toasts appear. onSaveMaximumCurrent is called only on success, with the value
         * that was sent rather than one read back from the server. For example, maximumCurrents 16
         * with isToast false calls onSaveMaximumCurrent(16) on success and shows nothing on
         * failure.
         */
        public void saveMaximumCurrents(String ammeterNo, String serialNo, int maximumCurrents, boolean isToast) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ammeterNo", ammeterNo);
            map.put("serialNo", serialNo);
            map.put("maximumCurrents", maximumCurrents);
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().saveMaximumCurrents(body), new NetWorkCallBack<HttpResult<Void>>() {

                ///////////////////////////////Callback//////////////////////////////////////////

                @Override
                public void onNext(HttpResult<Void> result, boolean isSuccess) {
                    if (isSuccess) {
                        mView.onSaveMaximumCurrent(maximumCurrents);
                        if (isToast) mView.showToast(mContext.getString(R.string.app_set_success));
                    } else if (isToast) mView.showToast(mContext.getString(R.string.app_set_fail));
                }

                @Override
                public void onError(Throwable e) {
                    // Base handling runs first, then the failure toast if isToast; no failure path
                    // calls onSaveMaximumCurrent.
                    super.onError(e);
                    if (isToast) mView.showToast(mContext.getString(R.string.app_set_fail));
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<Void> result) {
                    super.onErrorMessage(code, msg, result);
                    if (isToast) mView.showToast(mContext.getString(R.string.app_set_fail));
                }

            });
        }

        /**
         * Binds the meter to the pile. wifiName goes into the body only when isNeedSaveWiFiName is
         * false. With true, the body holds just ammeterNo, serialNo, the common params and sign.
         */
        public void bindAmmeter(String ammeterNo, String serialNo, String wifiName, boolean isNeedSaveWiFiName) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ammeterNo", ammeterNo);
            map.put("serialNo", serialNo);
            if (!isNeedSaveWiFiName) {
                map.put("wifiName", wifiName);
            }
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().bindAmmeter(body), new NetWorkCallBack<HttpResult<Void>>() {

                ///////////////////////////////Callback//////////////////////////////////////////

                @Override
                public void onNext(HttpResult<Void> result, boolean isSuccess) {
                    // onBindAmmeter gets true only when isSuccess holds, and false from every
                    // other path in this callback, including server errors and network failures.
                    if (isSuccess) mView.onBindAmmeter(true);
                    else mView.onBindAmmeter(false);

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.onBindAmmeter(false);
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<Void> result) {
                    super.onErrorMessage(code, msg, result);
                    mView.onBindAmmeter(false);
                }
            });

        }

        /**
         * Saves the Wi-Fi name for the meter and pile. onSaveWifiName fires only on success, and
         * no failure is reported to the view from this callback.
         */
        public void saveWifiName(String ammeterNo, String serialNo, String wifiName) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ammeterNo", ammeterNo);
            map.put("serialNo", serialNo);
            map.put("wifiName", wifiName);
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().saveWifiName(body), new NetWorkCallBack<HttpResult<Void>>() {

                ///////////////////////////////Callback//////////////////////////////////////////

                @Override
                public void onNext(HttpResult<Void> result, boolean isSuccess) {
                    if (isSuccess) mView.onSaveWifiName();
                }

            });
        }

        /**
         * Checks a meter against a pile, with both numbers passed straight to the endpoint. The
         * view gets the meter number back, and the code tells outcomes apart. Success gives the
         * server's CODE and the entity, a server error gives its code and null, and a network
         * failure gives 0 and null.
         */
        public void getAmmeterCheck(String ammeterNo, String serialNo) {
            parse(UserApiManager.getInstance().getApis().getAmmeterCheck(ammeterNo, serialNo), new NetWorkCallBack<HttpResult<HomeAmmeterEntity>>() {

                ////////////////////////////////Callback/////////////////////////////////////////

                @Override
                public void onNext(HttpResult<HomeAmmeterEntity> result, boolean isSuccess) {
                    if (isSuccess && result != null) mView.onAmmeterCheck(result.RESULT, ammeterNo, result.CODE);
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<HomeAmmeterEntity> result) {
                    mView.onAmmeterCheck(null, ammeterNo, code);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.onAmmeterCheck(null, ammeterNo, 0);
                }

            });
        }

        /**
         * Same rule as the rename screen: the device address must equal the stored MAC, and the
         * name must match without "Dorritro_", ignoring case.
         */
        public boolean isConnectedDevice(String deviceName) {
            // An empty name returns false without touching Bluetooth state. All three state checks
            // below must pass before the stored MAC is even read.
            if (StringUtils.isEmpty(deviceName)) {
                return false;
            }
            if (EasyBLE.getInstance().isInitialized() &&
                    EasyBLE.getInstance().isBluetoothOn() &&
                    BluetoothManager.getInstance().isConnected()) {
                String connectDeviceMac = SPManager.getInstance(mContext).getConnectBluetoothMac();
                Device device = BluetoothManager.getInstance().getDevice();
                if (TextUtils.equals(device.getAddress(), connectDeviceMac)
                        && deviceName.equalsIgnoreCase(device.getName().replace("Dorritro_",""))) {
                    return true;
                }
            }
            return false;
        }


        /**
         * Builds the collector-current command for the given value with CmdByteUtils and writes it
         * to the connected BLE device; nothing here waits for or reads a reply.
         */
        public void set485CollectorCurrentCmd(int current) {
            BluetoothManager.getInstance().writeBluetoothData( CmdByteUtils.getInstance().set485CollectorCurrentCmd(current));
        }

        /**
         * Writes the query command for the collector current; as with the setter, this method
         * reads no reply.
         */
        public void check485CollectorCurrentCmd() {
            BluetoothManager.getInstance().writeBluetoothData( CmdByteUtils.getInstance().check485CollectorCurrentCmd());
        }

        /**
         * Compares the current shown in the TextView with curCurrent; a null view counts as
         * unchanged. For example, text "16" with curCurrent 32 returns true. Text that is not a
         * whole number makes Integer.parseInt throw NumberFormatException.
         */
        public boolean isChangeCurrent(TextView tvCurrent, int curCurrent) {
            if (tvCurrent == null) return false;
            return curCurrent != Integer.parseInt(tvCurrent.getText().toString());
        }

    }

}
