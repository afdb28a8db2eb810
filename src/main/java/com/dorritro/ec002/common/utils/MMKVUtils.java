/*
 * Wraps Tencent MMKV key-value stores behind MMKVUtils objects cached per store ID in a static
 * map, so each ID is opened once per process. init must run before the first getInstance, because
 * the constructor opens the MMKV store at once. Every newly built instance copies all entries of
 * the SharedPreferences file named after the package into its store. putValue and getValue pick
 * the MMKV call from the runtime type of the value or default.
 */
package com.dorritro.ec002.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.dorritro.ec002.lib_base.util.LogUtils;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MMKV数据框架
 */
public class MMKVUtils {

    private static String TAG = "MMKVUtils---";
    private Context mContext;
    private MMKV mMMKV;
    /**
     * Keyed by MMKV ID; entries are never removed, so a cached instance lives as long as the
     * process.
     */
    private static Map<String, MMKVUtils> sKvMap = new ConcurrentHashMap<String, MMKVUtils>();

    /**
     * 初始化
     */
    public static void init(Context context) {
        String rootDir = MMKV.initialize(context.getApplicationContext());
        LogUtils.log(TAG + "rootDir：" + rootDir);
    }

    /**
     * 使用指定目录初始化
     */
    public static void init(Context context, String path) {
        String rootDir = MMKV.initialize(context, path);
        LogUtils.log(TAG + "rootDir：" + rootDir);
    }

    public static MMKVUtils getInstance(Context context) {
        // "DefaultMMKV" is non-empty, so this opens a named store through mmkvWithID, not
        // MMKV.defaultMMKV().
        return getInstance(context, "DefaultMMKV");
    }

    public static MMKVUtils getInstance(Context context, String mmkvId) {
        MMKVUtils mmkvUtils;
        mmkvUtils = sKvMap.get(mmkvId);
        if (mmkvUtils == null) {
            mmkvUtils = new MMKVUtils(context, mmkvId);
            sKvMap.put(mmkvId, mmkvUtils);
        }
        return mmkvUtils;
    }

    private MMKVUtils(Context context, String mmkvId) {
        if (context != null) {
            // Only the application context is kept, so a cached instance holds no Activity.
            this.mContext = context.getApplicationContext();
        }
        if (TextUtils.isEmpty(mmkvId)) {
            //创建一个默认ID的MMKV实例：
            this.mMMKV = MMKV.defaultMMKV();
            LogUtils.log(TAG + "mMMKV：" + mMMKV.toString());
            // Both branches import the package-named SharedPreferences, so every store ID receives
            // the same copied entries.
            migrateData(this.mContext.getPackageName());
        } else {
            //创建一个指定MMKV ID的实例：
            this.mMMKV = MMKV.mmkvWithID(mmkvId);
            LogUtils.log(TAG + "mMMKV：" + mMMKV.toString());
            migrateData(this.mContext.getPackageName());
        }
    }

    /**
     * 迁移数据
     */
    public void migrateData(String spUUid) {
        //待导入的 SharedPreferences 和原来的名字保持一致
        SharedPreferences sharedPreferences = this.mContext.getApplicationContext().getSharedPreferences(spUUid, Context.MODE_PRIVATE);
        // An empty preferences file imports nothing. The file is not cleared afterwards, so the
        // import repeats whenever a new instance is built in a later process.
        if (!sharedPreferences.getAll().isEmpty()) {
            Map<String, ?> spMap = sharedPreferences.getAll();
            LogUtils.logD(TAG + "SP data：\n" + spMap.keySet());
            if (this.mMMKV != null) {
                mMMKV.importFromSharedPreferences(sharedPreferences);
                LogUtils.logD(TAG + "MMKV data：\n" + Arrays.toString(mMMKV.allKeys()));
            }
        } else {
            LogUtils.logD(TAG + "SP data：null");
        }
    }

    public <T> void putValue(String key, T value) {
        // Dispatch is by runtime type; an unlisted type such as Short is stored as its toString()
        // text, and null as "", e.g. (short) 5 is stored as "5".
        if (value instanceof String) {
            mMMKV.encode(key, (String) value);
        } else if (value instanceof Integer) {
            mMMKV.encode(key, (int) value);
        } else if (value instanceof Boolean) {
            mMMKV.encode(key, (boolean) value);
        } else if (value instanceof Float) {
            mMMKV.encode(key, (float) value);
        } else if (value instanceof Long) {
            mMMKV.encode(key, (long) value);
        } else if (value instanceof Double) {
            mMMKV.encode(key, (double) value);
        } else if (value instanceof Set) {
            mMMKV.encode(key, (Set) value);
        } else if (value instanceof Parcelable) {
            mMMKV.encode(key, (Parcelable) value);
        } else {
            mMMKV.encode(key, value == null ? "" : value.toString());
        }
    }

    public <T> T getValue(String key, T defaultValue) {
        // The default's type picks the decoder, so it must match how the key was written. A null
        // default reads a String, giving null when the key is absent; an unlisted type, such as a
        // Set, always gives null. A Parcelable default only supplies the class to decode and is
        // not the fallback.
        if (defaultValue instanceof String || defaultValue==null) {
            return (T) mMMKV.decodeString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(mMMKV.decodeInt(key, (int) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(mMMKV.decodeBool(key, (boolean) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(mMMKV.decodeFloat(key, (float) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(mMMKV.decodeLong(key, (long) defaultValue));
        } else if (defaultValue instanceof Double) {
            return (T) Double.valueOf(mMMKV.decodeDouble(key, (double) defaultValue));
        } else if (defaultValue instanceof Parcelable) {
            return (T) mMMKV.decodeParcelable(key, ((Parcelable) defaultValue).getClass());
        } else {
            return null;
        }
    }

    public void remove(String key) {
        mMMKV.remove(key);
    }

    public boolean contains(String key) {
        return mMMKV.contains(key);
    }
}
