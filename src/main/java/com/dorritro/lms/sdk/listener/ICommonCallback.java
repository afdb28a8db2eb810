/*
 * Single-method callback handing a CommonBean result to the caller.
 */
package com.dorritro.lms.sdk.listener;

import com.dorritro.lms.sdk.bean.CommonBean;

/**
 * 通用回调
 */
public interface ICommonCallback {
    void callback(CommonBean bean);
}
