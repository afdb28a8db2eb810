/*
 * Carries the totals of a charging report: mileage, energy and cost as floats, each with its own
 * unit string, plus a charging time, cost estimate text and car names. The accessors store and
 * return values unchanged, and no unit conversion happens here.
 */
package com.dorritro.ec002.common.bean.home;

import com.dorritro.ec002.lib_base.entity.AppEntity;

/**
 * 充电报告响应实体
 */

public class HomeChargeReportEntity extends AppEntity {
    /**
     * The float totals default to 0 when absent, so a missing total cannot be told apart from a
     * real zero.
     */
    private float totalMileage;
    private float totalPowerCapacity;
    private float totalPowerCost;
    private String rechargeTime;
    /**
     * costEstimate is text while totalPowerCost is a float, so the two cost values are stored and
     * formatted independently.
     */
    private String costEstimate;
    private String unit;
    /**
     * mileUnit and moneyUnit share one declaration but are separate fields with their own
     * accessors.
     */
    private String mileUnit,moneyUnit;
    private String carNames;

    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public float getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(float totalMileage) {
        this.totalMileage = totalMileage;
    }

    public float getTotalPowerCapacity() {
        return totalPowerCapacity;
    }

    public void setTotalPowerCapacity(float totalPowerCapacity) {
        this.totalPowerCapacity = totalPowerCapacity;
    }

    public float getTotalPowerCost() {
        return totalPowerCost;
    }

    public void setTotalPowerCost(float totalPowerCost) {
        this.totalPowerCost = totalPowerCost;
    }

    public String getCostEstimate() {
        return costEstimate;
    }

    public void setCostEstimate(String costEstimate) {
        this.costEstimate = costEstimate;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCarNames() {
        return carNames;
    }

    public void setCarNames(String carNames) {
        this.carNames = carNames;
    }

    public String getMileUnit() {
        return mileUnit;
    }

    public void setMileUnit(String mileUnit) {
        this.mileUnit = mileUnit;
    }

    public String getMoneyUnit() {
        return moneyUnit;
    }

    public void setMoneyUnit(String moneyUnit) {
        this.moneyUnit = moneyUnit;
    }
}
