/*
 * Single-method callback delivering a LoginBean when login completes.
 */
package com.dorritro.lms.sdk.listener;

import com.dorritro.lms.sdk.bean.LoginBean;

/**
 * 登录回调
 */
public interface ILoginCallback {
    void callback(LoginBean bean);
}
