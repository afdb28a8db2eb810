/*
 * Builds an alert dialog from a fixed layout with a title, a message and two buttons, and sizes it
 * to the screen when it is constructed. The constructor inflates the layout and caches its four
 * TextViews. Every chained setter writes into those cached views and returns the same instance, so
 * callers configure the dialog fluently and then call show(). The title and message rows become
 * visible only through the setters that fill them, and each button only through its listener
 * setter. One variant turns the message into a two-link consent line, and taps on those links
 * report fixed codes to an IPrivacyCallback.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.listener.IPrivacyCallback;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;

public class LmsClassicDialog {

    private Dialog mDialog = null;
    TextView mTvTitle;
    TextView mTvMessage;
    TextView mTvLeft;
    TextView mTvRight;
    private Context mContext;

    /**
     * The context is kept for color lookups and for show(), which casts it to Activity, so it must
     * be an Activity. initView must run before the setters, because they all write to the views it
     * caches.
     */
    public LmsClassicDialog(Context context, String message) {
        this.mContext = context;
        mDialog = new Dialog(context, R.style.lms_dialog);

        View view = View.inflate(context, R.layout.lms_dialog_classic, null);
        initView(view);
        mDialog.setContentView(view);

        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // The width is a share of the screen width, truncated by the int cast. In portrait a
        // 1080-pixel screen times 0.80 gives 864. In landscape 0.45 is used, so a 2400-pixel
        // screen gives 1080.
        if (SystemUtil.isScreenOriatationPortrait(context)) {
            params.width = (int) (DensityUtil.getScreenWidth() * 0.80);
        } else {
            params.width = (int) (DensityUtil.getScreenWidth() * 0.45);
        }
        mDialog.getWindow().setAttributes(params);

        // An empty or null message leaves the message row as the layout defines it. The
        // one-argument constructor passes "" to take this path.
        if (!TextUtils.isEmpty(message)) {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(message);
        }
    }

    public LmsClassicDialog(Context context) {
        this(context, "");
    }

    private void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvMessage = view.findViewById(R.id.tv_message);
        mTvLeft = view.findViewById(R.id.tv_left_btn);
        mTvRight = view.findViewById(R.id.tv_right_btn);
    }

    public LmsClassicDialog setTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Fills and shows both rows in one call, while setTitle and setMessage(String) each touch only
     * one row.
     */
    public LmsClassicDialog setMessage(String title, String message){
        mTvTitle.setText(title);
        mTvMessage.setText(message);
        mTvMessage.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public LmsClassicDialog setMessage(int titleResId, int messageResId) {
        mTvTitle.setText(titleResId);
        mTvMessage.setText(messageResId);
        mTvMessage.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Resolves the string through the message view's context and passes gravity -1, so the
     * layout's gravity is kept.
     */
    public LmsClassicDialog setMessage(int resId) {
        return setMessage(mTvMessage.getContext().getResources().getString(resId), -1);
    }

    public LmsClassicDialog setMessage(String message) {
        return setMessage(message, -1);
    }

    /**
     * Gravity is applied only when it is above -1. setMessage("x") passes -1 and keeps the layout
     * gravity, while Gravity.CENTER (17) recenters the text.
     */
    public LmsClassicDialog setMessage(String message, int gravity) {
        mTvMessage.setText(message);
        mTvMessage.setVisibility(View.VISIBLE);
        if (gravity > -1) {
            mTvMessage.setGravity(gravity);
        }
        return this;
    }

    public LmsClassicDialog setPrivacyMessage(int resId, IPrivacyCallback callback) {
        updatePolicy(resId, callback);
        return this;
    }

    public LmsClassicDialog setTitleTextColor(int resId) {
        if (mTvTitle != null) {
            mTvTitle.setTextColor(mTvTitle.getContext().getResources().getColor(resId));
        }
        return this;
    }

    /**
     * Writes the resource string, then builds the message with SpanUtils as four runs: the
     * read-and-agree prefix in lms_color_333, the privacy agreement link in the ColorUtil code
     * color, the joining word in lms_color_333, and the user services agreement link. Both link
     * texts are padded with spaces to separate them from the text around them.
     */
    private void updatePolicy(int resId, IPrivacyCallback callback) {
        mTvMessage.setText(mTvMessage.getContext().getResources().getString(resId));
        mTvMessage.setVisibility(View.VISIBLE);
        SpanUtils.with(mTvMessage)
                .append(""+StringUtils.getString(R.string.lms_read_and_agree))
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.lms_color_333))
                .append(" "+StringUtils.getString(R.string.privacy_agreement)+" ")
                .setForegroundColor(ContextCompat.getColor(mContext, ColorUtil.getCodeColor()))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View xwidget) {
                        // The privacy agreement link reports "22" and the user services link
                        // reports "21". With a null callback, taps do nothing.
                        if (callback != null) {
                            callback.callback("22");
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // super applies the default link styling, such as the underline. The color
                        // is then overridden so the link keeps the code color instead of the
                        // theme's link color.
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(LMS.mContext, ColorUtil.getCodeColor())); // 设置可点击文本颜色
                    }
                })
                .append(""+StringUtils.getString(R.string.lms_and))
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.lms_color_333))
                .append(" "+StringUtils.getString(R.string.lms_user_services_agreement)+" ")
                .setForegroundColor(ContextCompat.getColor(mContext, ColorUtil.getCodeColor()))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View xwidget) {
                        if (callback != null) {
                            callback.callback("21");
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(LMS.mContext, ColorUtil.getCodeColor())); // 设置可点击文本颜色
                    }
                })
                .create();
        // A transparent highlight means a tapped link shows no selection background.
        mTvMessage.setHighlightColor(ContextCompat.getColor(LMS.mContext, R.color.transparent));
    }

    public LmsClassicDialog setLeftBtnTextColor(int colorId) {
        if (mTvLeft != null) {
            mTvLeft.setTextColor(mTvLeft.getContext().getResources().getColor(colorId));
        }
        return this;
    }

    public LmsClassicDialog setRightBtnTextColor(int colorId) {
        if (mTvRight != null) {
            mTvRight.setTextColor(mTvRight.getContext().getResources().getColor(colorId));
        }
        return this;
    }

    /**
     * With a null listener the button only dismisses the dialog. A supplied listener replaces that
     * behaviour, so it must dismiss the dialog itself if that is wanted. Calling this again
     * replaces the previous listener.
     */
    public LmsClassicDialog setLeftListener(int resId, View.OnClickListener listener) {
        if (mTvLeft != null) {
            mTvLeft.setVisibility(View.VISIBLE);
            mTvLeft.setText(resId);
            if (listener != null) {
                mTvLeft.setOnClickListener(listener);
            } else {
                mTvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LmsClassicDialog.this.dismiss();
                    }
                });
            }
        }
        return this;
    }

    public LmsClassicDialog setRightListener(int resId, View.OnClickListener listener) {
        if (mTvRight != null) {
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(resId);

            // Runs each time the right button is set up, so it comes after any earlier
            // setRightBtnTextColor call.
            ColorUtil.updateTextViewColor(mTvRight);

            if (listener != null) {
                mTvRight.setOnClickListener(listener);
            } else {
                mTvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LmsClassicDialog.this.dismiss();
                    }
                });
            }
        }
        return this;
    }

    public void setCancelable(boolean isCancelable) {
        mDialog.setCancelable(isCancelable);
    }

    public void show() {
        // The cast requires an Activity. Showing is skipped while that activity is finishing or
        // while the dialog is already visible, so repeated calls add nothing.
        Activity activity = (Activity) mContext;

        if (null != mDialog && !activity.isFinishing() && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Does nothing when the dialog is hidden, so it can be called repeatedly.
     */
    public void dismiss() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
