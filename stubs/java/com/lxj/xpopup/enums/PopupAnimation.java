/*
 * Stand-in for XPopup's PopupAnimation enum (com.lxj:xpopup, not served): the built-in animations.
 */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter,
    TranslateFromBottom
}
