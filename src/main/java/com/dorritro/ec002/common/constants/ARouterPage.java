/*
 * Holds route path strings grouped by module in nested annotation types. In each group, GROUP is
 * the bare group name and GROUP_NAME is the same name wrapped in slashes. Every path in a group is
 * GROUP_NAME followed by a page name, so a path's first segment is always its group. Changing a
 * group's GROUP_NAME changes all paths in that group at once.
 */
package com.dorritro.ec002.common.constants;

public class ARouterPage {

    public @interface ModuleApp {
        /**
         * GROUP_NAME and GROUP must name the same group: "/App/" and "App".
         */
        String GROUP_NAME = "/App/";
        String GROUP = "App";
        /**
         * Resolves to "/App/GuideCarAdd1".
         */
        String GUIDE_ADD_CAR_ACT_1 = GROUP_NAME + "GuideCarAdd1";
        String GUIDE_ADD_CAR_ACT_2 = GROUP_NAME + "GuideCarAdd2";
        String GUIDE_ADD_CAR_ACT_SUC = GROUP_NAME + "GuideCarAddSuc";
        String MAIN_ACT = GROUP_NAME + "Main";
        /**
         * Resolves to "/App/DeviceSpecs", a different path from ModuleUser.DEVICE_SPECS_ACT
         * ("/User/DeviceSpecs") even though the field names match.
         */
        String DEVICE_SPECS_ACT = GROUP_NAME + "DeviceSpecs";
    }

    /**
     * Message group paths, for example "/Message/MessageDetail".
     */
    public @interface ModuleMsg{
        String GROUP_NAME = "/Message/";
        String GROUP = "Message";
        String MESSAGE_DETAIL_ACT = GROUP_NAME + "MessageDetail";
        String MESSAGE_SETTING_ACT = GROUP_NAME + "MessageSetting";
    }

    /**
     * Home group paths; each field resolves to "/Home/" plus its page name, such as
     * "/Home/ReserveLog".
     */
    public @interface ModuleHome {
        String GROUP_NAME = "/Home/";
        String GROUP = "Home";
        String FIRMWARE_UPGRADE_ACT = GROUP_NAME + "FirmwareUpgrade";
        String FIRMWARE_UPGRADE_MODE_ACT = GROUP_NAME + "FirmwareUpgradeMode";
        String CHARGE_SETTING_ACT = GROUP_NAME + "ChargeSetting";
        String UNIT_SETTING_ACT = GROUP_NAME + "UnitSetting";
        String RESERVE_DETAIL_ACT = GROUP_NAME + "ReserveDetail";
        String RESERVE_TIME_SETTING_ACT = GROUP_NAME + "ReserveTimeSetting";
        String RESERVE_LOG_ACT = GROUP_NAME + "ReserveLog";
        String RESERVE_LOG_DETAIL_ACT = GROUP_NAME + "ReserveLogDetail";
        String RESERVE_TIME_RANGE_ACT = GROUP_NAME + "ReserveTimeRange";
        String CHARGING_HISTORY_ACT = GROUP_NAME + "ChargingHistory";
        String CHARGE_HISTORY_DETAILS_ACT = GROUP_NAME + "ChargeHistoryDetails";
        String CHARGER_STATE_DETAIL_ACT = GROUP_NAME + "ChargerStateDetail";
        String MODIFY_CHARGE_NAME_ACT = GROUP_NAME + "ModifyChargeName";
    }

    /**
     * 用户模块路由.
     */
    public @interface ModuleUser {
        /**
         * The prefix "/User/" is shared by every path below, for example "/User/Login".
         */
        String GROUP_NAME = "/User/";
        String GROUP = "User";
        String LOGIN_ACT = GROUP_NAME + "Login";
        String REGISTER_ACT = GROUP_NAME + "Register";
        String FORGET_PWD_ACT = GROUP_NAME + "ForgetPwd";
        String DEVICE_MANAGER_ACT = GROUP_NAME + "DeviceManager";//设备管理页-充电设备的管理、充电设备的绑定，可添加用户。
        String DEVICE_SPECS_ACT = GROUP_NAME + "DeviceSpecs";//规格介绍界面
        /**
         * Shares its trailing comment with DEVICE_SPECS_ACT but resolves to a separate path,
         * "/User/FaqDeviceSpecs".
         */
        String FAQ_DEVICE_SPECS_ACT = GROUP_NAME + "FaqDeviceSpecs";//规格介绍界面
        String EC001_MANUAL_SPECS_ACT = GROUP_NAME + "EC001ManualSpecs";//EC001规格说明界面
        String BIND_DEVICE_ACT = GROUP_NAME + "BindDevice";//绑定设备界面：选择一键配网、手动配网
        String ADD_CUSTOMER_ACT = GROUP_NAME + "AddCustomer";//绑定设备-添加用户
        String CUSTOMER_MANAGER_ACT = GROUP_NAME + "CustomerManager";//绑定设备-用户管理
        /**
         * The page name starts in lower case, giving "/User/bluetoothSearch"; string matching is
         * case-sensitive, so "/User/BluetoothSearch" is a different path.
         */
        String BLUETOOTH_SEARCH_ACT = GROUP_NAME + "bluetoothSearch";//扫描蓝牙
        String CONNECT_BLUETOOTH_ACT = GROUP_NAME + "ConnectBluetooth";//连接蓝牙
        String CONFIG_NET_STEP_ONE = GROUP_NAME + "ConfigNetStepOne";//配网第一步
        String CONFIG_NET_STEP_TWO = GROUP_NAME + "ConfigNetStepTwo";//配网第二步
        String CONFIG_NET_STEP_THREE = GROUP_NAME + "ConfigNetStepThree";//配网第三步
        String MANUAL_CONNECT_PLIE_WIFI_ACT = GROUP_NAME + "ManualConnectPlieWifi";//手动连接充电桩WiFi

        String BIND_CURRENT_COLLECTOR_ACT = GROUP_NAME + "BindCurrentCollector";//绑定电流传感器
        String BIND_485_CURRENT_COLLECTOR_ACT = GROUP_NAME + "Bind485CurrentCollector";//绑定485电流传感器

        /**
         * Resolves to "/User/BindOwnDevice"; the OWN_ entries that follow form their own
         * configuration step sequence, separate from CONFIG_NET_STEP_*.
         */
        String BIND_OWN_DEVICE_ACT = GROUP_NAME + "BindOwnDevice";
        String OWN_CONFIG_NET_STEP_ONE = GROUP_NAME + "OwnConfigNetStepOne";//一键配网第一步
        String OWN_CONFIG_NET_STEP_TWO = GROUP_NAME + "OwnConfigNetStepTwo";//配网第二步
        String BIND_OWN_DEVICE_RESULT_ACT = GROUP_NAME + "BindOwnDeviceResult";//绑定设备结果
        String BIND_CURRENT_COLLECTOR_RESULT_ACT = GROUP_NAME + "BindCurrentCollectorResult";//绑定电流传感器结果

        String CAR_MANAGER_ACT = GROUP_NAME + "CarManager";//车辆管理页面
        String CAR_EDIT_ACT = GROUP_NAME + "CarEdit";//编辑车辆

        String ENV_CONFIGURE_ACT = GROUP_NAME + "EnvConfigure";//路由器配置
        String DEVICE_RENAME_ACT = GROUP_NAME + "DeviceRename";//设备名修改页面
        String PERSONAL_INFO_ACT = GROUP_NAME + "PersonalInfo";//个人信息页面
        String MODIFY_NAME_ACT = GROUP_NAME + "ModifyName";//修改名称页面
        String MODIFY_PWD_ACT = GROUP_NAME + "ModifyPassword";//修改密码页面
        String MORE_ACT = GROUP_NAME + "More";//更多页面
        String LANGUAGE_SETTING_ACT = GROUP_NAME + "LanguageSetting";//语言设置界面
        String ADD_DEVICE_SPECS_ACT = GROUP_NAME + "AddDeviceSpecs";//添加规格设置
        String SETTING_DEVICE_WIFI_ACT = GROUP_NAME + "SettingDeviceWifi";//设备WiFi设置页面


        String PDF_PREVIEW_ACT = GROUP_NAME + "PdfPreview";//PDF预览界面

        /**
         * The iMeter paths from here on use the "ICollector" or "IConnector" page names, such as
         * "/User/ICollectorDetails".
         */
        String I_COLLECTOR_DETAILS_ACT = GROUP_NAME + "ICollectorDetails";//iMeter 详情界面
        String OTHER_VOICE_ACT = GROUP_NAME + "OtherVoice";//其他音源界面
        String OTHER_VOICE_GUIDE_ACT = GROUP_NAME + "OtherVoiceGuide";//其他音源引导
        String RFID_BIND_ACT = GROUP_NAME + "RFIDBind";//RFID卡绑定
        String RFID_CARD_DEVICE_LIST_ACT = GROUP_NAME + "RFIDCardDeviceList";//RFID充电卡下的充电桩列表
        String RFID_CARD_GUIDE_ACT = GROUP_NAME + "RFIDCardGuide";//RFID卡引导
        String MANUAL_CONNECT_I_CONNECTOR_WIFI_ACT = GROUP_NAME + "ManualConnectIConnectorWifi";//添加iMeter-手动连接WiFi
        String I_COLLECTOR_CONFIG_NET_STEP_ONE = GROUP_NAME + "ICollectorConfigNetStepOne";//添加iMeter-配网第一步
        String I_COLLECTOR_CONFIG_NET_STEP_TWO = GROUP_NAME + "ICollectorConfigNetStepTwo";//添加iMeter-配网第二步
        String I_COLLECTOR_AGAIN_CONFIG_NET_ACT = GROUP_NAME + "ICollectorAgainConfigNet";//iMeter-重新配网

        /**
         * The four feedback paths all share the "/User/Feedback" prefix, for example
         * "/User/FeedbackLogDetail".
         */
        String FEEDBACK_ACT = GROUP_NAME + "Feedback";
        String FEEDBACK_AGAIN_ACT = GROUP_NAME + "FeedbackAgain";
        String FEEDBACK_LOG_ACT = GROUP_NAME + "FeedbackLog";
        String FEEDBACK_LOG_DETAIL_ACT = GROUP_NAME + "FeedbackLogDetail";
        String VERSION_INFO_ACT = GROUP_NAME + "VersionInfo";//版本信息页面
        String FEEDBACK_VIDEO_ACT = GROUP_NAME + "FeedbackVideo";//意见反馈问题视频列表
        String PARAMS_SETTING_ACT = GROUP_NAME + "ParamsSetting";//参数设置界面
    }

    /**
     * Common group paths, shared by the other modules, for example "/Common/ScanQRCode".
     */
    public @interface ModuleCommon {
        String GROUP_NAME = "/Common/";
        String GROUP = "Common";
        String IMAGES_PREVIEW_ACT = GROUP_NAME + "ImagesPreview";
        String SCAN_QR_CODE_ACT = GROUP_NAME + "ScanQRCode";
        String SCAN_QR_CODE_I_COLLECTOR_ACT = GROUP_NAME + "ScanQRCodeICollector";//电流传感器二维码扫描
        /**
         * Resolves to "/Common/CommonWeb"; the page name repeats the group name.
         */
        String WEB_ACT = GROUP_NAME + "CommonWeb";
    }
}
