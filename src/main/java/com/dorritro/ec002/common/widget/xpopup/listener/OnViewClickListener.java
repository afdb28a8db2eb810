/*
 * Callback for clicks on registered popup views, giving the holder, the clicked view and the
 * popup.
 */
package com.dorritro.ec002.common.widget.xpopup.listener;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.dorritro.ec002.common.widget.xpopup.viewholder.BindViewHolder;

/**
 * 弹窗中已注册 id 的 View 的点击回调
 */
public interface OnViewClickListener {
    void onClick(BindViewHolder viewHolder, View view, BasePopupView popupView);
}
