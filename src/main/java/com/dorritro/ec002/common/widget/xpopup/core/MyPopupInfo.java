package com.dorritro.ec002.common.widget.xpopup.core;

import com.lxj.xpopup.core.PopupInfo;
import com.dorritro.ec002.common.widget.xpopup.listener.OnBindViewListener;
import com.dorritro.ec002.common.widget.xpopup.listener.OnViewClickListener;

/**
 * 弹窗参数：在 XPopup 的参数外，加上视图绑定、点击事件 id 及动画时长
 */
public class MyPopupInfo extends PopupInfo {
    /**
     * 视图绑定回调
     */
    public OnBindViewListener bindViewListener;
    /**
     * 需要注册点击事件的 View id
     */
    public int[] ids;
    /**
     * 点击回调
     */
    public OnViewClickListener mOnViewClickListener;
    /**
     * 动画时长（毫秒）
     */
    public int animDuration = 300;
}
