/*
 * Holds app-wide strings: a store package name and store URL prefix, external help and manual
 * pages, agreement page URLs built from BaseUrlInterceptor.API_EC001, charger and iMeter Wi-Fi
 * SSIDs, charger spec keys, and charging state codes. Every String field is public static and not
 * final, so any code can reassign it at runtime. The agreement URLs are joined once, when this
 * class initialises, so a later change to the base URL does not change them.
 */
package com.dorritro.ec002.common.constants;

import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;

/**
 * 常量.
 */
public class Constant {
    /**
     * 商店对应的包名.
     */
    public static String PACKAGE_GOOGLE_PLAY = "com.android.vending";
    /**
     * Ends in "id=", so an app's package name is appended to form the listing URL, e.g. prefix +
     * "com.example.app".
     */
    public static String PACKAGE_GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * 产品信息
     */
    public static String URL_ABOUT_DORRITRO = "https://www.vendor.example/products/PulseQ-AC-Home";
    /**
     * 联系客服地址
     */
    public static String URL_CONTACT_CUSTOMER = "https://www.facebook.com/VendorOfficial";
    /**
     * 咨询EC001常见问题地址
     */
    public static String URL_FAQ_EC001 = "https://www.vendor.example/pages/pro-faq?fuzzy=PulseQ%20AC%20Home";
    /**
     * 咨询EC002 Lite常见问题地址
     */
    public static String URL_FAQ_EC002_LITE = "https://www.vendor.example/pages/pro-faq?fuzzy=PulseQ%20AC%20Lite";
    /**
     * 咨询EC002 Pro常见问题地址
     */
    public static String URL_FAQ_EC002_PRO = "https://www.vendor.example/pages/pro-faq?fuzzy=PulseQ%20AC%20Pro";
    /**
     * EC001 故障处理指南手册
     */
    public static String URL_FAULT_HANDLING_EC001 = "https://cdn.shopifycdn.net/s/files/1/0590/5789/7634/files/PulseQ_AC_Home--All_LED_are_not_on.pdf?v=1668761303";
    /**
     * EC002 故障处理指南手册
     */
    public static String URL_FAULT_HANDLING_EC002 = "https://cdn.shopify.com/s/files/1/0590/5789/7634/files/PulseQ_AC_Lite_PulseQ_AC_Pro_Fault_Handling.pdf?v=1698893940";
    /**
     * EC001的服务条例和Liability条款
     */
    public static String URL_PRIVACY_LIABILITY = BaseUrlInterceptor.API_EC001 + "other/liability";
    /**
     * EC001的免责声明
     */
    public static String URL_DISCLAIMER_NOTICE = BaseUrlInterceptor.API_EC001 + "other/privacyAgreement";
    /**
     * EC001的隐私协议
     */
    public static String URL_PRIVACY_AGREEMENT = BaseUrlInterceptor.API_EC001 + "other/privacy";
    /**
     * EC001的第三方组件
     */
    public static String URL_PRIVACY_COMPOENTS = BaseUrlInterceptor.API_EC001 + "other/assembly";

    /**
     * 充电桩 WiFi
     */
    public static String SSID_CHARGER_WIFI = "DORRITRO-AC Home";

    /**
     * iMeter WiFi
     */
    public static String SSID_I_COLLECTOR_WIFI = "iMeter_";

    /**
     * 充电桩规格选择
     */
    public static String SPECS_US = "usSpecs";
    /**
     * Plain key strings used to choose a charger spec, with values "usSpecs", "euSpecs" and
     * "gbtSpecs".
     */
    public static String SPECS_EU = "euSpecs";
    public static String SPECS_GBT = "gbtSpecs";
    /**
     * 充电状态
     */
    public @interface CHARGING_STATE {
        /**
         * State codes are 1 and 3 to 12; 2 is not defined, and PREPARE (4) is declared out of
         * numeric order, so no code should assume the codes are contiguous.
         */
        int OFFLINE = 1;//离线
        int NOT_CONNECTED = 3;//闲置-在线-未连接
        int CHARGING = 5;//充电中
        int FINISH = 6;//充电完成
        int EXCEPTION = 7;//故障提示
        int FIRMWARE_UPGRADE = 8;//固件升级描述
        int FRIENDS_CHARGING = 9;//好友-充电中
        /**
         * Sits between NOT_CONNECTED (3) and CHARGING (5) by value, though it is declared further
         * down.
         */
        int PREPARE = 4; // 准备中
        int FRIENDS_RESERVED = 10;//好友-已预约
        int FRIENDS_FINISH = 11;//好友-充电完成
        /**
         * The highest defined code.
         */
        int PLUG_PLAY_FINISH = 12;//即插即充-充电完成
    }
}
