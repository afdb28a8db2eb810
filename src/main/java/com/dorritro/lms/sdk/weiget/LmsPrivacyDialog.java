/*
 * Shows a privacy consent dialog whose message is formatted with the app name. The dialog listens
 * for taps on the check view: it shows a LmsLoadDialog, requests statement "22" through LMS, and
 * on success opens LmsStatementActivity with the returned htmlContent; otherwise it shows an error
 * toast. The agree and reject buttons appear only once their setters are called. Each setter wraps
 * the caller's listener so the dialog closes after that listener runs.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsStatementActivity;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.utils.TLog;

public class LmsPrivacyDialog implements View.OnClickListener {

    private Context mContext;

    private Dialog mDialog = null;
    private LmsLoadDialog mLoadDialog;

    private TextView mTvMessage;
    private TextView mTvCheck;
    private TextView mTvAgree;
    private TextView mTvReject;

    public LmsPrivacyDialog(Context context) {
        this(context, "");
    }

    /**
     * context must be an Activity. The constructor casts it to read the display size, and the
     * loading dialog's show() makes the same cast.
     */
    public LmsPrivacyDialog(Context context, String message) {
        this.mContext = context;
        mDialog = new Dialog(context, R.style.lms_dialog);
        mLoadDialog = new LmsLoadDialog(context);

        View view = View.inflate(context, R.layout.lms_dialog_privacy, null);
        initView(view);
        mDialog.setContentView(view);

        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用

        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            // A color of 0 is fully transparent, so the window draws no background of its own
            // behind the inflated layout.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // The width is 90% of the display width in portrait, so 1080 pixels gives 972, and 45%
            // in landscape. The height is left as the window's attributes had it.
            if (SystemUtil.isScreenOriatationPortrait(context)) {
                layoutParams.width = (int) (d.getWidth() * 0.9);
            } else {
                layoutParams.width = (int) (d.getWidth() * 0.45);
            }
            dialogWindow.setAttributes(layoutParams);
        }
    }

    private void initView(View view) {
        mTvCheck = view.findViewById(R.id.tv_check);
        mTvAgree = view.findViewById(R.id.tv_agree);
        mTvReject = view.findViewById(R.id.tv_reject);
        mTvMessage = view.findViewById(R.id.tv_message);
        // Only the check view is wired here. Agree and reject stay unwired until their setters
        // run.
        mTvMessage.setText(mContext.getString(R.string.privacy_agreement_tips_new, SystemUtil.getAppName(mContext)));
        mTvCheck.setOnClickListener(this);
    }

    public LmsPrivacyDialog setAgreeListener(View.OnClickListener listener) {
        if (mTvAgree != null) {
            mTvAgree.setVisibility(View.VISIBLE);
            if (listener != null) {
                // The caller's listener runs first and the dialog closes afterwards, so the
                // listener still sees the dialog as showing.
                mTvAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v);
                        LmsPrivacyDialog.this.dismiss();
                    }
                });
            } else {
                // Without a listener the button only closes the dialog.
                mTvAgree.setOnClickListener(v -> LmsPrivacyDialog.this.dismiss());
            }
        }
        return this;
    }

    public LmsPrivacyDialog setRejectListener(View.OnClickListener listener) {
        if (mTvReject != null) {
            mTvReject.setVisibility(View.VISIBLE);
            if (listener != null) {
                mTvReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v);
                        LmsPrivacyDialog.this.dismiss();
                    }
                });

            } else {
                mTvReject.setOnClickListener(v -> LmsPrivacyDialog.this.dismiss());
            }
        }
        return this;
    }

    public void setCancelable(boolean isCancelable) {
        mDialog.setCancelable(isCancelable);
    }

    public void show() {
        if (null != mDialog && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_check) { // 隐私声明
            mLoadDialog.show();
            // The loading dialog is shown before the request and is dismissed in both the
            // onResponse and onFail paths.
            LMS.getInstance().getStatement( "22", new IResponseCallback() {
                @Override
                public void onResponse(String response) {
                    TLog.w("bcf", "请求隐私协议：" + response);
                    CommonBean commonBean = JSONObject.parseObject(response, CommonBean.class);
                    // There are three outcomes. Success with non-empty htmlContent opens the
                    // statement screen titled lms_privacy_statement, passing that content under
                    // "URL". Success with empty content shows the http_code_z996 toast. Any other
                    // code shows the lms_request_fail toast.
                    if (commonBean.code == LMS.SUCCESS) {
                        JSONObject object = JSONObject.parseObject(commonBean.data);
                        String url = object.getString("htmlContent");
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(mContext, LmsStatementActivity.class);
                            intent.putExtra("URL", url);
                            intent.putExtra("TITLE", mContext.getString(R.string.lms_privacy_statement));
                            mContext.startActivity(intent);
                        } else {
                            TToast.shortToast(mContext, R.string.http_code_z996);
                        }
                    } else {
                        TToast.shortToast(mContext, R.string.lms_request_fail);
                    }
                    mLoadDialog.dismiss();
                }

                @Override
                public void onFail(Exception error) {
                    error.printStackTrace();
                    TToast.shortToast(mContext, R.string.lms_request_fail);
                    mLoadDialog.dismiss();
                }
            });
        }
    }
}
