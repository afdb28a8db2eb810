/*
 * Same fields as LoginBean plus a desc String.
 */
package com.dorritro.lms.sdk.bean;

/**
 * 注册结果
 */
public class RegisterBean {
    public boolean result;
    public int code;
    public String data;
    public String desc;
}
