/*
 * Stand-in for XPopup's XPopupCallback (com.lxj:xpopup, not served): popup life-cycle callbacks.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** The popup is fully shown (its show animation has ended). */
    void onShow(BasePopupView popupView);

    /** The popup is gone (its dismiss animation has ended). */
    void onDismiss(BasePopupView popupView);
}
