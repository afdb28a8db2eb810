/*
 * Application startup. It sets the debug flag from the manifest's debuggable bit, then initialises
 * routing, HTTP, the account SDK, toasts and foreground tracking. Next it reflectively runs each
 * module initialiser named in AppConfig.moduleApps. Finally it listens for the account SDK's login
 * and logoff local broadcasts and queues a one-off background job for the remaining SDKs.
 * Implementing Configuration.Provider lets WorkManager build itself on first use from the
 * configuration returned here.
 */
package com.dorritro.ec002;

import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorritro.ec002.constant.AppConfig;
import com.dorritro.ec002.lib_base.base.BaseApp;
import com.dorritro.ec002.lib_base.constant.Config;
import com.dorritro.ec002.lib_base.helper.AppFrontBackHelper;
import com.dorritro.ec002.lib_base.http.api.BaseApiRequest;
import com.dorritro.ec002.lib_base.widget.CustomToast;
import com.dorritro.ec002.task.InitSdkWork;
import com.dorritro.ec002.ui.receiver.LocalBroadcastReceiver;
import com.dorritro.lms.sdk.LMS;

/**
 * 应用程序入口：初始化路由、网络请求、提示框，并加载 AppConfig.moduleApps 中各模块的初始化类
 */
public class App extends BaseApp implements Configuration.Provider {
    @Override
    public void onCreate() {
        // 必须在 BaseUrlInterceptor 加载之前设置
        Config.IS_DEBUG = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Runs after IS_DEBUG is assigned, so anything BaseApp's onCreate reads already sees the
        // final value.
        super.onCreate();
        if (Config.IS_DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // ARouter's log and debug switches must be set before init to take effect.
        ARouter.init(this);
        BaseApiRequest.init(this);
        // 账号SDK：服务器地址取自其保存的 KEY_BASE_URL；登录渠道2（App自行完成注销账号）
        LMS.getInstance().init(this).setLoginType(2).setSoftwareCode(Config.SOFT_CODE).setEnabledLog(Config.IS_DEBUG);
        CustomToast.init(this);
        AppFrontBackHelper.getInstance().register(this);
        // Module initialisers run after the base services above, so they can use them.
        initModuleApps();
        //账号SDK的登录、退出登录广播
        IntentFilter filter = new IntentFilter(com.dorritro.lms.sdk.Config.ACTION_BROADCAST_LOGIN);
        filter.addAction(com.dorritro.lms.sdk.Config.ACTION_BROADCAST_LOGOFF);
        // Registered with LocalBroadcastManager, so only broadcasts sent through it inside this
        // process reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(new LocalBroadcastReceiver(), filter);
        //推送、崩溃捕获等在后台初始化
        WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(InitSdkWork.class).build());
    }

    /**
     * WorkManager 按需用此配置初始化（清单中没有它的启动项）
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /**
     * 按类名加载各模块的初始化类并执行其初始化
     */
    private void initModuleApps() {
        // Modules run in list order, so an initialiser can rely on those listed before it.
        for (String name : AppConfig.moduleApps) {
            try {
                // Class.newInstance needs an accessible no-argument constructor, like the one
                // StartBaseApplication declares.
                Object module = Class.forName(name).newInstance();
                module.getClass().getMethod("init", android.app.Application.class).invoke(module, this);
            } catch (ReflectiveOperationException e) {
                // A wrong class name or a missing public init(Application) crashes startup with
                // the module name in the message, instead of being skipped.
                throw new IllegalStateException("module init failed: " + name, e);
            }
        }
    }
}
