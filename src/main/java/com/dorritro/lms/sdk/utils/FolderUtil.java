/*
 * Builds per-app folder paths for downloads and PDFs under the app's external files directory.
 * When getExternalFilesDir returns null, as when shared storage is unavailable, the paths go under
 * internal files storage instead.
 */
package com.dorritro.lms.sdk.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用文件目录，返回的路径以分隔符结尾
 */
public class FolderUtil {

    private static String getPath(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        // Only the path string is built here and nothing creates the folder, so writing into it
        // fails unless the folder already exists.
        return root.getPath() + File.separator + name + File.separator;
    }

    public static String getDownloadPath(Context context) {
        return getPath(context, "download");
    }

    public static String getPdfPath(Context context) {
        return getPath(context, "pdf");
    }
}
