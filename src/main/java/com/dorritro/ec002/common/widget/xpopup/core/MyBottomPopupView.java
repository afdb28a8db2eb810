/*
 * Bottom popup that inflates a caller's layout into a size-capped container from its own layout,
 * then slides it in from below the screen and back out on dismiss. The container lookup in the
 * constructor relies on the superclass constructor having already inflated getPopupLayoutId().
 * Both the show and dismiss animations use PopupAnimator's animationDuration.
 */
package com.dorritro.ec002.common.widget.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.XPopupUtils;
import com.dorritro.ec002.common.R;

/**
 * Description: 从底部弹出的Popup
 */
public class MyBottomPopupView extends MyBasePopupView {
    protected int bindLayoutId;
    protected View contentView;

    protected FrameLayout bottomPopupContainer;

    public MyBottomPopupView(Context context, int bindLayoutId) {
        super(context);
        bottomPopupContainer = findViewById(R.id.bottom_popup_container);
        this.bindLayoutId = bindLayoutId;
        // Inflating against the container without attaching keeps its layout params, and addView
        // then attaches it once.
        contentView = LayoutInflater.from(getContext()).inflate(bindLayoutId, bottomPopupContainer, false);
        bottomPopupContainer.addView(contentView);
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.layout_bottom_popup_container;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Caps the container at the popup's maximum width and height.
        XPopupUtils.applyPopupSize(bottomPopupContainer, getMaxWidth(), getMaxHeight());
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new PopupAnimator(getPopupContentView(), PopupAnimation.TranslateFromBottom) {
            private float hiddenY() {
                // Full screen height as the offset places the view fully below the visible area.
                return targetView.getResources().getDisplayMetrics().heightPixels;
            }

            @Override
            public void initAnimator() {
                targetView.setTranslationY(hiddenY());
            }

            @Override
            public void animateShow() {
                targetView.animate().translationY(0f).setDuration(animationDuration).start();
            }

            @Override
            public void animateDismiss() {
                targetView.animate().translationY(hiddenY()).setDuration(animationDuration).start();
            }
        };
    }
}
