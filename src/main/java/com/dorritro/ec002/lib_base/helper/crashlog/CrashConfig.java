/*
 * Holds crash-handling options in one shared instance with chainable setters. The crash handler
 * reads them through getters when a crash happens, so setters called after init still take effect
 * as long as the handler was given this instance. Options stay false, null or zero until set.
 */
package com.dorritro.ec002.lib_base.helper.crashlog;

import android.content.Context;

import com.dorritro.ec002.lib_base.helper.crashlog.send.email.EmailConfigBean;

/**
 * 崩溃日志捕捉配置
 */
public class CrashConfig {
    private static volatile CrashConfig sInstance;

    private EmailConfigBean emailConfig;
    private boolean sendWithEmail;
    private boolean sendEmailWithFile;
    /**
     * An upload happens only when this is non-empty and sendWithNet is true.
     */
    private String crashServerUrl;
    private boolean sendWithNet;
    /**
     * A null description is written to the crash log as an empty string.
     */
    private String crashDescription;
    /**
     * 崩溃后等待多久(ms)再交给系统处理(退出应用)
     */
    private long exitWaitTime;

    private CrashConfig() {
    }

    /**
     * Lazily creates the one shared instance with double-checked locking.
     */
    public static CrashConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CrashConfig.class) {
                if (sInstance == null) {
                    sInstance = new CrashConfig();
                }
            }
        }
        return sInstance;
    }

    public CrashConfig setEmailConfig(EmailConfigBean emailConfig) {
        this.emailConfig = emailConfig;
        return this;
    }

    /**
     * 是否发送崩溃日志到邮箱
     */
    public CrashConfig setSendWithEmail(boolean sendWithEmail) {
        this.sendWithEmail = sendWithEmail;
        return this;
    }

    /**
     * 发送邮件时是否附带日志文件
     */
    public CrashConfig setSendEmailWithFile(boolean sendEmailWithFile) {
        this.sendEmailWithFile = sendEmailWithFile;
        return this;
    }

    public CrashConfig setCrashServerUrl(String crashServerUrl) {
        this.crashServerUrl = crashServerUrl;
        return this;
    }

    /**
     * 是否发送崩溃日志到 crashServerUrl
     */
    public CrashConfig setSendWithNet(boolean sendWithNet) {
        this.sendWithNet = sendWithNet;
        return this;
    }

    public CrashConfig setCrashDescription(String crashDescription) {
        this.crashDescription = crashDescription;
        return this;
    }

    public CrashConfig setExitWaitTime(long exitWaitTime) {
        this.exitWaitTime = exitWaitTime;
        return this;
    }

    public boolean isSendWithEmail() {
        return sendWithEmail;
    }

    public String getCrashServerUrl() {
        return crashServerUrl;
    }

    public boolean isSendWithNet() {
        return sendWithNet;
    }

    public String getCrashDescription() {
        return crashDescription;
    }

    public long getExitWaitTime() {
        return exitWaitTime;
    }
}
