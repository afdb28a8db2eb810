/*
 * Stand-in for AndroidAutoSize (me.jessyan:autosize, not served): scales the display density so
 * that the design width declared in the manifest (meta-data "design_width_in_dp") spans the
 * screen width. Without that meta-data the density is left as it is.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public final class AutoSize {
    private static final String KEY_DESIGN_WIDTH = "design_width_in_dp";

    private AutoSize() {
    }

    /** Applies the design-width density to the activity's and the application's resources. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        int designWidthDp;
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            designWidthDp = info.metaData == null ? 0 : info.metaData.getInt(KEY_DESIGN_WIDTH, 0);
        } catch (PackageManager.NameNotFoundException e) {
            designWidthDp = 0;
        }
        if (designWidthDp <= 0) {
            return;
        }
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        float density = (float) activityMetrics.widthPixels / designWidthDp;
        float fontScale = activityMetrics.scaledDensity / activityMetrics.density;
        for (DisplayMetrics metrics : new DisplayMetrics[]{activityMetrics,
                activity.getApplication().getResources().getDisplayMetrics()}) {
            metrics.density = density;
            metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
            metrics.scaledDensity = density * fontScale;
        }
    }
}
