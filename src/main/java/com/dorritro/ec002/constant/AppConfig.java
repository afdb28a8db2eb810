/*
 * Lists the fully qualified names of module Application classes that need initialising; there is
 * just one entry.
 */
package com.dorritro.ec002.constant;

/**
 * 应用程序相关的配置参数
 */
public class AppConfig {
    private static final String StartBaseApplication = "com.dorritro.ec002.common.StartBaseApplication";
    /**
     * 需要初始化的模块 Application 类名
     */
    public static String[] moduleApps = new String[]{StartBaseApplication
    };
}
