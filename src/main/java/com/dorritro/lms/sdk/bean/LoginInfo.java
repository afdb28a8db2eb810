/*
 * Token fields are in snake_case, and user_info nests a PersonInfoBean. expires_in and user_id are
 * longs; the rest are Strings.
 */
package com.dorritro.lms.sdk.bean;

/**
 * 登录接口（OAuth token）返回的数据
 */
public class LoginInfo {
    public String access_token;
    public String token_type;
    public String refresh_token;
    public long expires_in;
    public String scope;
    public String license;
    public long user_id;
    public PersonInfoBean user_info;
}
