/*
 * Build-time switches and fixed identifiers. The final fields are compile-time constants inlined
 * into any class that reads them, so changing IS_DEV or SHOW_SPLASH needs those readers rebuilt.
 * IS_DEBUG, isOpenLeakCanary and isOpenDoraemonKit are mutable statics that start false and turn
 * on only once something assigns them.
 */
package com.dorritro.ec002.lib_base.constant;

public class Config {

    /**
     * 是否为开发环境，true为内测，false为正式环境
     */
    public static final boolean IS_DEV = false;

    /**
     * 软件升级标识(EC002项目在Bug平台上的标识)
     */
    public static final String SOFT_CODE = "PulseQ_DisplaySW_Adr";
    /**
     * 是否开启debug模式
     */
    public static  boolean IS_DEBUG;
    /**
     * 是否打开 leakcanary 工具
     */
    public static  boolean isOpenLeakCanary;
    /**
     * 是否打开 doraemonkit 工具
     */
    public static boolean isOpenDoraemonKit;
    /**
     * 是否开启闪屏
     */
    public static final boolean SHOW_SPLASH = false;

    public static final String ICP_NO_PULSE_Q = "粤ICP备2023101035号-8A";
    public static final String ICP_NO_HOME = "粤ICP备2023101035号-9A";


    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String SIGN_KEY = "sign";

    public static final String APP_SECRET = "YOUR_APP_SECRET";

    public static final String ACCESS_KEY = "accessKey";

    public static final String ACCESS_KEY_VALUE = "YOUR_ACCESS_KEY_VALUE";

    /**
     * Log 输出格式
     */
    public static final int LogLevel= 65284;

    public static final String APP_MODEL = "2";

    /**
     * 友盟key
     */
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
}
