/*
 * Single-method callback passing the verification code to the app for account deletion.
 */
package com.dorritro.lms.sdk.listener;

/**
 * 注销账号回调：由App完成注销，参数为验证码
 */
public interface IDelUserCallback {
    void callback(String code);
}
