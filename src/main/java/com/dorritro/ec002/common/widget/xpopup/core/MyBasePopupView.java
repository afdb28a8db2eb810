/*
 * Gives popups a MyPopupInfo that binds click handlers and a bind callback onto the first child
 * view, moves the popup with the soft keyboard, and can dismiss itself after a delay. setPopupInfo
 * must be called before the popup is used, because bindView and getAnimationDuration both read
 * mMyPopupInfo. The keyboard listener registered in onShow and the check in doAfterShow share
 * hasMoveUp, so the popup is moved up only once.
 */
package com.dorritro.ec002.common.widget.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;
import com.dorritro.ec002.common.widget.xpopup.uitls.MyPopupUtils;
import com.dorritro.ec002.common.widget.xpopup.viewholder.BindViewHolder;

public abstract class MyBasePopupView extends BasePopupView {
    /**
     * Set by the keyboard listener; doAfterShow reads it so it does not move the popup up a second
     * time.
     */
    private boolean hasMoveUp = false;
    public MyPopupInfo mMyPopupInfo;
    private View mContentView;
    private Handler mHandler;

    public Dialog getDialog(){
        return this.dialog;
    }

    public MyBasePopupView(Context context) {
        super(context);
        // Captures whatever first child exists once the superclass constructor has run; bindView
        // always works on this view.
        mContentView = this.getChildAt(0);
    }

    public void setPopupInfo(MyPopupInfo MyPopupInfo) {
        this.mMyPopupInfo = MyPopupInfo;
        // Binding happens only here, so ids and bindViewListener take effect when the info is set,
        // and each call registers them again.
        bindView(mContentView);
    }

    /**
     * 绑定子View：为ids中的View注册点击事件，并回调bindViewListener。
     */
    protected void bindView(View view) {
        // With no info, nothing is bound and no callback runs.
        if (mMyPopupInfo == null) {
            return;
        }
        BindViewHolder holder=new BindViewHolder(view,this);
        if (mMyPopupInfo.ids!=null&&mMyPopupInfo.ids.length>0) {
            for (int id: mMyPopupInfo.ids) {
                holder.addOnClickListener(id);
            }
        }
        if (mMyPopupInfo.bindViewListener!=null) {
            mMyPopupInfo.bindViewListener.bindView(holder,this);
        }
    }
    @Override
    protected void onShow() {
        super.onShow();
        // A height of 0 means the keyboard closed, so the popup moves back down; any other height,
        // e.g. 600, moves it up by that amount and marks hasMoveUp.
        KeyboardUtils.registerSoftInputChangedListener(dialog.getWindow(), this, height -> {
            if (height == 0) {
                MyPopupUtils.moveDown(MyBasePopupView.this);
                hasMoveUp = false;
            } else {
                MyPopupUtils.moveUpToKeyboard(height, MyBasePopupView.this);
                hasMoveUp = true;
            }
        });
    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
        if (dialog==null){
            return;
        }
        // Covers a keyboard that was already open before the listener reported anything: the
        // window has hidden height but nothing has moved yet.
        if (MyPopupUtils.getDecorViewInvisibleHeight(dialog.getWindow()) > 0 && !hasMoveUp) {
            MyPopupUtils.moveUpToKeyboard(MyPopupUtils.getDecorViewInvisibleHeight(dialog.getWindow()), MyBasePopupView.this);
        }
    }

    @Override
    protected int getMaxWidth() {
        // A maxWidth of 0 means the full window width, e.g. a window width of 1080 gives 1080;
        // otherwise the configured value is used.
        return popupInfo.maxWidth == 0 ? (int)(XPopupUtils.getWindowWidth(getContext()) * 1.0f)
                : popupInfo.maxWidth;
    }

    @Override
    public int getAnimationDuration() {
        // NoAnimation always gives 10; otherwise 10 is added, e.g. an animDuration of 300 gives
        // 310.
        if(mMyPopupInfo.popupAnimation== PopupAnimation.NoAnimation) {
            return  10;
        }
        return  10+mMyPopupInfo.animDuration;
    }

    public BasePopupView show(long duration){
        if (mHandler==null){
            // Created lazily on the main looper, so the delayed dismiss runs on the UI thread.
            mHandler=new Handler(Looper.getMainLooper());
        }
        show();
        // A duration of zero or less shows the popup without an automatic dismiss.
        if (duration>0){
            mHandler.postDelayed(this::dismiss,duration);
        }
        return this;
    }

    @Override
    public BasePopupView show() {
        return super.show();
    }

    @Override
    protected void doAfterDismiss() {
        // Drops a pending delayed dismiss if the popup closed earlier, and clears the handler so
        // the next show(long) creates a new one.
        if (mHandler!=null) mHandler.removeCallbacksAndMessages(null);
        mHandler=null;
        super.doAfterDismiss();
    }
}
