// Stand-in for xUtils3 (org.xutils), which the SDK uses repackaged as com.dorritro.lms.sdk.xutils;
// own code with only the members the SDK calls, HTTP done on OkHttp.
package com.dorritro.lms.sdk.xutils;

import android.app.Application;

import com.dorritro.lms.sdk.xutils.http.HttpManager;

/**
 * xUtils入口（SDK内置的xUtils3子集）：初始化和HTTP请求
 */
public final class x {
    private static Application app;
    private static HttpManager httpManager;

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static synchronized HttpManager http() {
        if (httpManager == null) {
            httpManager = new HttpManager();
        }
        return httpManager;
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }
}
