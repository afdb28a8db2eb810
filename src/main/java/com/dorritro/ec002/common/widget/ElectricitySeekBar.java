/*
 * A seek bar that only forwards its two constructors to the AppCompat seek bar, so it behaves like
 * the base class.
 */
package com.dorritro.ec002.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 电流设置进度条
 */
public class ElectricitySeekBar extends AppCompatSeekBar {

    public ElectricitySeekBar(Context context) {
        super(context);
    }

    public ElectricitySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
