/*
 * Hides the soft keyboard using the window token of a given view, or of an activity's focused
 * view.
 */
package com.dorritro.ec002.lib_base.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class KeyboardUtils {

    /**
     * 隐藏 view 所在窗口的软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when the view is null, because there is no window token to pass.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏当前页面的软键盘
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // Any view in the window carries the same token, so the decor view stands in when nothing
        // has focus.
        hideSoftInput(activity, view != null ? view : activity.getWindow().getDecorView());
    }
}
