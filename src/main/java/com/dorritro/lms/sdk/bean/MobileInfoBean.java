/*
 * Flat holder for phone and user details in public fields. versionCode is the only number (a
 * long); every other value, including memory, storage, time and screen size, is a String.
 */
package com.dorritro.lms.sdk.bean;

/**
 * 手机信息
 */
public class MobileInfoBean {
    public String versionName;
    public long versionCode;
    public String sdkVersion;
    public String availMemory;
    public String availExternalStorage;
    public String model;
    public String display;
    public String language;
    public String systemLanguage;
    public String brand;
    public String phoneVersion;
    public String currentTime;
    public String timeZone;
    public String email;
    public String userId;
    public String dorritroId;
    public String resolution;
    public String screenInch;
}
