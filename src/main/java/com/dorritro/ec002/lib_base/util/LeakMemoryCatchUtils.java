/*
 * On EMUI devices only, sets the InputMethodManager's mLastSrvView field to null by reflection, so
 * the manager no longer references that view. The Field is looked up once and cached statically,
 * and any reflection failure is printed and ignored.
 */
package com.dorritro.ec002.lib_base.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 在华为(EMUI)系统上清除 InputMethodManager 中 mLastSrvView 持有的引用。
 */
public class LeakMemoryCatchUtils {
    /**
     * Cached across calls and set from the manager class seen on the first successful lookup.
     */
    private static Field field;

    public static void fixLeak(Context context) {
        //仅处理华为EMUI
        if (!RomUtils.isEmui()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] arr = new String[]{"mLastSrvView"};
        for (String param : arr) {
            try {
                if (field == null) {
                    field = imm.getClass().getDeclaredField(param);
                }
                field.setAccessible(true);
                field.set(imm, null);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
