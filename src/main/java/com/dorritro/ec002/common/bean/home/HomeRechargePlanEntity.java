/*
 * Data holder for one scheduled-charging slot: weekday, start and end time, charging current, car
 * and charger serial, plus on/off and reminder flags. It exposes plain getters and setters and is
 * Serializable, so a plan can be passed whole through an Intent or Bundle.
 */
package com.dorritro.ec002.common.bean.home;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.io.Serializable;

/**
 * 预约充电计划：某一天的充电时间段
 */
public class HomeRechargePlanEntity extends AppEntity implements Serializable {

    /**
     * Because 0 stands for every day, any check for a specific weekday has to treat 0 as matching
     * all seven.
     */
    private int weekDay; //星期，1-7 为周一至周日，0 为每天
    /**
     * Kept as unparsed HH:mm text. String comparison orders correctly only while both values keep
     * two-digit hours and minutes, e.g. "09:30" < "10:00".
     */
    private String startDate; //开始时间 HH:mm
    private String endDate; //结束时间 HH:mm
    /**
     * A string as received, so parse it before any arithmetic.
     */
    private String powerCapacity; //充电电流
    private String carId; //车辆id
    private String serialNo; //充电桩序列号
    private boolean open; //是否开启
    private boolean notifyFlag; //是否提醒

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPowerCapacity() {
        return powerCapacity;
    }

    public void setPowerCapacity(String powerCapacity) {
        this.powerCapacity = powerCapacity;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isNotifyFlag() {
        return notifyFlag;
    }

    public void setNotifyFlag(boolean notifyFlag) {
        this.notifyFlag = notifyFlag;
    }
}
