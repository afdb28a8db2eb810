/*
 * Central constants for the SDK. Only APP_KEY, APP_SECRET and AUTO_LOGIN are non-final, so they
 * can be assigned at runtime. Every other value is a compile-time constant that Java inlines into
 * calling classes, so changing one means rebuilding the code that uses it.
 */
package com.dorritro.lms.sdk;

/**
 * LMS配置：请求头取值、授权参数、本地存储的键名
 */
public class Config {
    /**
     * 本地加密库名称
     */
    public static final String NAME_ENCRYPT_LIBRARY = "lms_encrypt";

    public static String APP_KEY = "";
    public static String APP_SECRET = "";

    /**
     * token即将过期时自动重新登录
     */
    public static boolean AUTO_LOGIN = true;

    /**
     * App平台类型：Android
     */
    public static final String CLIENT_TYPE = "1";
    /**
     * 来源类型：App
     */
    public static final String SOURCE_TYPE = "1";
    public static final String API_VERSION = "v1";
    /**
     * 登录接口的Basic认证（client:secret 的Base64）
     */
    public static final String DEFAULT_AUTH_TOKEN = "bG0qUAJpcQoigRFmLNEs";
    public static final String VALUE_GRANT_TYPE_PWD = "password";
    public static final String VALUE_SCOPE = "server";

    /**
     * Both action names start with the SDK package name, and a receiver must filter on these exact
     * strings to get the login and logoff broadcasts.
     */
    public static final String ACTION_BROADCAST_LOGIN = "com.dorritro.lms.sdk.ACTION_BROADCAST_LOGIN";
    public static final String ACTION_BROADCAST_LOGOFF = "com.dorritro.lms.sdk.ACTION_BROADCAST_LOGOFF";

    /**
     * KEY_REMEMBER_PASSWORD holds a boolean. The login page reads it with default false to decide
     * whether to refill the saved password.
     */
    public static final String KEY_PRIVACY_AGREEMENT = "KEY_PRIVACY_AGREEMENT";
    public static final String KEY_PRODUCT_TYPE = "KEY_PRODUCT_TYPE";
    public static final String KEY_LANGUAGE = "KEY_LANGUAGE";
    public static final String KEY_REMEMBER_PASSWORD = "KEY_REMEMBER_PASSWORD";
    public static final String KEY_SERVICE_AGREEMENT_JSON = "KEY_SERVICE_AGREEMENT_JSON_";
    public static final String KEY_STATEMENT_JSON = "KEY_STATEMENT_JSON_";
    public static final String KEY_COMPONENTS_JSON = "KEY_COMPONENTS_JSON_";
    /**
     * 当前登录账户
     */
    public static final String KEY_DEFAULT_ACCOUNT_NAME = "lms_default_account";
    /**
     * 保存历史用户的账户
     */
    public static final String KEY_MANAGER_ACCOUNT_NAME = "lms_manager_account";
}
