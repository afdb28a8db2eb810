/*
 * Static image helpers: Glide loading into ImageViews with optional rounded or circular clipping,
 * Glide cache clearing, Bitmap scaling, saving and recycling, and checks that sort an attachment's
 * type string into PDF, video or image. Glide loads use the caller's Context. clearCache uses the
 * SDK-wide LMS.mContext, so it works without any screen at hand.
 */
package com.dorritro.lms.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorritro.lms.sdk.LMS;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 图片加载、缩放、保存，及反馈附件类型判断
 */
public class ImageUtil {

    /**
     * 清除图片缓存
     */
    public static void clearCache() {
        // Glide wants clearMemory on the main thread and clearDiskCache off it, so the disk part
        // runs on a throwaway background thread. The method returns before the disk cache is
        // empty.
        Glide.get(LMS.mContext).clearMemory();
        new Thread(() -> Glide.get(LMS.mContext).clearDiskCache()).start();
    }

    /**
     * 缩放到不超过 width x height；keepRatio 为 true 时保持宽高比
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height, boolean keepRatio) {
        if (bitmap == null) {
            return null;
        }
        // Each axis gets its own factor, e.g. a 400x200 bitmap into 100x100 gives scaleX 0.25 and
        // scaleY 0.5.
        float scaleX = (float) width / bitmap.getWidth();
        float scaleY = (float) height / bitmap.getHeight();
        if (keepRatio) {
            // With keepRatio the smaller factor wins and is capped at 1, so the image never grows:
            // 400x200 into 100x100 becomes 100x50, while 50x50 into 100x100 stays 50x50. Without
            // keepRatio the bitmap is stretched to exactly width x height, upscaling included.
            scaleX = scaleY = Math.min(1f, Math.min(scaleX, scaleY));
        }
        // Rounding can reach 0 for a very small target, and createScaledBitmap rejects a zero
        // size, so each side is at least 1 pixel.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scaleX));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scaleY));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            // Quality 90 only matters for lossy formats such as JPEG. Try-with-resources closes
            // the stream whether compress succeeds or not.
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            TLog.e("bcf", "保存图片失败：" + e.getMessage());
            return false;
        }
    }

    public static void releaseBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 加载圆角图片
     */
    public static void GlideImage(Context context, String url, ImageView imageView, int placeholder, int error, int radius) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        // A radius of 0 or less skips the corner transform, so the image loads unclipped with just
        // the placeholder and error drawables.
        if (radius > 0) {
            options = options.transform(new RoundedCorners(radius));
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCirImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    private static boolean isType(String fileType, String... types) {
        if (fileType == null) {
            return false;
        }
        // Matching is a case-insensitive substring test, so a MIME type like image/png and a bare
        // extension like PNG both match. Locale.ENGLISH keeps lower-casing independent of the
        // device language.
        String type = fileType.toLowerCase(Locale.ENGLISH);
        for (String t : types) {
            if (type.contains(t)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPDF(String fileType) {
        return isType(fileType, "pdf");
    }

    public static boolean isVideo(String fileType) {
        return isType(fileType, "video", "mp4", "mov", "avi", "3gp", "mkv");
    }

    public static boolean isFeedBackImage(String fileType) {
        return isType(fileType, "image", "jpg", "jpeg", "png", "gif", "bmp", "webp");
    }
}
