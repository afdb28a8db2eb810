/*
 * Electricity tariff list item: a date, unit, kWh used, cost and page total, plus an isEmpty flag
 * set through the only constructor and a show-details flag with a list of daily detail entries.
 */
package com.dorritro.ec002.common.bean.record;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.util.List;

public class RecordTariffListEntity extends AppEntity {

    private boolean isEmpty;
    public String dateStr; //时间日期
    private String unit; //单位 元/度
    public float kwhCapacity; //用电度数
    public float powerCost; //用电费用
    /**
     * Named totalCount but commented as total pages; it is public and has no accessor.
     */
    public int totalCount; //总页数

    /**
     * Toggled through setShowDetails; this class does not tie it to whether daylyChargePowers
     * holds any entries.
     */
    private boolean isShowDetails;
    private List<RecordTariffDetailEntity> daylyChargePowers;

    /**
     * Every instance needs this flag since there is no no-arg constructor; all other fields start
     * at zero, null or false.
     */
    public RecordTariffListEntity(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public float getKwhCapacity() {
        return kwhCapacity;
    }

    public void setKwhCapacity(float kwhCapacity) {
        this.kwhCapacity = kwhCapacity;
    }

    public float getPowerCost() {
        return powerCost;
    }

    public void setPowerCost(float powerCost) {
        this.powerCost = powerCost;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isShowDetails() {
        return isShowDetails;
    }

    public void setShowDetails(boolean showDetails) {
        isShowDetails = showDetails;
    }

    public List<RecordTariffDetailEntity> getDaylyChargePowers() {
        return daylyChargePowers;
    }

    public void setDaylyChargePowers(List<RecordTariffDetailEntity> daylyChargePowers) {
        this.daylyChargePowers = daylyChargePowers;
    }
}
