/*
 * Presenter for the step where the charger is told to join the home Wi-Fi. It shows a blocking
 * loading dialog, sends a set_wifi JSON map with the SSID and password, and on any failure closes
 * the dialog and shows a confirm dialog wired to the caller's listener. A separate check runs
 * NetworkUtils.isWifiSetPortal on a new thread and maps its integer result to a boolean for the
 * view. Failure logs kept by SPManager are read here, uploaded with a signed request, and cleared
 * once the upload succeeds.
 */
package com.dorritro.ec002.user.ui.contract;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.home.AppFailureLogEntity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.NetworkUtils;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.util.TimeUtils;
import com.dorritro.ec002.user.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserConnectNetworkContract {

    public interface UserConnectNetworkView extends BaseView {

        default void connectHomeWiFi(boolean isSuccess, String msg, String pwd){};

        default void isConnectNetwork(boolean isWifi){};
    }

    public static class UserConnectNetworkPresenter extends BasePresenter<UserConnectNetworkView> {

        public UserConnectNetworkPresenter(UserConnectNetworkView view) {
            super(view);
        }

        /**
         * 让充电桩连接家庭WiFi
         */
        public void connectHomeWiFi(String name, String pwd, OnConfirmListener onConfirmListener) {
            // The dialog opened here stays up until a failure path closes it.
            mView.showLoadingDialog(mContext.getString(R.string.wait_one_minite), false);

            // Insertion order is kept, so the JSON lists API, wifi_ssid and wifi_pass in that
            // order; common params and a sign are not added to this request.
            Map<String,String> paraMap = new LinkedHashMap<>();
            paraMap.put("API","set_wifi");
            paraMap.put("wifi_ssid", name);
            paraMap.put("wifi_pass", pwd);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(paraMap));
            parse(UserApiManager.getInstance().getApis().connectDevice(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> response, boolean isCache) {
                    // A missing response or an empty MESSAGE counts as failure even though the
                    // call itself completed.
                    if(null == response || TextUtils.isEmpty(response.getMESSAGE())){
                        mView.closeLoadingDialog();
                        new DorritroDialog.Builder(mContext)
                                .showTipsConfirmDialog("", mContext.getString(R.string.bind_device_error_tips), "", mContext.getString(R.string.user_app_confirm), onConfirmListener);
                        // Only this failure branch writes to the stored failure log; the error
                        // callbacks below only show the dialog.
                        SPManager.getInstance(mContext).updateFailureLog("10");
                    } else {
                        // On success the loading dialog is not closed here; the view receives the
                        // server's MESSAGE and the password that was sent.
                        mView.connectHomeWiFi(true, response.getMESSAGE(), pwd);
                    }
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<Void> response){
                    mView.closeLoadingDialog();
                    // The caller's listener is attached to the confirm dialog, so it decides what
                    // happens after the user dismisses the error.
                    new DorritroDialog.Builder(mContext)
                            .showTipsConfirmDialog("", mContext.getString(R.string.bind_device_error_tips), "", mContext.getString(R.string.user_app_confirm), onConfirmListener);
                }

                @Override
                public void onError(Throwable e) {
                    mView.closeLoadingDialog();
                    new DorritroDialog.Builder(mContext)
                            .showTipsConfirmDialog("", mContext.getString(R.string.bind_device_error_tips), "", mContext.getString(R.string.user_app_confirm), onConfirmListener);
                }
            }, false);
        }

        public void isConnectNetwork() {
            // The check runs on a new thread and the result is observed on the main thread, so the
            // view callback is made on the UI thread.
            Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                emitter.onNext(NetworkUtils.isWifiSetPortal(mContext));
                emitter.onComplete();
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Integer integer) {
                            // The Integer is unboxed for the comparison: a result of 1 reports
                            // false, and any other value, such as 0 or 2, reports true.
                            if (integer == 1) {
                                mView.isConnectNetwork(false);
                            } else {
                                mView.isConnectNetwork(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        /**
         * 上传失败日志
         */
        public void uploadFailureLog() {
            List<AppFailureLogEntity> failureLogList= SPManager.getInstance(mContext).getFailureLog();
            // With no stored logs, no request is sent.
            if(ArrayUtils.isEmpty(failureLogList)) {
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("isSuccess", false);
            map.put("networkErrorLogRequests", failureLogList);
            ParamsUtils.addCommonParams(map);
            map.put("sign",ParamsUtils.getSign(map));
            // timeZone is put in after signing, so it is outside the signature.
            map.put("timeZone", TimeUtils.getCurrentTimeZone());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().uploadFailureLog(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> response, boolean isCache) {
                    // The stored log is cleared only when isCache is true and a response exists;
                    // failed uploads leave it in place for a later attempt.
                    if (isCache && response != null) {
                        SPManager.getInstance(mContext).updateFailureLog("");
                    }
                }
            });
        }
    }
}
