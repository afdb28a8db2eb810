/*
 * Plain holder with a success flag, an int code and a String payload.
 */
package com.dorritro.lms.sdk.bean;

/**
 * 登录结果
 */
public class LoginBean {
    public boolean result;
    public int code;
    public String data;
}
