/*
 * Switches the status-bar icon colour on Flyme by reflecting on vendor fields of
 * WindowManager.LayoutParams.
 */
package com.dorritro.ec002.lib_base.util;

import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 状态栏工具类
 */
public class StatusBarUtils {

    /**
     * 设置魅族 Flyme 系统状态栏图标为深色(dark=true)或浅色
     *
     * @return 仅在 Flyme 系统上设置成功时返回true
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        // A null window is reported as failure without any reflection.
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // These fields exist only on Flyme builds. Elsewhere the lookup throws and the method
            // returns false.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag is a static field, so it is read with a null instance.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                // Only the dark-icon bit is set or cleared. The other vendor flags in the value
                // are kept.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The changed params take effect only once they are written back to the window.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
