/*
 * Defines the main screen's view callbacks and a presenter that runs its start-up work: loading
 * the popup config, token exchange, unread-message count, charger-count check, failure-log upload,
 * app-update prompt and Bluetooth reconnection. Most network calls build a parameter map, add
 * common params, sign it, and post it as JSON through the inherited parse helper; results return
 * to the view through MainView callbacks. getMainPopAction takes a GlobalConfigEntity of the kind
 * getGlobalConfig delivers through onGlobalConfig. The Bluetooth MAC stored in SPManager is shared
 * state: autoConnectBluetooth reads it and disconnectBluetooth clears it.
 */
package com.dorritro.ec002.ui.contract;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.ble.BluetoothManager;
import com.ble.Device;
import com.ble.EasyBLE;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.ec002.R;
import com.dorritro.ec002.common.api.manager.AppApiManager;
import com.dorritro.ec002.common.api.manager.HomeApiManager;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.app.GlobalConfigEntity;
import com.dorritro.ec002.common.bean.app.UserBean;
import com.dorritro.ec002.common.bean.home.AppFailureLogEntity;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.bean.message.MessageUnReadBean;
import com.dorritro.ec002.common.bean.user.UserParamsEntity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.utils.StartAppUtils;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.common.widget.xpopup.core.MyCenterPopupView;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.constant.Config;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.util.TimeUtils;
import com.dorritro.ec002.lib_base.widget.CustomToast;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.bean.AppInfoBean;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.network.HttpProxy;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.AesHelper;
import com.dorritro.lms.sdk.xutils.http.RequestParams;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Groups the main screen's view interface with its presenter, so both sides of the contract live
 * in one place.
 */
public class MainContract {

    //View接口
    public interface MainView extends BaseView {

        /**
         * Every callback has an empty default body, so a view only overrides the results it uses.
         * A null entity here means the config could not be loaded.
         */
        default void onGlobalConfig(GlobalConfigEntity entity) { }

        default void onTokenExchange(UserBean bean) {}

        default void onRechargePileList(boolean rechargePileList) {}

        default void onGetUnRead(int unRead){}
    }

    /**
     * Holds references to the popups it creates, because their confirm listeners later edit the
     * popup's own content views.
     */
    public static class MainPresenter extends BasePresenter<MainView> {
        private BasePopupView mCommentPop;
        /**
         * Filled only after a successful update check in getMainPopAction.
         */
        private AppInfoBean mAppInfoBean;
        private BasePopupView mCommentInvitePop;

        public MainPresenter(MainView view) {
            super(view);
        }


        /**
         * Applies status and navigation bar styling to the given fragment; the dark status-bar
         * font uses 0.2 as its ImmersionBar alpha argument.
         */
        public void setImmersionBar(Fragment fragment, int color, boolean isDarkFont) {
            ImmersionBar.with(fragment)
                    .statusBarColor(color)
                    .statusBarDarkFont(isDarkFont,0.2F)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .fitsSystemWindows(true)
                    .init();
        }




        /**
         * Chooses the "Debug" or "Release" channel from Config.IS_DEBUG, so analytics from test
         * builds are kept apart.
         */
        public void initUM() {
            UMConfigure.init(getActivity(), "YOUR_UMENG_APP_KEY", Config.IS_DEBUG ? "Debug" : "Release", UMConfigure.DEVICE_TYPE_PHONE, "");
        }








        /**
         * A times value of 0 gates every popup, including the update dialog that appears later
         * from the async callback. The update check itself runs whenever the config is non-null,
         * whatever times is.
         */
        public void getMainPopAction(int times, final GlobalConfigEntity globalConfigEntity) {
            // A null config stops everything, including the update check.
            if (globalConfigEntity == null){
                return;
            }
            if (globalConfigEntity.isPopupNetwork() && times == 0) {
                showCommentInvitePop();
            }
            if (globalConfigEntity.isPopupFault() && times == 0) {
                showCommentDialog();
            }
            LMS.getInstance().checkAppUpdate(appInfoBean -> {
                if (appInfoBean != null && appInfoBean.code == LMS.SUCCESS) {
                    int versionCode = AppUtils.getAppVersionCode(mContext, AppUtils.getAppPackageName(mContext));
                    mAppInfoBean = LMS.getInstance().getUpdateAppInfoBean();
                    // The dialog appears when either stored version number exceeds the installed
                    // code. Example: installed code 35 with googleVerCode 40 shows it. So does a
                    // version code of 4 with googleVerCode 30, since 4 × 10 = 40 is greater than
                    // 35. The multiplication is done in long.
                    if ((mAppInfoBean.googleVerCode > versionCode || mAppInfoBean.getVersionCode() * 10L > versionCode) && times == 0) {
                        showAppUpdateDialog(mAppInfoBean);
                    }
                }
            });
        }

        //获取用户已填写的个人资料参数
        public void queryUserUnit() {
            // The stored unit parameters change only on a successful, non-null result; failures
            // leave the previous values in place.
            parse(UserApiManager.getInstance().getApis().queryUnitAndCar(), new NetWorkCallBack<HttpResult<UserParamsEntity>>() {
                @Override
                public void onNext(HttpResult<UserParamsEntity> result, boolean success) {
                    if (success) {
                        if (result != null) {
                            SPManager.getInstance(mContext).updateUnitParams(result.getResult());
                        }
                    }
                }
            });
        }

        /**
         * forcedUpgradeFlag "1" marks a forced update. The dialog then ignores outside touches,
         * hides its cancel and close controls, and stays open after the update tap. The back
         * button never dismisses it, forced or not.
         */
        public void showAppUpdateDialog(AppInfoBean bean) {
            BasePopupView popupView = new DorritroDialog.Builder(getActivity())
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(!TextUtils.equals("1",bean.forcedUpgradeFlag))
                    .dismissOnBackPressed(false)
                    .setOnBindViewListener((holder, popupView1) -> {

                        // Integer division drops the last digit of googleVerCode. Example: version
                        // code 4 against googleVerCode 45 gives 4 >= 4, so the version text and
                        // description are filled in.
                        if (bean.getVersionCode() >= bean.googleVerCode / 10) {
                            holder.setText(R.id.tv_version, StringUtils.getString(bean.versionNo));
                            if (bean.softConfigOtherTypeVOList != null){
                                for (AppInfoBean.UpdateDescription updateDescription : bean.softConfigOtherTypeVOList) {
                                    // The loop keeps overwriting the text, so the last entry with
                                    // descType 3 wins.
                                    if (updateDescription.descType ==3){
                                        holder.setText(R.id.tv_version_desc, StringUtils.getString(updateDescription.textDescription));
                                    }
                                }
                            }
                            holder.setVisibility(R.id.tv_cancel, TextUtils.equals("1",bean.forcedUpgradeFlag) ? View.GONE : View.VISIBLE);
                            holder.setVisibility(R.id.iv_close, TextUtils.equals("1",bean.forcedUpgradeFlag) ? View.GONE : View.VISIBLE);
                        } else {
                            // In this branch the cancel button is shown even for a forced update,
                            // and the version text is not set.
                            holder.setVisibility(R.id.tv_cancel, View.VISIBLE);
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_update, R.id.iv_close)
                    .setOnViewClickListener((holder, v, popupView1) -> {
                        int id = v.getId();
                        if (id == R.id.tv_cancel) {
                            popupView1.dismiss();

                        } else if (id == R.id.tv_update) {
                            if (!"1".equals(bean.forcedUpgradeFlag)){
                                popupView1.dismiss();
                            }
                            // Strictly greater sends the user to the download page in a browser;
                            // equal or lower opens the store. Example: version code 5 with
                            // googleVerCode 40 gives 5 > 4, so the browser opens. Version code 4
                            // gives 4 > 4, which is false, so the store opens.
                            if (bean.getVersionCode() > bean.googleVerCode / 10) {
                                AppUtils.OpenSystemBrowser(mContext, bean.downloadPageUrl);
                            } else {
                                launchAppDetail();
                            }


                        }else if(id == R.id.iv_close){
                            popupView1.dismiss();
                        }
                    })
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {

                        }
                    })
                    .asCustom(new MyCenterPopupView(getActivity(), R.layout.dialog_version_update));
            popupView.show();
        }

        //启动到应用商店app的详情页
        public static void launchAppDetail() {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + ActivityUtils.getTopActivity().getPackageName()));
                // Pinning the package targets the Play Store app; if nothing resolves, the code
                // retries without a package against the store's web page.
                intent.setPackage("com.android.vending");
                if (intent.resolveActivity(ActivityUtils.getTopActivity().getPackageManager()) != null) {
                    ActivityUtils.getTopActivity().startActivity(intent);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ActivityUtils.getTopActivity().getPackageName()));
                    // If neither intent resolves, nothing starts and the user sees no feedback.
                    if (intent.resolveActivity(ActivityUtils.getTopActivity().getPackageManager()) != null) {
                        ActivityUtils.getTopActivity().startActivity(intent);
                    }
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        public void showCommentDialog() {
            // The listener reads mCommentPop, which is assigned by this same statement. It works
            // because the listener only runs on a click, after the assignment has finished.
            mCommentPop = new DorritroDialog.Builder(mContext).showCommentDialog(new OnConfirmListener() {
                @Override
                public void onClickConfirm(boolean resolved) {
                    View mPopupContentView = mCommentPop.getPopupContentView();
                    TextView tvTitle = mPopupContentView.findViewById(R.id.tv_title);
                    LinearLayout llyComment = mPopupContentView.findViewById(R.id.lly_advice);
                    TextView tvCommentReply = mPopupContentView.findViewById(R.id.tv_comment_reply);
                    tvTitle.setText(mContext.getString(R.string.toast_thanks));
                    // Replaces the advice form with the thank-you reply inside the same popup
                    // instead of closing it.
                    llyComment.setVisibility(View.GONE);
                    tvCommentReply.setVisibility(View.VISIBLE);
                    // Feedback type 2 sends resolved as 1 or 0.
                    saveSuggest(2, resolved ? 1 : 0);
                }
            });
        }

        public void showCommentInvitePop() {
            // As with the comment dialog, mCommentInvitePop is assigned before the callback can
            // fire.
            mCommentInvitePop = new DorritroDialog.Builder(mContext).showCommentInvitePop((contentText, selectedStarPos) -> {
                View mPopupContentView = mCommentInvitePop.getPopupContentView();
                TextView tvTitle = mPopupContentView.findViewById(R.id.tv_title);
                LinearLayout llyComment = mPopupContentView.findViewById(R.id.lly_comment);
                TextView tvCommentReply = mPopupContentView.findViewById(R.id.tv_comment_reply);
                tvTitle.setText(mContext.getString(R.string.toast_thanks));
                llyComment.setVisibility(View.GONE);
                tvCommentReply.setVisibility(View.VISIBLE);
                // Feedback type 1 sends a one-based star rating in the isResolved field. Example:
                // the third star has position 2 and is sent as 3.
                saveSuggest(1, selectedStarPos + 1 );
            });
        }

        /**
         * The sign is computed after the common params are added, so it covers the feedback fields
         * and the common fields together.
         */
        public void saveSuggest(int feedbackType, int isResolved) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("feedbackType", feedbackType);
            params.put("isResolved", isResolved);
            ParamsUtils.addCommonParams(params);
            params.put("sign", ParamsUtils.getSign(params));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            parse(AppApiManager.getInstance().getApis().saveSuggest(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> result, boolean success) {
                    if (success) {
                        if (result != null) {
                            // A success toast appears only when the call succeeds with a non-null
                            // result; failures show nothing here.
                            CustomToast.showShort(mContext.getString(R.string.user_save_success));
                        }
                    }
                }
            });
        }

        //上传失败的接口日志
        public void uploadFailureLog() {
            // Logs collected from earlier failed calls are read from SPManager; an empty or
            // missing list ends the method without a request.
            List<AppFailureLogEntity> entityList = SPManager.getInstance(mContext).getFailureLog();
            if (ArrayUtils.isEmpty(entityList)) {
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("isSuccess", false);
            params.put("networkErrorLogRequests", entityList);
            ParamsUtils.addCommonParams(params);
            params.put("sign", ParamsUtils.getSign(params));
            // The time zone is added after signing, so it is sent but not part of the signed
            // fields. Moving this line above the sign would change the signature.
            params.put("timeZone", TimeUtils.getCurrentTimeZone());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            parse(UserApiManager.getInstance().getApis().uploadFailureLog(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> result, boolean success) {
                    if (success) {
                        if (result != null) {
                            // Stored logs are cleared only after a successful upload, so a failed
                            // upload keeps them for the next call.
                            SPManager.getInstance(mContext).updateFailureLog("");
                        }
                    }
                }
            });
        }

        //启动app后自动连接
        public void autoConnectBluetooth() {
            // Returns early if Bluetooth is off or the library is not initialized, so the adapter
            // below is never used in those states.
            if (!EasyBLE.getInstance().isInitialized() || !EasyBLE.getInstance().isBluetoothOn()) {//蓝牙未初始化或未开启
                return;
            }
            BluetoothAdapter mBluetoothAdapter = EasyBLE.getInstance().getBluetoothAdapter();
            // An empty MAC means no device is remembered, for example after disconnectBluetooth
            // cleared it.
            String bluetoothMac = SPManager.getInstance(mContext).getConnectBluetoothMac();
            if (StringUtils.isEmpty(bluetoothMac)) {
                return;
            }
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(bluetoothMac);
            if (device == null) {
                return;
            }
            //释放已有连接后再连接上次的设备
            EasyBLE.getInstance().releaseAllConnections();
            // Wraps the platform device in the library's Device and connects with the flag set to
            // true.
            BluetoothManager.getInstance().connect(new Device(device),true);
        }

        public void initMultiAction(int times, String accessToken) {
        }

        //获取全局配置弹框信息
        public void getGlobalConfig() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("appType",2);
            ParamsUtils.addCommonParams(params);
            params.put("sign", ParamsUtils.getSign(params));
            // As in uploadFailureLog, the time zone goes in after the sign and stays outside the
            // signed fields.
            params.put("timeZone", TimeUtils.getCurrentTimeZone());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            parse(AppApiManager.getInstance().getApis().getMainPopAction(body), new NetWorkCallBack<HttpResult<GlobalConfigEntity>>() {
                @Override
                public void onNext(HttpResult<GlobalConfigEntity> result, boolean success) {
                    // Every outcome reaches onGlobalConfig. A successful, non-null result passes
                    // RESULT, and all other paths pass null, so the view can run its follow-up
                    // step either way.
                    if (success) {
                        if (result != null) {
                            mView.onGlobalConfig(result.RESULT);
                        } else {
                            mView.onGlobalConfig(null);
                        }
                    } else {
                        mView.onGlobalConfig(null);
                    }
                }

                // Runs the base error handling first, then reports null so the view is not left
                // waiting.
                @Override
                public void onErrorMessage(int code, String errorMsg, HttpResult<GlobalConfigEntity> result) {
                    super.onErrorMessage(code, errorMsg, result);
                    mView.onGlobalConfig(null);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.onGlobalConfig(null);
                }
            });
        }

        //用户登录token置换并保存用户信息
        public void tokenExchange() {
            HashMap<String, Object> params = new HashMap<>();
            ParamsUtils.addCommonParams(params);
            // The center token is sent with a "Bearer " prefix, and the stored password is decoded
            // and then encrypted before it goes in the request.
            params.put("centerToken", "Bearer " + LMS.getInstance().getToken());
            params.put("account", LMS.getInstance().getLoginName());
            params.put("pwd", AesHelper.encryptPass(Encryption.decodeKey(LMS.getInstance().getLoginPass())));
            params.put("sign", ParamsUtils.getSign(params));
            params.put("timeZone", TimeUtils.getCurrentTimeZone());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            parse(AppApiManager.getInstance().getApis().tokenExchange(body), new NetWorkCallBack<HttpResult<UserBean>>() {
                @Override
                public void onNext(HttpResult<UserBean> result, boolean success) {
                    if (success) {
                        // On success the account info is saved before the view is told, so a view
                        // reading saved login data in onTokenExchange sees the new values.
                        if (result != null) {
                            // The password is saved decoded, as the app's own sign-in saves it.
                            StartAppUtils.saveLoginAccountInfo(mContext, result.RESULT.userId, result.RESULT.rechargeToken, LMS.getInstance().getLoginName(), Encryption.decodeKey(LMS.getInstance().getLoginPass()));
                            mView.onTokenExchange(result.RESULT);
                        } else {
                            mView.onTokenExchange(null);
                        }
                    } else {
                        mView.onTokenExchange(null);
                    }
                }

                // Network and server errors both end in onTokenExchange(null), the same as an
                // unsuccessful onNext.
                @Override
                public void onErrorMessage(int code, String errorMsg, HttpResult<UserBean> result) {
                    super.onErrorMessage(code, errorMsg, result);
                    mView.onTokenExchange(null);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.onTokenExchange(null);
                }
            });
        }
        //获取消息未读
        public void getUnRead() {
            // Uses the LMS SDK's own HTTP proxy and form-body params rather than the signed JSON
            // recipe used by the other calls.
            final RequestParams params = new RequestParams();
            params.addBodyParameter("terminalId", 1106);
            HttpProxy.Companion.getInstant().post(UrlConstant.BASE_URL + "api/v1/msg/msgSendLog/getUnread", params, new IResponseCallback() {
                @Override
                public void onResponse(String data) {
                    MessageUnReadBean bean = JSON.parseObject(data, MessageUnReadBean.class);
                    // Only a success code reports a count; other codes and onFail leave the view
                    // without a callback.
                    if (bean.code == LMS.SUCCESS) {
                        int count = 0;
                        // Adds the unread rows of records whose type is 1001, 1002, 1003 or 1004
                        // and ignores other types. Example: records of types 1001 with 2 rows,
                        // 1004 with 3 rows and 1005 with 4 rows give a count of 5.
                        for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                            MessageUnReadBean.Records mRecord = bean.getData().getRecords().get(i);
                            if (mRecord.getMsgTypeId() == 1001 || mRecord.getMsgTypeId() == 1003) {
                                count += mRecord.getUnreadRow();
                            }
                            if (mRecord.getMsgTypeId() == 1004) {
                                count += mRecord.getUnreadRow();
                            }
                            if (mRecord.getMsgTypeId() == 1002) {
                                count += mRecord.getUnreadRow();
                            }
                        }
                        mView.onGetUnRead(count);
                    }
                }

                @Override
                public void onFail(Exception e) {

                }
            });
        }

        //查询充电桩列表
        public void rechargePileList() {
            HashMap<String, Object> params = new HashMap<>();
            // Only the first page of up to 50 chargers is requested, with both values sent as
            // strings.
            params.put("pageIndex", "1");
            params.put("pageSize", "50");
            ParamsUtils.addCommonParams(params);
            params.put("sign", ParamsUtils.getSign(params));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            parse(HomeApiManager.getInstance().getApis().rechargePileList(body), new NetWorkCallBack<ListResult<HomeChargerEntity>>() {
                @Override
                public void onNext(ListResult<HomeChargerEntity> result, boolean success) {
                    if (success) {
                        // Reports true only when more than one charger is returned. Example: 0 or
                        // 1 charger gives false, and 2 gives true.
                        if (!ArrayUtils.isEmpty(result.getRecords()) && result.getRecords().size() > 1) {
                            mView.onRechargePileList(true);
                        } else {
                            mView.onRechargePileList(false);
                        }
                    } else {
                        mView.onRechargePileList(false);
                    }
                }

                // Errors report false, the same answer as having one charger or none.
                @Override
                public void onErrorMessage(int code, String errorMsg, ListResult<HomeChargerEntity> result) {
                    super.onErrorMessage(code, errorMsg, result);
                    mView.onRechargePileList(false);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.onRechargePileList(false);
                }
            });
        }
        //断开蓝牙连接
        public void disconnectBluetooth() {
            // Closes all connections and clears the stored MAC, so the next autoConnectBluetooth
            // call returns before connecting.
            EasyBLE.getInstance().disconnectAllConnections();
            SPManager.getInstance(getActivity()).updateConnectBluetoothMac("", "");
        }
    }

}
