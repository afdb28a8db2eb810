/*
 * Stand-in for the UiUtils of wandersnail commons (cn.wandersnail:commons-android, not served):
 * converts dp to pixels by the system display density.
 */
package cn.wandersnail.commons.util;

import android.content.res.Resources;

public final class UiUtils {
    private UiUtils() {
    }

    /** Pixels for the dp value, rounded to the nearest whole pixel (negative values stay negative). */
    public static int dp2px(float dpValue) {
        return Math.round(dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
