/*
 * Abstract popup with no behaviour of its own; subclasses supply the layout and positioning.
 */
package com.dorritro.ec002.common.widget.xpopup.core;

import android.content.Context;

/**
 * Description: 依附于 atView 显示的Popup，由子类提供布局及定位
 */
public abstract class MyAttachPopupView extends MyBasePopupView {

    public MyAttachPopupView(Context context) {
        super(context);
    }
}
