/*
 * Drives a charging-detail screen. stopRecharge asks the server to stop the charge for a serial
 * number and stores the returned id through SPManager. getRechargeReport later sends that stored
 * id as transactionId, hands the report to the view and clears the id. The two calls share state
 * only through SPManager, so they must run in that order. A separate five-minute timer closes the
 * screen unless it is disposed first.
 */
package com.dorritro.ec002.home.ui.contract;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.ec002.common.api.manager.HomeApiManager;
import com.dorritro.ec002.common.bean.home.HomeChargeReportEntity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.util.ParamsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeChargerStateDetailContract {

    public interface HomeChargerStateDetailSetView extends BaseView {

        /**
         * Called with true only on business success with a result; every other path, including an
         * error message or a network error, calls it with false.
         */
        default void onStopRecharge(boolean success) {
        }

        default void onRechargeReport(HomeChargeReportEntity homeChargeReport) {
        }
    }

    public static class HomeChargeSetPresenter extends BasePresenter<HomeChargerStateDetailSetView> {
        public HomeChargeSetPresenter(HomeChargerStateDetailSetView view) {
            super(view);
        }

        public void stopRecharge(String serialNo) {

            HashMap<String, Object> pageUtils = new HashMap<>();
            pageUtils.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(pageUtils);
            String sign = ParamsUtils.getSign(pageUtils);
            pageUtils.put("sign", sign);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(pageUtils));
            parse(HomeApiManager.getInstance().getApis().stopRecharge(body), new NetWorkCallBack<HttpResult<String>>() {
                @Override
                public void onNext(HttpResult<String> result, boolean isBusinessSuccess) {
                    if (isBusinessSuccess && result != null) {
                        // The returned string is the id that getRechargeReport will send; it is
                        // stored before the view is told, so a report request made from
                        // onStopRecharge already finds it.
                        SPManager.getInstance(mContext).updateChargeReportId(result.getResult());
                        // 停止充电成功
                        mView.onStopRecharge(true);
                    } else {
                        mView.onStopRecharge(false);
                    }
                }

                @Override
                public void onErrorMessage(int code, String errorMessage, HttpResult<String> result) {
                    mView.onStopRecharge(false);
                    mView.showToast(errorMessage);
                }

                @Override
                public void onError(Throwable e) {
                    mView.onStopRecharge(false);
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }

        public void getRechargeReport() {
            HashMap<String, Object> pageUtils = new HashMap<>();
            // The id is read at call time, so a report can be fetched only after a successful
            // stopRecharge has stored one.
            pageUtils.put("transactionId", SPManager.getInstance(mContext).getChargeReportId());
            ParamsUtils.addCommonParams(pageUtils);
            String sign = ParamsUtils.getSign(pageUtils);
            pageUtils.put("sign", sign);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(pageUtils));
            parse(HomeApiManager.getInstance().getApis().getRechargeReport(body), new NetWorkCallBack<HttpResult<HomeChargeReportEntity>>() {
                @Override
                public void onNext(HttpResult<HomeChargeReportEntity> result, boolean isBusinessSuccess) {
                    if (isBusinessSuccess && result != null) {
                        mView.onRechargeReport(result.getResult());
                        // The id is cleared to an empty string after the report is delivered, so a
                        // second call sends an empty transactionId until stopRecharge stores a new
                        // one.
                        SPManager.getInstance(mContext).updateChargeReportId("");
                    }
                }

                @Override
                public void onErrorMessage(int code, String errorMessage, HttpResult<HomeChargeReportEntity> result) {
                    mView.showToast(errorMessage);
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }

        /**
         * Holds the running close timer, or null when none is running; start and stop both work
         * through it.
         */
        private Disposable mFinishDisposable;

        public void startFinishDisposable() {
            // Disposing any earlier timer first keeps at most one running, and a restart resets
            // the wait to a full five minutes.
            stopFinishDisposable();

            // interval emits first after five minutes, then every five minutes until disposed;
            // ticks are observed on the main thread, where finishThisAct is called.
            mFinishDisposable = Observable.interval(5, TimeUnit.MINUTES)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        finishThisAct();
                    }, Throwable::printStackTrace);
        }

        public void stopFinishDisposable() {
            if (mFinishDisposable != null) {
                mFinishDisposable.dispose();
                // Setting the field to null makes repeated stop calls do nothing and tells
                // startFinishDisposable that no timer is running.
                mFinishDisposable = null;
            }
        }

    }

}
