/*
 * Keeps a static application Context and rebuilds the shared Retrofit and OkHttp client on each
 * construction. init must therefore be called before the first subclass instance is created, or
 * getContext throws IllegalStateException. Instances hand out Retrofit service proxies and can
 * cancel every call on the current shared client.
 */
package com.dorritro.ec002.lib_base.http.api;

import android.content.Context;

/**
 * 封装 api请求类
 */
public abstract class BaseApiRequest extends BaseApi {
    private static Context mContext;

    protected BaseApiRequest() {
        initRetrofit();
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public static synchronized void init(Context context) {
        mContext = context;
    }

    @Override
    protected Context getContext() {
        if (mContext == null) {
            throw new IllegalStateException("请先初始化Api");
        }
        return mContext;
    }

    /**
     * 创建对应接口对象
     *
     * @param clazz 接口类型
     * @param <T>   对应类型
     * @return 代理类
     */
    public <T> T createService(Class<T> clazz) {
        return sRetrofit.create(clazz);
    }

    /**
     * 取消全部请求
     */
    public void cancelAll() {
        if (sOkHttpClient != null) {
            sOkHttpClient.dispatcher().cancelAll();
        }
    }
}
