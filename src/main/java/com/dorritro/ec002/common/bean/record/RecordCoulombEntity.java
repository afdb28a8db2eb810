/*
 * Charged-energy statistics for a date range: a total, its unit and per-period detail rows. The
 * two-argument constructor fills only the range, leaving the total at 0.0 and the list null until
 * the other fields are set.
 */
package com.dorritro.ec002.common.bean.record;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.util.List;

/**
 * 充电量统计：时间段内的合计与按天（月）明细
 */
public class RecordCoulombEntity extends AppEntity {

    /**
     * These fields are public and most also have accessors; unit has none, so it is read directly.
     */
    public String startD; //开始日期
    public String endD; //结束日期
    public String unit; //单位
    public double differenceTotal; //合计
    /**
     * Null until set, which differs from an empty list, so null-check before iterating.
     */
    public List<RecordCoulombDetailEntity> dayDetailResponses; //明细

    public RecordCoulombEntity() {
    }

    public RecordCoulombEntity(String startD, String endD) {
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

    public double getDifferenceTotal() {
        return differenceTotal;
    }

    public void setDifferenceTotal(double differenceTotal) {
        this.differenceTotal = differenceTotal;
    }

    public List<RecordCoulombDetailEntity> getDayDetailResponses() {
        return dayDetailResponses;
    }

    public void setDayDetailResponses(List<RecordCoulombDetailEntity> dayDetailResponses) {
        this.dayDetailResponses = dayDetailResponses;
    }
}
