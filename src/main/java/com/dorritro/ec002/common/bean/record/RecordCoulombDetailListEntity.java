/*
 * One row of a charging detail list holding a date, two capacity values and total minutes, plus an
 * isEmpty flag that the only constructor requires and setEmpty can change later.
 */
package com.dorritro.ec002.common.bean.record;

import com.dorritro.ec002.lib_base.entity.AppEntity;

public class RecordCoulombDetailListEntity extends AppEntity {

    private boolean isEmpty;
    public String dateStr; //时间日期
    public float kwCapacity; //当天充电容量
    /**
     * Carries the same comment as kwCapacity, but the two are separate fields and nothing here
     * converts one into the other.
     */
    public float kwhCapacity; //当天充电容量
    /**
     * A long count of minutes, whereas RecordCoulombListEntity keeps its totalMinute as a double.
     */
    public long totalMinute; //当天充电时长

    public RecordCoulombDetailListEntity(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public float getKwCapacity() {
        return kwCapacity;
    }

    public void setKwCapacity(float kwCapacity) {
        this.kwCapacity = kwCapacity;
    }

    public float getKwhCapacity() {
        return kwhCapacity;
    }

    public void setKwhCapacity(float kwhCapacity) {
        this.kwhCapacity = kwhCapacity;
    }

    public long getTotalMinute() {
        return totalMinute;
    }

    public void setTotalMinute(long totalMinute) {
        this.totalMinute = totalMinute;
    }
}
