/*
 * Player view that adds nothing to Jzvd beyond its two constructors.
 */
package com.dorritro.lms.sdk.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 反馈视频播放器
 */
public class MyJzvdStd extends Jzvd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
