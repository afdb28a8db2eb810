/*
 * Callback fired on each page change of the image viewer, passing the new image index.
 */
package com.dorritro.ec002.common.widget.xpopup.listener;

import com.dorritro.ec002.common.widget.xpopup.core.MyImageViewerPopupView;

/**
 * 大图浏览翻页时回调，用于同步原图 View
 */
public interface OnMySrcViewUpdateListener {
    void onSrcViewUpdate(MyImageViewerPopupView popupView, int position);
}
