/*
 * Lazily creates one manager on BaseApiRequest that hands out the HomeApis service, giving the
 * base class a common-parameter interceptor and a token interceptor built from a Context.
 */
package com.dorritro.ec002.common.api.manager;

import android.content.Context;

import com.dorritro.ec002.common.api.apis.HomeApis;
import com.dorritro.ec002.common.interceptor.CommonParamInterceptor;
import com.dorritro.ec002.common.interceptor.TokenInterceptor;
import com.dorritro.ec002.lib_base.http.api.BaseApiRequest;

import okhttp3.Interceptor;

public class HomeApiManager extends BaseApiRequest {
    private static HomeApiManager instance;
    private HomeApis apis;

    public static HomeApiManager getInstance() {
        if (instance == null) {
            synchronized (HomeApiManager.class) {
                if (instance == null) {
                    instance = new HomeApiManager();
                }
            }
        }
        return instance;
    }

    private HomeApiManager() {
    }

    /**
     * Each override returns a new interceptor bound to the Context it is given.
     */
    @Override
    protected Interceptor createCommonParamInterceptor(Context content) {
        return new CommonParamInterceptor(content);
    }

    @Override
    protected Interceptor createTokenInterceptor(Context content) {
        return new TokenInterceptor(content);
    }

    /**
     * A service is created afresh through createService on each call and stored in apis, replacing
     * any earlier one.
     */
    public HomeApis getApis() {
        if (instance != null) {
            apis = instance.createService(HomeApis.class);
        }
        return apis;
    }
}
