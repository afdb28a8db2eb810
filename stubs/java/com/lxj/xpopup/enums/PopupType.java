/*
 * Stand-in for XPopup's PopupType enum (com.lxj:xpopup, not served): the kinds of popup.
 */
package com.lxj.xpopup.enums;

public enum PopupType {
    Center,
    Bottom,
    AttachView,
    ImageViewer,
    Position
}
