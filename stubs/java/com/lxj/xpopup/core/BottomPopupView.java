/*
 * Stand-in for XPopup's BottomPopupView (com.lxj:xpopup, not served): a popup whose content,
 * inflated from getImplLayoutId() on the first show, slides up from the bottom edge.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.XPopupUtils;

public abstract class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(@NonNull Context context) {
        super(context);
        bottomPopupContainer = new FrameLayout(context);
        addView(bottomPopupContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    protected abstract int getImplLayoutId();

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (bottomPopupContainer.getChildCount() == 0) {
            bottomPopupContainer.addView(LayoutInflater.from(getContext())
                    .inflate(getImplLayoutId(), bottomPopupContainer, false));
        }
        XPopupUtils.applyPopupSize(bottomPopupContainer, getMaxWidth(), getMaxHeight());
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Always slides over the screen height and ignores enableDrag, whereas XPopup's bottom
        // popup can by default be dragged down to close.
        return new PopupAnimator(getPopupContentView(), PopupAnimation.TranslateFromBottom) {
            private float hiddenY() {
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
