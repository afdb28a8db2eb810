/*
 * Charging summary for a period: start and end dates, total mileage, cost and capacity with their
 * unit strings, a list of charging flow entries, line chart axes, and car, user and status
 * details. Each field has plain accessors except userName, which is public, and the chart arrays,
 * which have getters only.
 */
package com.dorritro.ec002.common.bean.record;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.util.List;

public class RecordRechargeDetailsEntity extends AppEntity {

    public String userName;
    private String startDate;
    private String endDate;
    /**
     * Stored as a double, but setTotalMileage takes a float, so only float-precision values can be
     * set; for example 12345.678 passes in as the float 12345.677734375 and is widened to that
     * double.
     */
    private double totalMileage; //总里程
    private float totalPowerCost; //所有电费
    private float totalPowerCapacity; //所有充电度数
    private String mileUnit;
    private String unit;
    private String costEstimate;
    private List<RecordRechargeFlowEntity> userRechargeFlowList; //充电流程
    //折线图
    private Float[] ydata;
    private String[] xdata;
    private String carName;
    private String rechargeTime;
    /**
     * Per the field comment, 0 means no status, 1 charging and 2 done; setRechargeType stores any
     * int without checking that range.
     */
    private int rechargeType; //0无状态，1充电中，2完成
    private String userImage;

    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMileUnit() {
        return mileUnit;
    }

    public void setMileUnit(String mileUnit) {
        this.mileUnit = mileUnit;
    }

    public String getCostEstimate() {
        return costEstimate;
    }

    public void setCostEstimate(String costEstimate) {
        this.costEstimate = costEstimate;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public double getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(float totalMileage) {
        this.totalMileage = totalMileage;
    }

    public float getTotalPowerCost() {
        return totalPowerCost;
    }

    public void setTotalPowerCost(float totalPowerCost) {
        this.totalPowerCost = totalPowerCost;
    }

    public float getTotalPowerCapacity() {
        return totalPowerCapacity;
    }

    public void setTotalPowerCapacity(float totalPowerCapacity) {
        this.totalPowerCapacity = totalPowerCapacity;
    }

    public List<RecordRechargeFlowEntity> getUserRechargeFlowList() {
        return userRechargeFlowList;
    }

    public void setUserRechargeFlowList(List<RecordRechargeFlowEntity> userRechargeFlowList) {
        this.userRechargeFlowList = userRechargeFlowList;
    }

    public String[] getXData() {
        return xdata;
    }

    public Float[] getYData() {
        return ydata;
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

    public int getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
    }


    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}
