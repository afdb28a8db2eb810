/*
 * Shows a frame from the video at a URL as a center-cropped image, with Glide decoding the frame
 * at the given time.
 */
package com.dorritro.lms.sdk.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 视频截图
 */
public class VideoUtils {

    /**
     * 加载视频在 frameTime（微秒）处的画面
     */
    public static void loadVideoScreenshot(Context context, String url, ImageView imageView, long frameTime) {
        // 1 second is 1000000 here.
        Glide.with(context).load(url).apply(RequestOptions.frameOf(frameTime).centerCrop()).into(imageView);
    }
}
