/*
 * Stand-in for XPopup's ScaleAlphaAnimator (com.lxj:xpopup, not served): fades and scales the
 * content in from its centre.
 */
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class ScaleAlphaAnimator extends PopupAnimator {
    private static final float HIDDEN_SCALE = 0.85f;

    public ScaleAlphaAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
    }

    @Override
    public void initAnimator() {
        // The pivot stays at the view's default centre, while XPopup sets it from the given
        // PopupAnimation.
        targetView.setAlpha(0f);
        targetView.setScaleX(HIDDEN_SCALE);
        targetView.setScaleY(HIDDEN_SCALE);
    }

    @Override
    public void animateShow() {
        targetView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().alpha(0f).scaleX(HIDDEN_SCALE).scaleY(HIDDEN_SCALE)
                .setDuration(animationDuration).start();
    }
}
