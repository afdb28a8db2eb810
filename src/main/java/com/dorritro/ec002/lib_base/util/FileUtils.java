/*
 * Builds per-user download and PDF paths and a log path under the app's files root. It also wraps
 * file operations from the blankj utilcode library. The path methods only build strings and do not
 * create directories, so callers use createOrExistsDir before writing.
 */
package com.dorritro.ec002.lib_base.util;

import com.dorritro.ec002.lib_base.base.BaseApp;

import java.io.File;

/**
 * 文件工具类：应用文件目录（下载、PDF、日志）和文件操作
 */
public class FileUtils {

    /**
     * 应用文件根目录，外部存储不可用时用内部目录，以分隔符结尾
     */
    private static String getRootPath() {
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is used instead.
        File dir = BaseApp.getInstance().getExternalFilesDir(null);
        if (dir == null) {
            dir = BaseApp.getInstance().getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 用户的下载目录，以分隔符结尾
     */
    public static String getDownloadPath(String userId) {
        // For userId "42" this gives root + "download/42/". A null userId becomes the segment
        // "null".
        return getRootPath() + "download" + File.separator + userId + File.separator;
    }

    /**
     * 用户的PDF目录，以分隔符结尾
     */
    public static String getPdfPath(String userId) {
        return getRootPath() + "pdf" + File.separator + userId + File.separator;
    }

    /**
     * 日志目录，以分隔符结尾
     */
    public static String getLogPath() {
        // The log path has no user segment, so all users share it.
        return getRootPath() + "log" + File.separator;
    }

    /**
     * Returns false when the copy fails.
     */
    public static boolean copyFile(String srcPath, String destPath) {
        return com.blankj.utilcode.util.FileUtils.copy(srcPath, destPath);
    }

    public static boolean createOrExistsDir(String dirPath) {
        return com.blankj.utilcode.util.FileUtils.createOrExistsDir(dirPath);
    }

    public static boolean delete(String filePath) {
        return com.blankj.utilcode.util.FileUtils.delete(filePath);
    }

    /**
     * 文件大小（字节），文件不存在时为 -1
     */
    public static long getFileLength(String filePath) {
        // -1 lets callers tell a missing file from an empty one of length 0.
        return com.blankj.utilcode.util.FileUtils.getFileLength(filePath);
    }

    /**
     * 按文件头判断是否为图片
     */
    public static boolean isImageFile(String filePath) {
        return com.blankj.utilcode.util.ImageUtils.isImage(filePath);
    }
}
