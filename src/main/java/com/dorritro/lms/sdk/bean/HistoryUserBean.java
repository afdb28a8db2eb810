/*
 * Pairs an email with its stored password. The empty constructor leaves both null; the other
 * assigns them as given.
 */
package com.dorritro.lms.sdk.bean;

/**
 * 历史登录用户，password 为本地加密后的密码
 */
public class HistoryUserBean {
    public String email;
    public String password;

    public HistoryUserBean() {
    }

    public HistoryUserBean(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
