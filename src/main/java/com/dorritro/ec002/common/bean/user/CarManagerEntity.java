/*
 * One vehicle's details: id, name, battery capacity, range, plate and VIN as text, plus a public
 * mileage unit and a local selection flag. Serializable, so the whole object can travel between
 * screens in an Intent.
 */
package com.dorritro.ec002.common.bean.user;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.io.Serializable;

/**
 * 车辆信息
 */
public class CarManagerEntity extends AppEntity implements Serializable {

    private String id; //车辆id
    private String name; //车辆名称
    private String capacity; //电池容量
    private String endurance; //续航里程
    private String carNo; //车牌号
    private String vinNo; //车架号
    public String mileageUnit; //里程单位
    /**
     * Starts false in every new object because the server does not send it, so a reloaded list
     * loses the previous selection.
     */
    public boolean isSelected; //是否选中（本地）

    /**
     * Explicit no-argument constructor, so the object can be created empty and filled through
     * setters.
     */
    public CarManagerEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getEndurance() {
        return endurance;
    }

    public void setEndurance(String endurance) {
        this.endurance = endurance;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }
}
