/*
 * Wraps an Android Dialog built from the dialog_classic layout in a chainable builder for a title,
 * a message, up to two buttons and an optional progress bar. The constructor inflates the layout,
 * looks up the views in initView, sizes the window from the hosting Activity's display and wires
 * both buttons to dismiss. The setters return this, so calls can be chained before show(). Setters
 * that take a click listener replace the default dismiss behaviour, so a caller's listener must
 * close the dialog itself if it should close. Two message setters build styled text with a
 * tappable span, and one of them fetches the privacy statement over the network and opens it in a
 * statement screen.
 */
package com.dorritro.lms.sdk.weiget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SpanUtils;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsStatementActivity;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.TLog;

public class ClassicDialog {
    /**唯一标识符 */
    int id;
    /**被标记dialog类型*/
    int mDialogType;
    /**
     * View references filled in once by initView during construction; every setter writes through
     * them.
     */
    TextView mTvTitle;
    TextView mTvMessage;
    TextView mBtnLeft;
    TextView mBtnRight;
    LinearLayout mLlButton;
    ProgressBar mProgressBar;
    Context mContext;
    /**
     * Created once by the constructor; show, dismiss and isShowing all act on this one instance.
     */
    private Dialog mDialog = null;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDialogType() {
        return mDialogType;
    }

    /**
     * Types 257 and 258 switch the dialog to a single button: the left button is hidden and the
     * right one shows app_yes for 257 or app_no for 258. Any other value is only stored. A later
     * setLeftTxt call makes the left button visible again, so call this after the button setters
     * if the single-button form must hold.
     */
    public void setDialogType(int dialogType) {
        mDialogType = dialogType;
        if(mDialogType==257
                ||mDialogType==258){
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setText(mDialogType==257?R.string.app_yes:R.string.app_no);
        }
    }

    /**
     * The shorter constructors pass an empty message and a height ratio of 0 down to the full
     * constructor, which treats 0 as keeping the window's existing height.
     */
    public  ClassicDialog(Context context){
        this(context,"");
    }

    public  ClassicDialog(Context context,String messgeStr){
        this(context,messgeStr,0);
    }

    public ClassicDialog(Context context,float paramFloat){
        this(context,"",paramFloat);
    }

    /**
     * context must be an Activity, because its WindowManager supplies the display size; any other
     * Context fails the cast.
     */
    public ClassicDialog(Context context,String messgeStr,float paramFloat){
        mContext = context;
        mDialog = new Dialog(context, R.style.classic_dialog);
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.dialog_classic, null);

        initView(view);
        mDialog.setContentView(view);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = mDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Width is 80% of the display width, truncated, so a 1080-pixel-wide display gives 864.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        // Only a positive ratio sets the height. For example, 0.5 on a 1920-pixel-tall display
        // gives 960, while 0 or a negative ratio keeps the current height.
        if (paramFloat>0) {
            p.height = (int) (d.getHeight() * paramFloat);   // 高度按传入比例设置
        }
        mDialog.getWindow().setAttributes(p); // 设置生效
        // An empty or null message leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(messgeStr)) {
            mTvMessage.setText(messgeStr);
        }

        // Both buttons close the dialog by default; setLeftTxt and setRightTxt replace these
        // listeners only when given a non-null one.
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if(mDialogType==257
                ||mDialogType==258){
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setText(mDialogType==257?R.string.app_yes:R.string.app_no);
        }
    }
    /**
     * Must run before any setter, since every setter dereferences these views; it also tints the
     * right button through ColorUtil.
     */
    private void initView(View mView){
        mLlButton = mView.findViewById(R.id.ll_button);
        mTvTitle = mView.findViewById(R.id.tv_title);
        mTvMessage = mView.findViewById(R.id.tv_message);
        mBtnLeft = mView.findViewById(R.id.btn_left);
        mBtnRight = mView.findViewById(R.id.btn_right);
        mProgressBar = mView.findViewById(R.id.pb_progress);
        ColorUtil.updateTextViewColor( mBtnRight);
    }

    /**
     * Each title setter also makes the title view visible; the variant below additionally centres
     * the text.
     */
    public ClassicDialog setTitile(int title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        return this;
    }

    public ClassicDialog setTitile(String title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        return this;
    }

    public ClassicDialog setTitileGravity(String title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        mTvTitle.setGravity(Gravity.CENTER);
        return this;
    }

    /**
     * An empty or null title leaves the title view untouched, but the message is always replaced.
     */
    public ClassicDialog setContentText(String title,String text) {
        if(!TextUtils.isEmpty(title)){
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        mTvMessage.setText(text);
        return this;
    }

    /**
     * Builds the message from three coloured runs: lead-in text in lms_color_333, the bracketed
     * privacy agreement name in the code colour as a clickable span, and closing text in
     * lms_color_333. The title argument behaves as it does in setContentText.
     */
    public ClassicDialog setContentNewText(String title) {
        if(!TextUtils.isEmpty(title)){
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        SpanUtils.with(mTvMessage)
                .append(mContext.getString(R.string.have_read_privacy_agreement1))
                .setForegroundColor( ContextCompat.getColor(mContext, R.color.lms_color_333))
                .append("《"+mContext.getString(R.string.privacy_agreement)+"》")
                .setForegroundColor( ContextCompat.getColor(mContext, ColorUtil.getCodeColor()))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // When the device is offline, a tap only shows a toast and sends no
                        // request.
                        if (!NetworkUtil.isConnected(mContext)) {
                            TToast.shortToast(mContext, R.string.lms_setting_http_error);
                        } else {
                            // The reply is a CommonBean whose data field is itself a JSON string.
                            // Only when the code equals LMS.SUCCESS is that string parsed again.
                            // Its htmlContent value is then passed to LmsStatementActivity as the
                            // URL extra, with the privacy_policy string as TITLE.
                            LMS.getInstance().getStatement("22", new IResponseCallback() {
                                @Override
                                public void onResponse(String data) {
                                    TLog.w("bcf","请求隐私协议："+data);
                                    CommonBean bean = JSONObject.parseObject(data, CommonBean.class);
                                    if (bean.code == LMS.SUCCESS) {
                                        JSONObject jobj = JSONObject.parseObject(bean.data);
                                        String url = jobj.getString("htmlContent");

                                        // A successful reply with an empty htmlContent gets its
                                        // own toast, separate from the failure toast used for a
                                        // non-success code or a failed request.
                                        if (!TextUtils.isEmpty(url)) {
                                            Intent intent = new Intent(mContext, LmsStatementActivity.class);
                                            intent.putExtra("URL", url);
                                            intent.putExtra("TITLE", mContext.getString(R.string.privacy_policy));

                                            mContext.startActivity(intent);
                                        } else {
                                            TToast.shortToast(mContext, R.string.http_code_z996);
                                        }
                                    } else {
                                        TToast.shortToast(mContext, R.string.lms_request_fail);
                                    }
                                }

                                @Override
                                public void onFail(Exception e) {
                                    e.printStackTrace();
                                    TToast.shortToast(mContext, R.string.lms_request_fail);
                                }
                            });
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // super applies the default link styling, such as the underline; the
                        // colour is then overridden to the code colour.
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(LMS.mContext, ColorUtil.getCodeColor()));
                    }
                })
                .append(mContext.getString(R.string.have_read_privacy_agreement2))
                .setForegroundColor( ContextCompat.getColor(mContext, R.color.lms_color_333))
                .create();
        // A transparent highlight stops the tapped span from showing a coloured press background.
        mTvMessage.setHighlightColor(ContextCompat.getColor(LMS.mContext, R.color.transparent));
        return this;
    }

    /**
     * Uses the same three-run layout as setContentNewText, but the clickable run hands the tap to
     * the caller's listener. That listener must be non-null, because onClick1 is called without a
     * check.
     */
    public ClassicDialog setContentUserExists(String title,OnClickListener listener) {
        if(!TextUtils.isEmpty(title)){
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        SpanUtils.with(mTvMessage)
                .append(mContext.getString(R.string.user_already_exists_tips))
                .setForegroundColor( ContextCompat.getColor(mContext, R.color.lms_color_333))
                .append(mContext.getString(R.string.lms_login_forgotten))
                .setForegroundColor( ContextCompat.getColor(mContext, ColorUtil.getCodeColor()))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        listener.onClick1();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(LMS.mContext, ColorUtil.getCodeColor()));
                    }
                })
                .append(mContext.getString(R.string.user_already_exists_tips2))
                .setForegroundColor( ContextCompat.getColor(mContext, R.color.lms_color_333))
                .create();
        return this;
    }

    /**
     * Receives taps on the clickable run built by setContentUserExists.
     */
    public interface OnClickListener {
        void onClick1();
    }

    /**
     * The int and single-String variants also make the message view visible; the two variants
     * below set only the text and its alignment.
     */
    public ClassicDialog setContentText(int rstext) {
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(rstext);
        return this;
    }

    public ClassicDialog setContentText(String text) {
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(text);
        return this;
    }

    public ClassicDialog setContentText(String text,int gravity) {
        mTvMessage.setText(text);
        mTvMessage.setGravity(gravity);
        return this;
    }

    public ClassicDialog setContentLeftText(String text) {
        mTvMessage.setText(text);
        mTvMessage.setGravity(Gravity.LEFT);
        // Padding is given in raw pixels, 20 on the left and right, without density scaling.
        mTvMessage.setPadding(20, 0, 20, 0);
        return this;
    }

    /**
     * Both values are narrowed to int, so they must fit in int range. For example, (200, 50) shows
     * the bar a quarter full. The null check covers a layout with no pb_progress view.
     */
    public ClassicDialog setProgress(long maxProgress, long progress) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setMax((int) maxProgress);
            mProgressBar.setProgress((int) progress);
        }
        return this;
    }

    /**
     * An id of 0 or less keeps the current label, and a null listener keeps the current click
     * action, so setLeftTxt(0, null) only makes the button visible.
     */
    public ClassicDialog setLeftTxt(int rstext, View.OnClickListener listener) {
        mBtnLeft.setVisibility(View.VISIBLE);
        if (rstext > 0) {
            mBtnLeft.setText(rstext);
        }
        if (listener != null) {
            mBtnLeft.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Follows the same rules, with a null text in place of a non-positive id.
     */
    public ClassicDialog setLeftTxt(String text, View.OnClickListener listener) {
        mBtnLeft.setVisibility(View.VISIBLE);
        if (text != null) {
            mBtnLeft.setText(text);
        }
        if (listener != null) {
            mBtnLeft.setOnClickListener(listener);
        }
        return this;
    }

    public ClassicDialog setRightTxtColor(int color) {
        mBtnRight.setTextColor(color);
        return this;
    }

    /**
     * Mirrors setLeftTxt for the right button, including keeping the label for an id of 0 or less.
     */
    public ClassicDialog setRightTxt(int rstext, View.OnClickListener listener) {
        mBtnRight.setVisibility(View.VISIBLE);
        if (rstext > 0) {
            mBtnRight.setText(rstext);
        }
        if (listener != null) {
            mBtnRight.setOnClickListener(listener);
        }
        return this;
    }

    public ClassicDialog setRightTxt(String text, View.OnClickListener listener) {
        mBtnRight.setVisibility(View.VISIBLE);
        if (text != null) {
            mBtnRight.setText(text);
        }
        if (listener != null) {
            mBtnRight.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Makes the dialog non-cancelable on every show, so the back key and outside touches cannot
     * close it; only a button or dismiss() can.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Returns false rather than throwing when no dialog exists.
     */
    public boolean isShowing(){
        if(mDialog==null){
            return false;
        }else {
            return mDialog.isShowing();
        }
    }
}
