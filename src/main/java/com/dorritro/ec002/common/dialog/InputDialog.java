/*
 * Shows a modal dialog with a text field pre-filled from the given name and hands the trimmed text
 * to a caller on confirm. The constructor inflates the layout, wires the cancel button to dismiss,
 * sizes the window by screen orientation and puts the cursor after any pre-filled text. Confirm
 * behaviour comes from setCallback or setRightListener, and whichever is called last replaces the
 * other. No validation is applied, so any text, including an empty one, is delivered.
 */
package com.dorritro.ec002.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorritro.ec002.common.R;
import com.dorritro.lms.sdk.utils.SystemUtil;

public class InputDialog {

    private Dialog mDialog = null;
    TextView mTvTitle;
    EditText mEtInput;
    TextView mTvLeft;
    TextView mTvRight;

    private ResultCallback mCallback;

    public InputDialog(Context context, String chargerName) {
        mDialog = new Dialog(context, R.style.lms_dialog);
        View view = View.inflate(context, R.layout.dialog_edit_charger_name, null);
        initView(view);
        mDialog.setContentView(view);

        // The context must be an Activity for this cast. The window width is 80% of the display in
        // portrait and 45% in landscape; for example, 1000 px gives 800 px or 450 px.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        if (SystemUtil.isScreenOriatationPortrait(context)) {
            lp.width = (int) (display.getWidth() * 0.8);
        } else {
            lp.width = (int) (display.getWidth() * 0.45);
        }

        mDialog.getWindow().setAttributes(lp);

        if (!TextUtils.isEmpty(chargerName)) {
            mEtInput.setText(chargerName);
            mEtInput.setSelection(chargerName.length());
        }
    }

    private void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mEtInput = view.findViewById(R.id.et_name);
        mTvLeft = view.findViewById(R.id.tv_cancel);
        mTvRight = view.findViewById(R.id.tv_confirm);
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * A null listener installs a handler that only dismisses the dialog.
     */
    public InputDialog setRightListener(View.OnClickListener listener) {
        if (mTvRight != null) {
            if (listener != null) {
                mTvRight.setOnClickListener(listener);
            } else {
                mTvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        }
        return this;
    }

    public InputDialog setCallback(ResultCallback callback) {
        if (mTvRight != null) {
            mTvRight.setOnClickListener(view -> {
                // The dialog closes first, then the callback receives the trimmed text, which may
                // be empty.
                dismiss();
                if (callback != null) {
                    callback.result(mEtInput.getText().toString().trim());
                }
            });
        }
        return this;
    }

    public void setCancelable(boolean result) {
        mDialog.setCancelable(result);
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

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public interface ResultCallback {
        void result(String name);
    }
}
