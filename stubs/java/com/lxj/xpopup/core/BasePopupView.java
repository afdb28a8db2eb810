/*
 * Stand-in for XPopup's BasePopupView (com.lxj:xpopup, not served): a full-screen FrameLayout
 * shown in its own transparent Dialog over the activity. Its first child is the popup content;
 * the rest of it is the shade. show() runs initPopupContent() and onCreate() once, the show
 * animation, then onShow() and the callback; dismiss() runs the dismiss animation, closes the
 * Dialog, then onDismiss() and the callback. Back and a tap on the shade dismiss when the
 * PopupInfo allows it.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.KeyboardUtils;

public abstract class BasePopupView extends FrameLayout {
    private static final int DEFAULT_ANIMATION_DURATION = 300;

    private enum PopupStatus { Showing, Show, Dismissing, Dismiss }

    public PopupInfo popupInfo;
    public Dialog dialog;
    protected PopupAnimator popupContentAnimator;
    private PopupStatus popupStatus = PopupStatus.Dismiss;
    private boolean created;
    private boolean touchDownOutside;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable afterShowTask = () -> {
        popupStatus = PopupStatus.Show;
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
    };
    private final Runnable afterDismissTask = this::doAfterDismiss;

    public BasePopupView(@NonNull Context context) {
        super(context);
        int layoutId = getPopupLayoutId();
        if (layoutId != 0) {
            addView(LayoutInflater.from(context).inflate(layoutId, this, false));
        }
    }

    /** Layout inflated as the popup content (first child); 0 when the subclass builds it in code. */
    protected int getPopupLayoutId() {
        return 0;
    }

    /** Called once, on the first show, before onCreate(). */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public View getPopupContentView() {
        return getChildAt(0);
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    /** Animator used when the PopupInfo names none; null means no animation. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public int getAnimationDuration() {
        return popupInfo.popupAnimation == PopupAnimation.NoAnimation ? 0 : DEFAULT_ANIMATION_DURATION;
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public BasePopupView show() {
        if (popupStatus != PopupStatus.Dismiss) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        popupStatus = PopupStatus.Showing;
        if (dialog == null) {
            dialog = createDialog();
        }
        setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? Color.TRANSPARENT : XPopup.getShadowBgColor());
        dialog.show();
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        popupContentAnimator = popupInfo.customAnimator != null ? popupInfo.customAnimator
                : popupInfo.popupAnimation == PopupAnimation.NoAnimation ? null : getPopupAnimator();
        if (popupContentAnimator != null) {
            if (popupContentAnimator.targetView == null) {
                popupContentAnimator.targetView = getPopupContentView();
            }
            popupContentAnimator.animationDuration = getAnimationDuration();
            popupContentAnimator.initAnimator();
            popupContentAnimator.animateShow();
        }
        doAfterShow();
        return this;
    }

    /** Runs onShow() and the callback once the show animation has had its time. */
    protected void doAfterShow() {
        handler.removeCallbacks(afterShowTask);
        handler.postDelayed(afterShowTask, getAnimationDuration());
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismissing || popupStatus == PopupStatus.Dismiss) {
            return;
        }
        popupStatus = PopupStatus.Dismissing;
        handler.removeCallbacks(afterShowTask);
        if (popupContentAnimator != null) {
            popupContentAnimator.animationDuration = getAnimationDuration();
            popupContentAnimator.animateDismiss();
        }
        handler.postDelayed(afterDismissTask, getAnimationDuration());
    }

    /** Hides the soft keyboard first, then dismisses. */
    public void smartDismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        dismiss();
    }

    protected void doAfterDismiss() {
        popupStatus = PopupStatus.Dismiss;
        if (dialog != null) {
            KeyboardUtils.unregisterSoftInputChangedListener(dialog.getWindow());
            dialog.dismiss();
            if (popupInfo.isDestroyOnDismiss && getParent() instanceof ViewGroup) {
                // A later show() builds a new Dialog around this view.
                ((ViewGroup) getParent()).removeView(this);
                dialog = null;
            }
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        d.setCancelable(false);
        d.setOnKeyListener((di, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        });
        d.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = d.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        return d;
    }

    /** Touches that reach the popup itself fall on the shade or on content that did not take them. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getPopupContentView();
        boolean outside = content == null || event.getX() < content.getX()
                || event.getX() > content.getX() + content.getWidth()
                || event.getY() < content.getY() || event.getY() > content.getY() + content.getHeight();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownOutside = outside;
        } else if (event.getAction() == MotionEvent.ACTION_UP && touchDownOutside && outside
                && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            dismiss();
        }
        return true;
    }
}
