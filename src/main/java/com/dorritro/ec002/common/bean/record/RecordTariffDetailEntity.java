/*
 * One priced time slice of a charge: start and end time, electricity cost and the id of the
 * charging record it belongs to.
 */
package com.dorritro.ec002.common.bean.record;

import com.dorritro.ec002.lib_base.entity.AppEntity;

/**
 * 电费明细：一个时间段的电费
 */
public class RecordTariffDetailEntity extends AppEntity {

    /**
     * HH:mm strings. A slice crossing midnight, such as 23:00 to 01:00, has an end that sorts
     * before its start, so duration math must allow for that.
     */
    private String startTime; //开始时间 HH:mm
    private String endTime; //结束时间 HH:mm
    private double powerCost; //电费
    private int transactionId; //充电记录id
    /**
     * Unlike the other fields it is public with no accessors, so it is read directly.
     */
    public String chargingPoint; //充电点

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getPowerCost() {
        return powerCost;
    }

    public void setPowerCost(double powerCost) {
        this.powerCost = powerCost;
    }

    public int getTransactionId() {
        return transactionId;
    }
}
