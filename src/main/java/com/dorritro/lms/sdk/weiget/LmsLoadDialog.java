/*
 * Wraps a loading dialog fixed at 70 dp square. Its cancel flags are stored and applied only when
 * show() runs, so setCancelable takes effect on the next show. show() and dismiss() catch and
 * print any exception instead of throwing it.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;

public class LmsLoadDialog {

    private Dialog mDialog;
    private Context mContext;
    /**
     * Defaults to true, so the back key cancels the dialog until setCancelable(false) is called
     * and show() runs again.
     */
    private boolean cancelable = true;
    private boolean cancelTouchOutside = true;

    public LmsLoadDialog(Context context) {
        this(context, "");
    }

    /**
     * The context must be an Activity, since show() casts it to check whether it is finishing.
     */
    public LmsLoadDialog(Context context, String message) {
        if (mDialog == null) {
            mContext = context;
            mDialog = new Dialog(context, R.style.loading_dialog);
            View dialog = View.inflate(context, R.layout.lms_new_dialog_loading, null);
            mDialog.setContentView(dialog);

            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = DensityUtil.dip2px(70);
            params.height = DensityUtil.dip2px(70);
            mDialog.getWindow().setAttributes(params);
        }
    }

    public void setCancelable(boolean isCancelable) {
        this.cancelable = isCancelable;
    }

    public void show() {
        try {
            if (mDialog != null) {
                // Both flags are reapplied on every show. cancelTouchOutside has no setter, so it
                // stays true.
                mDialog.setCancelable(cancelable);
                mDialog.setCanceledOnTouchOutside(cancelTouchOutside);
                Activity activity = (Activity) mContext;
                if (null != activity && !activity.isFinishing() && !mDialog.isShowing()) {
                    mDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
