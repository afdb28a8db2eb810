/*
 * Picks the app's external cache directory when external storage is mounted, otherwise the
 * internal cache directory.
 */
package com.dorritro.ec002.lib_base.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件读写工具类
 */
public class FileIOUtils {

    /**
     * 外部缓存目录，外部存储不可用时用内部缓存目录
     */
    public static String getExternalCachePath(Context context) {
        // getExternalCacheDir can still return null while the storage state reads mounted, which
        // the null check below covers.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalCacheDir() : null;
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
