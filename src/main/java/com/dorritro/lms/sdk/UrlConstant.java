/*
 * Keeps every server endpoint as a public static String built from one base address. The static
 * block fills them all with the default when the class loads. Each later setBaseUrl call rebuilds
 * every field from the new base, so callers must read a field after the call that set it; strings
 * copied out earlier keep the old host. The isDOI flag picks both the default host and a different
 * login path.
 */
package com.dorritro.lms.sdk;

import android.text.TextUtils;

/**
 * LMS服务器地址：BASE_URL由 setBaseUrl 设置（本地保存在 KEY_BASE_URL），各接口地址随之更新
 */
public class UrlConstant {
    /**
     * 正式环境
     */
    private static final String URL_PRODUCT = "https://api.example/";
    private static final String URL_DOI_PRODUCT = "https://project-api.example/";

    /**
     * Always ends with a slash once setBaseUrl has run. Every endpoint below is this value plus a
     * relative api/v1 path.
     */
    public static String BASE_URL;
    public static String URL_LOGIN;
    public static String URL_REFRESH_TOKEN;
    public static String URL_GET_USERINFO;
    public static String URL_SET_USERINFO;
    public static String URL_REGISTER;
    public static String URL_SEND_VERCODE;
    public static String URL_RESET_PASS;
    public static String URL_FORGET_PASS;
    public static String URL_DELETE_USER;
    public static String URL_USER_STATEMENT;
    public static String URL_UPLOAD_FILE;
    public static String URL_UPLOAD_LOG_FILE;
    public static String URL_APP_VERSION_UPDATE;
    public static String URL_GET_USER_DEVICE;
    public static String URL_WAIT_TRANSFER_DEVICE;
    public static String URL_RECEIVE_TRANSFER_DEVICE;
    public static String URL_REJECT_TRANSFER_DEVICE;
    public static String URL_BIND_DEVICE;
    public static String URL_UNBIND_DEVICE;
    public static String URL_TRANSFER_DEVICE_CODE;
    public static String URL_TRANSFER_DEVICE;
    public static String URL_GET_GRAPHICAL_CODE;
    public static String URL_CHECK_GRAPHICAL_CODE;
    public static String URL_QUERY_COUNTRY_LIST;
    public static String URL_QUERY_AREA_LIST;
    public static String BIND_URL;
    public static String GET_USER_CAR_URL;
    public static String GET_SERVICE_TIME_URL;
    public static String GET_MSG_PUSH;
    public static String GET_DELETE_MSG_PUSH;

    static {
        // Runs once at class load with a null url, so all fields hold the non-DOI default before
        // any caller sets one.
        setBaseUrl(null, false);
    }

    /**
     * 设置服务器地址
     *
     * @param url   服务器地址，为空或"null"时使用正式环境
     * @param isDOI 是否为DOI项目
     */
    public static void setBaseUrl(String url, boolean isDOI) {
        // An empty value and the literal text "null" both fall back to a default: setBaseUrl("",
        // true) picks the DOI host, and setBaseUrl(null, false) picks the standard one.
        if (TextUtils.isEmpty(url) || TextUtils.equals(url, "null")) {
            url = isDOI ? URL_DOI_PRODUCT : URL_PRODUCT;
        }
        // Adds the slash only when it is missing, so a base given with or without a trailing slash
        // yields the same endpoints and never a double slash.
        BASE_URL = url.endsWith("/") ? url : url + "/";
        // Only the login path depends on isDOI. Token refresh on the next line uses the OAuth
        // token path in both modes.
        URL_LOGIN = BASE_URL + (isDOI ? "api/v1/auth/login" : "api/v1/auth/oauth/token");
        URL_REFRESH_TOKEN = BASE_URL + "api/v1/auth/oauth/token";
        URL_GET_USERINFO = BASE_URL + "api/v1/user/userInfo/getUserInfo";
        URL_SET_USERINFO = BASE_URL + "api/v1/user/userInfo/updateUserInfo";
        URL_REGISTER = BASE_URL + "api/v1/user/register";
        URL_SEND_VERCODE = BASE_URL + "api/v1/user/sendValidateCode";
        URL_RESET_PASS = BASE_URL + "api/v1/user/updatePassword";
        URL_FORGET_PASS = BASE_URL + "api/v1/user/forgetPassword";
        URL_DELETE_USER = BASE_URL + "api/v1/user/deleteUser";
        URL_USER_STATEMENT = BASE_URL + "api/v1/user/statement/getStatement";
        URL_UPLOAD_FILE = BASE_URL + "api/v1/file/upload";
        URL_UPLOAD_LOG_FILE = BASE_URL + "api/v1/file/uploadLogFile";
        URL_APP_VERSION_UPDATE = BASE_URL + "api/v1/soft/checkAppUpdate";
        URL_GET_USER_DEVICE = BASE_URL + "api/v1/device/listUserDevice";
        URL_WAIT_TRANSFER_DEVICE = BASE_URL + "api/v1/device/listWaitTransferDevice";
        URL_RECEIVE_TRANSFER_DEVICE = BASE_URL + "api/v1/device/receiveTransferDevice";
        URL_REJECT_TRANSFER_DEVICE = BASE_URL + "api/v1/device/rejectTransferDevice";
        URL_BIND_DEVICE = BASE_URL + "api/v1/device/bindDevice";
        URL_UNBIND_DEVICE = BASE_URL + "api/v1/device/unbindDevice";
        URL_TRANSFER_DEVICE_CODE = BASE_URL + "api/v1/device/getTransferCode";
        URL_TRANSFER_DEVICE = BASE_URL + "api/v1/device/transferDevice";
        URL_GET_GRAPHICAL_CODE = BASE_URL + "api/v1/auth/captcha/getCaptcha";
        URL_CHECK_GRAPHICAL_CODE = BASE_URL + "api/v1/auth/captcha/checkCaptcha";
        URL_QUERY_COUNTRY_LIST = BASE_URL + "api/v1/base/country/list";
        URL_QUERY_AREA_LIST = BASE_URL + "api/v1/base/area/list";
        // These five names lack the URL_ prefix but are built the same way from BASE_URL.
        BIND_URL = BASE_URL + "api/v1/user/bindAccount";
        GET_USER_CAR_URL = BASE_URL + "api/v1/user/vehicle/list";
        GET_SERVICE_TIME_URL = BASE_URL + "api/v1/base/serverTime";
        GET_MSG_PUSH = BASE_URL + "api/v1/msg/pushTerminal/addTerminal";
        GET_DELETE_MSG_PUSH = BASE_URL + "api/v1/msg/pushTerminal/deleteTerminal";
    }
}
