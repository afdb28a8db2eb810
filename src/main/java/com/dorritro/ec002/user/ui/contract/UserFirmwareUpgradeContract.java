/*
 * Drives the firmware upgrade screen: a presenter fetches the pile's update record, asks the
 * server to start an update, then polls the pile status once a second. Every result goes to the
 * view through pileStatus. The polling subscription is the only state the presenter keeps.
 * Starting a new poll disposes any earlier one, and onDestroy disposes it so ticks stop with the
 * screen's lifecycle. executeUpdate begins polling only after the server accepts the update.
 */
package com.dorritro.ec002.user.ui.contract;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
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

public class UserFirmwareUpgradeContract {

    public interface UserFirmwareUpgradeView extends BaseView {

        /**
         * isFirst marks an initial load rather than a polling tick. isFirstComplement is false
         * when the update record could not be fetched, and recordEntity is then null.
         */
        void pileStatus(HomeChargerEntity recordEntity, boolean isFirst, boolean isFirstComplement);

    }

    public static class UserFirmwareUpgradePresenter extends BasePresenter<UserFirmwareUpgradeView> {

        /**
         * Handle to the one-second polling subscription; null whenever no poll is running.
         */
        private Disposable updateDisposable;

        public UserFirmwareUpgradePresenter(UserFirmwareUpgradeView view) {
            super(view);
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            super.onDestroy(owner);
            // Disposes the timer so no further status requests are sent or delivered to the view
            // after the lifecycle owner is destroyed.
            stopUpdateDisposable();
        }

        public void pileUpdateRecord(String serialNo) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().pileUpdateRecord(body), new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {

                ////////////////////////////////Callback/////////////////////////////////////////

                @Override
                public void onNext(HttpResult<HomeChargerEntity> result, boolean isSuccess) {
                    // Success passes the record with both flags true. A server error message
                    // passes null with isFirstComplement false instead. A network failure only
                    // shows a toast, so the view gets no pileStatus in that case.
                    if (isSuccess && result != null) mView.pileStatus(result.RESULT, true, true);
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<HomeChargerEntity> result) {
                    mView.pileStatus(null, true, false);
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }

            });
        }

        public void executeUpdate(String serialNo) {
            mView.showLoadingDialog();
            HashMap<String, Object> map = new HashMap<>();
            map.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().executeUpdate(body), new NetWorkCallBack<HttpResult<Void>>() {

                ////////////////////////////////Callback/////////////////////////////////////////

                @Override
                public void onNext(HttpResult<Void> result, boolean isSuccess) {
                    // Polling starts only when the server has accepted the update request.
                    if (isSuccess && result != null) startUpdateDisposable(serialNo);
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<Void> result) {
                    mView.showToast(msg);
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }

            });
        }

        /**
         * Any earlier poll is disposed first, so repeated calls never leave two timers running.
         * The interval first emits after one second and then every second. Ticks are timed on the
         * io scheduler and handled on the main thread, and each calls upgrade with isFirstLoad
         * false. A tick does not wait for the previous status request to answer.
         */
        public void startUpdateDisposable(String serialNo) {
            stopUpdateDisposable();
            updateDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        upgrade(serialNo, false);
                    }, Throwable::printStackTrace);
        }

        public void stopUpdateDisposable() {
            // Does nothing when no poll is running; clearing the field lets the next start see
            // there is nothing to dispose.
            if (updateDisposable != null) {
                updateDisposable.dispose();
                updateDisposable = null;
            }
        }

        /**
         * Queries the pileStatus endpoint, not pileUpdateRecord, and forwards a successful result
         * with the given isFirstLoad and isFirstComplement true.
         */
        public void upgrade(String serialNo, boolean isFirstLoad) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().pileStatus(body), new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {

                @Override
                public void onNext(HttpResult<HomeChargerEntity> result, boolean isSuccess) {
                    if (isSuccess && result != null) mView.pileStatus(result.RESULT, isFirstLoad, true);
                }

            });
        }

    }

}
