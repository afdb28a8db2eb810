/*
 * Collects string key constants in nested annotation types. SP holds keys for stored settings, API
 * holds request header names and the bearer prefix, PAGE_JUMP holds names of values passed between
 * pages, and CACHE has no members. Each annotation type has SOURCE retention, so it is not kept at
 * runtime as an annotation. The String fields are compile-time constants, so callers get a copy of
 * the value when they are compiled.
 */
package com.dorritro.ec002.common.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 应用各种 KEY.
 */
public class Keys {

    @Retention(RetentionPolicy.SOURCE)
    public @interface CACHE {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SP {
        /**
         * Only the string value is used at runtime, so changing a value changes the key, while
         * renaming the field does not.
         */
        String KEY_BASE_URL = "ECBaseUrl";
        String USER_TOKEN = "user_token";
        String USER_ID = "userId";
        String KEY_SHOW_GUIDE = "ShowGuide";
        String KEY_LANGUAGE_LOCALE = "languageLocale"; //语言设置

        /** -------------EC002-------------*/
        String KEY_CONNECT_BLUETOOTH_MAC = "connectBluetoothMac"; //connectBluetooth 连接的蓝牙mac
        /**
         * The trailing comment repeats the one above, but this key stores the SN and the one above
         * stores the MAC.
         */
        String KEY_CONNECT_BLUETOOTH_SN = "connectBluetoothSN"; //connectBluetooth 连接的蓝牙sn
        String KEY_MAX_CHARGE_CURRENT = "maxChargeCurrent"; //connectBluetooth 连接的蓝牙sn最大充电电流
        /**
         * Has the same string value as PAGE_JUMP.CHARGER_RESERVE_PARAMS, "reserveParams", though
         * the two are declared in different groups.
         */
        String KEY_RESERVE_PARAMS = "reserveParams";
        String KEY_FAILURE_LOG = "appFailureLog";
        String WEB_VIEW_CAN_BACK_COUNT = "webViewCanBackCount";
        String KEY_CHARGE_REPORT_ID = "chargeReportId";
        String KEY_LAST_DEVICE_SN = "lastDeviceSN";
        String KEY_BLE_CMD_COUNT = "bleCmdCount";
        String KEY_PLIE_SPECS_TYPE = "plieSpecsType";
        /**
         * 离线充电，手动输入电流
         */
        String KEY_CHARGE_CURRENT = "chargeCurrent";

        /**
         * 是否已同意协议
         */
        String IS_AGREEMENT_PROTOCOL = "isAgreementProtocols";

        /**
         * 记住密码
         */
        String KEY_REMEMBER_PASSWORD = "rememberPassword";
        /**
         * LOGIN_ACCOUNT, LOGIN_PWD and LOGIN_TYPE are separate keys that are read together with
         * KEY_REMEMBER_PASSWORD.
         */
        String LOGIN_ACCOUNT = "loginAccount";
        String LOGIN_PWD = "loginPwd";
        String LOGIN_TYPE = "loginType";

        /**
         * 存储上次显示启动页版本，用于判断是否显示启动页
         */
        String SHOW_SPLASH_LAST_VERSION= "showSplashLastVersion";

        /**
         * 深色模式
         */
        String APP_DARK_MODE= "appDarkMode";

        String KEY_RECORD_SELECT_TIME= "RecordSelectTime";

        String J_PUSH_REGISTER_ID= "jPushRegisterId";

        String HAVE_SHOW_UPDATE = "haveShowUpdate";
        String KEY_UNIT_PARAMS_SET = "paramsSetUnit"; //参数配置的温度单位
        String ADD_GUIDE_STEP = "addGuideStep";
        String IS_FIRST_INSTALL = "isFirstInstall";//是否第一次安装该app

        String ENABLE_NET_MOBILE_PLAY= "enableNetMobilePlay";//是否允许该app使用流量播放
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface API {
        /**
         * 请求数据时的消费端 Header.
         */
        String REQUEST_CONSUMER_CLIENT_TYPE = "clientType";
        /**
         * A standard HTTP header name; most of the other names here are app-specific.
         */
        String REQUEST_CONSUMER_APP_LANGUAGE = "Accept-Language";
        String REQUEST_APP_MODEL = "App-Model";
        String REQUEST_TIME_ZONE = "timeZone";
        String REQUEST_PHONE_RESOLUTION = "phone_resolution";
        /**
         * The standard HTTP authorization header name; its value is built with REQUEST_BEARER_KEY.
         */
        String REQUEST_AUTHORIZATION_KEY = "Authorization";
        /**
         * The standard WebSocket subprotocol header name.
         */
        String REQUEST_SEC_WEBSOCKET_PROTOCOL = "Sec-WebSocket-Protocol";
        String REQUEST_NO_JUMP_LOGIN = "NoJumpLogin";
        /**
         * Ends with a space, so prefix + token gives "Bearer abc" for the token "abc" without
         * adding a separator.
         */
        String REQUEST_BEARER_KEY = "Bearer ";
        String REQUEST_APP_VERSION = "App-Version";
        String REQUEST_DEVICE_ID = "Device-ID";
        /**
         * Unlike the hyphenated header names above, this one is written in camel case.
         */
        String REQUEST_APP_NAME = "appName";
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface PAGE_JUMP {
        /**
         * 常规跳转传参.
         */
        String POS = "position";
        /**
         * General page-to-page value names; their string values differ in case style, for example
         * "position" and "EventLocation".
         */
        String EVENT_LOCATION = "EventLocation";
        String STRING_ARRAY = "StringArray";
        String BUNDLE = "Bundle";
        String FROM = "from";
        String ENTER_TYPE = "enterType";

        /**
         * App Web页
         */
        String WEB_URL = "webUrl";                        //加载页链接
        /**
         * The WEB_ names below configure the in-app web page; together with WEB_URL, each one is a
         * separate value name.
         */
        String WEB_TITLE = "webTitle";                    //标题栏文本
        String WEB_SHOW_CLOSE = "webIsShowClose";         //是否显示关闭按钮
        String WEB_RIGHT_TEXT = "webRightText";         //标题栏右侧文本
        String WEB_BACK_URL = "webBackUrl";         //返回地址
        String WEB_ADD_RIGHT_MORE = "webIsAddRightMore"; //是否添加右上角更多按钮
        String WEB_ADD_TOKEN = "webIsAddToken"; //是否携带账号token

        String FROM_OTHER = "fromOther";
        String FROM_WELCOME_AD = "fromWelcomeAd";

        /**
         * EC002 home 页备注
         */
        String HAS_WIRE_LINE = "isWireLine";//是否连接过有线

        /**
         * The field name says car, but the string value is "chargeCarId".
         */
        String HOME_CAR_ID = "chargeCarId";

        String HOME_WIFI_BSSID = "homeWiFiBSsid";

        String HOME_WIFI_PWD = "homeWiFiPwd";

        String HOME_ACTION = "homeAction";
        String HOME_EXTRA = "homeExtra";
        String HOME_GLOBAL_CONFIG = "globalConfig";

        /**
         * EC002 home 扫描后解析结果-充电桩数据.
         */
        String CHARGER_INFO = "chargerInfo";
        String CHARGER_PRODUCT_ITEM = "productItem";
        String CHARGER_CURRENT = "chargerCurrent";//电流限制
        String CHARGER_RESERVE_PARAMS = "reserveParams";//预约参数
        /**
         * Has the same string value, "cardFlag", as the field name suggests, and its comment gives
         * the accepted values.
         */
        String CHARGER_CARD_FLAG = "cardFlag";//设备是否支持刷卡充电标志位    1.支持  0.不支持
        String TYPE_ADD_CAR = "typeAddCar";//添加车辆类型
        String TYPE_EDIT_CAR = "editCar";//编辑车辆
        String TYPE_DELETE_CAR = "isHasDelete";//是否可删除车辆
        String RECHARGING_ELECTRICITY = "rechargingElectricity";//充电时获取充电电量
        //蓝牙配网参数
        String TASK_ID = "taskId";
        /**
         * The field name says device type, but the string value is "factoryType".
         */
        String DEVICE_TYPE = "factoryType";
        String AMMETER_NO = "ammeterNo";
        String TRANSACTION_ID = "transactionId";
        String DEVICE_NAME = "deviceName";
        String COST_UNIT = "costUnit";
        /**
         * Has the string value "snScanResult", not "SN".
         */
        String SN_SCAN = "snScanResult";                  //扫描得到的SN
        /**
         * The value keeps a member-style "m" prefix, "mTabSelectedPos", so it must be matched
         * exactly as written.
         */
        String TAB_SELECTED_POS = "mTabSelectedPos";                  //选中的Tab位置
        /**
         * The field name repeats "USER", but the string value is simply "userInfo".
         */
        String USER_USERINFO = "userInfo";                  //用户信息
    }
}
