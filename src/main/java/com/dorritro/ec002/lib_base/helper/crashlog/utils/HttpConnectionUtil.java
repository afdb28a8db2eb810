/*
 * Provides a shared helper for crash-log uploads: a connectivity check, URL and IPv4 pattern
 * tests, and blocking form POST and GET requests built on HttpURLConnection. Both requests use the
 * same connect and read timeouts, decode the body as UTF-8 and return null instead of throwing on
 * I/O errors or error status codes. They block the calling thread, and Android forbids network
 * access on the main thread, so they must run on a worker thread.
 */
package com.dorritro.ec002.lib_base.helper.crashlog.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 崩溃日志发送用的网络工具
 */
public class HttpConnectionUtil {
    private static final String TAG = "HttpConnectionUtil";
    /**
     * Milliseconds, used as both the connect and the read timeout.
     */
    private static final int TIME_OUT = 15000;
    /**
     * Requires an http or https scheme and a host that does not start with whitespace, slash,
     * dollar, dot, question mark or hash; the rest may be any non-whitespace.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("^https?://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);
    private static final Pattern IP_PATTERN = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    private static volatile HttpConnectionUtil sHttp;

    private HttpConnectionUtil() {
    }

    public static HttpConnectionUtil getHttp() {
        if (sHttp == null) {
            synchronized (HttpConnectionUtil.class) {
                if (sHttp == null) {
                    sHttp = new HttpConnectionUtil();
                }
            }
        }
        return sHttp;
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // With no active network this is null, which counts as disconnected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 是否 http/https 地址
     */
    public boolean isURL(String url) {
        // matches() needs the whole string to fit, so a trailing space fails.
        return !TextUtils.isEmpty(url) && URL_PATTERN.matcher(url).matches();
    }

    /**
     * 地址中是否含有 IPv4 地址
     */
    public boolean isIP(String url) {
        return !TextUtils.isEmpty(url) && IP_PATTERN.matcher(url).find();
    }

    /**
     * 以表单方式 POST 参数
     *
     * @return 响应内容，失败时返回null
     */
    public String postRequest(String url, HashMap<String, String> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            // Builds URL-encoded key=value pairs joined by & in the map's iteration order; a null
            // value is sent as empty, so {a: "x y", b: null} gives a=x+y&b= in some order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIME_OUT);
            connection.setReadTimeout(TIME_OUT);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The body is fully written and the stream closed before getResponseCode waits for the
            // reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Error statuses read the error stream so the connection can be drained, but the
            // method still returns null for them.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream input = in) {
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = input.read(buffer)) != -1) {
                        bytes.write(buffer, 0, len);
                    }
                }
            }
            String response = bytes.toString("UTF-8");
            // Any status below 400 counts as success.
            return code < 400 ? response : null;
        } catch (IOException e) {
            Log.w(TAG, "post crash log failed: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
    /**
     * GET 请求，带请求头
     *
     * @return 响应内容，失败时返回null
     */
    public String getRequset(String url, Map<String, String> headers) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIME_OUT);
            connection.setReadTimeout(TIME_OUT);
            // Headers are set before getResponseCode opens the connection, since changing request
            // properties after connecting throws.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            int code = connection.getResponseCode();
            // Unlike postRequest, the error body is not read here.
            if (code >= 400) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream input = connection.getInputStream()) {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = input.read(buffer)) != -1) {
                    bytes.write(buffer, 0, len);
                }
            }
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            Log.w(TAG, "get failed: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
