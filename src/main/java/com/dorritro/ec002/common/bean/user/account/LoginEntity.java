/*
 * Result of login, registration and password reset: the session token and the account, read
 * through plain accessors.
 */
package com.dorritro.ec002.common.bean.user.account;

import com.dorritro.ec002.lib_base.entity.AppEntity;

/**
 * 登录、注册、重置密码返回
 */
public class LoginEntity extends AppEntity {

    private String token; //登录token
    private String account; //账号

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
