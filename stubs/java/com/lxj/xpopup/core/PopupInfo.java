/*
 * Stand-in for XPopup's PopupInfo (com.lxj:xpopup, not served): the settings of one popup, filled
 * by a Builder. The popup views here act on the shade, back/outside dismissal, animation, size,
 * offset, destroy-on-dismiss and callback fields; the others are kept for the popup kinds that
 * read them.
 */
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public PopupType popupType;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public boolean hasBlurBg;
    public View atView;
    public View watchView;
    public PointF touchPoint;
    public PopupAnimation popupAnimation;
    public PopupAnimator customAnimator;
    /** 0 leaves the size to the popup kind. */
    public int maxWidth;
    public int maxHeight;
    public Boolean autoOpenSoftInput = false;
    public Boolean isMoveUpToKeyboard = true;
    public PopupPosition popupPosition;
    public boolean hasStatusBarShadow;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public int offsetX;
    public int offsetY;
    public boolean enableDrag = true;
    public boolean isCenterHorizontal;
    public boolean isRequestFocus = true;
    public boolean autoFocusEditText = true;
    public boolean isDarkTheme;
    public boolean isClickThrough;
    public boolean enableShowWhenAppBackground;
    public boolean isThreeDrag;
    public boolean isDestroyOnDismiss;
    public XPopupCallback xPopupCallback;
}
