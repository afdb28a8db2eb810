/*
 * Gives access to the UserApis endpoints through a single lazily created BaseApiRequest subclass
 * that contributes the common-parameter and token interceptors.
 */
package com.dorritro.ec002.common.api.manager;

import android.content.Context;

import com.dorritro.ec002.common.api.apis.UserApis;
import com.dorritro.ec002.common.interceptor.CommonParamInterceptor;
import com.dorritro.ec002.common.interceptor.TokenInterceptor;
import com.dorritro.ec002.lib_base.http.api.BaseApiRequest;

import okhttp3.Interceptor;

public class UserApiManager extends BaseApiRequest {
    private static UserApiManager instance;
    private UserApis apis;

    public static UserApiManager getInstance() {
        if (instance == null) {
            synchronized (UserApiManager.class) {
                if (instance == null) {
                    instance = new UserApiManager();
                }
            }
        }
        return instance;
    }

    private UserApiManager() {
    }

    @Override
    protected Interceptor createCommonParamInterceptor(Context content) {
        return new CommonParamInterceptor(content);
    }

    /**
     * TokenInterceptor is constructed per call with the Context passed in, as is
     * CommonParamInterceptor above.
     */
    @Override
    protected Interceptor createTokenInterceptor(Context content) {
        return new TokenInterceptor(content);
    }

    /**
     * Every call goes through createService again and replaces the stored apis, so holding the
     * returned service avoids rebuilding it.
     */
    public UserApis getApis() {
        if (instance != null) {
            apis = instance.createService(UserApis.class);
        }
        return apis;
    }
}
