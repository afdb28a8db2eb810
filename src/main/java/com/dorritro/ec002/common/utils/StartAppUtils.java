/*
 * Login-state helpers built on SPManager. isLogin reads the stored token. saveLoginAccountInfo
 * writes the four login values after a successful login. reSetLoginOut clears the token and user
 * id, posts UserStatusChangedEvent and opens the login page through toLogin, which clears the back
 * stack.
 */
package com.dorritro.ec002.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.common.constants.ARouterPage;
import com.dorritro.ec002.common.event.user.UserStatusChangedEvent;
import com.dorritro.ec002.lib_base.helper.RxBus;

/**
 * 登录状态：保存登录信息、判断是否登录、退出登录
 */
public class StartAppUtils {

    /**
     * 是否已登录（有服务器的登录token）
     *
     * @param isToLogin 未登录时是否打开登录页
     */
    public static boolean isLogin(Context context, boolean isToLogin) {
        // This is the same test as SPManager.isUserLogin: any non-empty token counts as logged in.
        boolean isLogin = !TextUtils.isEmpty(SPManager.getInstance(context).getEC001Token());
        if (!isLogin && isToLogin) {
            toLogin(context);
        }
        return isLogin;
    }

    /**
     * 保存登录信息
     */
    public static void saveLoginAccountInfo(Context context, String userId, String token, String account, String pwd) {
        SPManager spManager = SPManager.getInstance(context);
        spManager.updateUserId(userId);
        spManager.updateEC001Token(token);
        spManager.updateLoginAccount(account);
        spManager.updateLoginPwd(pwd);
    }

    /**
     * 删除保存的密码
     */
    public static void removePwd(Context context) {
        SPManager.getInstance(context).updateLoginPwd("");
    }

    /**
     * 退出登录：清除登录token，通知登录状态已变更，关闭所有页面并打开登录页（账号保留）
     */
    public static void reSetLoginOut(Context context) {
        SPManager spManager = SPManager.getInstance(context);
        // Storage is cleared before the event is posted, so subscribers that read SPManager
        // already see the logged-out state. The account and the saved password are left untouched.
        spManager.updateEC001Token("");
        spManager.updateUserId("");
        RxBus.getInstance().post(new UserStatusChangedEvent(true));
        toLogin(context);
    }

    private static void toLogin(Context context) {
        // FLAG_ACTIVITY_NEW_TASK allows a non-Activity context to start the page.
        // FLAG_ACTIVITY_CLEAR_TASK finishes the existing task so back cannot return to logged-in
        // screens.
        ARouter.getInstance()
                .build(ARouterPage.ModuleUser.LOGIN_ACT)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(context);
    }
}
