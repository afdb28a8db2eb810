package com.dorritro.lms.sdk.network;

import com.dorritro.lms.sdk.xutils.common.Callback;

/**
 * HttpProxy 请求回调
 */
public interface IResponseCallback {
    /**
     * 请求成功，response 为服务器返回的JSON
     */
    void onResponse(String response);

    /**
     * 请求失败
     */
    void onFail(Exception e);

    /**
     * 请求失败：错误信息和错误码（HTTP状态码、超时100001、其他-1000）
     */
    default void onFail(String errorInfo, String errorCode) {
    }

    /**
     * 请求已发出，可用于取消请求
     */
    default void onCancelable(Callback.Cancelable cancelable) {
    }
}
