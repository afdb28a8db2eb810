/*
 * Single-method callback receiving the serverId of the tapped agreement link.
 */
package com.dorritro.lms.sdk.listener;

/**
 * 点击协议链接回调，serverId 为声明类型
 */
public interface IPrivacyCallback {
    void callback(String serverId);
}
