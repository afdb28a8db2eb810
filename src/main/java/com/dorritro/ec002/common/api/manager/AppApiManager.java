/*
 * Supplies the app's AppApis service through one lazily created manager built on BaseApiRequest,
 * which it feeds a common-parameter interceptor and a token interceptor. Callers take
 * getInstance() and then getApis().
 */
package com.dorritro.ec002.common.api.manager;

import android.content.Context;

import com.dorritro.ec002.common.api.apis.AppApis;
import com.dorritro.ec002.common.interceptor.CommonParamInterceptor;
import com.dorritro.ec002.common.interceptor.TokenInterceptor;
import com.dorritro.ec002.lib_base.http.api.BaseApiRequest;

import okhttp3.Interceptor;

public class AppApiManager extends BaseApiRequest {
    private static AppApiManager instance;
    private AppApis apis;

    public static AppApiManager getInstance() {
        if (instance == null) {
            // Checked again inside the class lock so two threads that both saw null create only
            // one manager.
            synchronized (AppApiManager.class) {
                if (instance == null) {
                    instance = new AppApiManager();
                }
            }
        }
        return instance;
    }

    private AppApiManager() {
    }

    @Override
    protected Interceptor createCommonParamInterceptor(Context content) {
        return new CommonParamInterceptor(content);
    }

    @Override
    protected Interceptor createTokenInterceptor(Context content) {
        return new TokenInterceptor(content);
    }

    /**
     * Calls createService on every call and overwrites apis with the result, so the field keeps
     * only the latest service.
     */
    public AppApis getApis() {
        if (instance != null) {
            apis = instance.createService(AppApis.class);
        }
        return apis;
    }
}
