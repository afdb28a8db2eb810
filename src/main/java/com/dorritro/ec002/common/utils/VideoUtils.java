/*
 * Loads one frame of a video URL into an ImageView through Glide, for use as a cover image.
 */
package com.dorritro.ec002.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 视频相关工具
 */
public class VideoUtils {

    /**
     * 加载视频第 frameSec 秒的画面作为封面
     */
    public static void loadVideoScreenshot(Context context, String url, ImageView imageView, int frameSec) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.frameOf(frameSec * 1000L * 1000L))
                .into(imageView);
    }
}
