/*
 * Two public String fields, sn and name, with no logic; both are null until set.
 */
package com.dorritro.lms.sdk.bean;

/**
 * 用户设备
 */
public class DeviceBean {
    public String sn;
    public String name;
}
