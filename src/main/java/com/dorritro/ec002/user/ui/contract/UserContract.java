/*
 * Presenter for the user screen. Its network calls (user info, a sync keyed by the LMS token, the
 * charging pile list and account deletion) report to default no-op view callbacks or to toasts.
 * Most requests are signed JSON bodies; account deletion instead passes the logout code and the
 * LMS token straight to the API method, with no common params or sign. UI helpers set up the
 * status and navigation bars, show a one-page guide that highlights a view, and open a firmware
 * upgrade prompt. The only state held is the last upgrade dialog, so at most one such prompt built
 * here is showing at a time.
 */
package com.dorritro.ec002.user.ui.contract;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.blankj.utilcode.util.GsonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.bean.user.UserInfoEntity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.ApiException;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.util.ScreenUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.lms.sdk.LMS;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserContract {

    public interface UserView extends BaseView {

        default void getUserInfoSuccess(UserInfoEntity entity){};

        default void notifyPileList(ListResult<HomeChargerEntity> listResult, boolean isSuccess){};

        default void onDelAccount(boolean isSuccess, String logoutCode){};
    }

    public static class UserPresenter extends BasePresenter<UserView> {

        /**
         * Holds the most recent firmware upgrade dialog so the next call can dismiss it before
         * building another.
         */
        private BasePopupView mFirmwareUpgradeDialog;

        public UserPresenter(UserView view) {
            super(view);
        }

        @Override
        public void onResume(LifecycleOwner owner) {
            // Only delegates to the base presenter and adds nothing on resume.
            super.onResume(owner);
        }

        public void setImmersionBar(Fragment fragment, View view) {
            // view is used as the status bar placeholder; status bar text is dark, and the
            // navigation bar is white with dark icons, all applied by init.
            ImmersionBar.with(fragment)
                    .statusBarView(view)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }

        /**
         * 获取用户信息
         */
        public void getUserInfo() {
            // This request carries only the common params and the sign computed over them.
            HashMap<String, Object> map = new HashMap<>();
            ParamsUtils.addCommonParams(map);
            map.put("sign",ParamsUtils.getSign(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().getUserInfo(body), new NetWorkCallBack<HttpResult<UserInfoEntity>>() {
                @Override
                public void onNext(HttpResult<UserInfoEntity> response, boolean isCache) {
                    // The view gets RESULT only when isCache is true and a response exists; server
                    // errors and transport errors go to toasts instead.
                    if (isCache && response != null) {
                        mView.getUserInfoSuccess(response.RESULT);
                    }
                }
                @Override
                public void onErrorMessage(int code, String msg, HttpResult<UserInfoEntity> response) {
                    mView.showToast(msg);
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }

        public void showParamsSetGuide(Fragment fragment, View view, View rect) {
            // 高亮rect，并在其下方显示参数设置引导布局
            NewbieGuide.with(fragment)
                    .setLabel("paramsGuide")
                    .anchor(view)
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(rect, HighLight.Shape.ROUND_RECTANGLE, 20, ScreenUtils.dip2px(getActivity(), 0.0f),
                                    new RelativeGuide(R.layout.user_layout_params_set_guide, Gravity.BOTTOM, 0)))
                    .show();
        }

        public void showFirmwareUpgradeDialog(String serialNo) {
            // Dismissing first keeps repeated calls from stacking prompts, since the field always
            // ends up pointing at the newest dialog.
            if (mFirmwareUpgradeDialog != null) {
                mFirmwareUpgradeDialog.dismiss();
            }
            mFirmwareUpgradeDialog = new DorritroDialog.Builder(getActivity())
                    .showTipsConfirmDialog("", mContext.getString(R.string.firmware_upgrade_tips), mContext.getString(R.string.user_app_cancel), mContext.getString(R.string.dialog_go_upgrade), new OnConfirmListener() {
                        @Override
                        public void onClickConfirm(boolean isConfirm) {
                            // Only confirm navigates, passing serialNo under the key snScanResult
                            // to the firmware upgrade route; cancel takes no action here.
                            if (isConfirm) {
                                ARouterHelper.getInstance().startActivity("/Home/FirmwareUpgrade", "snScanResult", serialNo);
                            }
                        }
                    });
        }

        public void synchronizedUserInfo() {
            HashMap<String, Object> map = new HashMap<>();
            // The LMS token is added before the common params and the sign, so the signature
            // covers it.
            map.put("centerToken", LMS.getInstance().getToken());
            ParamsUtils.addCommonParams(map);
            map.put("sign",ParamsUtils.getSign(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().synchronizedUserInfo(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> response, boolean isCache) {
                    if (isCache && response != null) {
                        LogUtils.logD("synchronized user info is success!!!");
                    }
                }
                @Override
                public void onErrorMessage(int code, String msg, HttpResult<Void> response) {
                    // Error code 60116 gets a dedicated message built from the stored login
                    // account; every other code shows the server's text as is.
                    if (code==60116){
                        mView.showToast(getActivity().getString(R.string.server_error_code_60116, SPManager.getInstance(mContext).getLoginAccount()));
                    }else{
                        mView.showToast(msg);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }

        /**
         * 获取充电桩列表数据
         */
        public void rechargePileList() {
            HashMap<String, Object> map = new HashMap<>();
            // Only the first page of up to 100 piles is requested, with both numbers sent as
            // strings; nothing here requests further pages.
            map.put("pageIndex", String.valueOf(1));
            map.put("pageSize", "100");
            ParamsUtils.addCommonParams(map);
            map.put("sign",ParamsUtils.getSign(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(UserApiManager.getInstance().getApis().rechargePileList(body), new NetWorkCallBack<ListResult<HomeChargerEntity>>() {
                @Override
                public void onNext(ListResult<HomeChargerEntity> response, boolean isCache) {
                    // Outcomes map as follows: isCache true with records gives (response, true);
                    // isCache true with no response or null records gives (null, true), a success
                    // with no data; isCache false, server errors and transport errors all give
                    // (null, false).
                    if(isCache) {
                        if(null != response && response.getRecords() != null) {
                            mView.notifyPileList(response, true);
                        } else {
                            mView.notifyPileList(null, true);
                        }
                    } else {
                        mView.notifyPileList(null, false);
                    }
                }
                @Override
                public void onErrorMessage(int code, String msg, ListResult<HomeChargerEntity> response) {
                    mView.notifyPileList(null, false);
                }

                @Override
                public void onError(Throwable e) {
                    mView.notifyPileList(null, false);
                }
            });
        }

        /**
         * 删除账号
         */
        public void delAccount(String logoutCode) {
            // logoutCode and the LMS token are passed directly as API arguments, without common
            // params or a sign.
            parse(UserApiManager.getInstance().getApis().delAccount(logoutCode, LMS.getInstance().getToken()), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> response, boolean isCache) {
                    if (isCache && response != null) {
                        mView.showToast(mContext.getString(R.string.user_delete_user_suc));
                        mView.onDelAccount(true, logoutCode);
                    }
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<Void> response) {
                    // The view hears of the failure before the toast; code 100 shows the
                    // delete-failed string, and any other code is turned into text by
                    // ApiException.getErrorMsg.
                    mView.onDelAccount(false, logoutCode);
                    if(100 == code) {
                        mView.showToast(mContext.getString(R.string.user_delete_user_fail));
                    } else {
                        mView.showToast(ApiException.getErrorMsg(mContext, code));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Transport errors also report failure with the same logoutCode, then show the
                    // message from NetworkError.
                    mView.onDelAccount(false, logoutCode);
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }
    }
}
