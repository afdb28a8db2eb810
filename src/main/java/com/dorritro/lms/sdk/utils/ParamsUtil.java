/*
 * Prepares request parameters: it URL-encodes single values and appends signing query parameters
 * computed over all query parameters already on the RequestParams. The signature covers only what
 * is present when addCommonSignQueryParams runs, so any query parameter added afterwards is not
 * covered.
 */
package com.dorritro.lms.sdk.utils;

import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.xutils.common.util.KeyValue;
import com.dorritro.lms.sdk.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 请求参数编码与签名
 */
public class ParamsUtil {

    public static String encode(String value, String charset) {
        if (value == null) {
            // Null becomes an empty string rather than the text null.
            return "";
        }
        try {
            return URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name returns the value unencoded instead of throwing.
            return value;
        }
    }

    /**
     * 添加签名查询参数：appKey、timestamp、nonce，及 sign = MD5(按名称排序的查询参数 key=value 以 & 连接 + APP_SECRET)
     */
    public static void addCommonSignQueryParams(RequestParams params) {
        if (params == null) {
            return;
        }
        params.addQueryStringParameter("appKey", Config.APP_KEY);
        // timestamp and nonce are added before the pairs are collected, so both are part of the
        // signed string and each call signs a different input.
        params.addQueryStringParameter("timestamp", String.valueOf(System.currentTimeMillis()));
        params.addQueryStringParameter("nonce", UUID.randomUUID().toString().replace("-", ""));
        List<String> pairs = new ArrayList<>();
        for (KeyValue kv : params.getQueryStringParams()) {
            pairs.add(kv.key + "=" + kv.getValueStrOrEmpty());
        }
        // The whole key=value strings are sorted, so order follows the name first. E.g. pairs b=2
        // and appKey=K sort to appKey=K then b=2, and join to appKey=K&b=2 before APP_SECRET is
        // appended.
        Collections.sort(pairs);
        // sign is added after the pairs are collected, so it is never part of its own input.
        params.addQueryStringParameter("sign", md5(String.join("&", pairs) + Config.APP_SECRET));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two uppercase hex digits, giving 32 characters. A negative
                // byte still prints as two digits, e.g. -1 as FF, because %X formats a byte as
                // unsigned.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the sign is an empty string.
            return "";
        }
    }
}
