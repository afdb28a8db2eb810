/*
 * Single-method callback delivering a RegisterBean when registration completes.
 */
package com.dorritro.lms.sdk.listener;

import com.dorritro.lms.sdk.bean.RegisterBean;

/**
 * 注册回调
 */
public interface IRegisterCallback {
    void callback(RegisterBean bean);
}
