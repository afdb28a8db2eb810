/*
 * Shows a modal dialog for editing a numeric current value and passes the accepted text to a
 * caller. The constructor inflates the layout, wires the cancel button and a text watcher, sizes
 * the window, then pre-fills the field. The watcher keeps mIsSave and the confirm button's
 * background in step with whether the text is an integer from 8 to 150. setCallback installs a
 * confirm handler that checks mIsSave before dismissing and delivering the trimmed text, and
 * setRightListener replaces that handler. show() opens the dialog and, 200 ms later, raises the
 * keyboard and focuses the field.
 */
package com.dorritro.ec002.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;

public class CurrentInputDialog {

    private Dialog mDialog = null;
    TextView mTvTitle;
    EditText mEtInput;
    TextView mTvLeft;
    TextView mTvRight;
    /**
     * Only the text watcher sets this flag. It is true when the current text parses to a value
     * within 8..150, and the confirm handler from setCallback reads it.
     */
    private boolean mIsSave;

    private ResultCallback mCallback;

    public CurrentInputDialog(Context context, String currentValue) {
        mDialog = new Dialog(context, R.style.current_input_dialog);
        View view = View.inflate(context, R.layout.dialog_edit_currents, null);
        initView(view);
        mDialog.setContentView(view);

        // The context must be an Activity or this cast fails. The dialog is 80% of the display
        // width in portrait and 45% in landscape: a 1080 px display gives 864 px or 486 px after
        // truncation to int.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        if (SystemUtil.isScreenOriatationPortrait(context)) {
            lp.width = (int) (display.getWidth() * 0.8);
        } else {
            lp.width = (int) (display.getWidth() * 0.45);
        }
        mDialog.getWindow().setAttributes(lp);

        // The watcher is already attached, so setting the text here runs afterTextChanged. A
        // pre-filled "32" therefore starts with saving enabled, while an empty value leaves
        // mIsSave false. The cursor is placed after the last character.
        if (!TextUtils.isEmpty(currentValue)) {
            mEtInput.setText(currentValue);
            mEtInput.setSelection(currentValue.length());
        }
    }

    private void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mEtInput = view.findViewById(R.id.et_currents);
        mTvLeft = view.findViewById(R.id.tv_cancel);
        mTvRight = view.findViewById(R.id.tv_confirm);
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String current = mEtInput.getText().toString();
                // An empty field can never be saved. Returning here also keeps the empty string
                // away from the integer parse below.
                if (current.length() <= 0) {
                    mIsSave = false;
                    mTvRight.setBackgroundResource(R.drawable.ic_button_green_bg_disable);
                    mTvRight.setPadding(0, UiUtils.dip2px(mEtInput.getContext(), 12), 0, 0);
                    return;
                }
                // 电流值在 8~150 之间才允许保存
                int currentInt = Integer.parseInt(current);
                // Both bounds are inclusive: 8 and 150 enable saving, while 7 and 151 disable it.
                if (currentInt < 8 || currentInt > 150) {
                    mIsSave = false;
                    mTvRight.setBackgroundResource(R.drawable.ic_button_green_bg_disable);
                } else {
                    mIsSave = true;
                    mTvRight.setBackgroundResource(R.drawable.ic_button_green_bg);
                }
                // Setting a background drawable can replace the view's padding, so the 12 dp top
                // padding is reapplied after every background change, in both branches.
                mTvRight.setPadding(0, UiUtils.dip2px(mEtInput.getContext(), 12), 0, 0);
            }
        });
    }

    /**
     * This replaces any confirm handler set earlier, including the validating one from
     * setCallback. A null listener makes confirm only dismiss the dialog.
     */
    public CurrentInputDialog setRightListener(View.OnClickListener listener) {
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

    public CurrentInputDialog setCallback(ResultCallback callback) {
        if (mTvRight != null) {
            // Clicks are ignored while mIsSave is false. Otherwise the dialog closes before the
            // callback receives the trimmed text.
            mTvRight.setOnClickListener(view -> {
                if (!mIsSave){
                    return;
                }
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
            // The keyboard request and field focus run 200 ms after the dialog is shown. They are
            // skipped entirely when the dialog was already showing.
            mEtInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Window window = mDialog.getWindow();
                    if (null != window) {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    }
                    InputMethodManager imm = ((InputMethodManager) mDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                    if (null != imm) {
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    mEtInput.setFocusable(true);
                    mEtInput.setFocusableInTouchMode(true);
                    mEtInput.requestFocus();
                }
            }, 200);
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        // mDialog is assigned in the constructor, so this call relies on construction having
        // completed.
        return mDialog.isShowing();
    }

    /**
     * Receives the trimmed field text once a value that passes the 8..150 check is confirmed.
     */
    public interface ResultCallback {
        void result(String name);
    }
}
