/*
 * A single-line TextView that scrolls its text as a marquee without needing real focus. It does
 * this by always claiming to be focused and passing only focus gains to the base class.
 */
package com.dorritro.ec002.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 功能 ：跑马灯文字效果
 */
public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 设置无限次循环滚动
        setMarqueeRepeatLimit(-1);
        // Marquee scrolling applies only to single-line text.
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus losses are dropped so the base view never stops the marquee, while gains are
        // passed on to start it.
        if (focused)// android 要想实现跑马灯效果 TextView 必须拿到焦点，这里防止focused 返回值为false,内部消费掉焦点事件
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (focused)// android 要想实现跑马灯效果 TextView 必须拿到焦点，这里防止focused 返回值为false,内部消费掉窗口焦点事件
            super.onWindowFocusChanged(true);
    }

    @Override
    public boolean isFocused() {
        // Always reporting focus makes the base view treat the marquee as active even while
        // another view holds focus.
        return true;
    }
}
