/*
 * Charging list item serving two views: day fields (dateStr, kwCapacity, kwhCapacity, totalMinute)
 * and month fields (monthDateStr, monthCapacity) share one class, with a type value and a page
 * total stored alongside. No code here ties type to which group is filled.
 */
package com.dorritro.ec002.common.bean.record;

import com.dorritro.ec002.lib_base.entity.AppEntity;

public class RecordCoulombListEntity extends AppEntity {

    //time为天：
    public String dateStr; //时间日期
    public float kwCapacity; //当天充电容量
    public float kwhCapacity; //当天充电容量
    /**
     * A double here, while the detail row keeps totalMinute as a long, so values moving between
     * the two classes need a conversion.
     */
    public double totalMinute; //当天充电时长

    //time为月：
    public String monthDateStr; //时间日期
    public double monthCapacity; //当月充电容量

    public int totalCount; //总页数
    /**
     * The only private field; its values are stored and returned without being interpreted in this
     * class.
     */
    private int type;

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

    public double getTotalMinute() {
        return totalMinute;
    }

    public void setTotalMinute(double totalMinute) {
        this.totalMinute = totalMinute;
    }

    public String getMonthDateStr() {
        return monthDateStr;
    }

    public void setMonthDateStr(String monthDateStr) {
        this.monthDateStr = monthDateStr;
    }

    public double getMonthCapacity() {
        return monthCapacity;
    }

    public void setMonthCapacity(double monthCapacity) {
        this.monthCapacity = monthCapacity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
