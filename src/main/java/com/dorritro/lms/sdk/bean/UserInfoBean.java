/*
 * Pairs one PersonInfoBean with a list of VehicleBean. result is public with a setter; the other
 * two are private, with accessors that store and return the given references, so the list is null
 * until setVehicleBean is called.
 */
package com.dorritro.lms.sdk.bean;

import java.util.List;

/**
 * 用户信息：基本信息和车辆
 */
public class UserInfoBean {
    public boolean result;
    private PersonInfoBean personInfoBean;
    private List<VehicleBean> vehicleBean;

    public void setResult(boolean result) {
        this.result = result;
    }

    public PersonInfoBean getPersonInfoBean() {
        return personInfoBean;
    }

    public void setPersonInfoBean(PersonInfoBean personInfoBean) {
        this.personInfoBean = personInfoBean;
    }

    public List<VehicleBean> getVehicleBean() {
        return vehicleBean;
    }

    public void setVehicleBean(List<VehicleBean> vehicleBean) {
        this.vehicleBean = vehicleBean;
    }
}
