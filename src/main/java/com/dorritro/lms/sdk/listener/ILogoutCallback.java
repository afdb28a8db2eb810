/*
 * Single-method callback with no arguments, signalled on logout.
 */
package com.dorritro.lms.sdk.listener;

/**
 * 退出登录回调
 */
public interface ILogoutCallback {
    void callback();
}
