/*
 * Static helpers that read app identity from the PackageManager and device memory, storage, screen
 * and CPU details as display strings. Others return the top Activity and orientation, convert dp
 * to pixels and change RelativeLayout rules. The version getters share packageInfo, so a failed
 * package lookup gives an empty name or zero code instead of an exception.
 */
package com.dorritro.lms.sdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.Locale;

/**
 * 系统及App信息
 */
public class SystemUtil {

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flag 0 asks only for basic PackageInfo. NameNotFoundException becomes null, which
            // the version getters map to defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static long getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // getLongVersionCode exists from API 28 and also carries versionCodeMajor; older releases
        // fall back to the int versionCode.
        return info == null ? 0 : (Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode);
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /**
     * 可用运行内存
     */
    public static String getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // availMem is in bytes; formatFileSize turns it into a size string with units, formatted
        // for the context's locale.
        return Formatter.formatFileSize(context, info.availMem);
    }

    /**
     * 可用存储空间
     */
    public static String getAvailableExternalStorage(Context context) {
        // Measures the internal data partition from Environment.getDataDirectory, not shared
        // external storage.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return Formatter.formatFileSize(context, stat.getAvailableBytes());
    }

    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * 屏幕尺寸（英寸）
     */
    public static String getScreenInch(Context context) {
        if (context == null) {
            return "";
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels divided by physical dots per inch give inches per side, and the diagonal follows
        // by Pythagoras. E.g. 1080x1920 at 480 dpi on both axes is 2.25 by 4.0 inches, diagonal
        // about 4.6.
        double x = dm.widthPixels / dm.xdpi;
        double y = dm.heightPixels / dm.ydpi;
        // Locale.ENGLISH fixes the decimal point, so a comma-decimal locale still gets 4.6 rather
        // than 4,6.
        return String.format(Locale.ENGLISH, "%.1f", Math.sqrt(x * x + y * y));
    }

    public static String getCpuInfo() {
        // The first supported ABI is the device's preferred one; an empty list gives an empty
        // string.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /**
     * 当前显示的Activity，没有时为null
     */
    public static Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static boolean isScreenOriatationPortrait(Context context) {
        // Anything other than landscape, including undefined orientation, counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to nearest for positive values: 10 dp at density
        // 2.75 is 27.5 + 0.5, giving 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 给 RelativeLayout 中的 view 添加布局规则
     */
    public static void addRule(View view, int verb, int anchorId) {
        // A null view, or one whose params are not RelativeLayout params, is left unchanged.
        if (view != null && view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(verb, anchorId);
            // Editing the layout params in place does not relayout by itself, so a layout pass is
            // requested.
            view.requestLayout();
        }
    }
}
