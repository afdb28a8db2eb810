/*
 * Acts as the single entry point of an account SDK. One lazily created instance holds the
 * application context, the account store helper, the cached profile and the pending one-shot
 * callbacks, and every public feature is a method on it. Configuration setters write to static
 * Config, UrlConstant or TLog fields or to shared preferences and return the instance for
 * chaining, so init has to run before almost everything else. Network methods build RequestParams,
 * post through HttpProxy and turn the reply into a CommonBean, LoginBean or similar for the
 * caller's callback; most first check isLogin and answer INVALID without sending anything. Login,
 * profile sync and logout share personInfoBean and the stored callbacks, while checkAppUpdate and
 * startUpdateApp combine the server's version list with Google Play's in-app update info.
 */
package com.dorritro.lms.sdk;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.dorritro.lms.sdk.activity.LmsDelUserActivity;
import com.dorritro.lms.sdk.activity.LmsEnvConfigureActivity;
import com.dorritro.lms.sdk.activity.LmsLoginDialogActivity;
import com.dorritro.lms.sdk.activity.LmsModifyNameActivity;
import com.dorritro.lms.sdk.activity.LmsModifyPassActivity;
import com.dorritro.lms.sdk.activity.LmsUserInfoActivity;
import com.dorritro.lms.sdk.activity.LoginActivity;
import com.dorritro.lms.sdk.activity.info.LmsInfoActivity;
import com.dorritro.lms.sdk.bean.AppInfoBean;
import com.dorritro.lms.sdk.bean.CarInfoBean;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.DeviceBean;
import com.dorritro.lms.sdk.bean.HistoryUserBean;
import com.dorritro.lms.sdk.bean.LogFileParamsBean;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.bean.MobileInfoBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.bean.TerminalBean;
import com.dorritro.lms.sdk.bean.UserInfoBean;
import com.dorritro.lms.sdk.bean.VehicleBean;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.helper.AccountManagerHelper;
import com.dorritro.lms.sdk.helper.RefreshTokenTask;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.listener.ILoginCallback;
import com.dorritro.lms.sdk.listener.ILogoutCallback;
import com.dorritro.lms.sdk.listener.IPersonCallback;
import com.dorritro.lms.sdk.listener.IRegisterCallback;
import com.dorritro.lms.sdk.listener.ISycnCallback;
import com.dorritro.lms.sdk.listener.IUserCallback;
import com.dorritro.lms.sdk.network.HttpProxy;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.network.ResponseBean;
import com.dorritro.lms.sdk.utils.AesHelper;
import com.dorritro.lms.sdk.utils.DateUtils;
import com.dorritro.lms.sdk.utils.ImageUtil;
import com.dorritro.lms.sdk.utils.LanguageUtil;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.ParamsUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.TimeManager;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.weiget.LmsPrivacyDialog;
import com.dorritro.lms.sdk.xutils.http.RequestParams;
import com.dorritro.lms.sdk.xutils.x;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class LMS {
    static {
        // Runs once, when the class is first loaded, so even getInstance needs the native library
        // named by Config.NAME_ENCRYPT_LIBRARY to be packaged for the device ABI; if loading
        // fails, the class cannot be initialised at all.
        System.loadLibrary(Config.NAME_ENCRYPT_LIBRARY);
    }

    /**
     * Application context stored by init; it is static so other classes can read LMS.mContext
     * without the instance. It stays null until init runs, and nearly every method here reads it
     * or mAccountManagerHelper, so init must come first.
     */
    public static Context mContext;
    private static LMS mInstance;
    /**
     * Written as a side effect of each getLoginName call and holds the last value it returned;
     * nothing else in this class reads it.
     */
    String loginName;
    /**
     * Latest parsed reply of syncUserInfo and two of the getUserInfo overloads; most request
     * methods declare a final local with the same name that shadows this field, so only those
     * three write here.
     */
    private CommonBean mCommonBean = null;
    //登录回调
    private ILoginCallback mILoginCallback;
    //注册回调
    private IRegisterCallback mIRegisterCallback;
    //用户信息同步回调
    private ISycnCallback mISycnCallback;
    //退出回调
    private ILogoutCallback mILogoutCallback;
    /**
     * In-memory copy of the signed-in user's profile. getLocalUserInfo loads it lazily from the
     * account store, updatePersonData replaces it only after a successful store write,
     * getLoginName back-fills its email, and accountLogout resets it to null.
     */
    private PersonInfoBean personInfoBean = null;
    /**
     * 是否为DOI项目
     */
    private boolean mIsDOIProject;
    /**
     * Wraps the platform account store and is created in init. It holds tokens, the encoded
     * password, the user id, the stored profile and, under the manager account, the history list.
     */
    private AccountManagerHelper mAccountManagerHelper;
    /**
     * APP升级信息
     */
    private AppInfoBean mAppInfoBean;
    /**
     * Defaults to portrait; only setScreenOrientation changes it and getScreenOrientation reads it
     * back.
     */
    private int mScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * 头像本地缓存路径
     */
    private String mLocalHeadPath;
    /**
     * 标题栏标题位置
     */
    private int mTitleGravity = Gravity.CENTER;
    /**
     * Kept only when the Play query reports an available update that allows the immediate type.
     * The failure listener clears it. startUpdateApp and startUpdateApp1 need both this and
     * mAppUpdateManager before they start the Play flow.
     */
    private AppUpdateInfo mAppUpdateInfo;
    /**
     * Created on the first successful checkAppUpdate response and then reused by later checks and
     * by both startUpdateApp methods.
     */
    private AppUpdateManager mAppUpdateManager;
    /**
     * 软件编码：用于获取软件升级信息
     */
    private String mSoftwareCode;
    /**
     * 登录渠道类型
     */
    public static int mLoginType;

    /**
     * Codes placed in the code field of returned beans. SUCCESS is compared against server
     * replies. FAIL marks argument, network or null-input checks that stop before any request.
     * ERROR marks transport or parse failures. INVALID is used when no account is signed in, and a
     * server reply carrying it makes syncUserInfo log out.
     */
    public static final int SUCCESS = 2000;
    public static final int FAIL = -1;
    public static final int ERROR = -1000;
    public static final int INVALID = 401;
    /**
     * 车辆资源库版本json
     */
    private String mLibJson;
    /**
     * 其他信息json
     */
    private String mOtherJson;

    /**
     * Creates the instance on the first call and returns the same object afterwards; init and
     * every chained setter return this object, so a chain can start from either getInstance or
     * init.
     */
    public static LMS getInstance() {
        if (mInstance == null) {
            mInstance = new LMS();
        }
        return mInstance;
    }

    /**
     * 初始化
     *
     * @param application 全局Application
     */
    public LMS init(Application application) {
        //初始化x.Ext
        x.Ext.init(application);
        // Stores the application context, not the caller's, so the static field never keeps an
        // Activity alive. The account helper is then created from that same context.
        mContext = application.getApplicationContext();
        mAccountManagerHelper = AccountManagerHelper.getInstance(mContext);
        // Resets the DOI flag to false and derives the base URL from preferences. A host that
        // needs the DOI endpoints must call setUrlType(true) again after init.
        setUrlType(false);
        // Starts the server-time request right away. Nothing here waits for its result, so init
        // returns before the reply arrives.
        checkServiceTime();
        return mInstance;
    }

    /**
     * UM隐私
     */
    public void showPrivacyDialog(Context ctx, String appKey, String channel, int deviceType, String pushSecret) {
        // Consent is persisted in preferences and defaults to false, so the dialog appears on
        // first run and on every run until the user agrees.
        boolean isAgree = (boolean) SPUtils.getInstance(mContext).get(Config.KEY_PRIVACY_AGREEMENT, false);
        if (!isAgree) {
            //弹出隐私框
            new LmsPrivacyDialog(ctx).setAgreeListener(v -> {
                SPUtils.getInstance(mContext).put(Config.KEY_PRIVACY_AGREEMENT, true);
                UMEventUtils.INSTANCE.submitPolicyGrantResult(mContext, true);
                UMConfigure.init(mContext, appKey, channel, deviceType, pushSecret);
                UMConfigure.setProcessEvent(true);
            }).setRejectListener(null).show();

            // Runs right after show() and before the user answers, so a not-granted result is
            // submitted each time the dialog is shown. If the user then agrees, the listener
            // submits true as well.
            UMEventUtils.INSTANCE.submitPolicyGrantResult(mContext, false);
        } else {
            UMEventUtils.INSTANCE.submitPolicyGrantResult(mContext, true);
            UMConfigure.init(mContext, appKey, channel, deviceType, pushSecret);
            UMConfigure.setProcessEvent(true);
        }
    }

    /**
     * 设置请求的URL地址
     *
     * @param isDOIProject 是否为DOI项目
     */
    public LMS setUrlType(boolean isDOIProject) {
        // Stored so that getEnvType knows which host table to match and so that login picks the
        // DOI request and response shapes.
        mIsDOIProject = isDOIProject;
        // The value comes from preferences. The check below treats the literal text "null" as
        // meaning no URL was saved.
        String baseUrl = (String) SPUtils.getInstance(mContext).get("KEY_BASE_URL");
        // Migrates a stored legacy host to the current one, both in preferences for later runs and
        // in the local variable for this run.
        if (TextUtils.equals(baseUrl, "https://api-cn.example/")) {
            SPUtils.getInstance(mContext).put("KEY_BASE_URL", "https://api.example/");
            baseUrl = "https://api.example/";
        }
        // Only DOI builds with no saved URL fall back to the DOI production host. Non-DOI builds
        // pass the stored value, even the "null" text, straight to UrlConstant.setBaseUrl.
        if (isDOIProject && TextUtils.equals(baseUrl, "null")) {
            baseUrl = "https://project-api.example/";
        }
        UrlConstant.setBaseUrl(baseUrl, isDOIProject);
        return mInstance;
    }

    /**
     * 获取环境类型
     *
     * @return -1 未配置
     * 0 测试环境
     * 1 秘钥环境
     * 2 正式环境
     */
    public int getEnvType() {
        // Maps UrlConstant.BASE_URL back to an environment code by exact string comparison, so any
        // other URL, even one missing its trailing slash, gives -1. Example: a non-DOI build on
        // the dev host returns 0, while a DOI build has no branch for code 1 and returns -1 on the
        // test host.
        int envType = -1;
        if (mIsDOIProject) {
            if (TextUtils.equals(UrlConstant.BASE_URL, "http://dev-api.example:8012/"))
                envType = 0;
            else if (TextUtils.equals(UrlConstant.BASE_URL, "https://project-api.example/"))
                envType = 2;
        } else {
            if (TextUtils.equals(UrlConstant.BASE_URL, "http://dev-api.example:8012/"))
                envType = 0;
            else if (TextUtils.equals(UrlConstant.BASE_URL, "http://test-api.example:8022/"))
                envType = 1;
            else if (TextUtils.equals(UrlConstant.BASE_URL, "https://api.example/")
                    || TextUtils.equals(UrlConstant.BASE_URL, "https://api-cn.example/"))
                envType = 2;
        }
        return envType;
    }

    /**
     * 设置租户编码
     *
     * @param productType 租户编码
     */
    public LMS setProductType(String productType) {
        // Stored in preferences rather than in a field, so the value survives restarts;
        // getProductType reads it back.
        SPUtils.getInstance(mContext).put(Config.KEY_PRODUCT_TYPE, productType);
        return mInstance;
    }

    /**
     * 设置软件编码：用于获取软件升级信息
     */
    public LMS setSoftwareCode(String softwareCode) {
        // Sent as the only entry of softCodeList by checkAppUpdate and as softCode in the push
        // terminal registration. If this is never called, both carry null.
        mSoftwareCode = softwareCode;
        return mInstance;
    }

    /**
     * 启用日志
     *
     * @param isDebug 是否开启调试日志
     */
    public LMS setEnabledLog(boolean isDebug) {
        // Sets a static flag on TLog, so it turns logging on or off for every caller of TLog in
        // the process, not only for this class.
        TLog.isDebug = isDebug;
        return mInstance;
    }

    /**
     * 设置语言： 英语，中文，俄语等等；
     * setLanguage("zh-CN")
     */
    public LMS setLanguage(String value) {
        // A null or empty value is replaced by LanguageUtil's current language before saving.
        // Passing "" is therefore the way to follow the device language.
        if (TextUtils.isEmpty(value))
            value = LanguageUtil.getCurrentLanguage();
        SPUtils.getInstance(mContext).put(Config.KEY_LANGUAGE, value);
        return mInstance;
    }

    /**
     * 获取语言，简体中文返回CN，繁体中文返回HK
     */
    public String getLanguage() {
        // Normalizes the stored tag. The hyphen and underscore forms of simplified Chinese become
        // CN, and both forms of traditional Chinese become HK. The text "null" falls back to
        // LanguageUtil's current language, returned without that mapping. Any other value, such as
        // "en", comes back as stored.
        String language = (String) SPUtils.getInstance(mContext).get(Config.KEY_LANGUAGE);
        if (TextUtils.equals("null", language))
            language = LanguageUtil.getCurrentLanguage();
        else if (TextUtils.equals(language, "zh-CN") || TextUtils.equals(language, "zh_CN"))
            return "CN";
        else if (TextUtils.equals(language, "zh-TW") || TextUtils.equals(language, "zh_TW"))
            return "HK";
        return language;
    }

    /**
     * 是否为DOI项目
     *
     * @return 默认是false
     */
    public boolean isDOIProject() {
        return mIsDOIProject;
    }

    /**
     * 获取标题栏标题位置
     */
    public int getTitleGravity() {
        return mTitleGravity;
    }

    /**
     * 设置标题栏标题位置：Gravity.LEFT，Gravity.CENTER，Gravity.RIGHT
     */
    public LMS setTitleGravity(int titleGravity) {
        mTitleGravity = titleGravity;
        return mInstance;
    }

    /**
     * Get mobile phone information
     *
     * @return Mobile phone version status
     */
    public String getMobileInfo() {
        // Builds a MobileInfoBean snapshot and returns it as JSON. WriteMapNullValue writes null
        // fields as explicit nulls, so the key set is the same whether or not a user is signed in.
        MobileInfoBean info = new MobileInfoBean();
        info.versionName = SystemUtil.getAppVersionName(mContext);
        info.versionCode = SystemUtil.getAppVersionCode(mContext);
        // The same SDK version text is also hard-coded in the setMobileInfo report; the two must
        // be changed together.
        info.sdkVersion = "3.50.064";
        info.availMemory = SystemUtil.getAvailMemory(mContext);
        info.availExternalStorage = SystemUtil.getAvailableExternalStorage(mContext);
        info.model = Build.MODEL;
        info.display = Build.DISPLAY;
        info.language = LMS.this.getLanguage();
        info.systemLanguage = LanguageUtil.getSystemLocal().getLanguage();
        info.brand = Build.BRAND;
        info.phoneVersion = Build.VERSION.RELEASE;
        info.currentTime = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        info.timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        // Account fields are filled only when signed in. dorritroId becomes an empty string when
        // there is no local profile.
        if (isLogin()) {
            info.email = LMS.this.getLoginName();
            info.userId = mAccountManagerHelper.getAccountDataByKey("USER_ID", true);
            // The first getLocalUserInfo call caches the profile in personInfoBean, so the second
            // call here is only a field read.
            info.dorritroId = getLocalUserInfo() != null ? getLocalUserInfo().dorritroId : "";
        }
        info.resolution = SystemUtil.getResolution(mContext);
        info.screenInch = SystemUtil.getScreenInch(mContext);
        // The JSON is serialized twice, once for the log and once for the return value. Both use
        // the same feature flag, so they match.
        TLog.i("bcf", "手机相关信息：" + JSONObject.toJSONString(info, SerializerFeature.WriteMapNullValue));
        return JSONObject.toJSONString(info, SerializerFeature.WriteMapNullValue);
    }


    /**
     * Returns a plain-text diagnostic report with sections for runtime, platform, product, state,
     * time and diagnosis data. It takes values from the app, the device and the given CarInfoBean
     * and stores nothing.
     */
    public String setMobileInfo(CarInfoBean carInfoBean) {
        // Any exception while collecting is caught, for example a null carInfoBean, a device
        // without Bluetooth or a missing location service. The caller then gets a short text
        // holding only the exception message instead of a partial report.
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("\n");

            String apkVersion = "App版本：" + SystemUtil.getAppVersionName(mContext);
            String apkLang = "App语言：" + getLanguage();
            String testUrl = "当前服务器：" + UrlConstant.BASE_URL;
            // A feedback type of 0 is reported as feedback from inside diagnosis, and any other
            // value as feedback from settings.
            String feedbackMethod = "反馈入口：" + (carInfoBean.getFeedbackType() == 0 ? "诊断内反馈" : "设置内反馈");
            sb.append("[运行环境]\n");
            sb.append("App信息\n");
            sb.append(apkVersion).append("\n");
            sb.append(apkLang).append("\n");
            sb.append("LMS版本：3.50.064").append("\n");
            sb.append(testUrl).append("\n");
            sb.append(feedbackMethod).append("\n\n");

            String ph_brand = "手机品牌：" + Build.BRAND;
            String ph_model = "手机型号：" + Build.MODEL;
            String ph_cpu = "CPU架构：" + SystemUtil.getCpuInfo();
            String ph_version = "系统版本：" + Build.VERSION.RELEASE;
            String ph_rom_version = "内核版本：" + Build.DISPLAY;
            String ph_language = "系统语言：" + LanguageUtil.getSystemLocal().getLanguage();
            String ph_ram = "可用运行内存：" + SystemUtil.getAvailMemory(mContext);
            String ph_rom = "可用存储：" + SystemUtil.getAvailableExternalStorage(mContext);
            String ph_resolution = "分辨率：" + SystemUtil.getResolution(mContext);
            // The screen size here is measured from the current activity instead of mContext,
            // unlike getMobileInfo, so the value depends on which activity is in front.
            String ph_screenInch = "尺寸：" + SystemUtil.getScreenInch(SystemUtil.getCurrentActivity());
            sb.append("运行平台\n");
            sb.append(ph_brand).append("\n");
            sb.append(ph_model).append("\n");
            sb.append(ph_cpu).append("\n");
            sb.append(ph_version).append("\n");
            sb.append(ph_rom_version).append("\n");
            sb.append(ph_language).append("\n");
            sb.append(ph_ram).append("\n");
            sb.append(ph_rom).append("\n");
            sb.append(ph_resolution).append("\n");
            sb.append(ph_screenInch).append("\n\n");


            String connSN = "最后一次连接的SN：" + carInfoBean.getSn();
            String firmWareVerson = "最后一次连接的固件版本号：" + carInfoBean.getFwVersion();
            sb.append("产品信息\n");
            sb.append(connSN).append("\n");
            sb.append(firmWareVerson).append("\n\n");

            // Reads the on/off state of the default Bluetooth adapter and of the GPS provider.
            // getDefaultAdapter returns null on hardware without Bluetooth, and the catch block
            // then produces the short error report.
            boolean isBlueOpen = BluetoothAdapter.getDefaultAdapter().isEnabled();
            LocationManager locationManager = (LocationManager) mContext.getSystemService(android.content.Context.LOCATION_SERVICE);
            boolean isLocaOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            String ph_bluetooth = "蓝牙权限：" + (isBlueOpen ? "开" : "关");
            String ph_loction = "位置权限：" + (isLocaOpen ? "开" : "关");
            sb.append("权限信息\n");
            sb.append(ph_bluetooth).append("\n");
            sb.append(ph_loction).append("\n\n");

            String localTime = "手机本地时间：" + DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            String localZone = "手机本地时区：" + TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
            String localCalendar = "手机本地日历：无";
            sb.append("时间信息\n");
            sb.append(localTime).append("\n");
            sb.append(localZone).append("\n");
            sb.append(localCalendar).append("\n\n");

            // Empty or null car fields print a "none" placeholder instead of a blank value, so
            // each line is always present.
            String carSdkVersion = "车型资源库版本：" + (TextUtils.isEmpty(carInfoBean.getVersion()) ? "无" : carInfoBean.getVersion());
            String carType = "车型品牌：" + (TextUtils.isEmpty(carInfoBean.getName()) ? "无" : carInfoBean.getName());
            String carVIN = "车辆VIN：" + (TextUtils.isEmpty(carInfoBean.getVinCode()) ? "无" : carInfoBean.getVinCode());
            String carLang = "语言：" + (TextUtils.isEmpty(carInfoBean.getLanguage()) ? "无" : carInfoBean.getLanguage());
            sb.append("诊断信息\n");
            sb.append(carType).append("\n");
            sb.append("车辆信息:").append("\n");
            sb.append(carVIN).append("\n");
            sb.append(carLang).append("\n");
            sb.append("车型静态库版本：无").append("\n");
            sb.append(carSdkVersion).append("\n");
            // Main-vehicle lines appear only when those fields are set, so the report length
            // varies with the car data.
            if (!TextUtils.isEmpty(carInfoBean.getMainName())) {
                String carDiyType = "主车车型：" + carInfoBean.getMainName();
                sb.append(carDiyType).append("\n");
            }
            if (!TextUtils.isEmpty(carInfoBean.getMainVersion())) {
                String carDiyVersion = "主车版本：" + carInfoBean.getMainVersion();
                sb.append(carDiyVersion).append("\n");
            }
            sb.append("\n");
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder sb = new StringBuilder();
            sb.append("\n异常信息\n");
            sb.append(e.getMessage());
            return sb.toString();
        }
    }

    /**
     * 设置屏幕方向
     */
    public LMS setScreenOrientation(int screenOrientation) {
        // Stored only; getScreenOrientation hands it back to whatever code reads it.
        mScreenOrientation = screenOrientation;
        return mInstance;
    }

    /**
     * 设置AppKey
     */
    public LMS setAppKey(String appKey) {
        // An empty or null key is ignored, so Config.APP_KEY keeps whatever value it had before.
        if (!TextUtils.isEmpty(appKey))
            Config.APP_KEY = appKey;
        return mInstance;
    }

    /**
     * 设置App对接LMS所需要的App秘钥
     */
    public LMS setAppSecret(String appSecret) {
        // An empty or null secret is ignored in the same way, so Config.APP_SECRET keeps its
        // earlier value.
        if (!TextUtils.isEmpty(appSecret))
            Config.APP_SECRET = appSecret;
        return mInstance;
    }

    /**
     * 设置登录渠道类型
     */
    public LMS setLoginType(int loginType) {
        // Written to a static field, so it applies process-wide and is shared with code that reads
        // LMS.mLoginType directly.
        mLoginType = loginType;
        return mInstance;
    }

    /**
     * Get the screen orientation
     */
    public int getScreenOrientation() {
        return mScreenOrientation;
    }

    /**
     * Delivers to the callback stored by activityLogin or dialogLogin and then clears it. Each
     * stored callback fires at most once, and later calls do nothing until a new one is
     * registered.
     */
    public void loginCallback(LoginBean loginBean) {
        if (null != mILoginCallback) {
            mILoginCallback.callback(loginBean);
        }
        mILoginCallback = null;
    }

    /**
     * Same one-shot pattern for registration: the callback fires at most once and is then cleared.
     */
    public void registerCallback(RegisterBean registerBean) {
        if (null != mIRegisterCallback) {
            mIRegisterCallback.callback(registerBean);
        }
        mIRegisterCallback = null;
    }

    /**
     * updatePersonData calls this with true after the account store accepts a profile.
     * syncUserInfo calls it with false on a non-success reply or failure. The stored callback is
     * cleared either way.
     */
    public void syncCallback(boolean b) {
        if (null != mISycnCallback) {
            mISycnCallback.syncback(b);
        }
        mISycnCallback = null;
    }

    /**
     * Called last by accountLogout, after the account is removed, so the callback sees the
     * signed-out state.
     */
    public void logoutCallback() {
        if (null != mILogoutCallback) {
            mILogoutCallback.callback();
        }
        mILogoutCallback = null;
    }

    /**
     * 保存本地头像路径
     *
     * @param localHeadPath 本地头像路径
     */
    public void setLocalHeadPath(String localHeadPath) {
        // Attached to the profile by syncUserInfo on each successful sync; the other profile
        // fetches do not set it.
        mLocalHeadPath = localHeadPath;
    }

    /**
     * 设置退出回调监听
     */
    public void setLogoutCallback(ILogoutCallback listener) {
        // Replaced by each call, and also by activityUserInfo(ILogoutCallback). accountLogout
        // fires it once and clears it.
        mILogoutCallback = listener;
    }

    /**
     * Passes null for both callbacks, which also clears any login or sync callback stored earlier.
     */
    public void activityLogin() {
        activityLogin(null, null);
    }

    public void activityLogin(ILoginCallback loginCallback) {
        activityLogin(loginCallback, null);
    }

    /**
     * 启动登录界面
     *
     * @param loginCallback 登录回调
     * @param syncCallback  同步回调
     */
    public void activityLogin(ILoginCallback loginCallback, ISycnCallback syncCallback) {
        mILoginCallback = loginCallback;
        mISycnCallback = syncCallback;
        // Starts the screen from the application context, with phone layout and no default head or
        // background images.
        LoginActivity.startActivity(mContext, false, null, null);
    }

    /**
     * 启动登录界面
     *
     * @param loginCallback 登录回调
     * @param syncCallback  同步回调
     */
    public void activityLogin(ILoginCallback loginCallback, ISycnCallback syncCallback, boolean isPad, Bitmap defaultHead, Bitmap defaultBg) {
        mILoginCallback = loginCallback;
        mISycnCallback = syncCallback;
        // Same as the two-callback overload, but the caller chooses pad layout and the default
        // head and background bitmaps.
        LoginActivity.startActivity(mContext, isPad, defaultHead, defaultBg);
    }

    /**
     * 以PAD方式启动登录界面
     *
     * @param isPad 是否以PAD方式启动登录页面
     */
    public void activityLogin(boolean isPad, Bitmap defaultHead, Bitmap defaultBg) {
        // Unlike the other overloads, this one leaves the stored callbacks unchanged, so callbacks
        // set by an earlier call stay registered.
        LoginActivity.startActivity(mContext, isPad, defaultHead, defaultBg);
    }

    /**
     * 删除用户
     *
     * @param isPad 是否以PAD方式启动登录页面
     */
    public void setDeleteUser(boolean isPad, String str) {
        // Delegates to the activity's shared instance with the application context, the layout
        // flag and the given string.
        LmsDelUserActivity.getInstance().deleteUser(mContext, isPad, str);
    }

    /**
     * 启动设置环境界面
     */
    public void activityEnv() {
        // Opens the environment screen from the application context.
        LmsEnvConfigureActivity.startActivity(mContext);
    }

    public void setLibJson(String libJson) {
        mLibJson = libJson;
    }

    public void setOtherJson(String otherJson) {
        mOtherJson = otherJson;
    }

    public void activityInfo() {
        // Passes empty strings and does not touch mLibJson or mOtherJson, so values stored earlier
        // are not forwarded here.
        LmsInfoActivity.startActivity(mContext, "", "");
    }

    public void activityInfo(String vehicle, String other) {
        // Stores both strings before starting the screen, so the fields and the extras passed in
        // hold the same values.
        setLibJson(vehicle);
        setOtherJson(other);
        LmsInfoActivity.startActivity(mContext, mLibJson, mOtherJson);
    }

    /**
     * 启动登录界面
     */
    public void dialogLogin() {
        dialogLogin(null, null);
    }

    public void dialogLogin(ILoginCallback loginCallback) {
        dialogLogin(loginCallback, null);
    }

    /**
     * 启动登录界面
     *
     * @param loginCallback 登录回调
     * @param syncCallback  同步回调
     */
    public void dialogLogin(ILoginCallback loginCallback, ISycnCallback syncCallback) {
        mILoginCallback = loginCallback;
        mISycnCallback = syncCallback;
        // Passes 0 as the second argument and stores the callbacks the same way activityLogin
        // does.
        LmsLoginDialogActivity.startActivity(mContext, 0);
    }


    public void initGreendao() {
        // Delegates to the overload below, whose body is empty.
        initGreendao(true);
    }

    /**
     * 启动APP修改用户名页面
     */
    public void activityModifyName() {
        // Without a signed-in account, opens the login screen through the no-argument overload,
        // which also clears the stored login and sync callbacks.
        if (!isLogin()) {
            activityLogin();
        } else
            LmsModifyNameActivity.startActivity(mContext);
    }

    /**
     * 启动用户信息页面
     */
    public void activityUserInfo(ILogoutCallback logoutCallback) {
        // The listener fires when accountLogout runs, for example after logout or a password
        // change. The login redirect in the overload below keeps it stored.
        mILogoutCallback = logoutCallback;
        activityUserInfo();
    }

    /**
     * 启动用户信息页面
     */
    public void activityUserInfo() {
        // Same gate as activityModifyName: an unsigned user is sent to login instead of the info
        // screen.
        if (!isLogin()) {
            activityLogin();
        } else
            LmsUserInfoActivity.startActivity(mContext);
    }

    /**
     * 启动修改密码界面
     */
    public void activityModifyPass() {
        // Same gate again: the password screen opens only for a signed-in account.
        if (!isLogin()) {
            activityLogin();
        } else
            LmsModifyPassActivity.startActivity(mContext);
    }

    /**
     * 清空头像缓存
     */
    public void clearCache() {
        // Only clears the image cache; the head path stored by setLocalHeadPath stays set.
        ImageUtil.clearCache();
    }

    /**
     * 获取产品线编码
     */
    public String getProductType() {
        // Returns whatever setProductType stored, cast from the preferences value.
        return ((String) SPUtils.getInstance(mContext).get(Config.KEY_PRODUCT_TYPE));
    }

    /**
     * Replaces the cached profile and reports sync success only when the account store accepts the
     * write. If the write fails, the cache and the pending sync callback are both left as they
     * were.
     */
    private void updatePersonData(PersonInfoBean info) {
        if (mAccountManagerHelper.updatePersonData(info)) {
            personInfoBean = info;
            syncCallback(true);
        }
    }


    public AccountManagerHelper getAccountManagerHelper() {
        return mAccountManagerHelper;
    }

    /**
     * 是否已登录
     *
     * @return true 已登录, false 未登录
     */
    public boolean isLogin() {
        // Login state comes only from the account store, so it survives process restarts and does
        // not depend on personInfoBean.
        return mAccountManagerHelper.isLogin();
    }

    /**
     * 获取Token
     *
     * @return Token
     */
    public String getToken() {
        // TOKEN is read with the flag false, the same flag refreshToken uses when writing it.
        // USER_ID and PASS are read and written with true.
        return mAccountManagerHelper.getAccountDataByKey("TOKEN", false);
    }

    /**
     * 获取UserId
     *
     * @return UserId
     */
    public String getUserID() {
        return mAccountManagerHelper.getAccountDataByKey("USER_ID", true);
    }

    /**
     * Prefers the email on the cached profile. If there is no cached profile or its email is
     * empty, it reads EMAIL from the account store and, when a profile exists, back-fills that
     * email so later calls skip the store.
     */
    public String getLoginName() {
        if (null == personInfoBean) {
            loginName = mAccountManagerHelper.getAccountDataByKey("EMAIL", true);
        } else {
            if (TextUtils.isEmpty(personInfoBean.getEmail())) {
                loginName = mAccountManagerHelper.getAccountDataByKey("EMAIL", true);
                personInfoBean.setEmail(loginName);
            } else {
                loginName = personInfoBean.getEmail();
            }
        }
        return loginName;
    }

    public String getLoginPass() {
        // Returns the stored form written at login, the output of Encryption.encodeKey, not the
        // plain text. login compares a given password against this to tell the two forms apart.
        return mAccountManagerHelper.getAccountDataByKey("PASS", true);
    }

    /**
     * Get network time
     *
     * @return Web time
     */
    public long getServiceTimes() {
        // Delegates to TimeManager, whose value checkAppUpdate also uses for its queryTime field.
        return TimeManager.getInstance().getServiceTime();
    }

    /**
     * 登出
     */
    public void logout() {
        // When signed in, unregisters this device's push terminal first, and accountLogout runs
        // from that request's success or failure. Local sign-out therefore waits for the network
        // round-trip. Without a session it signs out at once.
        if (isLogin()){
            getDeletePushTerminal();
        }else {
            accountLogout();
        }
    }

    /**
     * Broadcasts logoff, removes the default and manager accounts, drops the cached profile and
     * fires the one-shot logout callback. Removing the manager account also drops the history list
     * stored under it.
     */
    public void accountLogout() {
        if (isLogin()) {
            // Checked before removeAccount, so the broadcast goes out only while a session still
            // exists.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_LOGOFF));
        }
        mAccountManagerHelper.removeAccount(Config.KEY_DEFAULT_ACCOUNT_NAME, Config.KEY_MANAGER_ACCOUNT_NAME);
        personInfoBean = null;
        logoutCallback();
    }

    /**
     * 真实账号登出
     */
    public void realLogoutAccount() {
        // Like logout, but when offline it skips the push unregister request and signs out locally
        // at once, instead of waiting for a request that cannot succeed.
        if (NetworkUtil.isConnected(mContext) && isLogin()) {
            getDeletePushTerminal();
        } else {
            accountLogout();
        }
    }

    public void login(String username, String password, ILoginCallback loginCallback) {
        // Defaults isSycn to true, so the profile in the login reply is stored after a successful
        // login.
        login(username, password, true, loginCallback);
    }

    public void login(String username, String password, boolean isSycn, ILoginCallback loginCallback) {
        login(username, password, isSycn, loginCallback, null);
    }

    /**
     * 登录
     *
     * @param username      用户名
     * @param password      密码
     * @param isSycn        是否同步
     * @param loginCallback 登录回调
     * @param syncCallback  同步回调
     */
    public void login(final String username, final String password, boolean isSycn, final ILoginCallback loginCallback, ISycnCallback syncCallback) {
        // Sends credentials, then on a token reply stores the account, history entry and optional
        // profile, registers push and broadcasts login. Failures end in logout. The caller's
        // callback gets the LoginBean directly, not through the stored mILoginCallback.
        final LoginBean loginBean = new LoginBean();
        // Empty input answers at once with result false and a message. The callback is called
        // without a null check on this path, so it must be non-null.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            loginBean.result = false;
            loginBean.data = "用户名和密码不能为空";
            loginCallback.callback(loginBean);
            return;
        } else if (null != syncCallback) {
            mISycnCallback = syncCallback;
        }

        RequestParams params = new RequestParams();
        // DOI hosts take form-body "account" and "password". Other hosts take query parameters
        // with username, password, grant type and scope.
        if (mIsDOIProject) {
            params.addBodyParameter("account", username);
            // A password equal to the stored PASS value is the encoded form saved earlier, for
            // example one picked from the history list. It is decoded back to plain text before
            // AES encryption; any other value is used as typed.
            String newPassword = TextUtils.equals(getLoginPass(), password) ? Encryption.decodeKey(password) : password;
            params.addBodyParameter("password", ParamsUtil.encode(AesHelper.encryptPass(newPassword), params.getCharset()));
        } else {
            params.addQueryStringParameter("username", username);
            String newPassword = TextUtils.equals(getLoginPass(), password) ? Encryption.decodeKey(password) : password;
            params.addQueryStringParameter("password", ParamsUtil.encode(AesHelper.encryptPass(newPassword), params.getCharset()));
            params.addQueryStringParameter("grant_type", Config.VALUE_GRANT_TYPE_PWD);
            params.addQueryStringParameter("scope", Config.VALUE_SCOPE);
        }

        HttpProxy.Companion.getInstant().post(UrlConstant.URL_LOGIN, false, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.i("bcf", "登录结果返回");
                JSONObject data = null;
                try {
                    JSONObject jsonObject = null;
                    // DOI replies wrap the token fields in a data object with code and msg beside
                    // it. Other hosts return the token fields at the top level.
                    if (mIsDOIProject) {
                        jsonObject = JSONObject.parseObject(response);
                        data = jsonObject.getJSONObject("data");
                    } else {
                        data = JSONObject.parseObject(response);
                    }
                    // The raw reply is kept as data unless an error path below replaces it with
                    // the server message.
                    loginBean.data = response;
                    // A DOI reply without data reports its code and msg, clears any session
                    // through logout and returns early with its own callback call.
                    if (null == data) {
                        loginBean.code = jsonObject.getIntValue("code");
                        loginBean.data = jsonObject.getString("msg");
                        logout();
                        getLoginCallback(loginCallback, loginBean);
                        return;
                    }
                    String token = data.getString("access_token");
                    // A non-empty access_token is the only success signal. Any other reply is
                    // treated as failure and reports the reply's own code and msg.
                    if (!TextUtils.isEmpty(token)) {
                        loginBean.code = SUCCESS;
                        SPUtils.getInstance(mContext).put("EMAIL", username);
                        // Stores the encoded password. A value already equal to PASS is kept as
                        // is, so it is never encoded twice.
                        String newPassword = TextUtils.equals(getLoginPass(), password) ? password : Encryption.encodeKey(password);
                        // The history entry is saved before the account writes, so it is recorded
                        // even if those writes fail.
                        saveHistoryUsers(username, newPassword);
                        Bundle bundle = new Bundle();
                        bundle.putString("EMAIL", username);
                        bundle.putString("TOKEN", token);
                        bundle.putString("PASS", newPassword);
                        bundle.putString("TOKEN_TYPE", data.getString("token_type"));
                        bundle.putString("REFRESH_TOKE", data.getString("refresh_token"));
                        bundle.putString("TOKEN_EXPIRES", data.getLongValue("expires_in") + "");
                        bundle.putString("SCOPE", data.getString("scope"));
                        bundle.putString("LICENSE", data.getString("license"));
                        // Stored as decimal text. fastjson's getIntValue yields 0 when user_id is
                        // missing, so the stored id would then be "0".
                        bundle.putString("USER_ID", data.getIntValue("user_id") + "");
                        bundle.putString("LOGIN_TIME", System.currentTimeMillis() + "");
                        // The same bundle is written twice, under the username with the encoded
                        // password and under the default account name with an empty password. The
                        // profile is stored only if both writes succeed and isSycn is true.
                        boolean isLoginUser1 = mAccountManagerHelper.addAccountExplicitly(bundle, username, newPassword);
                        boolean isLoginUser2 = mAccountManagerHelper.addAccountExplicitly(bundle, Config.KEY_DEFAULT_ACCOUNT_NAME, "");
                        if (isLoginUser1 && isLoginUser2 && isSycn) {
                            TLog.w("bcf", "写入当前登录用户TOKEN：" + getLoginName());
                            // The profile comes from the login reply's user_info field, so no
                            // extra request is needed. A missing field leaves the cached profile
                            // unchanged.
                            PersonInfoBean personInfoBean = JSONObject.parseObject(data.getString("user_info"), PersonInfoBean.class);
                            if (null != personInfoBean) {
                                personInfoBean.setEmail(username);
                                updatePersonData(personInfoBean);
                            }
                        }

                        // Push registration runs after every token reply, whether or not the
                        // account writes succeeded and whatever isSycn is.
                        getPushTerminal(data.getIntValue("user_id")+"",username);
                        //发送登录广播消息
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_LOGIN));
                    } else {
                        loginBean.code = data.getIntValue("code");
                        loginBean.data = data.getString("msg");
                        logout();
                    }
                } catch (JSONException e) {
                    // A parse error reports ERROR, keeps the raw reply as data and clears any
                    // partial session through logout.
                    loginBean.code = LMS.ERROR;
                    logout();
                    e.printStackTrace();
                }
                // Reached after both the success path and the handled failures. The early-return
                // branch above makes its own call instead.
                getLoginCallback(loginCallback, loginBean);
            }

            @Override
            public void onFail(String code, String msg) {
                TLog.e("bcf", "登录失败: " + code);
                // 失败已在先到的onFail(Exception)中回调，此处不再重复回调
                logout();
            }

            @Override
            public void onFail(Exception e) {
                // Reports ERROR with the exception message. Unlike the other failure paths in this
                // method, it does not call logout.
                TLog.e("bcf", "登录失败: " + e.getMessage());
                loginBean.code = LMS.ERROR;
                loginBean.data = e.getMessage();
                getLoginCallback(loginCallback, loginBean);
            }
        });
    }

    /**
     * Tolerates a null callback, unlike the empty-input check at the top of login.
     */
    private void getLoginCallback(ILoginCallback loginCallback, LoginBean loginBean) {
        if (null != loginCallback) {
            loginCallback.callback(loginBean);
        }
    }

    /**
     * 获取历史用户
     */
    public List<HistoryUserBean> getHistoryUsers() {
        // Reads the history JSON from the manager account; a missing value parses to null and
        // becomes an empty list. The TreeSet keyed on email keeps the first copy of each email and
        // returns the list sorted by email, not in the stored order.
        List<HistoryUserBean> loggedUsers = JSONObject.parseArray(mAccountManagerHelper.getAccountDataByKey(Config.KEY_MANAGER_ACCOUNT_NAME, "HISTORY_USER_INFO"), HistoryUserBean.class);
        if (null == loggedUsers)
            loggedUsers = new ArrayList<>();
        // 指定一个比较器用来过滤相同的元素
        Set<HistoryUserBean> treeSet = new TreeSet<HistoryUserBean>((o1, o2) -> o1.email.compareTo(o2.email));
        treeSet.addAll(loggedUsers);
        loggedUsers = new ArrayList<>(treeSet);
        return loggedUsers;
    }

    /**
     * Merges the new entry into the stored history and writes the whole JSON back to the manager
     * account. The return value of the write is only logged.
     */
    public void saveHistoryUsers(String username, String password) {
        Bundle bundle = new Bundle();
        bundle.putString("HISTORY_USER_INFO", getHistoryUserJson(username, password));
        // Writes only HISTORY_USER_INFO into the manager account, with an empty password. The
        // other account data is left alone.
        boolean isAddDefaultAccount = LMS.this.mAccountManagerHelper.addAccountExplicitly(bundle, Config.KEY_MANAGER_ACCOUNT_NAME, "");
        if (isAddDefaultAccount) {
            TLog.i("bcf", "保存历史用户数据成功");
        } else {
            TLog.i("bcf", "保存历史用户数据失败");
        }
    }

    /**
     * Removes entries whose email matches any given user, and also removes each matched user's own
     * account from the store. The filtered list is written back without re-sorting. A null or
     * empty argument, or an empty history, changes nothing.
     */
    public void deleteHistoryUser(List<HistoryUserBean> deletedUsers) {
        if (null != deletedUsers && deletedUsers.size() > 0) {
            List<HistoryUserBean> loggedUsers = LMS.this.getHistoryUsers();
            if (null != loggedUsers && loggedUsers.size() > 0) {
                // CopyOnWriteArrayList lets users.remove run inside the for-each over the same
                // list, because its iterator walks a snapshot taken when the loop starts.
                CopyOnWriteArrayList<HistoryUserBean> users = new CopyOnWriteArrayList<>(loggedUsers);
                for (HistoryUserBean user : users) {
                    for (HistoryUserBean deletedUser : deletedUsers) {
                        if (TextUtils.equals(user.email, deletedUser.email)) {
                            users.remove(user);
                            mAccountManagerHelper.removeAccount(user.email);
                        }
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("HISTORY_USER_INFO", JSONObject.toJSONString(users));
                mAccountManagerHelper.addAccountExplicitly(bundle, Config.KEY_MANAGER_ACCOUNT_NAME, "");
            }
        }
    }

    /**
     * Merges the stored history, the account store's logged users and the new entry, then keeps
     * one entry per email. The new entry goes in at index 0 and TreeSet keeps the first of equal
     * elements, so its password replaces older copies. Example: stored [u2, u1 with old pass] plus
     * new u1 gives [u1 with new pass, u2].
     */
    private String getHistoryUserJson(String username, String password) {
        String historyUserJson = mAccountManagerHelper.getAccountDataByKey(Config.KEY_MANAGER_ACCOUNT_NAME, "HISTORY_USER_INFO");
        // An empty username returns the stored JSON unchanged, which may be null when nothing was
        // saved.
        if (TextUtils.isEmpty(username)) {
            return historyUserJson;
        }

        List<HistoryUserBean> loggedUsers = new ArrayList<>();
        if (!TextUtils.isEmpty(historyUserJson)) {
            loggedUsers.addAll(JSONObject.parseArray(historyUserJson, HistoryUserBean.class));
        }
        loggedUsers.addAll(mAccountManagerHelper.getLoggedUsers());
        loggedUsers.add(0, new HistoryUserBean(username, password));

        // 指定一个比较器用来过滤相同的元素
        Set<HistoryUserBean> treeSet = new TreeSet<HistoryUserBean>((o1, o2) -> o1.email.compareTo(o2.email));
        treeSet.addAll(loggedUsers);
        loggedUsers = new ArrayList<>(treeSet);
        return JSONObject.toJSONString(loggedUsers, SerializerFeature.WriteMapNullValue);
    }

    /**
     * 用户基本信息同步
     */
    public void syncUserInfo() {
        // Without a session it returns without calling syncCallback, so a pending sync callback
        // stays registered.
        if (!isLogin()) {
            TLog.w("bcf", "当前未登录，不进行数据同步");
            return;
        }

        TLog.i("bcf", "开始同步用户信息。。。");
        RequestParams params = new RequestParams();
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_GET_USERINFO, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.i("bcf", "用户信息同步：" + response);
                // The reply is parsed into the shared field, which the getUserInfo overloads also
                // overwrite.
                mCommonBean = JSON.parseObject(response, CommonBean.class);
                // An INVALID reply ends the session through logout. The pending sync callback is
                // not fired on this path.
                if (mCommonBean.code == INVALID) {
                    logout();
                } else if (mCommonBean.code == SUCCESS) {
                    PersonInfoBean info = JSON.parseObject(mCommonBean.data, PersonInfoBean.class);
                    info.setEmail(getLoginName());
                    // Attaches the path stored by setLocalHeadPath, because the server profile
                    // does not carry the local image path.
                    info.setHeadLocalPath(mLocalHeadPath);
                    updatePersonData(info);
                } else {
                    syncCallback(false);
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.w("bcf", "用户信息同步失败：" + e.getMessage());
                syncCallback(false);
            }
        });
    }

    /**
     * 用户注册
     *
     * @param account  注册邮箱
     * @param password 密码
     * @param code     验证码
     * @param callback 回调
     */
    public void register(String account, String password, String code, IRegisterCallback callback) {
        // Answers through the given callback, not the stored mIRegisterCallback.
        final RegisterBean registerBean = new RegisterBean();
        // The callback is called without a null check here, although the network paths below do
        // check it.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
            registerBean.result = false;
            registerBean.data = "用户名、密码、验证码不能为空";
            callback.callback(registerBean);
            return;
        }
        RequestParams params = new RequestParams();
        params.addHeader("clientType", Config.CLIENT_TYPE);
        params.addBodyParameter("email", account);
        params.addBodyParameter("validateCode", code);
        // Both password fields carry the same AES output. Only confirmPassword is added with the
        // params' explicit charset.
        params.addBodyParameter("password", AesHelper.encryptPass(password));
        params.addBodyParameter("confirmPassword", AesHelper.encryptPass(password), params.getCharset());
        params.addBodyParameter("registerTime", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_REGISTER, false, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.d("bcf", "注册: " + response);
                ResponseBean responseBean = JSONObject.parseObject(response, ResponseBean.class);
                if (LMS.SUCCESS == responseBean.getCode()) {
                    registerBean.code = responseBean.getCode();
                    registerBean.desc = responseBean.getMsg();
                    if (null != responseBean.getData())
                        registerBean.data = responseBean.getData().toString();
                    // On success the email and the encoded password are saved in preferences, not
                    // in the account store, so no session starts until login.
                    SPUtils.getInstance(mContext).put("EMAIL", account);
                    SPUtils.getInstance(mContext).put("PASS", Encryption.encodeKey(password));
                } else {
                    // A failed reply keeps its code, and data holds the server message only when
                    // that message is non-empty.
                    registerBean.code = responseBean.getCode();
                    if (!TextUtils.isEmpty(responseBean.getMsg()))
                        registerBean.data = responseBean.getMsg();
                }
                if (null != callback) {
                    callback.callback(registerBean);
                }
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
                TLog.e("bcf", "注册失败: " + e.getMessage());
                registerBean.code = LMS.ERROR;
                registerBean.desc = e.getMessage();
                if (null != callback) {
                    callback.callback(registerBean);
                }
            }
        });
    }

    /**
     * 联合登录的账号绑定接口
     *
     * @param bind_type 绑定类型
     * @param account   账户邮箱
     * @param openId    第三方登录返回openId
     * @param code      验证码
     * @param callback  回调
     */
    public void bind(String bind_type, String account, String openId, String code, ICommonCallback callback) {
        // The local bean shadows the field, so concurrent calls never share one result object.
        final CommonBean mCommonBean = new CommonBean();
        // All four values must be non-empty. Otherwise FAIL is returned at once through a callback
        // that must be non-null.
        if (TextUtils.isEmpty(bind_type) || TextUtils.isEmpty(account) || TextUtils.isEmpty(openId) || TextUtils.isEmpty(code)) {
            mCommonBean.code = FAIL;
            mCommonBean.data = "绑定类型、邮箱、OpenID，验证码不能为空";
            callback.callback(mCommonBean);
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("bind_type", bind_type);
        params.addBodyParameter("email", account);
        params.addBodyParameter("code", code);
        params.addBodyParameter("openId", openId);
        HttpProxy.Companion.getInstant().post(UrlConstant.BIND_URL, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.d("bcf", "绑定成功: " + response);
                if (null != callback) {
                    // convertCommonBean fills the bean passed in and returns a bean. setPassword
                    // and getUserInfo read the filled bean afterwards; here the return value is
                    // delivered.
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "绑定失败: " + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param email 用户邮箱
     * @param type  验证码类型
     */
    public void sendVerifyCode(String email, String type) {
        // Passes a null callback, so the result of the request is not reported anywhere.
        sendVerifyCode(email, type, null);
    }

    /**
     * 发送验证码
     *
     * @param email    用户邮箱
     * @param type     验证码类型
     * @param callback 回调
     */
    public void sendVerifyCode(String email, String type, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("email", email);
        params.addBodyParameter("type", type);
        // The same second flag value, false, is used by the other calls made before sign-in, such
        // as login, register and forgetPass.
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_SEND_VERCODE, false, params, callback);
    }

    /**
     * 获取用户相关信息（同步）
     *
     * @param callback 回调
     */
    public void getAllInfo(IUserCallback callback) {
        // Chains two requests: the profile through the ICommonCallback getUserInfo, then the
        // vehicle list, and the caller gets one UserInfoBean after both. result is true whenever a
        // session exists, even if a request failed, because only null data is checked.
        UserInfoBean userInfoBean = new UserInfoBean();
        if (!isLogin()) {
            userInfoBean.result = false;
            // The callback is called without a null check on this path, so it must be non-null.
            callback.callback(userInfoBean);
            return;
        }
        // The explicit CommonBean parameter type makes the compiler pick the ICommonCallback
        // overload among the three getUserInfo methods.
        getUserInfo((CommonBean bean) -> {
            UserInfoBean userInfo = new UserInfoBean();
            userInfo.result = true;
            if (null != bean.data) {
                PersonInfoBean infoBean = JSONObject.parseObject(bean.data, PersonInfoBean.class);
                userInfo.setPersonInfoBean(infoBean);
            }
            // Runs inside the profile callback, so the vehicle request starts only after the
            // profile reply or failure arrives.
            LMS.this.getVehicleInfo(bean1 -> {
                if (null != bean1.data) {
                    List<VehicleBean> vehicleBeans = JSONObject.parseArray(bean1.data, VehicleBean.class);
                    userInfo.setVehicleBean(vehicleBeans);
                }
                if (null != callback) {
                    callback.callback(userInfo);
                }
            });
        });
    }

    /**
     * 获取本地用户基本信息
     *
     * @param callback 回调
     */
    public void getLocalUserInfo(IUserCallback callback) {
        // Answers right away from the cache or the account store, without a network request.
        // result is false and the profile is empty when nothing is stored.
        UserInfoBean userInfoBean = new UserInfoBean();
        if (!isLogin()) {
            userInfoBean.result = false;
            if (null != callback) {
                callback.callback(userInfoBean);
            }
            return;
        }
        PersonInfoBean userEntity = getLocalUserInfo();
        if (null != userEntity) {
            userInfoBean.result = true;
            userInfoBean.setPersonInfoBean(userEntity);
        } else {
            userInfoBean.result = false;
            userInfoBean.setPersonInfoBean(new PersonInfoBean());
        }
        // Unlike the unsigned branch above, this call has no null check on the callback.
        callback.callback(userInfoBean);
    }

    /**
     * 获取本地用户基本信息
     *
     * @param callback 回调
     */
    public void getLocalUserInfo(IPersonCallback callback) {
        // A missing session delivers null, just like a signed-in user with no stored profile.
        if (!isLogin()) {
            if (null != callback) {
                callback.callback(null);
            }
            return;
        }
        callback.callback(getLocalUserInfo());
    }

    /**
     * Loads from the account store only while the cache is empty. If the store also returns null,
     * the next call tries again.
     */
    public PersonInfoBean getLocalUserInfo() {
        if (null == personInfoBean) {
            personInfoBean = mAccountManagerHelper.getLocalUserInfo();
        }
        return personInfoBean;
    }

    /**
     * 获取用户基本信息
     *
     * @param callback 回调
     */
    public void getUserInfo(IUserCallback callback) {
        // Fetches the profile, stores it through updatePersonData and reports a UserInfoBean. On a
        // non-success reply, result keeps the bean's default and no profile is set.
        final UserInfoBean userInfoBean = new UserInfoBean();
        if (!isLogin()) {
            userInfoBean.result = false;
            if (null != callback) {
                callback.callback(userInfoBean);
            }
            return;
        }
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_GET_USERINFO, null, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.d("bcf", "获取用户信息: " + response);
                mCommonBean = JSONObject.parseObject(response, CommonBean.class);
                if (mCommonBean.code == SUCCESS) {
                    PersonInfoBean infoBean = JSONObject.parseObject(mCommonBean.data, PersonInfoBean.class);
                    infoBean.setEmail(getLoginName());
                    userInfoBean.setResult(true);
                    userInfoBean.setPersonInfoBean(infoBean);
                    // Besides caching, this can fire a pending sync callback with true, as
                    // syncUserInfo does.
                    updatePersonData(infoBean);
                }
                if (null != callback) {
                    callback.callback(userInfoBean);
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "获取用户信息失败: " + e.getMessage());
                if (null != callback) {
                    userInfoBean.setResult(false);
                    callback.callback(userInfoBean);
                }
            }
        });
    }

    /**
     * 获取用户基本信息
     *
     * @param callback 回调
     */
    public void getUserInfo(IPersonCallback callback) {
        // Without a session, and after a failed request, it delivers the empty PersonInfoBean
        // created here. A non-success reply delivers null instead.
        PersonInfoBean infoBean = new PersonInfoBean();
        if (!isLogin()) {
            if (null != callback) {
                callback.callback(infoBean);
            }
            return;
        }
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_GET_USERINFO, null, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.d("bcf", "获取用户信息: " + response);
                mCommonBean = JSONObject.parseObject(response, CommonBean.class);
                PersonInfoBean infoBean = null;
                if (mCommonBean.code == SUCCESS) {
                    infoBean = JSONObject.parseObject(mCommonBean.data, PersonInfoBean.class);
                    infoBean.setEmail(getLoginName());
                    updatePersonData(infoBean);
                }
                if (null != callback) {
                    callback.callback(infoBean);
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "获取用户信息失败: " + e.getMessage());
                if (null != callback) {
                    callback.callback(infoBean);
                }
            }
        });
    }

    /**
     * 获取用户基本信息
     *
     * @param callback 回调
     */
    public void getUserInfo(ICommonCallback callback) {
        // Delivers the converted server bean itself. On success it also refreshes the cached
        // profile, with the email taken from getLoginName.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams params = new RequestParams();
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_GET_USERINFO, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.d("bcf", "获取用户信息: " + response);
                // The return value is ignored because the local bean is filled in place and
                // checked on the next line.
                ResponseBean.convertCommonBean(response, mCommonBean);
                if (mCommonBean.code == SUCCESS) {
                    PersonInfoBean infoBean = JSONObject.parseObject(mCommonBean.data, PersonInfoBean.class);
                    infoBean.setEmail(getLoginName());
                    updatePersonData(infoBean);
                }
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "获取用户信息失败: " + e.getMessage());
                mCommonBean.code = ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 获取用户车辆
     *
     * @param callback 回调
     */
    public void getVehicleInfo(ICommonCallback callback) {
        // Returns the reply as a CommonBean. getAllInfo parses its data as a JSON array of
        // VehicleBean.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        HttpProxy.Companion.getInstant().post(UrlConstant.GET_USER_CAR_URL, null, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.d("bcf", "获取用户车辆信息: " + response);
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "获取用户车辆信息失败: " + e.getMessage());
                mCommonBean.code = ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 设置用户基本信息
     *
     * @param infoBean 用户信息对象
     * @param callback 回调
     */
    public void setUserInfo(final PersonInfoBean infoBean, ICommonCallback callback) {
        // Sends only non-empty string fields and ids other than -1, so the request is a partial
        // update. An empty or -1 value leaves that field out rather than clearing it.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }
        if (null == infoBean) {
            mCommonBean.code = FAIL;
            mCommonBean.data = "用户信息对象不能为空";
            // This path calls the callback without a null check, unlike the unsigned branch above.
            callback.callback(mCommonBean);
            return;
        }
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(infoBean.profilePicture)) {
            params.addBodyParameter("profilePicture", infoBean.profilePicture);
        }
        if (!TextUtils.isEmpty(infoBean.userName)) {
            params.addBodyParameter("userName", infoBean.userName);
        }
        if (!TextUtils.isEmpty(infoBean.lastName)) {
            params.addBodyParameter("lastName", infoBean.lastName);
        }
        if (!TextUtils.isEmpty(infoBean.firstName)) {
            params.addBodyParameter("firstName", infoBean.firstName);
        }
        if (-1 != infoBean.countryId) {
            params.addBodyParameter("country", infoBean.countryId);
        }
        if (!TextUtils.isEmpty(infoBean.industry)) {
            params.addBodyParameter("industry", infoBean.industry);
        }
        if (-1 != infoBean.province) {
            params.addBodyParameter("province", infoBean.province);
        }
        if (!TextUtils.isEmpty(infoBean.city)) {
            params.addBodyParameter("city", infoBean.city);
        }
        if (!TextUtils.isEmpty(infoBean.address)) {
            params.addBodyParameter("address", infoBean.address);
        }
        if (!TextUtils.isEmpty(infoBean.postcode)) {
            params.addBodyParameter("postcode", infoBean.postcode);
        }
        if (!TextUtils.isEmpty(infoBean.contactNumber)) {
            params.addBodyParameter("contactNumber", infoBean.contactNumber);
        }
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_SET_USERINFO, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.d("bcf", "修改用户信息: " + response);
                // Every reply, success or not, starts a new syncUserInfo so that the cached
                // profile is refreshed from the server.
                syncUserInfo();
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "改用户信息失败: " + e.getMessage());
                mCommonBean.code = ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 修改密码
     *
     * @param oldPassword     旧密码
     * @param password        新密码
     * @param registerAcceptd 验证码
     * @param callback        回调
     */
    public void setPassword(String oldPassword, String password, String registerAcceptd, ICommonCallback callback) {
        // Changes the password of the signed-in account. On success the local session is ended, so
        // the user has to log in again.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }
        // Only the new password is required. The callback must be non-null on this path.
        if (TextUtils.isEmpty(password)) {
            mCommonBean.code = FAIL;
            mCommonBean.data = "密码不能为空";
            callback.callback(mCommonBean);
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("password", AesHelper.encryptPass(password));
        // oldPwd and validateCode are each optional and are sent only when non-empty.
        if (!TextUtils.isEmpty(oldPassword)) {
            params.addBodyParameter("oldPwd", AesHelper.encryptPass(oldPassword));
        }
        params.addBodyParameter("confirmPassword", AesHelper.encryptPass(password));
        if (!TextUtils.isEmpty(registerAcceptd)) {
            params.addBodyParameter("validateCode", registerAcceptd);
        }
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_RESET_PASS, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.d("bcf", "修改密码：" + response);
                ResponseBean.convertCommonBean(response, mCommonBean);
                // On success it stores the new encoded password, turns off the remember-password
                // preference and signs out locally without the push unregister step. The caller's
                // callback runs after that sign-out.
                if (mCommonBean.code == SUCCESS) {
                    mAccountManagerHelper.setAccountDataByKey("PASS", Encryption.encodeKey(password), true);
                    SPUtils.getInstance(mContext).put(Config.KEY_REMEMBER_PASSWORD, false);
                    accountLogout();
                }

                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "修改密码失败: " + e.getMessage());
                mCommonBean.code = ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 忘记密码修改
     *
     * @param email           邮箱
     * @param registerAcceptd 验证码
     * @param password        新密码
     * @param callback        回调
     */
    public void forgetPass(String email, String registerAcceptd, String password, ICommonCallback callback) {
        // Needs no session, because it identifies the account by email and validation code.
        final CommonBean mCommonBean = new CommonBean();
        // Any empty value answers FAIL at once through a callback that must be non-null.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(registerAcceptd) || TextUtils.isEmpty(password)) {
            mCommonBean.code = FAIL;
            mCommonBean.data = "邮箱、密码、验证码不能为空";
            callback.callback(mCommonBean);
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("email", email);
        params.addBodyParameter("validateCode", registerAcceptd);
        params.addBodyParameter("password", AesHelper.encryptPass(password));
        params.addBodyParameter("confirmPassword", AesHelper.encryptPass(password));
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_FORGET_PASS, false, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.d("bcf", "忘记密码：" + response);
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "忘记密码失败: " + e.getMessage());
                mCommonBean.code = ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 获取用户设备信息
     *
     * @param current  页码
     * @param size     每页数量
     * @param callback 回调
     */
    public void getUserDevices(int current, int size, String sortField, String sortType, String snOrNameCn, ICommonCallback callback) {
        // Page number and page size are forwarded as given. The snOrNameCn argument is sent under
        // the key snOrNameEn.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("current", current);
        params.addBodyParameter("size", size);
        params.addBodyParameter("sortField", sortField);
        params.addBodyParameter("sortType", sortType);
        params.addBodyParameter("snOrNameEn", snOrNameCn);
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_GET_USER_DEVICE, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.d("bcf", "获取用户设备信息：" + response);
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "获取用户设备信息失败: " + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }


    /**
     * 用户待接收设备
     *
     * @param callback 回调
     */
    public void getWaitTransferDevices(int current, int size, String sortField, String sortType, String snOrNameCn, ICommonCallback callback) {
        // Same paging and key mapping as getUserDevices, posted to the waiting-transfer endpoint.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback)
                callback.callback(mCommonBean);
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("current", current);
        params.addBodyParameter("size", size);
        params.addBodyParameter("sortField", sortField);
        params.addBodyParameter("sortType", sortType);
        params.addBodyParameter("snOrNameEn", snOrNameCn);
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_WAIT_TRANSFER_DEVICE, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.d("bcf", "用户待接收设备：" + response);
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "用户待接收设备失败: " + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 接收转移设备
     *
     * @param devices  设备集合
     * @param callback 回调
     */
    public void receiveTransferDevices(List<DeviceBean> devices, ICommonCallback callback) {
        // The device list is added as a single body parameter, and RequestParams decides how it is
        // serialized.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("devices", devices);
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_RECEIVE_TRANSFER_DEVICE, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.d("bcf", "接收转移设备：" + response);
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "接收转移设备失败: " + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 批量拒收转移设备
     *
     * @param devices  设备集合
     * @param callback 回调
     */
    public void rejectTransferDevices(List<DeviceBean> devices, ICommonCallback callback) {
        // Same request shape as receiveTransferDevices, posted to the reject endpoint.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("devices", devices);
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_REJECT_TRANSFER_DEVICE, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.d("bcf", "批量拒收转移设备：" + response);
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "批量拒收转移设备失败: " + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 用户绑定设备接口
     *
     * @param sn               设备编号
     * @param randomNum        设备随机码
     * @param uuid             设备UUID
     * @param verificationCode 设备随机码关联内容接口的Response中的verificationCoce
     * @param callback         回调
     */
    public void bindDevice(String sn, String randomNum, String uuid, String verificationCode, ICommonCallback callback) {
        // A null or empty sn or uuid is sent as an empty string. randomNum and verificationCode
        // are passed as given.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("sn", TextUtils.isEmpty(sn) ? "" : sn);
        params.addBodyParameter("randomNum", randomNum);
        params.addBodyParameter("uuid", TextUtils.isEmpty(uuid) ? "" : uuid);
        params.addBodyParameter("verificationCode", verificationCode);
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_BIND_DEVICE, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.i("bcf", "用户绑定设备: " + response);
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "用户绑定设备失败: " + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 用户解绑设备接口
     *
     * @param sn       设备编号
     * @param callback 回调
     */
    public void unbindDevice(String sn, ICommonCallback callback) {
        // Sends only the serial number; the server reply is delivered unchanged apart from the
        // bean conversion.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("sn", sn);
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_UNBIND_DEVICE, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.i("bcf", "用户解绑设备: " + response);
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "用户解绑设备失败: " + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 用户发起转移设备验证码：转移设备发起转移时需要的验证码
     *
     * @param sn             设备编号
     * @param acceptDorritroId 接收者用户Id
     * @param callback       回调
     */
    public void getTransferDeviceCode(String sn, String acceptDorritroId, ICommonCallback callback) {
        // Asks for the code that transferDevice later sends as validateCode.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("sn", sn);
        params.addBodyParameter("acceptDorritroId", acceptDorritroId);
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_TRANSFER_DEVICE_CODE, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.i("bcf", "用户发起转移设备验证码: " + response);
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "用户发起转移设备失败: " + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 转移设备发起转移设备
     *
     * @param validateCode   验证码
     * @param acceptDorritroId 接收者用户Id
     * @param devices        转移设备集合
     * @param sn             设备编号
     * @param callback       回调
     */
    public void transferDevice(String validateCode, String acceptDorritroId, List<String> devices, String sn, ICommonCallback callback) {
        // Sends the code from getTransferDeviceCode with the receiver id, the device list and one
        // serial number.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("validateCode", validateCode);
        params.addBodyParameter("acceptDorritroId", acceptDorritroId);
        params.addBodyParameter("devices", devices);
        params.addBodyParameter("sn", sn);
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_TRANSFER_DEVICE, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.i("bcf", "用户发起转移设备: " + response);
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "用户发起转移设备失败: " + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 获取声明，请求失败时使用本地缓存
     *
     * @param type     声明类型
     * @param callback 回调
     */
    public void getStatement(String type, IResponseCallback callback) {
        // The language is read once before the request, so the cache key uses the language at call
        // time. On success the whole reply is cached per type and language. A non-success reply or
        // a failure answers with the cached copy when one exists. Types other than 21, 22 and 23
        // are never cached and always get the live result.
        String language = getLanguage();
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", type);
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_USER_STATEMENT, false, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                // The callback is used without null checks in every branch, so it must be
                // non-null.
                CommonBean bean = JSONObject.parseObject(response, CommonBean.class);
                if (bean.code == SUCCESS) {
                    if (TextUtils.equals("21", type)) {
                        SPUtils.getInstance(mContext).put(Config.KEY_SERVICE_AGREEMENT_JSON + language, response);
                    } else if (TextUtils.equals("22", type)) {
                        SPUtils.getInstance(mContext).put(Config.KEY_STATEMENT_JSON + language, response);
                    } else if (TextUtils.equals("23", type)) {
                        SPUtils.getInstance(mContext).put(Config.KEY_COMPONENTS_JSON + language, response);
                    }
                    callback.onResponse(response);
                } else {
                    String strCache = "";
                    if (TextUtils.equals("21", type)) {
                        strCache = (String) SPUtils.getInstance(mContext).get(Config.KEY_SERVICE_AGREEMENT_JSON + language, "");
                    } else if (TextUtils.equals("22", type)) {
                        strCache = (String) SPUtils.getInstance(mContext).get(Config.KEY_STATEMENT_JSON + language, "");
                    } else if (TextUtils.equals("23", type)) {
                        strCache = (String) SPUtils.getInstance(mContext).get(Config.KEY_COMPONENTS_JSON + language, "");
                    }

                    // With no cached copy, the caller gets the live non-success reply rather than
                    // an error.
                    if (TextUtils.isEmpty(strCache)) {
                        callback.onResponse(response);
                    } else {
                        callback.onResponse(strCache);
                    }
                }

            }

            @Override
            public void onFail(Exception e) {
                String strCache = "";
                if (TextUtils.equals("21", type)) {
                    strCache = (String) SPUtils.getInstance(mContext).get(Config.KEY_SERVICE_AGREEMENT_JSON + language, "");
                } else if (TextUtils.equals("22", type)) {
                    strCache = (String) SPUtils.getInstance(mContext).get(Config.KEY_STATEMENT_JSON + language, "");
                } else if (TextUtils.equals("23", type)) {
                    strCache = (String) SPUtils.getInstance(mContext).get(Config.KEY_COMPONENTS_JSON + language, "");
                }

                // Only a failure with no cached copy reaches onFail. With a cache, the caller
                // cannot tell that the request failed.
                if (TextUtils.isEmpty(strCache)) {
                    callback.onFail(e);
                } else {
                    callback.onResponse(strCache);
                }
            }
        });
    }

    /**
     * 删除用户
     *
     * @param validateCode 验证码
     * @param callback     回调
     */
    public void delUser(String validateCode, ICommonCallback callback) {
        // Sends the validation code only. This method does not sign out; the caller decides what
        // happens after deletion.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("validateCode", validateCode);
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_DELETE_USER, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.i("bcf", "删除用户: " + response);
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "删除用户失败: " + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 刷新accessToken并保存到账户数据中
     *
     * @param callback 回调，成功时返回新的token，否则返回null
     */
    public void refreshToken(IResponseCallback callback) {
        // Reports only through onResponse: the new access token on success, and null when
        // unsigned, on failure, on a parse error or on a reply without access_token. In that last
        // case the stored tokens stay unchanged.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.onResponse(null);
            }
            return;
        }
        RequestParams params = new RequestParams();
        // Reads REFRESH_TOKE with the flag false, matching how login's bundle key is spelled and
        // how this method writes it back.
        params.addQueryStringParameter("refresh_token", mAccountManagerHelper.getAccountDataByKey("REFRESH_TOKE", false));
        params.addQueryStringParameter("grant_type", "refresh_token");
        params.addQueryStringParameter("scope", "server");
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_REFRESH_TOKEN, false, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.i("bcf", "刷新token返回");
                try {
                    JSONObject data = JSONObject.parseObject(response);
                    String token = data.getString("access_token");
                    if (!TextUtils.isEmpty(token)) {
                        mAccountManagerHelper.setAccountDataByKey("TOKEN", token, false);
                        mAccountManagerHelper.setAccountDataByKey("TOKEN_TYPE", data.getString("token_type"), false);
                        mAccountManagerHelper.setAccountDataByKey("REFRESH_TOKE", data.getString("refresh_token"), false);
                        // TOKEN_EXPIRES and LOGIN_TIME are rewritten together, as at login, so
                        // both describe the new token.
                        mAccountManagerHelper.setAccountDataByKey("TOKEN_EXPIRES", data.getLongValue("expires_in") + "", true);
                        mAccountManagerHelper.setAccountDataByKey("LOGIN_TIME", System.currentTimeMillis() + "", true);
                        mAccountManagerHelper.setAccountDataByKey("SCOPE", data.getString("scope"), false);
                        mAccountManagerHelper.setAccountDataByKey("LICENSE", data.getString("license"), false);
                        // user_id is read with getLongValue here but with getIntValue at login;
                        // both are stored as decimal text.
                        mAccountManagerHelper.setAccountDataByKey("USER_ID", data.getLongValue("user_id") + "", true);
                    }
                    if (null != callback) {
                        callback.onResponse(token);
                    }
                } catch (JSONException e) {
                    TLog.e("bcf", "刷新token失败: " + e.getMessage());
                    if (null != callback) {
                        callback.onResponse(null);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "刷新token失败: " + e.getMessage());
                if (null != callback) {
                    callback.onResponse(null);
                }
            }
        });
    }

    /**
     * 获取图形验证接口
     */
    public void getGraphicalCode(ICommonCallback callback) {
        // The only request in this class sent with GET, using empty params.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        HttpProxy.Companion.getInstant().get(UrlConstant.URL_GET_GRAPHICAL_CODE, new RequestParams(), new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.i("bcf", "获取图形验证: " + response);
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "获取图形验证码失败: " + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 校验图形验证码
     *
     * @param uuid 图片验证码的UUID
     * @param code 图形验证码
     */
    public void checkGraphicalCode(String uuid, String code, ICommonCallback callback) {
        // Sends the uuid returned with the graphical code together with the user's answer.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("code", code);
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_CHECK_GRAPHICAL_CODE, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.i("bcf", "校验图形验证码: " + response);
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "校验图形验证码失败: " + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 查询国家列表数据
     */
    public void queryCountryListData(ICommonCallback callback) {
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams params = new RequestParams();
        // Adds one body parameter with an empty name and value; the request carries no other
        // fields.
        params.addBodyParameter("", "");
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_QUERY_COUNTRY_LIST, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.i("bcf", "查询国家列表数据: " + response);
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "查询国家列表数据失败: " + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 获取地区列表
     *
     * @param countryId 国家Id
     * @param callback  回调
     */
    public void queryAreaListData(int countryId, ICommonCallback callback) {
        // Checks the session first, then connectivity, so an unsigned user gets INVALID even when
        // offline.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        // Offline calls answer FAIL with a localized message and send nothing.
        if (!NetworkUtil.isConnected(mContext)) {
            mCommonBean.code = FAIL;
            mCommonBean.msg = mContext.getString(R.string.lms_setting_http_error);
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("countryId", countryId);
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_QUERY_AREA_LIST, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.i("bcf", "获取地区列表数据: " + response);
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "获取地区列表数据失败: " + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 上传日志文件
     *
     * @param logFileParamsBean 日志参数配置
     * @param callback          回调
     */
    public void uploadLogFile(LogFileParamsBean logFileParamsBean, ICommonCallback callback) {
        // Checks run in order: session, then connectivity, then a null bean, so only the first
        // failing check is reported.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        if (!NetworkUtil.isConnected(mContext)) {
            mCommonBean.code = FAIL;
            mCommonBean.msg = mContext.getString(R.string.lms_setting_http_error);
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        if (null == logFileParamsBean) {
            mCommonBean.code = FAIL;
            mCommonBean.msg = mContext.getString(R.string.lms_ble_bt_error0c);
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("sn", logFileParamsBean.getSn());
        params.addBodyParameter("carType", logFileParamsBean.getCarType());
        // The file is built from the given path; this method does not check that it exists.
        params.addBodyParameter("file", new File(logFileParamsBean.getFilePath()));
        params.addBodyParameter("problem", logFileParamsBean.getProblem());
        params.addBodyParameter("otherDescription", logFileParamsBean.getOtherDescription());
        params.addBodyParameter("logGenerationTime", logFileParamsBean.getLogGenerationTime());
        params.addBodyParameter("submitUserName", logFileParamsBean.getSubmitUserName());
        params.addBodyParameter("remark", logFileParamsBean.getRemark());
        if (!TextUtils.isEmpty(logFileParamsBean.getTitleType()))
            params.addBodyParameter("titleType", logFileParamsBean.getTitleType());
        // Multipart upload with 60,000 ms connect and read timeouts. uploadFile below keeps the
        // default timeouts.
        params.setMultipart(true);
        params.setConnectTimeout(60000);
        params.setReadTimeout(60000);
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_UPLOAD_LOG_FILE, true, false, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.i("bcf", "日志文件上传：" + response);
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "日志文件上传失败：" + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 上传文件
     *
     * @param file         文件
     * @param businessId   业务id
     * @param businessType 业务类型
     * @param productType  产品线
     * @param callback     回调
     */
    public void uploadFile(File file,int businessId, int businessType, int productType, ICommonCallback callback) {
        // Same check order as uploadLogFile: session, connectivity, then a null file.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = INVALID;
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        if (!NetworkUtil.isConnected(mContext)) {
            mCommonBean.code = FAIL;
            mCommonBean.msg = mContext.getString(R.string.lms_setting_http_error);
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        if (null == file) {
            mCommonBean.code = FAIL;
            mCommonBean.msg = mContext.getString(R.string.lms_ble_bt_error0c);
            if (null != callback) {
                callback.callback(mCommonBean);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("file", file);
        params.addBodyParameter("businessId", businessId);
        params.addBodyParameter("businessType", businessType);
        params.addBodyParameter("productType", productType);
        params.setMultipart(true);
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_UPLOAD_FILE, true, false, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.i("bcf", "文件上传：" + response);
                if (null != callback) {
                    callback.callback(ResponseBean.convertCommonBean(response, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "文件上传失败：" + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != callback) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }


    /**
     * Starts the background refresh task only when signed in; the callback overload above performs
     * a single request instead.
     */
    public void refreshToken() {
        if (!isLogin()) {
            return;
        }
        RefreshTokenTask.getInstance().start();
    }

    /**
     * 获取升级信息
     */
    public AppInfoBean getUpdateAppInfoBean() {
        // Null until the first successful checkAppUpdate. startUpdateApp returns early while it is
        // null.
        return mAppInfoBean;
    }

    /**
     * 检查App版本更新
     */
    public void checkAppUpdate(ICommonCallback updateCallback) {
        // Two stages: the server's version list, then Google Play's update info. On a success
        // reply the callback is sent from the Play task's complete listener, so it waits for the
        // Play query whichever way that query ends.
        final CommonBean mCommonBean = new CommonBean();
        RequestParams params = new RequestParams();
        params.addBodyParameter("softCodeList", new String[]{mSoftwareCode});
        params.addBodyParameter("downloadPlatformId", Config.CLIENT_TYPE);
        params.addBodyParameter("packageLangId", LanguageUtil.getLanguageId(mContext));
        // The query time comes from TimeManager and is formatted in GMT, so it does not depend on
        // the device clock or time zone.
        params.addBodyParameter("queryTime", DateUtils.format(TimeManager.getInstance().getServiceTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT")));
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_APP_VERSION_UPDATE, false, true, true, true, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                ResponseBean responseBean = JSONObject.parseObject(response, ResponseBean.class);
                if (responseBean.getCode() == LMS.SUCCESS) {
                    mCommonBean.code = responseBean.getCode();
                    mCommonBean.msg = responseBean.getMsg();
                    // Uses the first list entry. An empty or missing list gives a blank
                    // AppInfoBean, so the listeners below always have an object to write to.
                    List<AppInfoBean> appInfoBean = JSONObject.parseArray(responseBean.getData().toString(), AppInfoBean.class);
                    if (null != appInfoBean && appInfoBean.size() > 0) {
                        mAppInfoBean = appInfoBean.get(0);
                    } else {
                        mAppInfoBean = new AppInfoBean();
                    }

                    if (null == mAppUpdateManager) {
                        mAppUpdateManager = AppUpdateManagerFactory.create(mContext);
                    }
                    // 查询Google Play上的更新信息
                    Task<AppUpdateInfo> taskInfo = mAppUpdateManager.getAppUpdateInfo();

                    taskInfo.addOnSuccessListener(info -> {
                        // Only an available update that allows the immediate type is kept.
                        // Otherwise googleVerCode keeps the value from the server entry.
                        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            mAppUpdateInfo = info;
                            mAppInfoBean.googleVerCode = mAppUpdateInfo.availableVersionCode();
                        }
                    });

                    taskInfo.addOnFailureListener(e -> {
                        mAppUpdateInfo = null;
                        // A Play failure sets googleVerCode to -1, which is lower than any
                        // installed version, so startUpdateApp falls back to the server's download
                        // page.
                        mAppInfoBean.googleVerCode = -1L;
                    });

                    taskInfo.addOnCompleteListener(task -> {
                        // Replaces a null list with an empty one, so the delivered JSON has an
                        // array there instead of null.
                        if (null == mAppInfoBean.softConfigOtherTypeVOList)
                            mAppInfoBean.softConfigOtherTypeVOList = new ArrayList<>();
                        mCommonBean.data = JSONObject.toJSONString(mAppInfoBean, SerializerFeature.WriteMapNullValue);
                        TLog.i("bcf", "app升级：" + JSONObject.toJSONString(mCommonBean, SerializerFeature.WriteMapNullValue));
                        if (null != updateCallback)
                            updateCallback.callback(mCommonBean);
                    });
                } else {
                    // A non-success reply skips the Play query, and mAppInfoBean keeps whatever an
                    // earlier check stored.
                    TLog.i("bcf", "app升级：" + response);
                    if (null != updateCallback) {
                        updateCallback.callback(ResponseBean.convertCommonBean(response, null));
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "检查更新失败：" + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                if (null != updateCallback) {
                    updateCallback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 获取服务器时间
     */
    private void checkServiceTime() {
        // The converted reply is kept only in a local bean, so this method itself stores nothing
        // and reports nothing besides the log.
        final CommonBean mCommonBean = new CommonBean();
        RequestParams params = new RequestParams();
        HttpProxy.Companion.getInstant().get(UrlConstant.GET_SERVICE_TIME_URL, false, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.i("bcf", "获取服务器时间: " + response);
                ResponseBean.convertCommonBean(response, mCommonBean);
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "获取服务器时间失败: " + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
            }
        });
    }

    /**
     * 注册推送
     */
    public void getPushTerminal(String userId,String alias) {
        // Registers one terminal entry with this device's JPush registration id, the login
        // username as alias, terminal type "1", the user id and the software code. The outcome is
        // only logged.
        final CommonBean mCommonBean = new CommonBean();
        RequestParams params = new RequestParams();
        List<TerminalBean> terminalBeenList = new ArrayList<>();
        TerminalBean terminalBean = new TerminalBean();
        terminalBean.setProviderId("YOUR_PUSH_PROVIDER_ID");
        terminalBean.setRegistrationId(JPushInterface.getRegistrationID(mContext));
        terminalBean.setAlias(alias);
        terminalBean.setTerminalType("1");
        terminalBean.setUserId(userId);
        terminalBean.setSoftCode(LMS.getInstance().mSoftwareCode);
        terminalBeenList.add(terminalBean);
        params.addBodyParameter("terminalList", terminalBeenList);
        HttpProxy.Companion.getInstant().post(UrlConstant.GET_MSG_PUSH, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.i("bcf", "更新推送成功: " + response);
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "更新推送失败：" + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
            }
        });
    }

    /**
     * 取消接收终端
     */
    public void getDeletePushTerminal() {
        // Unregisters this device's JPush registration id, then signs out locally on both success
        // and failure, so the sign-out always follows once the request ends.
        final CommonBean mCommonBean = new CommonBean();
        RequestParams params = new RequestParams();
        List<String> deleteTerminalBeanList = new ArrayList<>();
        deleteTerminalBeanList.add(JPushInterface.getRegistrationID(mContext));
        params.addBodyParameter("registrationIdList", deleteTerminalBeanList);
        HttpProxy.Companion.getInstant().post(UrlConstant.GET_DELETE_MSG_PUSH, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.i("bcf", "删除接收终端成功: " + response);
                accountLogout();
            }

            @Override
            public void onFail(Exception e) {
                TLog.e("bcf", "删除接收终端失败："  + e.getMessage());
                mCommonBean.code = LMS.ERROR;
                mCommonBean.msg = e.getMessage();
                accountLogout();
            }
        });
    }

    /**
     * 启动APP软件更新
     */
    public void startUpdateApp(Activity context, int requestCode) {
        // Needs checkAppUpdate to have filled mAppInfoBean. It compares both candidates with the
        // installed version code divided by 10 using integer division, so 1234 becomes 123.
        // Example: googleVerCode -1 after a failed Play query and a server versionCode of 130
        // against 123 opens downloadPageUrl.
        if (null == mAppInfoBean || null == context) {
            return;
        }

        long versionCode = SystemUtil.getAppVersionCode(mContext) / 10;
        if (mAppInfoBean.googleVerCode > versionCode || mAppInfoBean.getVersionCode() > versionCode) {
            // Ties go to Play, so the immediate in-app flow is preferred when both sources offer
            // the same version.
            if (mAppInfoBean.googleVerCode >= mAppInfoBean.getVersionCode()) {
                // Start an update.
                if (null != mAppUpdateManager && null != mAppUpdateInfo) {
                    try {
                        // The result comes back to the given activity's onActivityResult under
                        // requestCode.
                        mAppUpdateManager.startUpdateFlowForResult(mAppUpdateInfo, AppUpdateType.IMMEDIATE, context, requestCode);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Without a download page URL, nothing happens even though a newer server version
                // exists.
                if (TextUtils.isEmpty(mAppInfoBean.downloadPageUrl)) {
                    return;
                }

                Uri uri = Uri.parse(mAppInfoBean.downloadPageUrl);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 检测App更新
     *
     * @param context     升级页面上下文context
     * @param requestCode 用于onActivityResult()回调标记
     */
    public void startUpdateApp1(Activity context, int requestCode) {
        // Starts the Play flow with no version comparison. It does nothing unless the last
        // checkAppUpdate kept an immediate-type update.
        if (null == mAppInfoBean || null == context) {
            return;
        }

        // Start an update.
        if (null != mAppUpdateManager && null != mAppUpdateInfo) {
            try {
                mAppUpdateManager.startUpdateFlowForResult(mAppUpdateInfo, AppUpdateType.IMMEDIATE, context, requestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 空实现
     */
    public void initGreendao(boolean isDebug) {
    }
}
