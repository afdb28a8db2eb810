/*
 * Describes one charger and gun for list and detail screens: identifiers, ownership, network
 * state, firmware upgrade progress, current and power limits, meter data, Wi-Fi settings, schedule
 * and charging totals, almost all as public fields. Beyond plain storage, getName turns an empty
 * name into an empty string. getState and getStateExpand turn the string flags pileFlag and
 * gunFlag into a single int display state. Several constructors build partial instances, such as a
 * loading placeholder or an item that carries only a type.
 */
package com.dorritro.ec002.common.bean.home;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dorritro.ec002.lib_base.entity.AppEntity;
import com.dorritro.ec002.lib_base.util.StringUtils;

import java.io.Serializable;

/**
 * 充电桩响应实体
 */

public class HomeChargerEntity extends AppEntity implements Serializable {
    public int itemType;
    public String serialNo;
    public String id;
    public String userId;
    public String account;
    public String transactionId;
    public String carId;
    public String carName;
    public String friendName;
    public String repeatWeek;
    public String startDate;
    public String endDate;
    public boolean onUpdateFlag;//手机点击时的升级状态
    public String updateFlag;//升级标志
    public int networkType;//表示无wifi（2），表示wifi未连接（3）
    public int networkOnlineType;
    public boolean isFirmwareUp;//是否有升级
    public String upgradeFailReason;//升级失败原因
    /**
     * Because the class has a no-argument constructor, Gson runs it and keeps this -1 when the
     * JSON has no weekDay, so -1 marks a value that was not sent, as distinct from a real 0.
     */
    public int weekDay = -1;//预约充电天数
    public String currentVersion;//当前版本号
    public int firmwareProcess;//升级进度
    public long timeRemain;//美标枪升級剩餘時間
    public long totalTimeRemain;//美標槍升級總時間
    public boolean isPileResetting;//是否正在重启
    public float maximumCurrents;
    public float maximumKw;
    public double defaultPowerCapacity;
    public double powerCapacity;
    public double familyCurrents;
    public String chargingPoint;
    public String pileFlag;
    public String gunFlag;
    public String gunId;
    public int ammeterFlag;
    public String ammeterNo;
    public double ammeterMaximumCurrents;
    public int ammeterSwitch;
    public int ammeterType;
    public String ammeterWifiName;
    public int ammeterBindFlag;
    public String wifiName;
    /**
     * 后台字段名可能为 pwd 或 wifiPwd
     */
    @SerializedName(alternate = {"pwd"}, value = "wifiPwd")
    public String wifiPwd;
    public boolean hideSwitch;
    public boolean hasPilePermissions;
    public boolean isNetworkSocket;
    public long failedReason;
    public int exceptionCode;
    public int faultFlag;
    public String faultFlagDes;
    public boolean needCharging;
    public String temperatureUnit;
    public double temperature;
    public String mileageUnit;
    public double kwCapacity;
    public double voltageCapacity;
    public boolean needToUpgrade;
    public boolean isL3Charging;//是否三相充电
    public String imageUrl;
    private String name;
    /**
     * 充电枪朋友分享页面——桩列表充电开关使用
     */
    public boolean chargeSwitch;//充电开关 桩勾勾 默认关
    public boolean isSelected;
    public String gunName;//枪名
    public int pileModel;
    public int pileModelType;
    /**
     * @description  400Y04 04:表示3相2枪的充电桩  400Y02:表示3相单枪的充电桩
     */
    public int productItem;

    /**
     * Gson fills cardFlag from either cardFlag or specificFlag in incoming JSON but always writes
     * it back as cardFlag; if both keys arrive, the one processed last wins.
     */
    @SerializedName(alternate = {"specificFlag"}, value = "cardFlag")
    public boolean cardFlag;//一码多枪开关
    public boolean isShowConfigNetwork;
    public boolean isLimitCurrent;//是否支持限流
    public boolean pileUserFlag;//是否为桩主
    public String connectorId;//充电枪的编码
    public boolean forcedUpdateFlag;//是否强制升级
    public String content;//升级内容
    public String version;//升级内容版本
    public boolean planFlag;
    public boolean planType;
    public boolean rechargeLogType;//是否为自己的充电记录
    public String rechargeTime;
    public double totalMileage;
    public double totalPowerCapacity;
    public double totalPowerCost;
    public boolean isLoadingItem;//是否加载中的item

    /**
     * Leaves every field at its default, apart from weekDay, which starts at -1.
     */
    public HomeChargerEntity() {
    }

    public HomeChargerEntity(String serialNo) {
        this.serialNo = serialNo;
    }

    public HomeChargerEntity(String serialNo, String name) {
        this.serialNo = serialNo;
        this.name = name;
    }

    /**
     * Builds a placeholder whose only set value is isLoadingItem; this constructor and the int one
     * are chosen by argument type alone, so an int literal selects the itemType constructor.
     */
    public HomeChargerEntity(boolean isLoadingItem) {
        this.isLoadingItem = isLoadingItem;
    }

    public HomeChargerEntity(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns an empty string when StringUtils.isEmpty reports the stored name empty; otherwise it
     * returns the stored name.
     */
    public String getName() {
        if (StringUtils.isEmpty(name))
            return "";
        else {
            if (TextUtils.equals("pulseqac", "homeac")) {//homeac 版本将 PulseQ 显示为 Home
                return TextUtils.equals(name, "PulseQ") ? "Home" : name;
            } else {
                return name;
            }
        }
    }

    //根据桩和枪的标志计算显示状态
    public int getState() {
        // Checks pileFlag first and looks at gunFlag only when pileFlag is "1". equals is called
        // on the literal, so a null flag matches nothing and falls through to the final return of
        // 1. For example, pileFlag "1" with gunFlag "55" gives 12, and pileFlag "100" gives 7, the
        // same value as a charging gun.
        if ("0".equals(pileFlag))//离线
            return 1;
        else if ("1".equals(pileFlag)) {//在线
            if ("0".equals(gunFlag))//离线
                return 3;
            else if ("1".equals(gunFlag))//在线
                return 4;
            else if ("2".equals(gunFlag) || "3".equals(gunFlag) || "4".equals(gunFlag))//故障
                return 5;
            else if ("5".equals(gunFlag))//待机(在线)
                return 6;
            else if ("6".equals(gunFlag) || "30".equals(gunFlag) || "20".equals(gunFlag))//充电中
                return 7;
            else if ("50".equals(gunFlag))//预约
                return 9;
            else if ("55".equals(gunFlag))
                return 12;
            else if ("60".equals(gunFlag))
                return 10;
            else if ("65".equals(gunFlag))
                return 11;
        } else if ("20".equals(pileFlag))//系统升级中
            return 8;
        else if ("100".equals(pileFlag))//系统升级失败
            return 7;
        // Reached for a null or unlisted pileFlag, and for pileFlag "1" whose gunFlag matches no
        // branch, such as "7".
        return 1;
    }

    //统一状态
    public int getStateExpand() {
        // Uses the same mapping as getState, except that only gunFlag "2" yields 5: with pileFlag
        // "1" and gunFlag "3" or "4", getState returns 5 but this method falls through to 1.
        if ("0".equals(pileFlag))//离线
            return 1;
        else if ("1".equals(pileFlag)) {//在线
            if ("0".equals(gunFlag))//离线
                return 3;
            else if ("1".equals(gunFlag))//在线
                return 4;
            else if ("2".equals(gunFlag))//故障
                return 5;
            else if ("5".equals(gunFlag))//待机(在线)
                return 6;
            else if ("6".equals(gunFlag) || "30".equals(gunFlag) || "20".equals(gunFlag))//充电中
                return 7;
            else if ("50".equals(gunFlag))//预约
                return 9;
            else if ("55".equals(gunFlag))
                return 12;
            else if ("60".equals(gunFlag))
                return 10;
            else if ("65".equals(gunFlag))
                return 11;
        } else if ("20".equals(pileFlag))//系统升级中
            return 8;
        else if ("100".equals(pileFlag))//系统升级失败
            return 7;
        return 1;
    }
}
