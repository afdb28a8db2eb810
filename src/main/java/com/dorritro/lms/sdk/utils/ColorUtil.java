/*
 * Maps LMS.mLoginType to one theme colour resource and applies it to text, button backgrounds and
 * checkbox tints. Each setter ignores a null view and resolves the colour from that view's own
 * context. The title background and the image tint use fixed colours that do not depend on the
 * type.
 */
package com.dorritro.lms.sdk.utils;

import android.content.res.ColorStateList;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;

/**
 * 按登录渠道类型（LMS.mLoginType）设置主题色：0 红、1 橙、2 绿、3 蓝
 */
public class ColorUtil {

    /**
     * 主题色的颜色资源id
     */
    public static int getCodeColor() {
        // Any type other than 1, 2 or 3, including 0 and negatives, falls back to the default
        // resource.
        switch (LMS.mLoginType) {
            case 1:
                return R.color.lms_color_FF7415;
            case 2:
                return R.color.lms_color_28CF73;
            case 3:
                return R.color.lms_color_459CFE;
            default:
                return R.color.lms_color_F22222;
        }
    }

    private static int color(TextView view) {
        return ContextCompat.getColor(view.getContext(), getCodeColor());
    }

    public static void updateTextViewColor(TextView textView) {
        if (textView != null) {
            textView.setTextColor(color(textView));
        }
    }

    public static void updateBtnLoginColor(Button button) {
        if (button != null) {
            // Tints the background rather than replacing it, so the button's drawable shape is
            // kept.
            button.setBackgroundTintList(ColorStateList.valueOf(color(button)));
        }
    }

    public static void updateCheckBackground(CheckBox checkBox) {
        if (checkBox != null) {
            // Tints only the checkbox's button drawable, not its text.
            checkBox.setButtonTintList(ColorStateList.valueOf(color(checkBox)));
        }
    }

    /**
     * 显示App名称；isColored 为 true 时使用主题色
     */
    public static void updateTextViewContent(TextView textView, boolean isColored) {
        if (textView != null) {
            // The text always becomes the app name from SystemUtil; the colour is applied only
            // when isColored is true.
            textView.setText(SystemUtil.getAppName(textView.getContext()));
            if (isColored) {
                textView.setTextColor(color(textView));
            }
        }
    }

    public static void updateTitleTBgColor(RelativeLayout titleLayout) {
        if (titleLayout != null) {
            // White regardless of mLoginType.
            titleLayout.setBackgroundColor(ContextCompat.getColor(titleLayout.getContext(), R.color.lms_white));
        }
    }

    public static void updateImageView(ImageView imageView) {
        if (imageView != null) {
            // Applies a colour filter over the image instead of replacing the drawable.
            imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.lms_color_333));
        }
    }
}
