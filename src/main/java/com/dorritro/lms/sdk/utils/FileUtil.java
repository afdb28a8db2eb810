/*
 * Small file helpers: pick a cache directory, read a file's length, judge images by file
 * extension, and copy a file byte for byte.
 */
package com.dorritro.lms.sdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 外部缓存目录，不可用时为内部缓存目录
     */
    public static String getExternalCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            // Falls back to internal cache when external storage is unavailable.
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }

    public static long getFileLength(String path) {
        // A missing file also gives 0 from File.length, the same as null.
        return path == null ? 0 : new File(path).length();
    }

    public static boolean isImageFile(String path) {
        if (path == null) {
            return false;
        }
        // Case-insensitive suffix check, so "A.JPG" counts; the file's content is not inspected.
        String name = path.toLowerCase(Locale.ENGLISH);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif")
                || name.endsWith(".bmp") || name.endsWith(".webp") || name.endsWith(".heic");
    }

    public static boolean copyPDFFile(String srcPath, String destPath) {
        // Copies any file regardless of type; destPath is overwritten, and both streams close even
        // on error.
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            TLog.e("bcf", "复制文件失败：" + e.getMessage());
            // Errors are logged and reported as false.
            return false;
        }
    }
}
