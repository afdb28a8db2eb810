/*
 * Abstract popup placed by offsetX and offsetY; subclasses supply the layout and the positioning.
 */
package com.dorritro.ec002.common.widget.xpopup.core;

import android.content.Context;

/**
 * Description: 按 offsetX、offsetY 定位的Popup，由子类提供布局及定位
 */
public abstract class MyPositionPopupView extends MyBasePopupView {

    public MyPositionPopupView(Context context) {
        super(context);
    }
}
