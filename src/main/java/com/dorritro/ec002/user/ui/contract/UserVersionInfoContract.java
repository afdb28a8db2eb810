/*
 * Backs a version-information screen. The presenter opens statement pages, checks for a newer app
 * version, and shows the update and app-info dialogs. getHtml asks the LMS SDK for a statement
 * chosen by URL constant and opens its HTML on the common web route. getLatestVersionInfo posts a
 * signed request and calls onLatestVersionInfo only when the server's version number exceeds the
 * installed version code. showAppUpdateDialog builds a DorritroDialog from an AppInfoBean; its
 * update button leads to the browser download page or to the store listing through
 * launchAppDetail.
 */
package com.dorritro.ec002.user.ui.contract;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.ec002.common.api.manager.AppApiManager;
import com.dorritro.ec002.common.bean.app.AppUpdateBean;
import com.dorritro.ec002.common.bean.app.GlobalConfigEntity;
import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.common.widget.xpopup.core.MyCenterPopupView;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.util.TimeUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.AppInfoBean;
import com.dorritro.lms.sdk.network.IResponseCallback;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserVersionInfoContract {
    /**
     * onLatestVersionInfo has an empty default, so views that do not react to updates need not
     * override it.
     */
    public interface VersionInfoView extends BaseView {

        /**
         * 获取最新版本信息
         * */
         default void onLatestVersionInfo(AppUpdateBean appVersionUpdateResponse) {

        }

    }



    public static class VersionInfoPresenter extends BasePresenter<UserVersionInfoContract.VersionInfoView> {
        /**
         * Holds the last popup built by showAppInfoDialog, so it can be checked before a new one
         * is built.
         */
        private BasePopupView mAppInfoDialog; // app信息弹窗

        public VersionInfoPresenter(UserVersionInfoContract.VersionInfoView view) {
            super(view);
        }

        public void getHtml(String path) {
            // Closed again first in both onResponse and onFail, so each SDK callback path
            // dismisses the loading dialog, including the parse-error path.
            mView.showLoadingDialog();

            // A path matching none of the three constants still sends the request, with type left
            // at its initial value.
            String type = "";
            if (TextUtils.equals(Constant.URL_PRIVACY_COMPOENTS, path)) { // 隐私组件列表
                type = "23";
            }else if (TextUtils.equals(Constant.URL_DISCLAIMER_NOTICE, path)){// 免责声明书
                type = "21";
            }else if (TextUtils.equals(Constant.URL_PRIVACY_AGREEMENT, path)){ // 用户协议
                type = "22";
            }
            LMS.getInstance().getStatement(type, new IResponseCallback() {
                @Override
                public void onResponse(String response) {
                    mView.closeLoadingDialog();
                    // Expects a JSON object with data.htmlContent. A missing key or a malformed
                    // body raises JSONException, which is only printed, so no page opens.
                    if(!TextUtils.isEmpty(response)){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            String htmlContent = dataJson.getString("htmlContent");
                            // The HTML content itself, not a URL, is passed as the webUrl extra to
                            // the /Common/CommonWeb route.
                            ARouterHelper.getInstance().startActivity("/Common/CommonWeb", "webUrl", htmlContent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFail(Exception error) {
                    mView.closeLoadingDialog();
                }
            });
        }

        /** 获取最新版本信息 */
        public void getLatestVersionInfo() {
            HashMap<String, Object> map = new HashMap<>();
            map.put("appType", 2);
            ParamsUtils.addCommonParams(map);
            // appType and the common params are signed; timeZone is put in after the sign, so it
            // is sent but is not among the signed fields.
            map.put("sign", ParamsUtils.getSign(map));
            map.put("timeZone", TimeUtils.getCurrentTimeZone());

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(AppApiManager.getInstance().getApis().getMainPopAction(body), new NetWorkCallBack<HttpResult<GlobalConfigEntity>>() {
                @Override
                public void onNext(HttpResult<GlobalConfigEntity> result, boolean success) {
                    if (success && null != result) {
                        boolean isUpdate = false;
                        GlobalConfigEntity globalConfigEntity = result.getResult();
                        // The installed version code is compared with the server's versionNum. For
                        // example, versionNum 120 against a local 118 calls the view, while an
                        // equal or lower number calls nothing.
                        int localVersionCode = AppUtils.getAppVersionCode(mContext, AppUtils.getAppPackageName(mContext));
                        AppUpdateBean appVersionUpdateResponse = null != globalConfigEntity ? globalConfigEntity.getAppVersionUpdateResponse() : null;

                        if (null != appVersionUpdateResponse && appVersionUpdateResponse.getVersionNum() > localVersionCode) {
                            isUpdate = true;
                        }

                        if (isUpdate) {
                            mView.onLatestVersionInfo(appVersionUpdateResponse);
                        }
                    }
                }

                @Override
                public void onErrorMessage(int errorCode, String msg, HttpResult<GlobalConfigEntity> result) {
                    // Only delegates to NetWorkCallBack's own handling, so the view gets no
                    // callback on error.
                    super.onErrorMessage(errorCode, msg, result);
                }
            });
        }

        // 新版本更新提醒
        public void showAppUpdateDialog(AppInfoBean appInfoBean) {
            // forcedUpgradeFlag "1" marks a forced upgrade: a tap outside then does not close the
            // dialog. The back key is disabled in both cases.
            new DorritroDialog.Builder(getActivity())
                    .isDestroyOnDismiss(true)
                            .dismissOnTouchOutside(!TextUtils.equals("1",appInfoBean.forcedUpgradeFlag))
                    .dismissOnBackPressed(false)
                    .setOnBindViewListener((viewHolder, boxCustomDialog) -> {
                        long code = appInfoBean.getVersionCode();
                        // The version texts are filled only when the bean's version code is at
                        // least googleVerCode divided by 10 in integer division; for example, 1234
                        // gives 123. Otherwise only the cancel button is made visible, and the
                        // texts keep the layout's defaults.
                        long g_version = appInfoBean.googleVerCode / 10;
                        if (code >= g_version) {
                            viewHolder.setText(R.id.tv_version, StringUtils.getString(appInfoBean.versionNo));
                            if (appInfoBean.softConfigOtherTypeVOList != null) {
                                for (AppInfoBean.UpdateDescription appConfigOtherTypeVOList : appInfoBean.softConfigOtherTypeVOList) {
                                    // Only descriptions with descType 3 are shown; when several
                                    // match, the last one wins, because each overwrites
                                    // tv_version_desc.
                                    if (appConfigOtherTypeVOList.descType == 3) {
                                        viewHolder.setText(R.id.tv_version_desc, StringUtils.getString(appConfigOtherTypeVOList.textDescription));
                                    }
                                }
                            }

                            viewHolder.setVisibility(R.id.tv_cancel, TextUtils.equals("1", appInfoBean.forcedUpgradeFlag) ? View.GONE : View.VISIBLE);
                            viewHolder.setVisibility(R.id.iv_close, TextUtils.equals("1", appInfoBean.forcedUpgradeFlag) ? View.GONE : View.VISIBLE);
                        } else {
                            viewHolder.setVisibility(R.id.tv_cancel, View.VISIBLE);
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_update, R.id.iv_close)
                    .setOnViewClickListener((viewHolder, view, basePopupView) -> {
                        int id = view.getId();
                        if (id == R.id.tv_cancel) {
                            basePopupView.dismiss();
                        } else if (id == R.id.tv_update) {
                            // A non-forced dialog is dismissed before leaving the app; a forced
                            // one stays showing.
                            if (!"1".equals(appInfoBean.forcedUpgradeFlag)) {
                                basePopupView.dismiss();
                            }
                            long code = appInfoBean.getVersionCode();
                            long g_version = appInfoBean.googleVerCode / 10;
                            // Here the test is strictly greater than, unlike the bind step: with
                            // code 123 and googleVerCode 1230 the threshold is 123, not exceeded,
                            // so the store listing opens instead of downloadPageUrl.
                            if (code > g_version){
                                AppUtils.OpenSystemBrowser(mContext, appInfoBean.downloadPageUrl);
                            } else {
                                launchAppDetail();
                            }
                        } else if (id == R.id.iv_close) {
                            basePopupView.dismiss();
                        }
                    })
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {

                        }
                    })
                    .asCustom(new MyCenterPopupView(getActivity(), R.layout.dialog_version_update))
                    .show();
        }

        /**
         * Static, so it needs no presenter; it reads the package name from the top activity. It
         * first targets the Play Store app with a market URI, falls back to the web listing when
         * that does not resolve, and does nothing when neither resolves.
         */
        public static void launchAppDetail() {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + ActivityUtils.getTopActivity().getPackageName()));
                intent.setPackage("com.android.vending");
                if (intent.resolveActivity(ActivityUtils.getTopActivity().getPackageManager()) != null) {
                    ActivityUtils.getTopActivity().startActivity(intent);
                } else {
                    Intent intent_view = new Intent(Intent.ACTION_VIEW);
                    intent_view.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ActivityUtils.getTopActivity().getPackageName()));
                    if (intent_view.resolveActivity(ActivityUtils.getTopActivity().getPackageManager()) != null) {
                        ActivityUtils.getTopActivity().startActivity(intent_view);
                    }
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        }

        public void showAppInfoDialog() {
            // Returns early while the previous popup is still showing, so repeated calls do not
            // stack duplicates.
            if (null != mAppInfoDialog && mAppInfoDialog.isShow()) {
                return;
            }

            mAppInfoDialog = new DorritroDialog.Builder(getActivity())
                    .hasShadowBg(false)
                    .showAppInfoDialog();
        }
    }
}
