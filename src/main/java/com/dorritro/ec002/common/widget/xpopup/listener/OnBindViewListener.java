/*
 * Callback that lets the caller fill a popup's views through a BindViewHolder, given the popup
 * itself.
 */
package com.dorritro.ec002.common.widget.xpopup.listener;

import com.dorritro.ec002.common.widget.xpopup.core.MyBasePopupView;
import com.dorritro.ec002.common.widget.xpopup.viewholder.BindViewHolder;

/**
 * 弹窗视图绑定回调
 */
public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder, MyBasePopupView popupView);
}
