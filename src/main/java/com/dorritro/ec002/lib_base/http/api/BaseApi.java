/*
 * Builds the OkHttp client and Retrofit instance for API calls and stores them in static fields
 * that subclasses read. initRetrofit creates the client first, because Retrofit is built on it. It
 * then sets a fixed base URL, RxJava2 and LiveData call adapters, and a Gson converter with
 * default-value adapters for numbers and strings. The client chains interceptors for host
 * switching, common parameters, cache rewriting, tokens, headers, retries and logging. Subclasses
 * supply two of these interceptors and the Context that the cache directory and connectivity
 * checks need.
 */
package com.dorritro.ec002.lib_base.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorritro.ec002.lib_base.http.callAdapter.LiveDataCallAdapterFactory;
import com.dorritro.ec002.lib_base.http.converter.CustomGsonConverterFactory;
import com.dorritro.ec002.lib_base.http.converter.HttpResultGsonDeserializer;
import com.dorritro.ec002.lib_base.http.converter.TypeDefaultDoubleAdapter;
import com.dorritro.ec002.lib_base.http.converter.TypeDefaultIntegerAdapter;
import com.dorritro.ec002.lib_base.http.converter.TypeDefaultLongAdapter;
import com.dorritro.ec002.lib_base.http.converter.TypeDefaultStringAdapter;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.lib_base.http.interceptor.RetryInterceptor;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.util.NetworkUtils;

import java.io.File;
import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 封装基础 api 请求
 */
abstract class BaseApi {

    /**
     * Timeouts are in seconds; the read and connect values are applied to the client.
     */
    private static final int READ_TIME_OUT = 15;
    private static final int WRITE_TIME_OUT = 15;
    private static final int CONNECT_TIME_OUT = 15;
    /**
     * 100 * 1024 * 1024 = 104857600 bytes, the size limit of the disk cache.
     */
    private static final long CACHE_FILE_SIZE = 100 * 1024 * 1024;
    /**
     * 60 * 60 * 48 = 172800 seconds, i.e. 48 hours, sent as max-stale on responses built while
     * offline.
     */
    private static final long CACHE_STALE_SEC = 60 * 60 * 48;


    /**
     * These are static, so all instances share whichever client and Retrofit were built last; each
     * initRetrofit call replaces both.
     */
    static Retrofit sRetrofit;
    static OkHttpClient sOkHttpClient;

    /**
     * 初始化
     */
    void initRetrofit() {
        sOkHttpClient = createClient();
        // Retrofit asks call adapter factories in the order they were added, so the RxJava2
        // factory gets the first chance at a return type and the LiveData factory comes after it.
        sRetrofit = new Retrofit.Builder()
                .baseUrl(BaseUrlInterceptor.API_EC001)
                .client(sOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addConverterFactory(CustomGsonConverterFactory.create(buildGson()))
                .build();
    }

    /**
     * 创建client
     *
     * @return OkHttpClient
     */
    private OkHttpClient createClient() {
        // getContext() must already return a Context here, because the cache lives in a cache
        // subdirectory of its cache dir.
        File httpCacheDirectory = new File(getContext().getCacheDir(), "cache");
        Cache cache = new Cache(httpCacheDirectory, CACHE_FILE_SIZE);
        // OkHttp runs application interceptors in the order they are added, so each one sees the
        // request as changed by those before it. The logging interceptor is added last and so sees
        // the final request.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(cache)
                .retryOnConnectionFailure(true)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new BaseUrlInterceptor())   //切换域名拦截器
                .addInterceptor(createCommonParamInterceptor(getContext()))   //公共参数拦截器
                .addInterceptor(createRewriteCacheControlInterceptor())//缓存机制拦截器
                .addInterceptor(createTokenInterceptor(getContext()))   //token拦截器
                .addInterceptor(createHeaderInterceptor())    //header拦截器
                .addInterceptor(new RetryInterceptor(3))
                .addInterceptor(createLogInterceptor())     //日志打印拦截器
                .proxy(Proxy.NO_PROXY);
        return builder.build();
    }

    private SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new MyX509TrustManager(getContext())}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 构造Gson
     *
     * @return Gson
     */
    private static Gson buildGson() {
        // Gson looks adapters up by exact type, so the boxed and primitive forms of int, double
        // and long are each registered. serializeNulls makes outgoing JSON keep null fields as
        // explicit nulls instead of dropping them.
        return new GsonBuilder()
                .registerTypeAdapter(Integer.class, new TypeDefaultIntegerAdapter())
                .registerTypeAdapter(int.class, new TypeDefaultIntegerAdapter())
                .registerTypeAdapter(Double.class, new TypeDefaultDoubleAdapter())
                .registerTypeAdapter(double.class, new TypeDefaultDoubleAdapter())
                .registerTypeAdapter(Long.class, new TypeDefaultLongAdapter())
                .registerTypeAdapter(long.class, new TypeDefaultLongAdapter())
                .registerTypeAdapter(String.class, new TypeDefaultStringAdapter())

                .registerTypeAdapter(HttpResult.class, new HttpResultGsonDeserializer())
                .serializeNulls()
                .create();
    }

    /**
     * 创建header拦截器
     *
     * @return Interceptor
     */
    private Interceptor createHeaderInterceptor() {
        return chain -> {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();
            // addHeader appends rather than replaces, so a Content-Type already on the request
            // stays and this one is added alongside it.
            requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");
            request = requestBuilder.build();
            return chain.proceed(request);
        };
    }

    /**
     * 创建日志拦截器
     *
     * @return Interceptor
     */
    private Interceptor createLogInterceptor() {
        //日志拦截器
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> {
        });
        //设置级别
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }


    /**
     * title:缓存机制
     */
    private Interceptor createRewriteCacheControlInterceptor() {
        return chain -> {
            Request request = chain.request();
            // When the request carries no cache directives this string is empty. TextUtils.isEmpty
            // detects that case below, and the same string is copied onto online responses.
            String cacheControl = request.cacheControl().toString();
            boolean isConnected = NetworkUtils.isConnected(getContext());
            // Offline, a request without its own cache directives is forced to the network, and
            // one with directives is forced to be answered only from the cache.
            if (!isConnected) {
                CacheControl cacheNetControl;
                if (TextUtils.isEmpty(cacheControl)) {
                    cacheNetControl = CacheControl.FORCE_NETWORK;
                } else {
                    cacheNetControl = CacheControl.FORCE_CACHE;
                }
                request = request.newBuilder()
                        .cacheControl(cacheNetControl)
                        .build();
            }
            Response response = chain.proceed(request);
            // Connectivity is checked again after the call, so the response header follows the
            // state at that moment, which may differ from the check above.
            if (NetworkUtils.isConnected(getContext())) {
                response = response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // Offline responses are marked public and cache-only, and may be served up to 48
                // hours stale.
                response = response.newBuilder()
                        //设置缓存的格式
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_STALE_SEC)
                        .removeHeader("Pragma")
                        .build();
            }
            return response;
        };
    }

    /**
     * 获取上下文对象
     *
     * @return Context
     */
    protected abstract Context getContext();

    /**
     * 创建公共参数拦截器
     *
     * @return Interceptor
     */
    protected abstract Interceptor createCommonParamInterceptor(Context context);

    /**
     * 创建token拦截器
     *
     * @return Interceptor
     */
    protected abstract Interceptor createTokenInterceptor(Context context);
}
