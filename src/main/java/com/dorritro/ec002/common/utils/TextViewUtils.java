/*
 * Places a single icon at the start or end of a TextView and clears the other compound drawables.
 * getDrawable loads the resource and sizes it so the TextView can draw it.
 */
package com.dorritro.ec002.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * TextView 左右图标设置
 */
public class TextViewUtils {

    /**
     * 设置文字右侧图标（替换原有的左右图标）
     */
    public static void setCompoundDrawablesEnd(Context context, @DrawableRes int drawableRes, TextView textView) {
        // Relative placement puts the icon on the left in right-to-left layouts. Top and bottom
        // drawables are cleared as well.
        textView.setCompoundDrawablesRelative(null, null, getDrawable(context, drawableRes), null);
    }

    /**
     * 设置文字左侧图标（替换原有的左右图标）
     */
    public static void setCompoundDrawablesStart(Context context, @DrawableRes int drawableRes, TextView textView) {
        textView.setCompoundDrawablesRelative(getDrawable(context, drawableRes), null, null, null);
    }

    private static Drawable getDrawable(Context context, @DrawableRes int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            // setCompoundDrawablesRelative uses the bounds as given, so without them the icon
            // would have no size. If the resource does not load, null is passed and no icon is
            // shown.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
