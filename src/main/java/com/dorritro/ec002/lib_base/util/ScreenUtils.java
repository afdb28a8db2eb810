/*
 * Converts dp to pixels and reads screen width and height from display metrics.
 */
package com.dorritro.ec002.lib_base.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕工具类
 */
public class ScreenUtils {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕宽度(px)，不需要Context
     */
    public static int getWindowWidth() {
        // Resources.getSystem needs no Context but only reflects system-level display metrics.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
