/*
 * Shows a popup centred in centerPopupContainer, filled with either a given layout or the
 * library's default list layout. With a layout id the content is inflated in the constructor;
 * otherwise initPopupContent adds it when the container is still empty, so either path ends with
 * one content view. The content is then shifted by the configured offsets, limited in size, and
 * animated with scale and alpha from the centre.
 */
package com.dorritro.ec002.common.widget.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Description: 在中心的Popup
 */
public class MyCenterPopupView extends MyBasePopupView {
    //以下是和Content相关的属性
    protected int bindLayoutId;
    protected View contentView;

    protected FrameLayout centerPopupContainer;

    public MyCenterPopupView(Context context) {
        super(context);
        centerPopupContainer = findViewById(R.id.centerPopupContainer);
    }
    public MyCenterPopupView(Context context,int bindLayoutId) {
        super(context);
        centerPopupContainer = findViewById(R.id.centerPopupContainer);
        this.bindLayoutId=bindLayoutId;
        // Adding the content here makes the child-count check in initPopupContent skip it, so the
        // content is not added twice.
        addInnerContent();
    }

    /**
     * 具体实现的类的布局，未指定时使用默认布局
     */
    protected int getImplLayoutId() {
        // A bindLayoutId of 0 means no layout was given.
        if (bindLayoutId==0){
            return R.layout._xpopup_center_impl_list;
        }
        return bindLayoutId;
    }

    protected void addInnerContent() {
        contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, false);
        // Inflating against the container without attaching gives FrameLayout params, which makes
        // the cast valid; gravity CENTER then centres the content.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.gravity = Gravity.CENTER;
        centerPopupContainer.addView(contentView, params);
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout._xpopup_center_popup_view;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (centerPopupContainer.getChildCount() == 0) {
            addInnerContent();
        }
        // Offsets move the content from the centre, e.g. an offsetY of 50 shifts it 50 pixels
        // down.
        getPopupContentView().setTranslationX(popupInfo.offsetX);
        getPopupContentView().setTranslationY(popupInfo.offsetY);
        XPopupUtils.applyPopupSize((ViewGroup) getPopupContentView(), getMaxWidth(), getMaxHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears any vertical shift left on this view so that a later show starts from the
        // unshifted position.
        setTranslationY(0);
    }
    @Override
    protected int getMaxWidth() {
        // Uses the same rule as the base class: 0 gives the full window width.
        return popupInfo.maxWidth == 0 ? (int)(XPopupUtils.getWindowWidth(getContext()) * 1.0f)
                : popupInfo.maxWidth;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Scales and fades the content view from its centre.
        return new ScaleAlphaAnimator(getPopupContentView(), PopupAnimation.ScaleAlphaFromCenter);
    }
}
