/*
 * Bitmap helpers for compressing, scaling, saving and recycling.
 */
package com.dorritro.ec002.lib_base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具类
 */
public class ImageUtils {

    /**
     * 按质量压缩，使JPEG数据不超过 maxByteSize 字节
     */
    public static Bitmap compressByQuality(Bitmap src, long maxByteSize) {
        // Compresses to JPEG bytes no larger than maxByteSize, then decodes them into a new
        // Bitmap. The source bitmap is left for the caller to release.
        byte[] bytes = com.blankj.utilcode.util.ImageUtils.compressByQuality(src, maxByteSize);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 缩放到指定宽高
     */
    public static Bitmap zoomBitmap(Bitmap src, int width, int height, boolean filter) {
        // filter true applies bilinear smoothing when scaling.
        return Bitmap.createScaledBitmap(src, width, height, filter);
    }

    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        return com.blankj.utilcode.util.ImageUtils.save(src, filePath, format);
    }

    public static void releaseBitmap(Bitmap bitmap) {
        // Skips null and already recycled bitmaps, so calling this twice on the same bitmap is
        // harmless.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
