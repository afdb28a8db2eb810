/*
 * Two public String fields, vin and name, with no logic; both are null until set.
 */
package com.dorritro.lms.sdk.bean;

/**
 * 用户车辆
 */
public class VehicleBean {
    public String vin;
    public String name;
}
