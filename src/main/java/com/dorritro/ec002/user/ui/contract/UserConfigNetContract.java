/*
 * Presenter for setting up a charger's network, with results passed back through view callbacks
 * that default to no-ops, so a screen overrides only the ones it needs. The Wi-Fi credentials go
 * to the device as a plain JSON map tagged API set_wifi, with no common params and no sign. The
 * status, rename and log-upload requests share one order instead: business fields, then
 * ParamsUtils.addCommonParams, then a sign computed over the map, then serialisation with Gson
 * into a UTF-8 JSON body. isConnectChargerWiFi only inspects the phone's current Wi-Fi and sends
 * nothing.
 */
package com.dorritro.ec002.user.ui.contract;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.home.AppFailureLogEntity;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.utils.wifi.tookit.WifiManagerProxy;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.util.TimeUtils;
import com.dorritro.ec002.user.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserConfigNetContract {

    public interface UserConfigNetView extends BaseView {

        default void onSendWiFiCharger(boolean isSuccess, String msg){};

        default void onChargerStatus(String pileFlag){};

        default void onRechargerRename(String name){};
    }

    public static class UserConfigNetPresenter extends BasePresenter<UserConfigNetView> {

        public UserConfigNetPresenter(UserConfigNetView view) {
            super(view);
        }

        /**
         * 把WiFi名称和密码发送给充电桩
         */
        public void sendWiFiCharger(String name, String psw) {
            // A LinkedHashMap keeps insertion order, so Gson writes API first, then wifi_ssid,
            // then wifi_pass.
            Map<String,String> paraMap = new LinkedHashMap<>();
            paraMap.put("API","set_wifi");
            paraMap.put("wifi_ssid", name);
            paraMap.put("wifi_pass", psw);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(paraMap));
            parse(UserApiManager.getInstance().getApis().connectDevice(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> response, boolean isCache) {
                    // Only a non-empty MESSAGE counts as success. A null response or an empty
                    // MESSAGE is reported as a failure with an empty string.
                    if(null != response && !TextUtils.isEmpty(response.getMESSAGE())){
                        mView.onSendWiFiCharger(true, response.getMESSAGE());
                    } else {
                        mView.onSendWiFiCharger(false, "");
                    }
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<Void> response){
                    // Server-side failures pass the server's message through to the view, unlike
                    // the other two failure paths, which pass an empty string.
                    mView.onSendWiFiCharger(false, msg);
                }

                @Override
                public void onError(Throwable e) {
                    // Transport errors also report an empty message, so the view cannot tell them
                    // apart from a reply whose MESSAGE is empty.
                    mView.onSendWiFiCharger(false,"");
                }
            }, false);
        }

        /**
         * 查看充电桩状态
         */
        public void checkChargerStatus(String serialNo) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(map);
            // The sign is computed after the common params are added, so it covers serialNo and
            // the common params; any field put into the map after this line would not be part of
            // the signature.
            map.put("sign",ParamsUtils.getSign(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().pileStatus(body), new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {
                @Override
                public void onNext(HttpResult<HomeChargerEntity> response, boolean isCache) {
                    // The view is called only when isCache is true and a response exists; this
                    // callback overrides no error handler, so failed requests never reach
                    // onChargerStatus.
                    if (isCache && response != null) {
                        mView.onChargerStatus(response.RESULT.pileFlag);
                    }
                }
            });
        }

        public boolean isConnectChargerWiFi() {
            String ssid = WifiManagerProxy.get().getConnectWifiSsid();
            // Returns true only when the proxy does not treat the SSID as empty and it matches
            // Constant.SSID_CHARGER_WIFI exactly; TextUtils.equals also accepts a null SSID
            // without throwing.
            return !WifiManagerProxy.get().isSSIDEmpty(ssid) && TextUtils.equals(ssid, Constant.SSID_CHARGER_WIFI);
        }

        /**
         * 上传失败日志
         * @param isSn 为true时上传本地保存的失败日志，否则上传配网成功记录
         * @param serialNo 当前充电桩编码
         */
        public void uploadFailureLog(boolean isSn, int networkType, String serialNo, String wifiName) {
            HashMap<String, Object> map = new HashMap<>();
            // The two modes build different maps: with isSn true, networkType, serialNo and
            // wifiName are ignored and only the stored failure list is sent; with isSn false, a
            // success record is sent and the stored list is not read.
            if(isSn) {
                List<AppFailureLogEntity> failureLogList= SPManager.getInstance(mContext).getFailureLog();
                if(ArrayUtils.isEmpty(failureLogList)) {
                    // No request is made when the stored list is null or empty.
                    return;
                }
                map.put("isSuccess", false);
                map.put("networkErrorLogRequests", failureLogList);
            } else {
                map.put("isSuccess", true);
                map.put("serialNo", serialNo);
                map.put("networkType", networkType);
                // wifiName is optional; with isSn false and an empty wifiName, the map holds only
                // isSuccess, serialNo and networkType before the common params are added.
                if (!TextUtils.isEmpty(wifiName)){
                    map.put("wifiName", wifiName);
                }
            }
            ParamsUtils.addCommonParams(map);
            map.put("sign",ParamsUtils.getSign(map));
            // timeZone is added after the sign is computed, so it is sent but not covered by the
            // signature.
            map.put("timeZone", TimeUtils.getCurrentTimeZone());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().uploadFailureLog(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> response, boolean isCache) {
                    // Writing an empty string clears the stored failure log after either kind of
                    // upload succeeds, including a success-record upload.
                    if (isCache && response != null) {
                        /* 上传失败日志成功 */
                        SPManager.getInstance(mContext).updateFailureLog("");
                    }
                }
            });
        }

        public void rechargerRename(String rename,String serialNo) {
            // The loading dialog is shown before the request, and the callbacks below do not close
            // it.
            mView.showLoadingDialog();
            HashMap<String,Object> map = new HashMap<>();
            map.put("name", rename);
            map.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().rechargePileRename(body), new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {
                @Override
                public void onNext(HttpResult<HomeChargerEntity> response, boolean isCache) {
                    if (isCache && response != null) {
                        // The view gets the name that was requested, not a value read from the
                        // response.
                        mView.onRechargerRename(rename);
                        mView.showToast(mContext.getString(R.string.user_save_success));
                    }
                }
                @Override
                public void onErrorMessage(int code, String msg, HttpResult<HomeChargerEntity> response) {
                    mView.showToast(msg);
                }

                @Override
                public void onError(Throwable e) {
                    // NetworkError.error turns the throwable into the text shown in the toast.
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }
    }
}
