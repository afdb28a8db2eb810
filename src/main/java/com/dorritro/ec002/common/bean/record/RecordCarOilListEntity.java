/*
 * A car's fuel and electricity cost settings: fuel price, distance per unit of fuel and
 * electricity price, all in one currency unit and all kept as text behind plain accessors.
 */
package com.dorritro.ec002.common.bean.record;

import com.dorritro.ec002.lib_base.entity.AppEntity;

/**
 * 车辆油耗及电价设置
 */
public class RecordCarOilListEntity extends AppEntity {

    private String carId; //车辆id
    private String unit; //货币单位
    /**
     * The values are strings, so parse them before any arithmetic; a field that was never set
     * stays null.
     */
    private String oliCost; //油价
    private String oliMileage; //每单位油行驶里程
    private String powerCost; //电价

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getOliCost() {
        return oliCost;
    }

    public void setOliCost(String oliCost) {
        this.oliCost = oliCost;
    }

    public String getOliMileage() {
        return oliMileage;
    }

    public void setOliMileage(String oliMileage) {
        this.oliMileage = oliMileage;
    }

    public String getPowerCost() {
        return powerCost;
    }

    public void setPowerCost(String powerCost) {
        this.powerCost = powerCost;
    }
}
