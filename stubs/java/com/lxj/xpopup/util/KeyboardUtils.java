/*
 * Stand-in for XPopup's KeyboardUtils (com.lxj:xpopup, not served): reports soft keyboard height
 * changes of a window while a popup is shown.
 */
package com.lxj.xpopup.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.lxj.xpopup.core.BasePopupView;

import java.util.Map;
import java.util.WeakHashMap;

public final class KeyboardUtils {
    private static final Map<Window, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new WeakHashMap<>();

    private KeyboardUtils() {
    }

    public interface OnSoftInputChangedListener {
        /** @param height keyboard height in pixels, 0 once it is closed */
        void onSoftInputChanged(int height);
    }

    /**
     * Listens to the window's layout; each change of the part of the window covered from below
     * (measured against the state at registration) is reported while popupView is shown. A new
     * registration for the same window replaces the previous one.
     */
    public static void registerSoftInputChangedListener(Window window, BasePopupView popupView,
                                                        OnSoftInputChangedListener listener) {
        unregisterSoftInputChangedListener(window);
        View decorView = window.getDecorView();
        int baseline = coveredHeight(decorView);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight = 0;

            @Override
            public void onGlobalLayout() {
                int height = Math.max(0, coveredHeight(decorView) - baseline);
                if (height != lastHeight && popupView.isShow()) {
                    lastHeight = height;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        LISTENERS.put(window, layoutListener);
    }

    public static void unregisterSoftInputChangedListener(Window window) {
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = window == null ? null : LISTENERS.remove(window);
        if (layoutListener != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    private static int coveredHeight(View decorView) {
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        return Math.max(0, decorView.getBottom() - visible.bottom);
    }
}
