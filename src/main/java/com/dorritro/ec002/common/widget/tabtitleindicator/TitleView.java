package com.dorritro.ec002.common.widget.tabtitleindicator;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * TabTitleIndicator 的单个标签：第 0 个子 View 为标题文字，第 1 个为红点
 */
public class TitleView extends FrameLayout {

    public TitleView(Context context) {
        super(context);
    }
}
