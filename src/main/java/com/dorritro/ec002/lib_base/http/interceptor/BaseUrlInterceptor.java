/*
 * Rewrites each outgoing OkHttp request URL before sending. First, when DEVICE_URL is set and
 * parses, a request to one of DEVICE_AP_HOSTS gets that URL's scheme, host and port, and keeps its
 * path and query. Then, if the request carries the HEADER_HOST_BASE_URL header, the header is
 * stripped and the scheme and host are replaced from API_EC001 or from the header value itself.
 * The static URL fields are mutable and shared, so reassigning them changes every later request.
 */
package com.dorritro.ec002.lib_base.http.interceptor;

import android.text.TextUtils;

import com.dorritro.ec002.lib_base.constant.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @explain: BaseUrl拦截器
 */
public class BaseUrlInterceptor implements Interceptor {
    /**
     * Name of the request header whose presence asks for a new base URL; its value is either
     * HEADER_EC001 or a full URL.
     */
    public static final String HEADER_HOST_BASE_URL = "Bearer";
    public static final String HEADER_EC001 = "ec002";

    /**
     * 设备盒子接口地址
     */
    public final static String API_EC001_TEST =  "http://device.vendor-test.example:8021/iot-app/";
    public final static String API_EC001_DEV =  "http://devcharge.vendor-test.example:8010/iot-app/";
    public final static String API_EC001_RELEASE =  "https://charger.vendor.example/iot-app/";
    public  static final String API_EC001_PER_RELEASE =  "https://charger-slave.vendor.example/iot-app/";
    public  static final String API_EC001_MASTER_RELEASE =  "https://charger-master.vendor.example/iot-app/";
    /**
     * Picked once at class load from Config.IS_DEBUG; it is not final, and intercept reads
     * whatever value it holds at request time.
     */
    public static String API_EC001 = Config.IS_DEBUG ? API_EC001_TEST : API_EC001_RELEASE;

    public final static String I_COLLECTOR_TEST_URL = "ec002.vendor-test.example:9097";
    public final static String I_COLLECTOR_DEV_URL = "ec002.vendor-test.example:9097";
    public final static String I_COLLECTOR_RELEASE_URL = "collector.vendor.example:8029";
    public  final static String I_COLLECTOR_PER_RELEASE_URL = "ec002-slave.vendor.example:9097";
    public  final static String I_COLLECTOR_RELEASE_MASTER_URL = "ec002-master.vendor.example:9027";
    public static String I_COLLECTOR_URL = I_COLLECTOR_TEST_URL ;


    public final static String WEB_SOCKET_TEST_URL = "ws://ec002.vendor-test.example:7080/webSocket";
    public final static String WEB_SOCKET_DEV_URL = "wss://charge.vendor-dev.example/webSocket";
    public final static String WEB_SOCKET_RELEASE_URL = "wss://ec002.vendor.example/webSocket";
    public final static String WEB_SOCKET_PER_RELEASE_URL = "wss://ec002-slave.vendor.example/webSocket";
    public final static String WEB_SOCKET_RELEASE_MASTER_URL = "wss://ec002-master.vendor.example/webSocket";
    public static String WEB_SOCKET_URL = WEB_SOCKET_TEST_URL;

    /**
     * 充电桩热点（UserApis.connectDevice）和电流传感器热点（UserApis.setWifiConfiguration）的地址
     */
    private final static String[] DEVICE_AP_HOSTS = {"192.168.4.1", "203.0.113.1"};
    /**
     * 设备热点的访问地址：为空时按接口中的固定地址访问，设置后设备热点的请求改发到此地址（协议、主机、端口）
     */
    public static String DEVICE_URL = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldHttpUrl = request.url();
        // An empty DEVICE_URL turns redirection off; a value HttpUrl.parse cannot read also gives
        // null and is skipped the same way.
        HttpUrl deviceUrl = TextUtils.isEmpty(DEVICE_URL) ? null : HttpUrl.parse(DEVICE_URL);
        // Exact host match against the hotspot list; requests to any other host are not touched
        // here.
        if (deviceUrl != null && Arrays.asList(DEVICE_AP_HOSTS).contains(oldHttpUrl.host())) {
            request = request.newBuilder().url(oldHttpUrl.newBuilder()
                    .scheme(deviceUrl.scheme()).host(deviceUrl.host()).port(deviceUrl.port()).build()).build();
            // Refreshed so the base-URL step below builds on the redirected address instead of the
            // original one.
            oldHttpUrl = request.url();
        }
        Request.Builder builder = request.newBuilder();
        // If the header appears more than once, only its first value is used.
        List<String> headerValues = request.headers(HEADER_HOST_BASE_URL);
        //获取 Host 的 Header 值，若存在，则处理新 BaseUrl，若不存在，则按照原有 BaseUrl 走。
        if (headerValues.size() > 0) {
            //移除无用 Header
            builder.removeHeader(HEADER_HOST_BASE_URL);
            HttpUrl newBaseUrl;
            String headerValue = headerValues.get(0);
            // Exact, case-sensitive comparison; a match uses the current API_EC001.
            if (HEADER_EC001.equals(headerValue)) {
                newBaseUrl = HttpUrl.parse(API_EC001);
            } else if(!TextUtils.isEmpty(headerValue)) {
                newBaseUrl = HttpUrl.parse(headerValue);
            } else {
                // An empty header value keeps the old scheme and host, so only the header removal
                // takes effect.
                newBaseUrl = oldHttpUrl;
            }

            // Only scheme and host are copied, so the base URL's own path is not prepended and the
            // old path and query stay. A non-default port such as 8021 is kept, while a default
            // port follows the new scheme.
            HttpUrl newFullUrl = oldHttpUrl
                    .newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .build();

            // builder came from the possibly redirected request, so the device redirection
            // survives along with the header removal.
            return chain.proceed(builder.url(newFullUrl).build());
        } else {
            return chain.proceed(request);
        }
    }
}
