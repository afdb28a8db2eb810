// Stand-in for xUtils3 (org.xutils), which the SDK uses repackaged as com.dorritro.lms.sdk.xutils;
// own code with only the members the SDK calls, HTTP done on OkHttp.
package com.dorritro.lms.sdk.xutils.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.xutils.common.util.KeyValue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求参数：地址、请求头、查询参数和请求体参数。
 * 查询参数按原样拼接到地址上（调用方自行编码）；请求体为JSON（asJsonContent）、表单或multipart（含文件时）
 */
public class RequestParams {
    private String uri;
    private boolean asJsonContent;
    private boolean multipart;
    private int connectTimeout = 15000;
    private int readTimeout = 15000;
    private final List<KeyValue> headers = new ArrayList<>();
    private final List<KeyValue> queryStringParams = new ArrayList<>();
    private final List<KeyValue> bodyParams = new ArrayList<>();

    public RequestParams() {
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getCharset() {
        return "UTF-8";
    }

    public boolean isAsJsonContent() {
        return asJsonContent;
    }

    public void setAsJsonContent(boolean asJsonContent) {
        this.asJsonContent = asJsonContent;
    }

    /**
     * 是否以multipart发送；有文件参数时总是multipart
     */
    public boolean isMultipart() {
        if (multipart) {
            return true;
        }
        for (KeyValue kv : bodyParams) {
            if (kv.value instanceof File) {
                return true;
            }
        }
        return false;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * 设置请求头，同名的请求头被替换
     */
    public void addHeader(String name, String value) {
        // Replaces an earlier header of the same name, unlike the xUtils3 addHeader, which keeps
        // same-named headers side by side. xUtils3 replaces only in setHeader.
        for (int i = 0; i < headers.size(); i++) {
            if (headers.get(i).key.equals(name)) {
                headers.set(i, new KeyValue(name, value));
                return;
            }
        }
        headers.add(new KeyValue(name, value));
    }

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new KeyValue(name, value));
    }

    /**
     * 添加请求体参数：字符串、数字、集合、数组、对象或文件
     */
    public void addBodyParameter(String name, Object value) {
        bodyParams.add(new KeyValue(name, value));
    }

    /**
     * The content type is ignored here, so the part goes out without it. xUtils3 uses the given
     * content type for that body part.
     */
    public void addBodyParameter(String name, Object value, String contentType) {
        addBodyParameter(name, value);
    }

    public List<KeyValue> getHeaders() {
        return headers;
    }

    public List<KeyValue> getQueryStringParams() {
        return queryStringParams;
    }

    public List<KeyValue> getBodyParams() {
        return bodyParams;
    }

    /**
     * JSON请求体，非JSON请求时为null
     */
    public String getBodyContent() {
        if (!asJsonContent || isMultipart()) {
            return null;
        }
        JSONObject json = new JSONObject(true);
        for (KeyValue kv : bodyParams) {
            json.put(kv.key, JSON.toJSON(kv.value));
        }
        return json.toJSONString();
    }

    /**
     * 带查询参数的完整地址
     */
    public String buildUri() {
        StringBuilder sb = new StringBuilder(uri);
        for (KeyValue kv : queryStringParams) {
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(kv.key).append('=').append(kv.getValueStrOrEmpty());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return buildUri();
    }
}
