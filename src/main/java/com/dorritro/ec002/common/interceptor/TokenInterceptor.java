/*
 * Adds the saved bearer token to each request, then inspects JSON responses for the token-invalid
 * codes and posts a TokenInvalidEvent carrying the server's msg. The response is returned
 * unchanged either way, so callers still read their body while a subscriber handles the sign-out
 * separately.
 */
package com.dorritro.ec002.common.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.ec002.common.constants.Keys;
import com.dorritro.ec002.common.event.user.TokenInvalidEvent;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.lib_base.helper.RxBus;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * token拦截器：请求带上登录token；服务器返回token失效（600 异地登录、602 被踢出、401 未授权）时发出 TokenInvalidEvent
 */
public class TokenInterceptor implements Interceptor {
    /**
     * 1 MiB peek cap. A larger JSON body is cut at that size and normally fails to parse, so no
     * event fires for it.
     */
    private static final long MAX_PEEK_SIZE = 1024 * 1024;
    private final Context mContext;

    public TokenInterceptor(Context context) {
        this.mContext = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = SPManager.getInstance(mContext).getEC001Token();
        // With no saved token the request goes out with no Authorization header, rather than an
        // empty bearer value.
        if (!TextUtils.isEmpty(token)) {
            builder.header(Keys.API.REQUEST_AUTHORIZATION_KEY, Keys.API.REQUEST_BEARER_KEY + token);
        }
        Request request = builder.build();
        Response response = chain.proceed(request);
        if (isJson(response)) {
            try {
                // peekBody copies up to the cap without consuming the response, so the caller can
                // still read the full body afterward.
                JSONObject body = JSON.parseObject(response.peekBody(MAX_PEEK_SIZE).string());
                // A body that parses to null yields code 0, which matches none of the codes below,
                // so body is dereferenced only when non-null.
                int code = body == null ? 0 : body.getIntValue("code");
                if (code == 600 || code == 602 || code == 401) {
                    RxBus.getInstance().post(new TokenInvalidEvent(code, body.getString("msg")));
                }
            } catch (RuntimeException ignored) {
                // 非 JSON 返回，不处理
            }
        }
        return response;
    }

    private static boolean isJson(Response response) {
        MediaType type = response.body() == null ? null : response.body().contentType();
        // Only a subtype of exactly "json" counts. application/json passes whatever its charset
        // parameter, but types such as application/problem+json are skipped.
        return type != null && "json".equals(type.subtype());
    }
}
