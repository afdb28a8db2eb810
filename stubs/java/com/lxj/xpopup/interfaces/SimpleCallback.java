/*
 * Stand-in for XPopup's SimpleCallback (com.lxj:xpopup, not served): an XPopupCallback whose
 * methods do nothing, to override as needed.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }
}
