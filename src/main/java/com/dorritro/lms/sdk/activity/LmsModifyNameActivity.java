/*
 * Lets the user edit their nickname. initData loads the locally stored profile through LMS and
 * puts the name in the field. The Save action sends the whole profile, with the new name, through
 * setUserInfo. A text watcher keeps the clear button and the Save label's opacity in step with
 * whether the field is empty. Back navigation asks for confirmation when the typed name differs
 * from the loaded one. The profile bean is shared state: submit changes it before the request,
 * restores the old name if the request fails, and passes it to AccountManagerHelper if it
 * succeeds.
 */
package com.dorritro.lms.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.helper.AccountManagerHelper;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.listener.IPersonCallback;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.LmsClassicDialog;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;

public class LmsModifyNameActivity extends LmsBaseActivity {

    private ImageView mIvBack;
    private EditText mEtName;
    private LinearLayout llDelete;
    /**
     * Stays null until the getLocalUserInfo callback fills it. submit and exitModify both read it.
     */
    private PersonInfoBean mPersonInfoBean;
    private LmsLoadDialog mLoadDialog;
    /**
     * One dialog is reused for both save errors and the discard confirmation, so each caller sets
     * its own message and listeners before showing it.
     */
    private LmsClassicDialog mDialog;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LmsModifyNameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResID() {
        return R.layout.lms_activity_modify_name;
    }

    @Override
    public void initView() {
        setStatusBar(findViewById(R.id.tb_top_view));
        setTitle(getString(R.string.lms_ui_modify_nickname), R.string.lms_person_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Tints the Save label that setTitle created. updateSaveAlpha later changes only its
        // alpha, not its colour.
        ColorUtil.updateTextViewColor((TextView) findViewById(R.id.tv_save));
        mDialog = new LmsClassicDialog(mContext);
        mLoadDialog = new LmsLoadDialog(mContext);
        mIvBack = findViewById(R.id.iv_back);
        mEtName = findViewById(R.id.et_nickName);
        llDelete = findViewById(R.id.ll_delete);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitModify();
            }
        });
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires the text watcher below, which hides this button and dims
                // Save in the same way.
                mEtName.setText("");
                llDelete.setVisibility(View.GONE);
                updateSaveAlpha();
            }
        });
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field has text.
                llDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                updateSaveAlpha();
            }
        });
    }

    @Override
    public void initData() {
        LMS.getInstance().getLocalUserInfo(new IPersonCallback() {
            @Override
            public void callback(PersonInfoBean data) {
                // The loaded bean replaces the field, and setText triggers the watcher, so the
                // clear button and the Save opacity follow the loaded name.
                mPersonInfoBean = data;
                mEtName.setText(mPersonInfoBean.getUserName());
                updateSaveAlpha();
            }
        });
    }

    private void submit(){
        // Connectivity is checked before the empty-name check, so an offline user with an empty
        // field sees the network error.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }
        String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            TToast.shortToast(mContext, R.string.lms_ui_please_input_your_name);
            return;
        }
        mLoadDialog.show();
        // The bean is changed in place before it is sent, so the previous name is kept to roll it
        // back if the request fails.
        final String oldName = mPersonInfoBean.getUserName();
        mPersonInfoBean.setUserName(name);
        LMS.getInstance().setUserInfo(mPersonInfoBean, new ICommonCallback() {
            @Override
            public void callback(CommonBean code) {
                mLoadDialog.dismiss();
                if (code.code == LMS.SUCCESS) {
                    // On success the updated bean is handed to the account helper before the
                    // screen closes.
                    AccountManagerHelper.getInstance(mContext).updatePersonData(mPersonInfoBean);
                    TToast.shortToast(mContext, R.string.lms_tip_save_success);
                    finish();
                } else {
                    mPersonInfoBean.setUserName(oldName);
                    // The response code is mapped to a string resource. An empty result falls back
                    // to the generic request-failed text.
                    String message = StringUtils.getResString(mContext, code.code);
                    mDialog.setMessage(TextUtils.isEmpty(message)?getString(R.string.lms_request_fail):message);
                    mDialog.setLeftListener(R.string.lms_app_ok, null);
                    mDialog.show();
                }
            }
        });
    }

    /**
     * Only the alpha changes: Save is dimmed to 0.5 when the field is empty and shown at 1.0
     * otherwise. Tapping Save stays possible, and submit rejects an empty name itself.
     */
    private void updateSaveAlpha() {
        String newvalue = mEtName.getText().toString();
        if ("".equals(newvalue)) {
            findViewById(R.id.tv_save).setAlpha(0.5f);
        } else {
            findViewById(R.id.tv_save).setAlpha(1.0f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This receives only touches that no child view consumed, such as taps on blank areas. It
        // hides the keyboard and drops focus from the name field.
        InputMethodManager imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtName.getWindowToken() ,0 );
        mEtName.clearFocus();
        return super.onTouchEvent(event);
    }

    private void exitModify() {
        String newName = mEtName.getText().toString();
        // Leaving is immediate when the field is empty or still matches the loaded name. For
        // example, if the loaded name is "Amy", typing "Amy2" shows the prompt, while clearing the
        // field exits without asking.
        if (newName.equals("") || newName.equals(mPersonInfoBean.getUserName())) {
            this.finish();
        } else {
            showExit();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back press goes through the same unsaved-change check as the toolbar back
        // icon.
        exitModify();
    }

    private void showExit() {
        mDialog.setMessage(R.string.lms_modify_name_tips);
        // Only the confirm button closes the screen. Cancel gets a null listener.
        mDialog.setRightListener(R.string.lms_app_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDialog.setLeftBtnTextColor(R.color.lms_color_999);
        mDialog.setLeftListener(R.string.lms_app_cancel,null);
        mDialog.show();
    }

    protected void setStatusBar(View viewById) {
        // The status bar is styled only when the layout supplies the top view: white background
        // with dark icons.
        if (viewById != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewById)
                    .statusBarColor(R.color.lms_white)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(false)
                    .keyboardEnable(false)
                    .init();
        }
    }
}
