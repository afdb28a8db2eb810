/*
 * OkHttp interceptor that rebuilds each outgoing request with six headers (client type, app model,
 * chosen language, time zone, app version and device id) and then passes it on. The values are
 * read on every call, so a language or time-zone change applies to the next request without
 * rebuilding the client.
 */
package com.dorritro.ec002.common.interceptor;

import android.content.Context;

import com.dorritro.ec002.common.constants.Keys;
import com.dorritro.ec002.common.utils.LanguageUtils;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.DeviceUtils;
import com.dorritro.ec002.lib_base.util.TimeUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共参数拦截器：为每个请求加上客户端类型、语言、时区、版本及设备标识
 */
public class CommonParamInterceptor implements Interceptor {
    private final Context mContext;

    public CommonParamInterceptor(Context context) {
        // Keeps the application context, so an interceptor that lives as long as its OkHttpClient
        // does not hold an Activity.
        this.mContext = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value of the same name already on the request, so these values win
        // over a caller's.
        Request request = chain.request().newBuilder()
                .header(Keys.API.REQUEST_CONSUMER_CLIENT_TYPE, "2")
                .header(Keys.API.REQUEST_APP_MODEL, "2")
                .header(Keys.API.REQUEST_CONSUMER_APP_LANGUAGE, LanguageUtils.getSettingLanguage(mContext))
                .header(Keys.API.REQUEST_TIME_ZONE, TimeUtils.getCurrentTimeZone())
                .header(Keys.API.REQUEST_APP_VERSION, StringUtils.getString(AppUtils.getAppVersionName(mContext)))
                .header(Keys.API.REQUEST_DEVICE_ID, DeviceUtils.getUniqueID(mContext))
                .build();
        return chain.proceed(request);
    }
}
