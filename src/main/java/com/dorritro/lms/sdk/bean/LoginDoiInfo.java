/*
 * Unlike LoginInfo, this holds code and msg beside a nested LoginInfo instead of token fields.
 */
package com.dorritro.lms.sdk.bean;

/**
 * DOI项目登录接口返回：登录数据在 data 中
 */
public class LoginDoiInfo {
    public int code;
    public String msg;
    public LoginInfo data;
}
