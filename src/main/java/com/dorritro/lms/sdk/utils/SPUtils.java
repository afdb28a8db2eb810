/*
 * Process-wide wrapper over one private SharedPreferences file that stores primitives and strings
 * by key. Values are read back typed by the default passed in. The singleton holds the application
 * context and is rebuilt only when a call resolves to a different application context.
 */
package com.dorritro.lms.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的本地配置（SharedPreferences 文件 lms_config）
 */
public class SPUtils {
    public static final String FILE_NAME = "lms_config";
    private static SPUtils mInstance;
    private final Context mContext;
    private final SharedPreferences mSp;

    private SPUtils(Context context) {
        mContext = context;
        mSp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance(Context context) {
        // Using the application context keeps the singleton from holding an Activity, and lets
        // calls from different Activities share one instance.
        Context appContext = context.getApplicationContext();
        if (mInstance == null || mInstance.mContext != appContext) {
            mInstance = new SPUtils(appContext);
        }
        return mInstance;
    }

    /**
     * 保存 String、Boolean、Integer、Long 或 Float，其他类型按 toString 保存
     */
    public void put(String key, Object value) {
        // Each put uses its own editor and apply. apply updates the in-memory values at once and
        // writes to disk later, so a get right after sees the new value.
        SharedPreferences.Editor editor = mSp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Null is stored as the text null by String.valueOf, and a type such as Double is
            // stored as its text, so it must be read back with a String default.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * 读取字符串，未保存时为 "null"
     */
    public Object get(String key) {
        return get(key, "null");
    }

    /**
     * 读取与默认值同类型的值
     */
    public Object get(String key, Object defaultValue) {
        // The default must have the same type as the stored value, because SharedPreferences
        // throws ClassCastException when a key holds another type.
        if (defaultValue instanceof Boolean) {
            return mSp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return mSp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mSp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return mSp.getFloat(key, (Float) defaultValue);
        }
        // A null default also reaches this branch and returns null for a missing key.
        return mSp.getString(key, (String) defaultValue);
    }
}
