/*
 * OkHttp interceptor that repeats the same request when it fails with an IOException or receives a
 * 5xx status. It stops after maxRetry repeats, so at most maxRetry + 1 attempts are made. A
 * cancelled call is never retried.
 */
package com.dorritro.ec002.lib_base.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 重试拦截器：请求因网络异常失败或服务器返回5xx时重试，最多重试 maxRetry 次
 */
public class RetryInterceptor implements Interceptor {
    /**
     * Number of extra attempts after the first one. Zero or a negative value means the first
     * result is returned as is.
     */
    private final int maxRetry;

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryNum = 0;
        while (true) {
            try {
                Response response = chain.proceed(request);
                // With maxRetry 2, attempts are numbered 0, 1 and 2. A 5xx on attempt 2 is
                // returned to the caller instead of being retried.
                if (response.code() < 500 || retryNum >= maxRetry) {
                    return response;
                }
                // The rejected 5xx response is closed so its connection and body are released
                // before the next proceed call.
                response.close();
            } catch (IOException e) {
                // 请求已取消或重试次数用完时抛出
                if (chain.call().isCanceled() || retryNum >= maxRetry) {
                    throw e;
                }
            }
            retryNum++;
        }
    }
}
