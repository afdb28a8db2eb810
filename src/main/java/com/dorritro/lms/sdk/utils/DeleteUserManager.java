/*
 * Holds one static IDelUserCallback and forwards the verification code to it. With none
 * registered, the code is dropped. A new registration replaces the previous one.
 */
package com.dorritro.lms.sdk.utils;

import com.dorritro.lms.sdk.listener.IDelUserCallback;

/**
 * 由App完成账号注销时（LMS.mLoginType == 2），把验证码交给App注册的监听
 */
public class DeleteUserManager {
    private static IDelUserCallback mListener;

    public static void setDelUserListener(IDelUserCallback listener) {
        mListener = listener;
    }

    public static void deleteUserCallback(String code) {
        if (mListener != null) {
            mListener.callback(code);
        }
    }
}
