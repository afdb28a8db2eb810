/*
 * Shows a fixed failure notice from the lms_dialog_deregistration_failure layout, with a single OK
 * button that closes it. The constructor inflates the layout, tints the button and sizes the
 * window width by screen orientation. show and dismiss check the current showing state, so
 * repeated calls do nothing.
 */
package com.dorritro.lms.sdk.weiget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.SystemUtil;

public class DeregistrationFailureDialog {

    private Dialog mDialog = null;
    Button tvOk;
    public DeregistrationFailureDialog(Context context) {
       this(context,"");
    }

    /**
     * context must be an Activity, because its WindowManager supplies the display width.
     */
    public DeregistrationFailureDialog(Context context,String messageHint) {
        mDialog = new Dialog(context, R.style.lms_dialog);
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.lms_dialog_deregistration_failure, null);

        initView(view);
        mDialog.setContentView(view);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = mDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Portrait uses 80% of the display width and landscape 45%, so a 2400-pixel landscape
        // width gives 1080.
        if(SystemUtil.isScreenOriatationPortrait(context)){
            p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        }else {
            p.width = (int) (d.getWidth() * 0.45);
        }
        mDialog.getWindow().setAttributes(p); // 设置生效

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView(View mView){
        tvOk = mView.findViewById(R.id.tv_ok);
        // Applies the shared login-button colouring to the OK button.
        ColorUtil.updateBtnLoginColor(tvOk);
    }

    /**
     * Cancelability stays at the Dialog default unless this is called; unlike ClassicDialog,
     * show() does not force it off.
     */
    public void setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing(){
        return mDialog.isShowing();
    }
}
