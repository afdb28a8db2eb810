// Stand-in for xUtils3 (org.xutils), which the SDK uses repackaged as com.dorritro.lms.sdk.xutils;
// own code with only the members the SDK calls, HTTP done on OkHttp.
package com.dorritro.lms.sdk.xutils.common.util;

import com.dorritro.lms.sdk.xutils.x;

/**
 * 屏幕尺寸换算
 */
public class DensityUtil {

    public static int getScreenWidth() {
        return x.app().getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dpValue) {
        float scale = x.app().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
