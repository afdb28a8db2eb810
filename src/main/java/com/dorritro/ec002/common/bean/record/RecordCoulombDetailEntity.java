/*
 * Month-level charging record with a date string, the month's charged capacity, and a list of
 * detail rows for that month, all held in plain fields with accessors and no logic.
 */
package com.dorritro.ec002.common.bean.record;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.util.List;

public class RecordCoulombDetailEntity extends AppEntity {

    public String dateStr; //时间日期
    public double monthCapacity; //当月充电容量
    /**
     * Private, unlike the public date and capacity fields, so it is reached through the getter and
     * setter and stays null until set.
     */
    private List<RecordCoulombDetailListEntity> detailResponseList;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public double getMonthCapacity() {
        return monthCapacity;
    }

    public void setMonthCapacity(double monthCapacity) {
        this.monthCapacity = monthCapacity;
    }

    public List<RecordCoulombDetailListEntity> getDetailResponseList() {
        return detailResponseList;
    }

    public void setDetailResponseList(List<RecordCoulombDetailListEntity> detailResponseList) {
        this.detailResponseList = detailResponseList;
    }
}
