/*
 * Changes the signed-in user's password. The user enters the current password, a new one and its
 * confirmation, and can request a verification code for the login name. Text watchers on the three
 * password fields set three flags that check() turns into the confirm button's enabled state and
 * opacity. submit checks those flags, compares the old password with the stored encoded value,
 * checks each field in turn and then calls LMS.setPassword. A Handler-driven runnable counts the
 * code button down once per second, and onDestroy cancels it.
 */
package com.dorritro.lms.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.ValidateCodeManager;
import com.dorritro.lms.sdk.weiget.HelpDialog;
import com.dorritro.lms.sdk.weiget.LmsClassicDialog;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.PasswordEditText;
import com.dorritro.lms.sdk.weiget.TToast;

public class LmsModifyPassActivity extends LmsBaseActivity {

    private PasswordEditText mEtOldPass, mEtNewPass;
    private EditText mEtCode;
    private TextView mTvGetCode;
    private PasswordEditText mEtConfirmPass;
    private Button mBtnConfirm;
    private TextView tvEmail;
    private TextView tvPassError;
    private TextView tvConfirmError;
    private LmsLoadDialog mLoadDialog;
    private LmsClassicDialog mDialog;

    /**
     * Created with no looper argument, so it posts to the thread that built the activity, and the
     * countdown's view updates run there.
     */
    private Handler mCountdownHandler = new Handler();//验证码倒计时
    /**
     * Seconds left before the code button is enabled again. It is set back to 60 when the
     * countdown ends or the request fails.
     */
    private int mCountDown = 60;
    private HelpDialog mHelpDialog;
    /**
     * isEmail is true while the old-password field is non-blank. isPassword and isConfirmPass
     * record that the new and confirm fields are valid. check() requires all three to be true.
     */
    private boolean isEmail = false;
    private boolean isPassword = false;
    private boolean isConfirmPass = false;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LmsModifyPassActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResID() {
        return R.layout.lms_activity_modify_pass;
    }

    @Override
    public void initView() {
        setStatusBar(findViewById(R.id.tb_top_view));
        setTitle("", R.string.help_label, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help dialog is built on the first tap and reused after that.
                if (mHelpDialog == null) {
                    mHelpDialog = new HelpDialog(LmsModifyPassActivity.this);
                }
                mHelpDialog.show();
            }
        });
        mLoadDialog = new LmsLoadDialog(mContext);
        mDialog = new LmsClassicDialog(mContext);
        tvEmail = findViewById(R.id.tv_email);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mEtOldPass = findViewById(R.id.et_old_pass);
        mEtNewPass = findViewById(R.id.et_new_pass);
        mEtCode = findViewById(R.id.et_code);
        mEtConfirmPass = findViewById(R.id.et_confirm_pass);
        mBtnConfirm = findViewById(R.id.btn_confirm);

        tvPassError = findViewById(R.id.tv_pass_error);
        tvConfirmError = findViewById(R.id.tv_confirm_error);

        // The confirm button starts dimmed because all three flags start false.
        updateLoginColor();
        tvEmail.setText(LMS.getInstance().getLoginName());
    }

    private void updateLoginColor() {
        ColorUtil.updateTextViewColor(mTvGetCode);
        ColorUtil.updateBtnLoginColor(mBtnConfirm);
        // setAlpha exists only from API 11 onward, so the guard skips it on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mBtnConfirm.setAlpha(0.5f);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Both views send their clicks to onClick below, which tells them apart by view id.
        mTvGetCode.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mEtOldPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so an old password made only of spaces still counts
                // as empty.
                if (!StringUtils.isEmpty(s.toString().trim())) {
                    isEmail = true;

                } else {
                    isEmail = false;
                }
                check();
            }
        });
        mEtNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing either new-password field reruns the full check of both fields, because
                // a change in one can make them match or stop matching.
                passWordIsCorrect();
            }
        });
        mEtConfirmPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passWordIsCorrect();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_get_code) {
            // Connectivity is checked first, so offline taps leave the button enabled and start no
            // countdown.
            if (!NetworkUtil.isConnected(mContext)) {
                TToast.shortToast(mContext, R.string.lms_setting_http_error);
                return;
            }
            mTvGetCode.setEnabled(false);
            // Pending ticks are removed before posting again, so that a second start cannot run
            // two countdowns at twice the rate.
            mCountdownHandler.removeCallbacks(mCountdownRunnable);
            mCountdownHandler.post(mCountdownRunnable);
            // The same "2" argument goes to both sendVerifyCode and ValidateCodeStatus.
            LMS.getInstance().sendVerifyCode(LMS.getInstance().getLoginName(), "2",
                    new IResponseCallback() {
                        @Override
                        public void onResponse(String result) {
                            // A reply with a non-success code shows nothing and leaves the
                            // countdown running, so the button stays disabled until it ends.
                            int code = JSON.parseObject(result).getIntValue("code");
                            if (LMS.SUCCESS == code) {
                                TToast.longToast(mContext, R.string.lms_send_email_tip);
                                //发送验证码成功
                                ValidateCodeManager.getInstance().ValidateCodeStatus(LMS.getInstance().getLoginName(),"2");
                            }

                        }

                        @Override
                        public void onFail(Exception e) {
                            // On a transport failure the countdown stops at once, and the counter
                            // is reset so the next tap starts again from 60.
                            mTvGetCode.setEnabled(true);
                            mTvGetCode.setText(R.string.lms_sign_get_code);
                            mCountdownHandler.removeCallbacks(mCountdownRunnable);
                            mCountDown = 60;
                            showDialog(getString(R.string.lms_request_fail),R.string.lms_app_ok, -1, null, null);
                        }
                    });
        } else if (id == R.id.btn_confirm) {
            submit();
        }
    }

    private void submit() {

        // check() also refreshes the button state, and it stops the submit whenever any of the
        // three flags is false.
        if (!check()) {
            return;
        }

        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }
        String oldPass = mEtOldPass.getText();
        String newPass = mEtNewPass.getText();
        String confirmPass = mEtConfirmPass.getText();

        if (TextUtils.isEmpty(mEtOldPass.getText())) {
            showDialog(getString(R.string.lms_tip_enter_password),R.string.lms_app_ok, -1, null, null);
            return;
        }
        // The typed old password is encoded and compared with the stored value under "PASS", so a
        // wrong old password is rejected without a network call. newPwd is the receiver of equals,
        // so a null stored value simply fails the comparison.
        String pass = LMS.getInstance().getAccountManagerHelper().getAccountDataByKey("PASS", true);
        String newPwd = Encryption.encodeKey(mEtOldPass.getText());

        if (!newPwd.equals(pass)){
            showDialog(getString(R.string.http_code_z60323),R.string.lms_app_ok, -1, null, null);
            return;
        }
        // The remaining checks run in this order, and the first failure shows its dialog: new
        // password empty, new password format, confirmation empty, new password same as old, new
        // password and confirmation differ. For example, old "abc123" and new "abc123" stop at the
        // same-as-old message.
        if (TextUtils.isEmpty(newPass)) {
            showDialog(getString(R.string.lms_tip_enter_password),R.string.lms_app_ok, -1, null, null);
            return;
        }
        if (!StringUtils.isRegisterPassword(newPass)) {
            showDialog(getString(R.string.lms_login_password_error_tip),R.string.lms_app_ok, -1, null, null);
            return;
        }
        if (TextUtils.isEmpty(confirmPass)) {
            showDialog(getString(R.string.lms_sign_confirm_password),R.string.lms_app_ok, -1, null, null);
            return;
        }
        if (oldPass.equals(newPass)) {
            showDialog(getString(R.string.lms_ui_same_as_old_noes),R.string.lms_app_ok, -1, null, null);
            return;
        }

        if (!newPass.equals(confirmPass)) {
            showDialog(getString(R.string.lms_tip_password_inconsistency),R.string.lms_app_ok, -1, null, null);
            return;
        }
        mLoadDialog.show();
        // The verification-code field's text is sent as it is, even when it is empty.
        LMS.getInstance().setPassword(oldPass, newPass, mEtCode.getText().toString(), new ICommonCallback() {
            @Override
            public void callback(CommonBean code) {
                mLoadDialog.dismiss();
                if (code.code == LMS.SUCCESS) {
                    TToast.shortToast(mContext, R.string.lms_forget_result_msg);
                    finish();
                } else {
                    // The failure code is turned into a message the same way as elsewhere, with
                    // the generic request-failed text as fallback.
                    String message = StringUtils.getResString(mContext, code.code);
                    showDialog(TextUtils.isEmpty(message)?getString(R.string.lms_request_fail):message,R.string.lms_app_ok, -1, null, null);
                }
            }
        });

    }


    /**
     * A text id of -1 skips that button. Every call in this class passes -1 for the right button,
     * so only the left OK button is set.
     */
    private void showDialog(String msg, int lTextId, int rTextId, View.OnClickListener lListener, View.OnClickListener rListener) {
        mDialog.setMessage(msg);
        if (lTextId != -1) {
            mDialog.setLeftListener(lTextId, lListener);
        }
        if (rTextId != -1) {
            mDialog.setRightListener(rTextId, rListener);
        }
        mDialog.show();
    }


    @Override
    protected void onDestroy() {
        // Removing pending ticks stops the runnable from updating mTvGetCode after the activity is
        // destroyed.
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //点击空白处隐藏键盘，布局内存在Edittext
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Tapping blank space hides the keyboard, whichever of the three password fields owns it.
        inputManager.hideSoftInputFromWindow(mEtOldPass.getWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(mEtNewPass.getWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(mEtConfirmPass.getWindowToken(), 0);

        return super.onTouchEvent(event);
    }


    protected void setStatusBar(View viewById) {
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

    /**
     * The first run happens right away on post and decrements first, so the label shows "59S" at
     * once and then counts down to "1S" one second at a time. The run that reaches 0 resets the
     * counter and re-enables the button, about 59 seconds after the tap.
     */
    private Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            mCountDown--;
            if (mCountDown > 0) {
                mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
                // The format "%1$dS" gives labels such as "42S".
                mTvGetCode.setText(String.format("%1$dS", mCountDown));
            } else {
                mCountDown = 60;
                mTvGetCode.setEnabled(true);
                mTvGetCode.setText(R.string.lms_sign_get_code);
                mCountdownHandler.removeCallbacks(mCountdownRunnable);
            }
        }

    };
    /**
     * Rebuilds the validation state of the new and confirm fields from their current text, shows
     * or hides their error labels, then lets check() decide the button. Any failure disables the
     * button immediately.
     */
    private void passWordIsCorrect(){
        String newPass = mEtNewPass.getText();
        String confirmPass = mEtConfirmPass.getText();

        // When both fields are empty, both flags are cleared and both error labels are hidden. A
        // blank form shows no errors.
        if (TextUtils.isEmpty(newPass)&&TextUtils.isEmpty(confirmPass)){
            isPassword =false;
            isConfirmPass=false;
            mBtnConfirm.setEnabled(false);
            tvConfirmError.setVisibility(View.GONE);
            tvPassError.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(newPass)){
            if (!StringUtils.isRegisterPassword(newPass)){
                isPassword =false;
                mBtnConfirm.setEnabled(false);
                tvPassError.setVisibility(View.VISIBLE);
            }else {
                isPassword =true;
                tvPassError.setVisibility(View.GONE);
            }
        }else {
            isPassword =false;
            mBtnConfirm.setEnabled(false);
            tvPassError.setVisibility(View.GONE);
        }
        // The confirmation is checked for format before it is compared. If it fails the format
        // rule, the http_code114 text is shown. If it passes but differs from the new password,
        // the mismatch text is shown. An empty confirmation clears the flag without showing an
        // error.
        if (!TextUtils.isEmpty(confirmPass)){
            if (!StringUtils.isRegisterPassword(confirmPass)){
                isConfirmPass =false;
                mBtnConfirm.setEnabled(false);
                tvConfirmError.setVisibility(View.VISIBLE);
                tvConfirmError.setText(R.string.http_code114);
            }else if (!newPass.equals(confirmPass)){
                isConfirmPass =false;
                mBtnConfirm.setEnabled(false);
                tvConfirmError.setVisibility(View.VISIBLE);
                tvConfirmError.setText(R.string.lms_tip_password_inconsistency);
            }else {
                isConfirmPass =true;
                tvConfirmError.setVisibility(View.GONE);
            }
        }else {
            isConfirmPass =false;
            mBtnConfirm.setEnabled(false);
            tvConfirmError.setVisibility(View.GONE);
        }
        // Invalid cases have already disabled the button above. This call may enable it again when
        // all three flags are true.
        check();
    }
    private boolean check(){

        // The three flags are only read here, so the button is enabled and fully opaque only while
        // the old password is non-blank and both new fields are valid and equal. Otherwise it is
        // disabled and set to 0.5 alpha.
        if (isPassword&&isConfirmPass&&isEmail){
            mBtnConfirm.setEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mBtnConfirm.setAlpha(1f);
            }
            return true;
        } else {
            mBtnConfirm.setEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mBtnConfirm.setAlpha(0.5f);
            }
            return false;
        }
    }
}
