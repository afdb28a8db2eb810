/*
 * Title bar holder for the feedback screen, adding nothing to LmsTitleHolder.
 */
package com.dorritro.lms.sdk.feedback.view;

import android.view.View;

import com.dorritro.lms.sdk.weiget.LmsTitleHolder;

/**
 * 反馈页面标题栏
 */
public class FeedBackTitleHolder extends LmsTitleHolder {
    public FeedBackTitleHolder(View view) {
        super(view);
    }
}
