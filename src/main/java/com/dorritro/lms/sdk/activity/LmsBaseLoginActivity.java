/*
 * Drives one screen that handles sign-in, sign-up and password reset, switching between them in
 * place. initView binds the views, setListener routes the four clickable views to onClick, and
 * initData picks the starting mode from the intent; the views must be bound before the other two
 * run. onClick either submits, requests a code or calls switchType. submit validates input locally
 * before handing off to LMS, whose callbacks close the loading dialog and report through
 * showResult. initLoginInfo is protected and not called in this class, so a subclass decides when
 * saved credentials are refilled.
 */
package com.dorritro.lms.sdk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.PasswordEditText;
import com.dorritro.lms.sdk.weiget.TToast;

/**
 * 登录、注册、忘记密码三合一页面的基类，模式由 "TYPE" 传入：0 登录，1 注册，2 忘记密码。
 * 子类提供布局（需包含 et_email、et_pass、et_confirm_pass、et_code、tv_get_code、btn_login、tv_register、tv_forgotten）
 */
public abstract class LmsBaseLoginActivity extends LmsBaseActivity {
    protected EditText mEtName;
    protected PasswordEditText mEtPass;
    protected PasswordEditText mEtConfirmPass;
    protected EditText mEtCode;
    protected TextView mTvGetCode;
    protected TextView mTvRegister;
    protected TextView mTvForgotten;
    protected Button mBtnSubmit;
    protected LmsLoadDialog mLoadDialog;
    /**
     * Holds the last mode given to switchType. submit and sendCode treat any value other than 0
     * and 1 as password reset.
     */
    protected int mType;

    @Override
    public void initView() {
        mEtName = findViewById(R.id.et_email);
        mEtPass = findViewById(R.id.et_pass);
        mEtConfirmPass = findViewById(R.id.et_confirm_pass);
        mEtCode = findViewById(R.id.et_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mTvRegister = findViewById(R.id.tv_register);
        mTvForgotten = findViewById(R.id.tv_forgotten);
        mBtnSubmit = findViewById(R.id.btn_login);
        mLoadDialog = new LmsLoadDialog(this);
        ColorUtil.updateBtnLoginColor(mBtnSubmit);
        ColorUtil.updateTextViewColor(mTvGetCode);
    }

    @Override
    public void setListener() {
        mBtnSubmit.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mTvForgotten.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A missing TYPE extra defaults to 0, so the page opens in sign-in mode.
        switchType(getIntent().getIntExtra("TYPE", 0));
    }

    /**
     * 切换模式：注册和忘记密码需要确认密码和验证码
     */
    public void switchType(int type) {
        mType = type;
        // Sign-in hides the confirm field and the code row; any other type, for example 2, shows
        // them.
        int visibility = type == 0 ? View.GONE : View.VISIBLE;
        mEtConfirmPass.setVisibility(visibility);
        ((View) mEtCode.getParent()).setVisibility(visibility);
        mBtnSubmit.setText(type == 0 ? R.string.lms_app_sign_in : type == 1 ? R.string.lms_app_sign_up : R.string.lms_app_confirm);
    }

    /**
     * 填入上次登录的邮箱，记住密码时填入密码
     */
    protected void initLoginInfo() {
        String loginName = LMS.getInstance().getLoginName();
        if (TextUtils.isEmpty(loginName)) {
            // Falls back to the "EMAIL" preference only when LMS has no login name.
            loginName = (String) SPUtils.getInstance(this).get("EMAIL", "");
        }
        mEtName.setText(loginName);
        // Cleared first so that a previous password never lingers when remember-password is off.
        mEtPass.clear();
        if ((boolean) SPUtils.getInstance(this).get(Config.KEY_REMEMBER_PASSWORD, false)) {
            // decodeKey gives "" for null and returns values without its prefix unchanged.
            mEtPass.setText(Encryption.decodeKey(LMS.getInstance().getLoginPass()));
        }
    }

    public boolean isDialogTheme() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            submit();
        } else if (id == R.id.tv_get_code) {
            sendCode();
        } else if (id == R.id.tv_register) {
            switchType(1);
        } else if (id == R.id.tv_forgotten) {
            switchType(2);
        }
    }

    private void sendCode() {
        String email = mEtName.getText().toString().trim();
        if (!StringUtils.isEmail(email)) {
            TToast.shortToast(this, R.string.lms_login_email_error_tip);
            return;
        }
        mLoadDialog.show();
        // Registration mode sends "1"; sign-in and reset modes both send "4".
        LMS.getInstance().sendVerifyCode(email, mType == 1 ? "1" : "4", new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing so the dialog closes even if the response cannot be
                // parsed.
                mLoadDialog.dismiss();
                int code = com.alibaba.fastjson.JSON.parseObject(response).getIntValue("code");
                showResult(code, R.string.lms_send_email_tip);
            }

            @Override
            public void onFail(Exception e) {
                mLoadDialog.dismiss();
                TToast.shortToast(mContext, R.string.lms_request_fail);
            }
        });
    }

    private void submit() {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        // Checks run in this order: network, email format, non-empty password. The first failure
        // shows a toast and stops.
        String email = mEtName.getText().toString().trim();
        String pass = mEtPass.getText();
        if (!StringUtils.isEmail(email)) {
            TToast.shortToast(this, R.string.lms_login_email_error_tip);
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            TToast.shortToast(this, R.string.lms_tip_enter_password);
            return;
        }
        // Sign-in needs only email and password. The strength, confirmation and code checks below
        // apply to the other two modes.
        if (mType == 0) {
            mLoadDialog.show();
            LMS.getInstance().login(email, pass, true, bean -> {
                mLoadDialog.dismiss();
                // The page closes only when the code equals LMS.SUCCESS.
                if (showResult(bean.code, R.string.lms_tip_login_successful)) {
                    finish();
                }
            });
            return;
        }
        String code = mEtCode.getText().toString().trim();
        // Because this is an else-if chain, only the first failed rule is reported, and no request
        // is sent until all three pass.
        if (!StringUtils.isRegisterPassword(pass)) {
            TToast.shortToast(this, R.string.lms_login_password_error_tip);
        } else if (!TextUtils.equals(pass, mEtConfirmPass.getText())) {
            TToast.shortToast(this, R.string.lms_tip_password_inconsistency);
        } else if (TextUtils.isEmpty(code)) {
            TToast.shortToast(this, R.string.lms_tip_enter_code);
        } else if (mType == 1) {
            mLoadDialog.show();
            LMS.getInstance().register(email, pass, code, bean -> {
                mLoadDialog.dismiss();
                if (showResult(bean.code, R.string.lms_tip_registered_successfully)) {
                    // After sign-up the page returns to sign-in mode with the new password filled
                    // in; the email field is left as typed.
                    switchType(0);
                    mEtPass.setText(pass);
                }
            });
        } else {
            mLoadDialog.show();
            LMS.getInstance().forgetPass(email, code, pass, bean -> {
                mLoadDialog.dismiss();
                if (showResult(bean.code, R.string.lms_tip_password_changed_successfully)) {
                    // switchType leaves the fields untouched, so the email and the new password
                    // stay entered for signing in.
                    switchType(0);
                }
            });
        }
    }

    /**
     * 成功时提示 successTip，否则提示错误码对应的信息
     */
    private boolean showResult(int code, int successTip) {
        // Returns true only for LMS.SUCCESS. Other codes are mapped to a string through
        // StringUtils.getResString, and an empty result falls back to the generic request-failure
        // text.
        if (code == LMS.SUCCESS) {
            TToast.shortToast(this, successTip);
            return true;
        }
        String message = StringUtils.getResString(this, code);
        TToast.shortToast(this, TextUtils.isEmpty(message) ? getString(R.string.lms_request_fail) : message);
        return false;
    }
}
