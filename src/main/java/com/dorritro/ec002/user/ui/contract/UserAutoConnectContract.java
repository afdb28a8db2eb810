/*
 * Pairs a view callback interface with a presenter for an auto-connect flow. The flow sends home
 * Wi-Fi credentials to a device, checks whether the phone has a working network, binds a pile by
 * serial number and runs a check that ticks once a second. Each request reports back through its
 * own view callback, with a success flag and a message. The timer runs until the caller stops it.
 */
package com.dorritro.ec002.user.ui.contract;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.ec002.common.api.manager.HomeApiManager;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.util.NetworkUtils;
import com.dorritro.ec002.lib_base.util.ParamsUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserAutoConnectContract {

    /**
     * Every callback defaults to doing nothing, so a view overrides only the ones it uses.
     */
    public interface UserAutoConnectView extends BaseView {
        default void onConnectPlieWiFi(boolean isSuccess, String message) {}

        default void onBindPile(boolean isSuccess, String message) {}

        default void isConnectNetwork(boolean isNetwork) {}

        default void autoCheck() {}
    }

    public static class UserAutoConnectPresenter extends BasePresenter<UserAutoConnectView>{

        public UserAutoConnectPresenter(UserAutoConnectView view) {
            super(view);
        }

        public void connectHomeWiFi(String wifiName, String wifiPwd) {
            // A LinkedHashMap keeps API, wifi_ssid and wifi_pass in that order in the JSON body.
            LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("API", "set_wifi");
            linkedHashMap.put("wifi_ssid", wifiName);
            linkedHashMap.put("wifi_pass", wifiPwd);
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    GsonUtils.toJson(linkedHashMap));

            parse(UserApiManager.getInstance().getApis().connectDevice(requestBody), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> value, boolean isSuccess) {
                    // Success is judged by a non-empty MESSAGE, not by isSuccess. A null result or
                    // blank message is reported as a failure with an empty message.
                    if (value != null && !TextUtils.isEmpty(value.getMESSAGE())){
                        mView.onConnectPlieWiFi(true, value.getMESSAGE());
                    } else {
                        mView.onConnectPlieWiFi(false, "");
                    }
                }

                @Override
                public void onErrorMessage(int errorCode, String error, HttpResult<Void> value) {
                    mView.onConnectPlieWiFi(false, error);
                }

                @Override
                public void onError(Throwable e) {
                    // NetworkError turns transport failures into a readable message before they
                    // reach the view.
                    mView.onConnectPlieWiFi(false, NetworkError.error(mContext, e));
                }
            }, false);
        }

        public void isConnectNetwork() {
            // The portal check runs on a new thread, and its result is delivered on the main
            // thread, where the view is updated.
            Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                emitter.onNext(NetworkUtils.isWifiSetPortal(mContext));
                emitter.onComplete();
            })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Integer integer) {
                            // A result of 1 is reported as no network, and every other value
                            // counts as connected. Errors end the stream without any callback to
                            // the view.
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

        public void bindPile(String serialNo) {

            // The sign is computed over serialNo plus the common parameters and only then added,
            // so it is not part of its own input.
            HashMap<String, Object> params = new HashMap<>();
            params.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(params);
            String sign = ParamsUtils.getSign(params);
            params.put("sign", sign);
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    GsonUtils.toJson(params));

            parse(HomeApiManager.getInstance().getApis().bindPile(requestBody), new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {
                @Override
                public void onNext(HttpResult<HomeChargerEntity> value, boolean isSuccess) {
                    // A bind counts as done only when the success flag is set and the result is
                    // non-null. Otherwise the server's message, or an empty string, is passed on.
                    if (isSuccess && value != null) {
                        mView.onBindPile(true, "");
                    } else {
                        mView.onBindPile(false, value != null ? value.getMESSAGE() : "");
                    }
                }

                @Override
                public void onErrorMessage(int errorCode, String error, HttpResult<HomeChargerEntity> value) {
                    mView.onBindPile(false, error);
                }

                @Override
                public void onError(Throwable e) {
                    mView.onBindPile(false, NetworkError.error(mContext,e));
                }
            }, false);
        }

        /**
         * Holds the running timer so that a later start or stop can dispose of it. It is null when
         * no timer is running.
         */
        private Disposable checkDisposable;
        public void startAutoCheckTimer() {
            // Disposing of the old timer first means a second start call still leaves only one
            // timer running.
            stopAutoCheckTimer();

            // The first tick fires one second after subscribing and then every second, calling
            // autoCheck on the main thread until the timer is stopped.
            checkDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mView.autoCheck();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
        public void stopAutoCheckTimer() {
            // Calling this with no timer running does nothing. Clearing the field lets the next
            // start begin afresh.
            if(null != checkDisposable){
                checkDisposable.dispose();
                checkDisposable = null;
            }
        }
    }
}
