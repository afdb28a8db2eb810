/*
 * Single-method callback reporting whether the user info sync succeeded.
 */
package com.dorritro.lms.sdk.listener;

/**
 * 用户信息同步回调
 */
public interface ISycnCallback {
    void syncback(boolean isSuccess);
}
