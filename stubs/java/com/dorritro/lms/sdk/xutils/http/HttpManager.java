// Stand-in for xUtils3 (org.xutils), which the SDK uses repackaged as com.dorritro.lms.sdk.xutils;
// own code with only the members the SDK calls, HTTP done on OkHttp.
package com.dorritro.lms.sdk.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dorritro.lms.sdk.xutils.common.Callback;
import com.dorritro.lms.sdk.xutils.common.util.KeyValue;
import com.dorritro.lms.sdk.xutils.common.util.LogUtil;
import com.dorritro.lms.sdk.xutils.ex.HttpException;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP请求（基于OkHttp）：异步请求的回调在主线程执行
 */
public class HttpManager {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=utf-8");
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Callback.Cancelable get(RequestParams params, Callback.CommonCallback<String> callback) {
        return request("GET", params, callback);
    }

    public Callback.Cancelable post(RequestParams params, Callback.CommonCallback<String> callback) {
        return request("POST", params, callback);
    }

    /**
     * 同步POST请求，返回的JSON转为 resultType
     */
    public <T> T postSync(RequestParams params, Class<T> resultType) throws Throwable {
        try (Response response = newCall("POST", params).execute()) {
            return JSON.parseObject(readBody(response), resultType);
        }
    }

    private Callback.Cancelable request(String method, RequestParams params, Callback.CommonCallback<String> callback) {
        final Call call;
        try {
            call = newCall(method, params);
        } catch (RuntimeException e) {
            deliver(() -> callback.onError(e, false), callback);
            return null;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (c.isCanceled()) {
                    deliver(() -> callback.onCancelled(new Callback.CancelledException("cancelled")), callback);
                } else {
                    deliver(() -> callback.onError(e, false), callback);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    String result = readBody(response);
                    deliver(() -> callback.onSuccess(result), callback);
                } catch (IOException e) {
                    deliver(() -> callback.onError(e, false), callback);
                } finally {
                    response.close();
                }
            }
        });
        return new Callback.Cancelable() {
            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public boolean isCancelled() {
                return call.isCanceled();
            }
        };
    }

    private void deliver(Runnable action, Callback.CommonCallback<String> callback) {
        mainHandler.post(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                // An exception thrown inside the callback is only logged here, while xUtils passes
                // it on to onError with isOnCallback true; onFinished still runs either way.
                LogUtil.e("callback error: " + t);
            } finally {
                callback.onFinished();
            }
        });
    }

    private static String readBody(Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        if (!response.isSuccessful()) {
            throw new HttpException(response.code(), response.message(), body);
        }
        return body;
    }

    private Call newCall(String method, RequestParams params) {
        Request.Builder builder = new Request.Builder().url(params.buildUri());
        for (KeyValue header : params.getHeaders()) {
            builder.header(header.key, header.getValueStrOrEmpty());
        }
        if ("POST".equals(method)) {
            builder.post(buildBody(params));
        }
        OkHttpClient c = client.newBuilder()
                .connectTimeout(params.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(params.getReadTimeout(), TimeUnit.MILLISECONDS)
                .build();
        return c.newCall(builder.build());
    }

    private static RequestBody buildBody(RequestParams params) {
        if (params.isMultipart()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (KeyValue kv : params.getBodyParams()) {
                if (kv.value instanceof File) {
                    File file = (File) kv.value;
                    multipart.addFormDataPart(kv.key, file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                } else {
                    multipart.addFormDataPart(kv.key, kv.getValueStrOrEmpty());
                }
            }
            return multipart.build();
        }
        String json = params.getBodyContent();
        if (json != null) {
            return RequestBody.create(JSON_TYPE, json);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (KeyValue kv : params.getBodyParams()) {
            form.add(kv.key, kv.value instanceof String ? (String) kv.value : JSON.toJSONString(kv.value));
        }
        return form.build();
    }
}
