/*
 * Returns a per-install device id. The first call takes ANDROID_ID, or a random UUID when that is
 * empty, and stores it in private preferences. Later calls return the stored value without reading
 * ANDROID_ID again.
 */
package com.dorritro.ec002.lib_base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {
    private static final String SP_NAME = "device_info";
    private static final String KEY_UNIQUE_ID = "uniqueId";

    /**
     * 设备唯一标识：优先使用 ANDROID_ID，取不到时生成一个 UUID 并保存，之后一直使用该值
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueID(Context context) {
        // Using the application context means every caller reads the same preferences file.
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_UNIQUE_ID, "");
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            // A UUID without dashes is 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next call already sees the id.
        sp.edit().putString(KEY_UNIQUE_ID, id).apply();
        return id;
    }
}
