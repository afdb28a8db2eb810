/*
 * Stand-in for XPopup's entry class (com.lxj:xpopup, not served by any registry here): global
 * popup colours and a Builder that hands its PopupInfo to a custom popup view.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public class XPopup {
    private static int primaryColor = Color.parseColor("#121212");
    private static int shadowBgColor = Color.parseColor("#7F000000");

    private XPopup() {
    }

    /** Main colour of popups shown afterwards. */
    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }

    /** Colour of the shade behind popups shown afterwards. */
    public static void setShadowBgColor(int color) {
        shadowBgColor = color;
    }

    public static int getShadowBgColor() {
        return shadowBgColor;
    }

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();

        /** The popup view brings its own context, so the one given here is not kept. */
        public Builder(Context context) {
        }

        /** Gives the popup this Builder's settings; show() then displays it. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
