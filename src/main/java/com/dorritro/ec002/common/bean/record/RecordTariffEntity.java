/*
 * Electricity-cost statistics for a date range: total cost in a currency unit, the order count and
 * a list of RecordTariffListEntity rows. It parallels RecordCoulombEntity but keeps its fields
 * private and adds totalOrders. The two-argument constructor sets only the range.
 */
package com.dorritro.ec002.common.bean.record;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.util.List;

/**
 * 电费统计：时间段内的合计、订单数与明细
 */
public class RecordTariffEntity extends AppEntity {

    private String startD; //开始日期
    private String endD; //结束日期
    private String unit; //货币单位
    /**
     * Being a double, sums can show binary rounding (0.1 + 0.2 gives 0.30000000000000004), so
     * round when displaying.
     */
    private double differenceTotal; //合计
    private int totalOrders; //订单数
    /**
     * Stays null until set; the range constructor does not create it.
     */
    private List<RecordTariffListEntity> powerDetailResponses; //明细

    public RecordTariffEntity() {
    }

    public RecordTariffEntity(String startD, String endD) {
        this.startD = startD;
        this.endD = endD;
    }

    public String getStartD() {
        return startD;
    }

    public void setStartD(String startD) {
        this.startD = startD;
    }

    public String getEndD() {
        return endD;
    }

    public void setEndD(String endD) {
        this.endD = endD;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getDifferenceTotal() {
        return differenceTotal;
    }

    public void setDifferenceTotal(double differenceTotal) {
        this.differenceTotal = differenceTotal;
    }

    public int getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(int totalOrders) {
        this.totalOrders = totalOrders;
    }

    public List<RecordTariffListEntity> getPowerDetailResponses() {
        return powerDetailResponses;
    }

    public void setPowerDetailResponses(List<RecordTariffListEntity> powerDetailResponses) {
        this.powerDetailResponses = powerDetailResponses;
    }
}
