/*
 * Keyboard helpers for popups. getDecorViewInvisibleHeight estimates the keyboard height as the
 * gap between the window bottom and the visible frame, minus the navigation bar. moveUpToKeyboard
 * animates the popup content up by just the overlapped part over 200 ms, and moveDown animates it
 * back to 0.
 */
package com.dorritro.ec002.common.widget.xpopup.uitls;

import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import com.lxj.xpopup.core.BasePopupView;

/**
 * 弹窗随软键盘上移、下移
 */
public class MyPopupUtils {

    /**
     * 窗口底部被遮挡（软键盘）的高度
     */
    public static int getDecorViewInvisibleHeight(Window window) {
        if (window == null) {
            return 0;
        }
        View decorView = window.getDecorView();
        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        // 窗口还没有布局，或可见区域为空：没有软键盘
        if (decorView.getHeight() == 0 || outRect.isEmpty()) {
            return 0;
        }
        // If the decor bottom is 2400 and the visible bottom is 1500, delta is 900; with a 126 px
        // navigation bar the result is 774.
        int delta = Math.abs(decorView.getBottom() - outRect.bottom);
        // 小于导航栏高度的差值不是软键盘
        int navigationBarHeight = navigationBarHeight(decorView);
        return delta <= navigationBarHeight ? 0 : delta - navigationBarHeight;
    }

    /**
     * 内容底部被软键盘遮住时，上移遮住的部分
     */
    public static void moveUpToKeyboard(int keyboardHeight, BasePopupView popupView) {
        // isMoveUpToKeyboard is a Boolean, and only an explicit FALSE disables the move, so null
        // counts as enabled.
        if (popupView.popupInfo == null || Boolean.FALSE.equals(popupView.popupInfo.isMoveUpToKeyboard)) {
            return;
        }
        View content = popupView.getPopupContentView();
        if (content == null) {
            return;
        }
        // Keyboard top in popup coordinates, assuming the popup reaches the bottom of the window.
        // With a popup height of 2000, keyboard 774 and content bottom 1800, the overlap is 574.
        int keyboardTop = popupView.getHeight() - keyboardHeight;
        int overlap = content.getBottom() - keyboardTop;
        if (overlap > 0) {
            content.animate().translationY(-overlap).setDuration(200).start();
        }
    }

    /**
     * 软键盘收起后恢复位置
     */
    public static void moveDown(BasePopupView popupView) {
        View content = popupView.getPopupContentView();
        if (content != null) {
            content.animate().translationY(0).setDuration(200).start();
        }
    }

    private static int navigationBarHeight(View view) {
        // Looks up the platform navigation bar dimension by name and falls back to 0 when the
        // resource is absent.
        int resId = view.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? view.getResources().getDimensionPixelSize(resId) : 0;
    }
}
