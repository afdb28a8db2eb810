/*
 * Stand-in for XPopup's PopupPosition enum (com.lxj:xpopup, not served): where a popup sits
 * relative to its anchor.
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left,
    Right,
    Top,
    Bottom
}
