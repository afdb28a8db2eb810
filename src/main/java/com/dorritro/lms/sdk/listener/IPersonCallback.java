/*
 * Single-method callback delivering a PersonInfoBean with the user's basic info.
 */
package com.dorritro.lms.sdk.listener;

import com.dorritro.lms.sdk.bean.PersonInfoBean;

/**
 * 用户基本信息回调
 */
public interface IPersonCallback {
    void callback(PersonInfoBean bean);
}
