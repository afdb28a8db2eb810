/*
 * Runs as a WorkManager Worker that sets up app-wide SDKs from the application context. doWork
 * starts JPush, then installs the crash catcher, then sets the global RxJava error handler.
 * DoraemonKit is installed, with a web-door route, only when Config.isOpenDoraemonKit is set. Each
 * step uses mApplication, which the constructor stores first. doWork reports success on every
 * path, including when no application context is available.
 */
package com.dorritro.ec002.task;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import cn.jpush.android.api.JPushInterface;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.lib_base.constant.Config;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.AppFrontBackHelper;
import com.dorritro.ec002.lib_base.helper.crashlog.CrashCatchHandler;
import com.dorritro.ec002.lib_base.helper.crashlog.CrashConfig;
import com.dorritro.ec002.lib_base.helper.crashlog.send.email.EmailConfigBean;
import com.dorritro.ec002.lib_base.util.LogUtils;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;

/**
 * 初始化SDK工作
 */
public class InitSdkWork extends Worker {
    /**
     * 上下文
     */
    private final Context mApplication;

    public InitSdkWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // Keeps the application context rather than the worker's context, and the cast to
        // Application in doWork relies on this.
        mApplication = context.getApplicationContext();
    }

    @NonNull
    @Override
    public Result doWork() {
        if (mApplication == null) {
            return Result.success();
        }
        initJPush();
        initCrash();
        handlerRxError();

        if (Config.isOpenDoraemonKit) {
            DoraemonKit.install((Application) mApplication);
            // URLs opened through the DoraemonKit web door go to the /Common/CommonWeb route under
            // the key webUrl.
            DoraemonKit.setWebDoorCallback((context, url) -> ARouterHelper.getInstance().startActivity("/Common/CommonWeb","webUrl",url));
        }
        return Result.success();
    }

    private void initJPush(){
        //初始化推送
        JPushInterface.setDebugMode(false);
        // setDebugMode(false) is applied before init, so the SDK starts with debug logging off.
        JPushInterface.init(mApplication);
    }
    /**
     * 初始化App全局错误日志（即App Crash错误）捕获发送功能
     */
    private void initCrash() {
        EmailConfigBean emailConfigBean = new EmailConfigBean("","","");
        // Built once here, so the account and top activity name recorded are the ones at init
        // time, not at crash time. With no logged-in user it reads No Login.
        String description = ""
                + "\nUserAccount        : " +
                (SPManager.getInstance(mApplication.getApplicationContext()).isUserLogin() ? SPManager.getInstance(mApplication.getApplicationContext()).getLoginAccount() : "No Login")
                + "\nCurActivity        : " + AppFrontBackHelper.getInstance().getTopActivityName();
        //应用崩溃日志捕捉分析模块配置文件
        CrashConfig config = CrashConfig.getInstance(getApplicationContext())
                //关联创建邮件通道的配置文件
                .setEmailConfig(emailConfigBean)
                //设置是否在发送崩溃日志到邮箱时，将日志文件以附件的形式发送
                .setSendWithEmail(false)
                .setSendEmailWithFile(false)
                //设置发送崩溃日志到指定服务器的网址
                .setCrashServerUrl("")
                .setSendWithNet(false)
                //设置发送崩溃日志信息的描述
                .setCrashDescription(description)
                //设置应用程序异常时，在配置的间隔时间后退出应用程序
                .setExitWaitTime(2000);
        //日志捕捉分析对象初始化
        CrashCatchHandler.getCrashCatchHandler(mApplication.getPackageName(), config).init(mApplication.getApplicationContext());
    }

    /**
     * RxJava 全局异常统一处理
     */

    private void handlerRxError() {
        RxJavaPlugins.setErrorHandler(e -> {
            // An UndeliverableException skips every later branch and reaches the log line at the
            // end.
            if (e instanceof UndeliverableException) {
                e.getCause();
            }
            else if ((e instanceof IOException)) {
                // fine, irrelevant network problem or API that throws on cancellation
                return;
            }
            else if (e instanceof InterruptedException) {
                // fine, some blocking code was interrupted by a dispose call
                return;
            }
            else if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                // that's likely a bug in the application
                Thread currentThread = Thread.currentThread();
                // Null-pointer and illegal-argument errors are passed to the current thread's
                // uncaught exception handler, as if they had been thrown uncaught, instead of
                // being dropped.
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
                return;
            }
            else if (e instanceof IllegalStateException) {
                // that's a bug in RxJava or in a custom operator
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
                return;
            }
            // Reached by UndeliverableException and by any type not matched above. IOException and
            // InterruptedException return earlier without logging.
            LogUtils.logD("Undeliverable exception");
        });
    }

}
