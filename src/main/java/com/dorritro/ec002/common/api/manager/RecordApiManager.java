/*
 * Holds a single lazily built manager that extends BaseApiRequest and provides the RecordApis
 * service, with the same common-parameter and token interceptors as the other managers.
 */
package com.dorritro.ec002.common.api.manager;

import android.content.Context;

import com.dorritro.ec002.common.api.apis.RecordApis;
import com.dorritro.ec002.common.interceptor.CommonParamInterceptor;
import com.dorritro.ec002.common.interceptor.TokenInterceptor;
import com.dorritro.ec002.lib_base.http.api.BaseApiRequest;

import okhttp3.Interceptor;

public class RecordApiManager extends BaseApiRequest {
    private static RecordApiManager instance;
    private RecordApis apis;

    public static RecordApiManager getInstance() {
        if (instance == null) {
            // Locking on the class and rechecking null means concurrent first calls share one
            // instance.
            synchronized (RecordApiManager.class) {
                if (instance == null) {
                    instance = new RecordApiManager();
                }
            }
        }
        return instance;
    }

    private RecordApiManager() {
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
     * Returns a newly created RecordApis from createService each time, also caching it in apis;
     * the null check on instance passes whenever this runs on an obtained manager.
     */
    public RecordApis getApis() {
        if (instance != null) {
            apis = instance.createService(RecordApis.class);
        }
        return apis;
    }
}
