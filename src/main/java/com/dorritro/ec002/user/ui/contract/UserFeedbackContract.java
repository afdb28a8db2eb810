/*
 * Implements the presenter-view contract for user feedback: the presenter builds requests, posts
 * them through HttpProxy, parses the JSON replies and reports results to the view through callback
 * methods. A new feedback is sent in two steps. submitFeedback first zips and uploads the stored
 * log file through uploadLogFile, takes a fileSecret from the reply and then calls addFeedback;
 * addFeedback still runs when the log step fails, only without logEnclosure. Photos go up one at a
 * time through updateFeedbackImg, which writes the returned fileSecret back into the
 * FeedbackPhotoEntity; addFeedback and interactFeedback later collect those secrets from the same
 * entities. getLogInfo builds a plain-text device report that is attached to new feedbacks,
 * interactions and log uploads.
 */
package com.dorritro.ec002.user.ui.contract;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.dorritro.ec002.common.bean.app.LmsResponseBean;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.bean.message.MessageDetailBean;
import com.dorritro.ec002.common.bean.user.FeedbackPhotoEntity;
import com.dorritro.ec002.common.bean.user.UserFeedbackLogDetailEntity;
import com.dorritro.ec002.common.bean.user.UserFeedbackLogEntity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.FileUtils;
import com.dorritro.ec002.lib_base.util.ImageUtils;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.lib_base.util.PathUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.MobileInfoBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.network.HttpProxy;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.network.ResponseBean;
import com.dorritro.lms.sdk.utils.LanguageUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.xutils.http.RequestParams;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only a namespace pairing the view interface with its presenter; it holds no state of its own.
 */
public class UserFeedbackContract {

    /**
     * Every callback has an empty default body, so a view overrides only the results it cares
     * about and any other call is silently dropped.
     */
    public interface FeedbackView extends BaseView {

        /**
         * isUpdate is true only when the list request succeeded and returned non-null data; on
         * failure the list is whatever was parsed, or null after a transport error.
         */
        default void onQueryFeedbackLogList(List<UserFeedbackLogEntity.DataBean> list, boolean isUpdate) {

        }

        /**
         * The presenter only ever calls this with true; a server-side failure is reported as a
         * toast instead.
         */
        default void onUpdateFeedbackStatus(boolean isSuccess) {

        }

        /**
         * Receives the same id list that was sent, and only after the server reports success, so
         * the view can drop exactly those rows.
         */
        default void onDeleteBatchFeedback(List<Integer> idList) {

        }

        /**
         * Called with null after a failed parse, a server error code or a transport failure.
         */
        default void onFeedbackDetail(UserFeedbackLogDetailEntity logDetailEntity) {

        }

        /**
         * False covers server error codes and transport failures alike; the toast, when shown,
         * carries the specific reason.
         */
        default void onAddFeedback(boolean isSuccess) {

        }

        /**
         * True means the passed FeedbackPhotoEntity now holds its fileSecret; the entity itself is
         * not handed back.
         */
        default void onUploadFeedbackImg(boolean isSuccess) {

        }

        default void onInteractFeedback(boolean isSuccess) {

        }
    }

    /**
     * Uses mView and mContext from BasePresenter; each network callback calls mView directly, so
     * the view must still be able to take calls when a reply arrives.
     */
    public static class FeedbackPresenter extends BasePresenter<FeedbackView> {

        public FeedbackPresenter(FeedbackView view) {
            super(view);
        }

        /**
         * 获取 手机运行信息
         */
        public String getLogInfo() {
            // The report is built top-down in four labelled sections: app info, platform,
            // permissions and time. Most values come from the LMS mobile-info JSON parsed with
            // Gson. When LMS is unavailable an empty bean is used, with only sdkVersion set to a
            // placeholder, so the other fields print as "null". Any exception turns the result
            // into a short error text, so callers always get a string back.
            try {
                StringBuilder stringBuilder = new StringBuilder();
                // getLastCharger may return null when no charger has been chosen, so a placeholder
                // goes into the report instead of the serial number.
                HomeChargerEntity lastCharger = SPManager.getInstance(mContext).getLastCharger();
                stringBuilder.append("当前选中设备的序列号："+(lastCharger==null ? "serialNo is Null" : lastCharger.serialNo));
                stringBuilder.append("\n\n");
                MobileInfoBean mobileInfoBean;
                // getInstance is null-checked before getMobileInfo is read, and an empty info
                // string skips parsing entirely.
                if (LMS.getInstance() != null && !TextUtils.isEmpty(LMS.getInstance().getMobileInfo())) {
                    mobileInfoBean = GsonUtils.fromJson(LMS.getInstance().getMobileInfo(), MobileInfoBean.class);
                    // Gson can return null, for example for the JSON text "null"; the empty bean
                    // keeps the field reads below from throwing.
                    if (mobileInfoBean == null) {
                        LogUtils.logD("手机信息为空");
                        mobileInfoBean = new MobileInfoBean();
                    }
                } else {
                    mobileInfoBean = new MobileInfoBean();
                    mobileInfoBean.sdkVersion = "LMS获取不到";
                    stringBuilder.append("\n");
                }

                String appVersion = "App版本：" + mobileInfoBean.versionName;
                String appLanguage = "App语言：" + mobileInfoBean.language;
                String lmsVersion = "LMS版本：" + mobileInfoBean.sdkVersion;
                // Records which base URL this build talks to, so a report shows the server the
                // user was on.
                String baseUrl = "当前服务器："+UrlConstant.BASE_URL;
                String comeFrom = "反馈入口："+"个人中心反馈";

                stringBuilder.append("[运行环境]").append("\n");
                stringBuilder.append("App信息").append("\n");
                stringBuilder.append(appVersion).append("\n");
                stringBuilder.append(appLanguage).append("\n");
                stringBuilder.append(lmsVersion).append("\n");
                stringBuilder.append(baseUrl).append("\n");
                stringBuilder.append(comeFrom).append("\n");
                stringBuilder.append("\n\n");

                //App\运行平台
                String brand = "手机品牌：" + mobileInfoBean.brand;
                String model = "手机型号：" + mobileInfoBean.model;
                // The CPU architecture is read directly on the device, not from the LMS bean.
                String abi = "CPU架构：" + AppUtils.getCpuInfo();
                String phoneVersion = "系统版本：" + mobileInfoBean.phoneVersion;
                String display = "内核版本：" + mobileInfoBean.display;
                String systemLanguage = "系统语言：" + mobileInfoBean.systemLanguage;
                String availRamSize = "可用运行内存：" + mobileInfoBean.availMemory;
                String availRomSize = "可用存储：" + mobileInfoBean.availExternalStorage;
                String dpi = "分辨率：" + mobileInfoBean.resolution;
                String screenInch = "尺寸：" + mobileInfoBean.screenInch;
                stringBuilder.append("运行平台").append("\n");
                stringBuilder.append(brand).append("\n");
                stringBuilder.append(model).append("\n");
                stringBuilder.append(abi).append("\n");
                stringBuilder.append(phoneVersion).append("\n");
                stringBuilder.append(display).append("\n");
                stringBuilder.append(systemLanguage).append("\n");
                stringBuilder.append(availRamSize).append("\n");
                stringBuilder.append(availRomSize).append("\n");
                stringBuilder.append(dpi).append("\n");
                stringBuilder.append(screenInch).append("\n");
                stringBuilder.append("\n");

                //权限信息
                boolean isBlueOpen = BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled();
                // Only the GPS provider is checked, so a device with only network location enabled
                // reports off. A null system service throws here and ends in the catch below.
                boolean isLocationOpen = ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);

                String blueText = "蓝牙权限：" + (isBlueOpen ? "开" : "关");
                String locationText = "位置权限：" + (isLocationOpen ? "开" : "关");
                stringBuilder.append("权限信息").append("\n");
                stringBuilder.append(blueText).append("\n");
                stringBuilder.append(locationText).append("\n");
                stringBuilder.append("\n");

                //时间信息
                String currentTime = "手机本地时间：" + mobileInfoBean.currentTime;
                String timeZone = "手机本地时区：" + mobileInfoBean.timeZone;
                // The calendar line is fixed text and reads no device data.
                String localCalendar = "手机本地日历：" + "无";
                stringBuilder.append("时间信息").append("\n");
                stringBuilder.append(currentTime).append("\n");
                stringBuilder.append(timeZone).append("\n");
                stringBuilder.append(localCalendar).append("\n");

                return stringBuilder.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return "\n异常信息\n" + e.getMessage();
            }
        }

        /**
         * 新建反馈
         *
         * @param feedbackTitle         反馈标题
         * @param feedbackContent       反馈描述
         * @param feedbackTypeId        类型id
         * @param feedbackPhotoEntities 照片
         */
        public void submitFeedback(String feedbackTitle, String feedbackContent, int feedbackTypeId, List<FeedbackPhotoEntity> feedbackPhotoEntities) {
            // The log goes up first so its fileSecret can travel with the feedback. uploadLogFile
            // invokes the callback on its failure paths too, so addFeedback is reached whether or
            // not the log upload worked.
            uploadLogFile(new ICommonCallback() {
                @Override
                public void callback(CommonBean logBean) {
                    String logSecret = "";
                    // logBean.data is expected to be a JSON object holding fileSecret. A missing
                    // key throws JSONException, logSecret stays empty, and addFeedback then leaves
                    // out logEnclosure.
                    if (logBean != null && logBean.code == LMS.SUCCESS && !TextUtils.isEmpty(logBean.data)) {
                        try {
                            JSONObject jsonObject = new JSONObject(logBean.data);
                            String secret = jsonObject.getString("fileSecret");
                            logSecret = secret;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    addFeedback(feedbackTitle, feedbackContent, feedbackTypeId, feedbackPhotoEntities, logSecret);
                }
            });
        }

        /**
         * 新建反馈
         *
         * @param feedbackTitle         反馈标题
         * @param feedbackContent       反馈描述
         * @param feedbackTypeId        类型id
         * @param feedbackPhotoEntities 照片
         */
        public void addFeedback(String feedbackTitle, String feedbackContent, int feedbackTypeId, List<FeedbackPhotoEntity> feedbackPhotoEntities, String logSecret) {
            // Builds a form body for the addFeedback endpoint. appDeviceInfo is recomputed here,
            // separately from the copy sent with the log upload.
            RequestParams params = new RequestParams();
            params.addBodyParameter("systemName", AppUtils.getAppName(mContext));
            params.addBodyParameter("questionTypeId", feedbackTypeId);
            params.addBodyParameter("languageId", LanguageUtil.getLanguageId(LMS.mContext));
            params.addBodyParameter("feedbackType", "1");
            params.addBodyParameter("title", feedbackTitle);
            params.addBodyParameter("reason", feedbackContent);
            params.addBodyParameter("appDeviceInfo", getLogInfo());
            // Only photos with a non-empty fileSecret and isAdd false are sent. Entries flagged
            // isAdd are skipped, and so are photos whose upload has not stored a secret. Example:
            // three entries, one isAdd, one uploaded, one whose upload failed, gives one secret in
            // enclosure. If every entry is filtered out, enclosure is still added from an empty
            // list.
            if (!ArrayUtils.isEmpty(feedbackPhotoEntities)) {
                List<String> fileSecrets = new ArrayList<>();
                for (FeedbackPhotoEntity photoEntity : feedbackPhotoEntities) {
                    if (!TextUtils.isEmpty(photoEntity.fileSecret) && !photoEntity.isAdd) {
                        fileSecrets.add(photoEntity.fileSecret);
                    }
                }
                params.addBodyParameter("enclosure", StringUtils.parseListToStr(fileSecrets));
            }
            params.addBodyParameter("sourceType", "0");
            params.addBodyParameter("fromSystem", "1");
            params.addBodyParameter("configClass", "3");
            // logEnclosure is attached only when submitFeedback got a secret back from the log
            // upload.
            if (!TextUtils.isEmpty(logSecret)) {
                params.addBodyParameter("logEnclosure", logSecret);
            }
            String softCode = TextUtils.equals("pulseqac", "homeac") ? "PulseQ_AC_Lite_DisplaySW_EVSE_Adr" : "PulseQ_DisplaySW_Adr";
            params.addBodyParameter("softCode", softCode);

            // The user id, name and email are added only when a local user is stored; otherwise
            // the request goes out without them.
            PersonInfoBean infoBean = LMS.getInstance().getLocalUserInfo();
            if (infoBean != null) {
                params.addBodyParameter("feedbackUserId", LMS.getInstance().getAccountManagerHelper().getAccountDataByKey("USER_ID", true));
                params.addBodyParameter("feedbackUserName", infoBean.getUserName());
                params.addBodyParameter("feedbackUserEmail", infoBean.getEmail());
            }
            params.addBodyParameter("createTime", TimeUtils.getNowString());
            // The email title has the form <app name>_Adr_<version name>_<current time string>,
            // using the same time helper as createTime.
            String emailTitle = AppUtils.getAppName(mContext) + "_Adr_" + AppUtils.getAppVersionName(mContext) + "_" + TimeUtils.getNowString();
            params.addBodyParameter("emailTitle", emailTitle);
            // On a reply, fastjson parses the body. The code LMS.SUCCESS reports true. Any other
            // code reports false and shows the message mapped from that code, and -500 is used
            // when parsing yielded null.
            HttpProxy.Companion.getInstant().post(UrlConstant.BASE_URL + "api/v1/user/feedBack/addFeedback", params, new IResponseCallback() {
                @Override
                public void onResponse(String response) {
                    LmsResponseBean lmsResponseBean = JSON.parseObject(response, LmsResponseBean.class);
                    if (lmsResponseBean != null && lmsResponseBean.code == LMS.SUCCESS) {
                        mView.onAddFeedback(true);
                    } else {
                        mView.onAddFeedback(false);
                        mView.showToast(com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, lmsResponseBean == null ? -500 : lmsResponseBean.code));
                    }
                }

                // A transport exception reports false without a toast.
                @Override
                public void onFail(Exception e) {
                    mView.onAddFeedback(false);
                }

                @Override
                public void onFail(String s, String error) {
                    // The default handler runs first. The error text is then parsed as a numeric
                    // code for the toast. Example: "401" looks up code 401, and an empty string
                    // uses -500. Non-numeric text such as "timeout" throws NumberFormatException,
                    // which is only printed, so no toast appears.
                    IResponseCallback.super.onFail(s, error);
                    mView.onAddFeedback(false);
                    try {
                        LogUtils.logD("errorCode=" + error + "--" + s);
                        mView.showToast(com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, TextUtils.isEmpty(error) ? -500 : Integer.parseInt(error)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * 反馈互动
         *
         * @param feedbackId            反馈id
         * @param feedbackContent       内容
         * @param feedbackTypeId        类型
         * @param feedbackPhotoEntities 图片
         */
        public void interactFeedback(int feedbackId, String feedbackContent, int feedbackTypeId, List<FeedbackPhotoEntity> feedbackPhotoEntities) {
            // Same flow as addFeedback against the interactFeedback endpoint. Photos are filtered
            // the same way and sent as attachment. Only the id, content, a fixed interaction type
            // and the device report are sent besides them.
            RequestParams params = new RequestParams();
            params.addBodyParameter("feedbackId", feedbackId);
            params.addBodyParameter("content", feedbackContent);
            params.addBodyParameter("interactionType", "1");
            params.addBodyParameter("appDeviceInfo", getLogInfo());
            // The same filter as in addFeedback: entries flagged isAdd and photos without a stored
            // fileSecret are left out.
            if (!ArrayUtils.isEmpty(feedbackPhotoEntities)) {
                List<String> fileSecrets = new ArrayList<>();
                for (FeedbackPhotoEntity photoEntity : feedbackPhotoEntities) {
                    if (!TextUtils.isEmpty(photoEntity.fileSecret) && !photoEntity.isAdd) {
                        fileSecrets.add(photoEntity.fileSecret);
                    }
                }
                params.addBodyParameter("attachment", StringUtils.parseListToStr(fileSecrets));
            }
            // Reply handling mirrors addFeedback, reporting through onInteractFeedback instead.
            HttpProxy.Companion.getInstant().post(UrlConstant.BASE_URL + "api/v1/user/feedBack/interactFeedback", params, new IResponseCallback() {
                @Override
                public void onResponse(String response) {
                    LmsResponseBean lmsResponseBean = JSON.parseObject(response, LmsResponseBean.class);
                    if (lmsResponseBean != null && lmsResponseBean.code == LMS.SUCCESS) {
                        mView.onInteractFeedback(true);
                    } else {
                        mView.onInteractFeedback(false);
                        mView.showToast(com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, lmsResponseBean == null ? -500 : lmsResponseBean.code));
                    }
                }

                @Override
                public void onFail(Exception e) {
                    mView.onInteractFeedback(false);
                }

                @Override
                public void onFail(String s, String error) {
                    // An error string that is not a number gets no toast: the parse exception is
                    // only printed.
                    IResponseCallback.super.onFail(s, error);
                    mView.onInteractFeedback(false);
                    try {
                        LogUtils.logD("errorCode=" + error + "--" + s);
                        mView.showToast(com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, TextUtils.isEmpty(error) ? -500 : Integer.parseInt(error)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * 反馈问题，图片上传
         *
         * @param photoEntity
         */
        public void updateFeedbackImg(final FeedbackPhotoEntity photoEntity) {
            // A null entity is reported as a failure right away and no request is made.
            if (null == photoEntity) {
                mView.onUploadFeedbackImg(false);
                return;
            }
            File file;
            try {
                // Entries of type 1 are uploaded as the file at their resolved path, unchanged.
                // Any other type is decoded from its content URI into a bitmap, recompressed and
                // saved as a JPEG in the app cache, and that copy is uploaded.
                if (photoEntity.type == 1) {
                    file = new File(PathUtils.getFileAbsolutePath(mContext, photoEntity.uri));
                } else {
                    Bitmap bitmap;
                    // try-with-resources closes the stream once decoding is done, before the
                    // slower compression step.
                    try (InputStream inputStream = mContext.getContentResolver().openInputStream(photoEntity.uri)) {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    }
                    // 200 * 1000 passes a limit of 200,000 to the quality compressor.
                    Bitmap compressBitmap = ImageUtils.compressByQuality(bitmap, 200 * 1000);
                    // The millisecond timestamp gives each saved image its own name inside the
                    // feedback folder of the cache directory.
                    String imgFilePath = mContext.getCacheDir() + File.separator + "feedback" + File.separator + System.currentTimeMillis() + ".jpeg";
                    ImageUtils.save(compressBitmap, imgFilePath, Bitmap.CompressFormat.JPEG);
                    // Both bitmaps are released after saving; from here on only the file on disk
                    // is used.
                    ImageUtils.releaseBitmap(bitmap);
                    ImageUtils.releaseBitmap(compressBitmap);
                    file = new File(imgFilePath);
                }
            } catch (Exception e) {
                file = null;
                e.printStackTrace();
            }
            if (file == null) {
                mView.onUploadFeedbackImg(false);
                return;
            }
            RequestParams params = new RequestParams();
            // The connect timeout is 60 seconds and the read timeout 600 seconds, ten times the
            // log upload's read timeout, leaving room for large files.
            params.setConnectTimeout(60000);
            params.setReadTimeout(600000);
            params.addBodyParameter("file", file);
            params.addBodyParameter("businessId", 0);
            params.addBodyParameter("businessType", 13);
            // productType depends on the same type field that chose between sending the raw file
            // and sending a recompressed JPEG.
            params.addBodyParameter("productType", photoEntity.type == 1 ? 80 : 20);
            params.setMultipart(true);
            HttpProxy.Companion.getInstant().post(UrlConstant.URL_UPLOAD_FILE, true, false, params, new IResponseCallback() {
                @Override
                public void onResponse(String response) {
                    TLog.i("bcf", "文件上传：" + response);
                    CommonBean data = ResponseBean.convertCommonBean(response, null);
                    // On success the fileSecret is written into the caller's entity. The view only
                    // receives a boolean, so it has to keep its own reference to the entity for
                    // the later submit.
                    if (LMS.SUCCESS == data.code) {
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(data.data);
                        String fileSecret = jsonObject.getString("fileSecret");
                        photoEntity.fileSecret = fileSecret;
                        mView.onUploadFeedbackImg(true);
                    } else {
                        mView.onUploadFeedbackImg(false);
                        String msg = com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, data.code);
                        // Falls back to the generic request-failed string when the error code maps
                        // to no message.
                        mView.showToast(TextUtils.isEmpty(msg) ? com.blankj.utilcode.util.StringUtils.getString(R.string.lms_request_fail) : msg);
                    }
                }

                @Override
                public void onFail(Exception e) {
                    // Transport failures look up their message with the fixed code -1000, again
                    // falling back to the generic text.
                    TLog.e("bcf", "文件上传失败：" + e.getMessage());
                    mView.onUploadFeedbackImg(false);
                    String msg = com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, -1000);
                    mView.showToast(TextUtils.isEmpty(msg) ? com.blankj.utilcode.util.StringUtils.getString(R.string.lms_request_fail) : msg);
                }
            });
        }


        /**
         * Shows the loading dialog first; showContent on a reply or showErrorView on a failure
         * then replaces it.
         */
        public void getPlatQuestionType() {
            mView.showLoadingDialog();
            RequestParams params = new RequestParams();
            params.addBodyParameter("feedbackType", 3);
            params.addBodyParameter("languageId", LanguageUtil.getLanguageId(LMS.mContext));
            params.addBodyParameter("systemName", AppUtils.getAppName(mContext));
            HttpProxy.Companion.getInstant().post(UrlConstant.BASE_URL + "api/v1/user/questionType/getPlatQuestionType", params, new IResponseCallback() {
                @Override
                public void onResponse(String response) {
                    mView.showContent();
                    MessageDetailBean messageDetailBean = JSON.parseObject(response, MessageDetailBean.class);
                    if (messageDetailBean.code == LMS.SUCCESS) {
                        messageDetailBean.getData();
                    } else {
                        // A non-success code only produces a toast mapped from that code.
                        mView.showToast(com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, messageDetailBean.code));
                    }
                }

                @Override
                public void onFail(Exception e) {
                    mView.showErrorView();
                }

                @Override
                public void onFail(String s, String error) {
                    IResponseCallback.super.onFail(s, error);
                    mView.showErrorView();
                    try {
                        LogUtils.logD("errorCode=" + error + "--" + s);
                        mView.showToast(com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, TextUtils.isEmpty(error) ? -500 : Integer.parseInt(error)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * feedbackStatus filters the list on the server. feedbackType 1 matches the value
         * addFeedback sends. This request does not show a loading dialog itself.
         */
        public void getFeedbackList(int feedbackStatus) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("feedbackStatus", feedbackStatus);
            params.addBodyParameter("feedbackType", 1);
            params.addBodyParameter("systemName", AppUtils.getAppName(mContext));
            HttpProxy.Companion.getInstant().post(UrlConstant.BASE_URL + "api/v1/user/feedBack/listFeedBack", params, new IResponseCallback() {
                @Override
                public void onResponse(String response) {
                    mView.showContent();
                    UserFeedbackLogEntity infoBean = JSON.parseObject(response, UserFeedbackLogEntity.class);
                    if (infoBean.code == LMS.SUCCESS && infoBean.getData() != null) {
                        mView.onQueryFeedbackLogList(infoBean.getData(), true);
                    } else {
                        // The view still receives whatever data was parsed, possibly non-null,
                        // together with false, so it should not rely on the list being null on
                        // failure.
                        mView.onQueryFeedbackLogList(infoBean.getData(), false);
                        mView.showToast(com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, infoBean.code));
                    }
                }

                @Override
                public void onFail(Exception e) {
                    // Transport failures pass null together with the error view.
                    mView.onQueryFeedbackLogList(null, false);
                    mView.showErrorView();
                }

                @Override
                public void onFail(String s, String error) {
                    IResponseCallback.super.onFail(s, error);
                    mView.onQueryFeedbackLogList(null, false);
                    mView.showErrorView();
                    try {
                        LogUtils.logD("errorCode=" + error + "--" + s);
                        mView.showToast(com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, TextUtils.isEmpty(error) ? -500 : Integer.parseInt(error)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * The loading dialog is closed first in every callback, so it never stays up after any
         * reply or failure.
         */
        public void updateFeedbackStatus(int feedbackId, int feedbackStatus) {
            mView.showLoadingDialog();
            RequestParams params = new RequestParams();
            params.addBodyParameter("feedbackId", feedbackId);
            params.addBodyParameter("feedbackStatus", feedbackStatus);

            HttpProxy.Companion.getInstant().post(UrlConstant.BASE_URL + "api/v1/user/feedBack/updateFeedbackStatus", params, new IResponseCallback() {
                @Override
                public void onResponse(String response) {
                    mView.closeLoadingDialog();
                    mView.showContent();
                    LmsResponseBean lmsResponseBean = JSON.parseObject(response, LmsResponseBean.class);
                    if (lmsResponseBean.code == LMS.SUCCESS) {
                        mView.onUpdateFeedbackStatus(true);
                    } else {
                        // A failing code only shows a toast; onUpdateFeedbackStatus is not called
                        // in this case.
                        mView.showToast(com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, lmsResponseBean.code));
                    }
                }
                @Override
                public void onFail(Exception e) {
                    // A transport exception only closes the dialog, with no toast and no view
                    // callback.
                    mView.closeLoadingDialog();
                }

                @Override
                public void onFail(String s, String error) {
                    mView.closeLoadingDialog();
                    IResponseCallback.super.onFail(s, error);
                    mView.onQueryFeedbackLogList(null, false);
                    try {
                        LogUtils.logD("errorCode=" + error + "--" + s);
                        mView.showToast(com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, TextUtils.isEmpty(error) ? -500 : Integer.parseInt(error)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * The title argument becomes the dialog message, while the heading always comes from
         * R.string.dialog_title. The presenter does not delete anything here; what happens on
         * confirm is up to the listener.
         */
        public void showDeleteLogDialog(String title, String leftBtn, String rightBtn, OnConfirmListener listener) {
            new DorritroDialog.Builder(mContext).showTipsConfirmDialog(mContext.getString(R.string.dialog_title), title, leftBtn, rightBtn, listener);
        }

        /**
         * The id list object itself is passed as one body parameter; how it is encoded is left to
         * RequestParams.
         */
        public void deleteBatchFeedback(final List<Integer> idList) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("feedbackIds", idList);

            HttpProxy.Companion.getInstant().post(UrlConstant.BASE_URL + "api/v1/user/feedBack/deleteBatchFeedback", params, new IResponseCallback() {
                @Override
                public void onResponse(String response) {
                    mView.showContent();
                    LmsResponseBean lmsResponseBean = JSON.parseObject(response, LmsResponseBean.class);
                    if (lmsResponseBean.code == LMS.SUCCESS) {
                        // The original idList captured by the callback is handed back, not a list
                        // parsed from the reply.
                        mView.onDeleteBatchFeedback(idList);
                    } else {
                        mView.showToast(com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, lmsResponseBean.code));
                    }
                }
                @Override
                public void onFail(String s, String error) {
                    // A non-numeric error string gives no toast, because the parse exception is
                    // only printed.
                    IResponseCallback.super.onFail(s, error);
                    try {
                        LogUtils.logD("errorCode=" + error + "--" + s);
                        mView.showToast(com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, TextUtils.isEmpty(error) ? -500 : Integer.parseInt(error)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Transport exceptions produce no view callback, so the view hears nothing in that
                // case.
                @Override
                public void onFail(Exception e) {
                }
            });
        }

        /**
         * On success the whole parsed entity goes to the view. A server error code gives null plus
         * a toast, while transport failures give null plus the error view.
         */
        public void feedbackDetail(int id) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("feedbackId", id);

            HttpProxy.Companion.getInstant().post(UrlConstant.BASE_URL + "api/v1/user/feedBack/feedbackDetail", params, new IResponseCallback() {
                @Override
                public void onResponse(String response) {
                    mView.showContent();
                    UserFeedbackLogDetailEntity lmsResponseBean = JSON.parseObject(response, UserFeedbackLogDetailEntity.class);
                    if (lmsResponseBean != null && lmsResponseBean.code == LMS.SUCCESS) {
                        mView.onFeedbackDetail(lmsResponseBean);
                    } else {
                        mView.onFeedbackDetail(null);
                        // -500 stands in for the code when parsing yielded null.
                        mView.showToast(com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, lmsResponseBean == null ? -500 : lmsResponseBean.code));
                    }
                }

                @Override
                public void onFail(Exception e) {
                    mView.onFeedbackDetail(null);
                    mView.showErrorView();
                }

                @Override
                public void onFail(String s, String error) {
                    IResponseCallback.super.onFail(s, error);
                    mView.onFeedbackDetail(null);
                    mView.showErrorView();
                    try {
                        LogUtils.logD("errorCode=" + error + "--" + s);
                        mView.showToast(com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, TextUtils.isEmpty(error) ? -500 : Integer.parseInt(error)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * 上传日志
         *
         * @param resultCallback
         */
        private void uploadLogFile(ICommonCallback resultCallback) {
            // The path of the log to send is read from the "EC002_Log" preferences under
            // KEY_LOG_PATH, which must have been stored beforehand. Each early exit builds a
            // CommonBean with code -1000 and a message, so a non-null callback also hears back
            // when no upload happens.
            try {
                SharedPreferences preferences = mContext.getSharedPreferences("EC002_Log", Context.MODE_PRIVATE);
                String uploadZipFilePath = preferences.getString("KEY_LOG_PATH", "");
                if (TextUtils.isEmpty(uploadZipFilePath)) {
                    if (null != resultCallback) {
                        CommonBean bean = new CommonBean();
                        bean.code = -1000;
                        bean.msg = "本地日志文件不存在";
                        resultCallback.callback(bean);
                    }
                    return;
                }
                File uploadFile = new File(uploadZipFilePath);
                // A stored path whose file is gone is treated the same as no stored path.
                if (!uploadFile.exists()) {
                    if (null != resultCallback) {
                        CommonBean bean = new CommonBean();
                        bean.code = -1000;
                        bean.msg = "本地日志文件不存在";
                        resultCallback.callback(bean);
                    }
                    return;
                }

                // The zip name is <app name>-V<version name>-<local time as yyyy-MM-dd HH:mm:ss>
                // followed by a fixed suffix, so two uploads in the same second map to the same
                // name.
                String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
                String destinationFileName = com.blankj.utilcode.util.StringUtils.getString(R.string.app_name) + "-V" + AppUtils.getAppVersionName(mContext) + "-" + currentTime + "-安卓日志.zip";
                String destinationFilePath = FileUtils.getLogPath() + "logcat/" + destinationFileName;
                // The logcat folder under the log path is created before zipping, because the zip
                // is written straight into it.
                FileUtils.createOrExistsDir(FileUtils.getLogPath() + "logcat/");
                // Zips whatever sits at the stored path into the new archive; the original log is
                // left in place.
                boolean isSuccess = ZipUtils.zipFile(uploadFile.getAbsolutePath(), destinationFilePath);
                if (!isSuccess) {
                    if (null != resultCallback) {
                        CommonBean bean = new CommonBean();
                        bean.code = -1000;
                        bean.msg = "压缩日志文件失败";
                        resultCallback.callback(bean);
                    }
                    return;
                }
                // submitUserName is taken from the stored user's dorritroId.
                PersonInfoBean infoBean = LMS.getInstance().getLocalUserInfo();
                RequestParams params = new RequestParams();
                // The brand field is always the fixed text "Android", while model and OS version
                // come from Build.
                params.addBodyParameter("phoneBrandName", "Android");
                params.addBodyParameter("phoneModelName", Build.MODEL);
                params.addBodyParameter("phoneSystemVersion", Build.VERSION.RELEASE);
                params.addBodyParameter("phoneSystemLanguageId", LanguageUtil.getLanguageId(mContext));
                params.addBodyParameter("uploadType", "3");
                params.addBodyParameter("logType", "6");
                params.addBodyParameter("file", new File(destinationFilePath));
                //problem是问题描述
                params.addBodyParameter("problem", "(" + AppUtils.getAppName(mContext) + ")用户反馈");
                //otherDescription是其他说明
                params.addBodyParameter("otherDescription", getLogInfo());
                params.addBodyParameter("logGenerationTime", TimeUtils.getNowString());
                if (infoBean != null) {
                    params.addBodyParameter("submitUserName", infoBean.dorritroId);
                }
                params.setMultipart(true);
                params.setConnectTimeout(60000);
                // Both timeouts are 60 seconds here, shorter than the 600-second read timeout used
                // for image uploads.
                params.setReadTimeout(60000);
                HttpProxy.Companion.getInstant().post(UrlConstant.URL_UPLOAD_LOG_FILE, true, false, params, new IResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        TLog.i("bcf", "日志文件上传：" + response);
                        if (null != resultCallback) {
                            // convertCommonBean is given a fresh bean as its fallback. The
                            // temporary zip is deleted only after the callback has run, and only
                            // when a callback was supplied; on a failed upload the zip stays in
                            // the logcat folder.
                            CommonBean bean = ResponseBean.convertCommonBean(response, new CommonBean());
                            resultCallback.callback(bean);
                            FileUtils.delete(destinationFilePath);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        TLog.e("bcf", "日志文件上传失败：" + e.getMessage());
                        if (null != resultCallback) {
                            CommonBean bean = new CommonBean();
                            bean.code = -1000;
                            // The exception message is appended, so submitFeedback sees a failure
                            // code and sends the feedback without logEnclosure.
                            bean.msg = "日志文件上传失败：" + e.getMessage();
                            resultCallback.callback(bean);
                        }
                    }
                });
            } catch (Exception e) {
                // This catch covers the preferences read, zipping and request setup; for example a
                // null LMS instance throws here and is reported with code -1000.
                e.printStackTrace();
                if (null != resultCallback) {
                    CommonBean bean = new CommonBean();
                    bean.code = -1000;
                    bean.msg = "上传日志文件异常：" + e.getMessage();
                    resultCallback.callback(bean);
                }
            }
        }

    }
}
