/*
 * Installs itself as the process-wide uncaught exception handler. On a crash it builds an ordered
 * map of crash details, logs it, writes it to a file under the app's files directory, optionally
 * queues it for upload, waits the configured time and then hands off to the previous handler or
 * kills the process. The singleton keeps the package name and config from the first
 * getCrashCatchHandler call, and init must run before a crash for the context and previous handler
 * to be set.
 */
package com.dorritro.ec002.lib_base.helper.crashlog;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.dorritro.ec002.lib_base.helper.crashlog.send.net.NetSender;
import com.dorritro.ec002.lib_base.helper.crashlog.utils.SingleTaskPool;
import com.dorritro.ec002.lib_base.util.TimeUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 应用崩溃捕捉：记录崩溃日志到 files/crash 目录，按配置发送到服务器，等待 exitWaitTime 后交给系统处理
 */
public class CrashCatchHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashCatchHandler";
    private static volatile CrashCatchHandler sInstance;

    private final String mPackageName;
    private final CrashConfig mConfig;
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashCatchHandler(String packageName, CrashConfig config) {
        this.mPackageName = packageName;
        this.mConfig = config;
    }

    /**
     * Later calls return the first instance and ignore their arguments.
     */
    public static CrashCatchHandler getCrashCatchHandler(String packageName, CrashConfig config) {
        if (sInstance == null) {
            synchronized (CrashCatchHandler.class) {
                if (sInstance == null) {
                    sInstance = new CrashCatchHandler(packageName, config);
                }
            }
        }
        return sInstance;
    }

    /**
     * 设为默认的未捕获异常处理器，原处理器在日志处理完后调用
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        // 再次初始化时默认处理器已是自身，不能把自身当作原处理器
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // The first handler captured here is kept for good; later init calls do not replace it.
        if (mDefaultHandler == null && current != this) {
            mDefaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LinkedHashMap<String, String> logMap = collectLog(thread, throwable);
        Log.e(TAG, logMap.toString());
        saveLogFile(logMap);
        if (mConfig.isSendWithNet() && !TextUtils.isEmpty(mConfig.getCrashServerUrl())) {
            // The upload runs on another thread while this one continues to the wait below, so
            // exitWaitTime is what gives it time before the process goes down.
            SingleTaskPool.execute(() -> NetSender.getInstance().sendLog(mContext, mConfig.getCrashServerUrl(), logMap));
        }
        if (mConfig.isSendWithEmail()) {
            // 本构建没有邮件发送通道
            Log.w(TAG, "crash mail is not sent: no mail channel in this build");
        }
        // A zero or negative wait skips sleeping entirely.
        if (mConfig.getExitWaitTime() > 0) {
            try {
                Thread.sleep(mConfig.getExitWaitTime());
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
        // When a previous handler exists, it decides how the process ends; otherwise the process
        // is killed directly.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    private LinkedHashMap<String, String> collectLog(Thread thread, Throwable throwable) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The map keeps insertion order, which is the line order in the logged text and in the
        // saved file.
        map.put("time", TimeUtils.date2String(new Date()));
        map.put("packageName", mPackageName);
        map.put("device", Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        map.put("thread", thread.getName());
        map.put("description", mConfig.getCrashDescription() == null ? "" : mConfig.getCrashDescription());
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        map.put("exception", writer.toString());
        return map;
    }

    private void saveLogFile(Map<String, String> logMap) {
        // Null when init was never called; the crash is then only logged, not saved.
        if (mContext == null) {
            return;
        }
        File dir = new File(mContext.getFilesDir(), "crash");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The millisecond timestamp in the name gives each crash its own file.
        File file = new File(dir, "crash-" + System.currentTimeMillis() + ".log");
        try (FileWriter writer = new FileWriter(file)) {
            for (Map.Entry<String, String> entry : logMap.entrySet()) {
                writer.write(entry.getKey() + ": " + entry.getValue() + "\n");
            }
        } catch (IOException e) {
            Log.e(TAG, "save crash log failed", e);
        }
    }
}
