/*
 * Shows a small centered loading dialog holding a progress bar, a GIF view and an optional
 * message. A message set before the layout exists is stored and applied in onCreate, while a
 * background set that early is ignored. show and dismiss start and stop the GIF animation when the
 * GIF view holds a GifDrawable.
 */
package com.dorritro.ec002.lib_base.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.dorritro.ec002.lib_base.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LoadingProgressDialog extends AlertDialog {

    private ProgressBar mProgressLoading;
    private GifImageView mGifLoading;
    private TextView mTvMsg;
    private LinearLayout mParentLayout;

    private CharSequence mShowMsg;
    private String mTag;

    /**
     * Uses the library's loading_progress_dialog theme.
     */
    public LoadingProgressDialog(Context context) {
        this(context, R.style.loading_progress_dialog);
    }

    public LoadingProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_progress);
        Window window = getWindow();
        if (window != null) {
            //去掉背景变暗
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // The window is sized to wrap its content and centered on screen.
            WindowManager.LayoutParams params = window.getAttributes();

            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            params.gravity = Gravity.CENTER;

            window.setAttributes(params);
        }

        // View references stay null until this point, which is why the setters and show check for
        // null.
        mParentLayout = findViewById(R.id.lib_progress_ll);
        mProgressLoading = findViewById(R.id.progress_loading);
        mGifLoading = findViewById(R.id.gif_loading);
        mTvMsg = findViewById(R.id.tv_loading_msg);
        // Applies a message stored by setMessage before creation; without one, the message row
        // takes no space.
        if (!TextUtils.isEmpty(mShowMsg)) {
            mTvMsg.setText(mShowMsg);
            mTvMsg.setVisibility(View.VISIBLE);
        } else {
            mTvMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // The GIF view is found only in onCreate, so until the dialog has been created this check
        // skips the animation.
        if (mGifLoading != null && mGifLoading.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) mGifLoading.getDrawable()).start();
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (mGifLoading != null && mGifLoading.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) mGifLoading.getDrawable()).stop();
        }
        super.dismiss();
    }

    /**
     * 配置显示文本
     * @param msg 最终显示文本
     */
    @Override
    public void setMessage(CharSequence msg) {
        // Stored every time so onCreate can use it; an empty value leaves an already shown message
        // as it is.
        mShowMsg = msg;
        if (mTvMsg != null && !TextUtils.isEmpty(msg)) {
            mTvMsg.setText(mShowMsg);
            mTvMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 配置背景
     */
    public void setBackground(@DrawableRes int drawableId) {
        // Zero means no resource, and before onCreate there is no layout to change; both cases are
        // dropped, not remembered.
        if (drawableId != 0 && mParentLayout != null) {
            mParentLayout.setBackgroundResource(drawableId);
        }
    }

    /**
     * Returns the label given to setTag, or null if none was set.
     */
    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }
}
