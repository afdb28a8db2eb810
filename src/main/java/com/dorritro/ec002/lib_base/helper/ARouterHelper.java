/*
 * Wraps ARouter navigation in a lazily created singleton. startActivity turns a flat key/value
 * argument list into Postcard extras through build and then navigates. startActivityForResult
 * navigates without extras so the result comes back to the given activity. inject fills a target's
 * fields from the route's extras.
 */
package com.dorritro.ec002.lib_base.helper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

/**
 * ARouter 路由封装：页面跳转和参数注入
 */
public class ARouterHelper {
    private static volatile ARouterHelper sInstance;

    private ARouterHelper() {
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static ARouterHelper getInstance() {
        if (sInstance == null) {
            synchronized (ARouterHelper.class) {
                if (sInstance == null) {
                    sInstance = new ARouterHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 注入 ARouter 参数（生成的 $$ARouter$$Autowired 类）
     */
    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    /**
     * 跳转页面
     *
     * @param path          路由地址
     * @param keyValuePairs 参数，按 key1, value1, key2, value2... 排列；value 可为 String、int、long、boolean、
     *                      double、float、Bundle、Parcelable、Serializable
     */
    public void startActivity(String path, Object... keyValuePairs) {
        build(path, keyValuePairs).navigation();
    }

    /**
     * 跳转页面并等待结果，结果回到 activity 的 onActivityResult
     */
    public void startActivityForResult(String path, Activity activity, int requestCode) {
        ARouter.getInstance().build(path).navigation(activity, requestCode);
    }

    private Postcard build(String path, Object... keyValuePairs) {
        Postcard postcard = ARouter.getInstance().build(path);
        if (keyValuePairs == null) {
            return postcard;
        }
        // The i + 1 bound drops a trailing key that has no value, so ("id", 5, "name") adds only
        // id.
        for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
            // Keys are turned into strings, so a key of 3 becomes "3" and a null key becomes
            // "null".
            String key = String.valueOf(keyValuePairs[i]);
            Object value = keyValuePairs[i + 1];
            // A null value is put as a null String extra, since it has no type to dispatch on.
            // Branch order matters: the boxed primitives are tested before Serializable, which
            // they also implement, and Bundle before Parcelable, which it implements.
            if (value == null || value instanceof String) {
                postcard.withString(key, (String) value);
            } else if (value instanceof Integer) {
                postcard.withInt(key, (Integer) value);
            } else if (value instanceof Long) {
                postcard.withLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                postcard.withBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                postcard.withDouble(key, (Double) value);
            } else if (value instanceof Float) {
                postcard.withFloat(key, (Float) value);
            } else if (value instanceof Bundle) {
                postcard.withBundle(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                postcard.withParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                postcard.withSerializable(key, (Serializable) value);
            } else {
                // The exception escapes build, so navigation never starts for an unsupported
                // value.
                throw new IllegalArgumentException("Unsupported extra type for key " + key + ": " + value.getClass().getName());
            }
        }
        return postcard;
    }
}
