/*
 * Runs the device screen's charger requests: listing, binding, unbinding, looking up a pile by
 * serial number, and saving a software code. Each request method builds its parameter map the same
 * way, adding the common parameters, then a sign over the map, then converting it with Gson into
 * an OkHttp JSON body. It then passes the API call to the inherited parse. The list and
 * scan-detail calls go through UserApiManager, and the bind, unbind and software-code calls go
 * through HomeApiManager. Results reach the view through UserDeviceMangerView callbacks or toasts,
 * and saveSoftCode only writes log lines.
 */
package com.dorritro.ec002.user.ui.contract;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.ec002.common.api.manager.HomeApiManager;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.lib_base.util.ParamsUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述：设备管理
 */
public class UserDeviceManagerContract {

    /**
     * Holds no state of its own; each request builds its own map and callback, and results go to
     * the mView passed to the constructor.
     */
    public static class UserDeviceManagerPresenter extends BasePresenter<UserDeviceMangerView> {
        public UserDeviceManagerPresenter(UserDeviceMangerView mView) {
            super(mView);
        }

        /**
         * 获取列表
         * @param pageIndex
         */
        public void rechargePileList(int pageIndex){
            HashMap<String, Object> map = new HashMap<>();
            map.put("pageIndex", String.valueOf(pageIndex));
            // Asks for up to 100 piles per page with the index sent as a string, so page 1 sends
            // "1".
            map.put("pageSize", "100");
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            String json = GsonUtils.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            parse(UserApiManager.getInstance().getApis().rechargePileList(body), new NetWorkCallBack<ListResult<HomeChargerEntity>>() {

                @Override
                public void onNext(ListResult<HomeChargerEntity> result, boolean isSuccess) {
                    // Success with records gives the result and true, success without records
                    // gives null and true, and anything else gives null and false.
                    if(isSuccess){
                        if(null != result && null != result.getRecords()){
                            mView.notifyPileList(result, true);
                        }else {
                            mView.notifyPileList(null, true);
                        }
                    }else {
                        mView.notifyPileList(null, false);
                    }
                }

                @Override
                public void onErrorMessage(int code, String msg, ListResult<HomeChargerEntity> result) {
                    // Both failure paths also notify the list with false before the toast, so the
                    // view hears a result however the request ends.
                    mView.notifyPileList(null, false);
                    mView.showToast(msg);
                }

                @Override
                public void onError(Throwable e) {
                    mView.notifyPileList(null, false);
                    String error = NetworkError.error(mContext, e);
                    mView.showToast(error);
                }
            });

        }

        /**
         * 绑定设备
         * @param serialNo
         */
        public void bindPile(String serialNo, boolean hasLoading){
            // The caller decides whether a loading dialog appears, so a bind that runs in the
            // background can skip it.
            if(hasLoading){
                mView.showLoadingDialog();
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            String json = GsonUtils.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            parse(HomeApiManager.getInstance().getApis().bindPile(body), new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {

                @Override
                public void onNext(HttpResult<HomeChargerEntity> result, boolean isSuccess) {
                    if(isSuccess && result != null){
                        // Both bindPile overloads are called on every path, so a view may
                        // implement either the message-only form or the form that also takes a
                        // code.
                        mView.bindPile(true, result.getResult(),result.getMESSAGE());
                        mView.bindPile(true, result.getResult(),result.getCode(),result.getMESSAGE());
                    }else {
                        // A null result gives a null message, and in the four-argument call a code
                        // of -1, so a failed bind never reads from a missing result.
                        mView.bindPile(false, null,result == null ? null : result.getMESSAGE());
                        mView.bindPile(false,result == null ? null : result.getResult(),result == null ? -1 : result.getCode(),result == null ? null : result.getMESSAGE());
                    }
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<HomeChargerEntity> result) {
                    mView.bindPile(false, result == null ? null : result.getResult(),msg);
                    // The server's code and msg pass through unchanged, with the entity included
                    // when the error reply has one.
                    mView.bindPile(false,result != null ? result.getResult() : null, code,msg);
                }

                @Override
                public void onError(Throwable e) {
                    String error = NetworkError.error(mContext, e);
                    mView.bindPile(false, null,error);
                    // A transport failure has no server code, so -1 is used together with the text
                    // from NetworkError.
                    mView.bindPile(false,null, -1,error);
                }
            });
        }

        /**
         * 保存软件编码
         * @param serialNo
         * @param softCode
         */
        public void saveSoftCode(String serialNo, String softCode){
            // Shows the loading dialog, but every outcome is only logged with the soft code, and
            // no view callback is made.
            mView.showLoadingDialog();

            HashMap<String, Object> map = new HashMap<>();
            map.put("serialNo", serialNo);
            map.put("softCode", softCode);
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            String json = GsonUtils.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            parse(HomeApiManager.getInstance().getApis().saveSoftCode(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> result, boolean isSuccess) {
                    if(isSuccess && null != result){
                        LogUtils.logD("固件软件编码保存成功："+softCode);
                    }else {
                        LogUtils.logD("固件软件编码保存失败："+softCode);
                    }
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<Void> result) {
                    LogUtils.logD("固件软件编码保存失败："+softCode);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.logD("固件软件编码保存失败："+softCode);
                }
            });

        }

        /**
         * 解绑设备
         * @param id
         */
        public void unBindPile(String id){
            HashMap<String, Object> map = new HashMap<>();
            // The id argument is sent under the "serialNo" key.
            map.put("serialNo", id);
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            String json = GsonUtils.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            // Only onNext is overridden, and the view hears back only when isSuccess is true.
            parse(HomeApiManager.getInstance().getApis().unBindPile(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> result, boolean isSuccess) {
                    if(isSuccess){
                        mView.onUnbindPile();
                    }
                }
            });

        }

        /**
         * 根据序列号获取设备详情
         * @param serialNo
         */
        public void pileScanDetail(String serialNo){

            HashMap<String, Object> map = new HashMap<>();
            map.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            String json = GsonUtils.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            parse(UserApiManager.getInstance().getApis().pileScanDetail(body), new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {
                @Override
                public void onNext(HttpResult<HomeChargerEntity> result, boolean isSuccess) {
                    if(isSuccess){
                        // On success the view gets the pile entity from RESULT.
                        mView.onPileScanDetail(result.RESULT);
                    }

                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<HomeChargerEntity> result) {
                    // Code 20100 reports null to the view instead of showing a toast; every other
                    // server code shows its msg.
                    if(20100 == code){
                        mView.onPileScanDetail(null);
                    }else {
                        mView.showToast(msg);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    String error = NetworkError.error(mContext, e);
                    mView.showToast(error);
                }
            });
        }

    }


    /**
     * Every callback has an empty default, so a screen implements only the notifications for the
     * requests it makes.
     */
    public interface UserDeviceMangerView extends BaseView {
        default void notifyPileList(ListResult<HomeChargerEntity> result, boolean isSuccess){};
        default void bindPile(boolean isSuccess, HomeChargerEntity result,String msg){};
        default void bindPile(boolean isSuccess, HomeChargerEntity result,int errorCode,String errorMsg){};
        default void onUnbindPile(){};
        default void onPileScanDetail(HomeChargerEntity result){};
    }
}
