/*
 * Resolves a Uri to a file path, reading file and scheme-less Uris directly and querying the DATA
 * column of content Uris.
 */
package com.dorritro.ec002.lib_base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 路径工具类
 */
public class PathUtils {

    /**
     * Uri 对应的文件绝对路径，取不到时为 null
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme or a file scheme already holds the path.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // The provider may return a null cursor or lack the DATA column. try-with-resources closes
        // the cursor either way.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            // Any query failure is logged and leaves path null.
            e.printStackTrace();
        }
        return path;
    }
}
