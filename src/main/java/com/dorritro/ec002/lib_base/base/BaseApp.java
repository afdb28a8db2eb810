/*
 * Keeps the running Application in a static field so code without a Context can reach it;
 * getInstance returns null until onCreate has run.
 */
package com.dorritro.ec002.lib_base.base;

import android.app.Application;

/**
 * 应用基类：保存全局的 Application 实例
 */
public class BaseApp extends Application {
    private static BaseApp sInstance;

    public static BaseApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
