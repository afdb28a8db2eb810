/*
 * Caches views looked up in a popup's content view and offers chainable setters for text,
 * visibility, background and click handling. Each setter goes through getView, so the content view
 * is searched only when the cache has no view for that id. Click handlers forward to the listener
 * held in the popup's info object and pass this holder, so the listener can reach other views of
 * the same popup.
 */
package com.dorritro.ec002.common.widget.xpopup.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

import com.dorritro.ec002.common.widget.xpopup.core.MyBasePopupView;

/**
 * 弹窗内容的 View 查找、赋值及点击事件注册
 */
public class BindViewHolder {
    /**
     * Keyed by view id and filled lazily by getView.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mContentView;
    private final MyBasePopupView mPopupView;

    public BindViewHolder(View contentView, MyBasePopupView popupView) {
        this.mContentView = contentView;
        this.mPopupView = popupView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // The cast is unchecked: the type the caller assigns to decides T, so a wrong type fails
        // with ClassCastException at the call site.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mContentView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 点击时回调 MyPopupInfo 的 mOnViewClickListener
     */
    public BindViewHolder addOnClickListener(@IdRes int viewId) {
        View view = getView(viewId);
        if (view != null) {
            // The listener is read when the click happens, not when it is registered, so setting
            // mOnViewClickListener later still works; a null info or listener makes the click do
            // nothing.
            view.setOnClickListener(v -> {
                if (mPopupView.mMyPopupInfo != null && mPopupView.mMyPopupInfo.mOnViewClickListener != null) {
                    mPopupView.mMyPopupInfo.mOnViewClickListener.onClick(this, v, mPopupView);
                }
            });
        }
        return this;
    }

    public BindViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BindViewHolder setVisibility(@IdRes int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public BindViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }
}
