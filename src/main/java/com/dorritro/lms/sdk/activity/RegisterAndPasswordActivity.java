/*
 * Runs one screen that either registers an account or resets a password, chosen by the integer
 * "TYPE" intent extra (0 registration, 1 reset). Text watchers and the checkbox set validity
 * flags, and check() enables the submit button only when the email, password, confirmation and
 * four-character code flags all hold. The code button calls getVerCode, which requests a code and
 * drives a 60-second countdown through the shared mCountdownHandler, mCountdownRunnable and
 * mCountDown. The submit button revalidates every field in registerAndResetPass before calling the
 * LMS register or forgetPass API, and server codes are routed to toasts, inline labels or dialogs.
 */
package com.dorritro.lms.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SpanUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.listener.IPrivacyCallback;
import com.dorritro.lms.sdk.listener.IRegisterCallback;
import com.dorritro.lms.sdk.listener.SoftKeyBoardListener;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.utils.ValidateCodeManager;
import com.dorritro.lms.sdk.weiget.ClassicDialog;
import com.dorritro.lms.sdk.weiget.HelpDialog;
import com.dorritro.lms.sdk.weiget.LmsClassicDialog;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.PasswordEditText;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.TitleHolder;

/**
 * A single onClick serves the code label, the submit button and the delete icon, dispatching on
 * view id.
 */
public class RegisterAndPasswordActivity extends LmsBaseActivity implements View.OnClickListener {

    Button btnLogin;
    EditText etEmail;
    PasswordEditText etPass;
    PasswordEditText etConfirmPass;
    EditText etCode;
    public TitleHolder mTitleHolder;
    TextView tvTopTitle;
    TextView tvBottomTitle;
    TextView tvDescription;
    TextView tvCode, tvPolicy;
    TextView tvConfirmPas;
    private Context mContext;
    CheckBox cbPolicy;
    /**
     * 0 means registration and 1 means password reset; read from the intent in initData, it also
     * picks the purpose string sent with the code request and which API runs on submit.
     */
    private int type = 0;
    private boolean isEmail = false;//是否有效邮箱
    private boolean isPassword = false;//是否规范名密码
    private boolean isConfirmPass = false;//再次密码是否输入
    /**
     * True only when the trimmed code text is exactly four characters long.
     */
    protected boolean isCode = false;//验证码是否输入
    /**
     * Kept in step with the checkbox and the agree dialog; only registerAndResetPass reads it, and
     * only in registration mode, because check() does not look at it.
     */
    protected boolean isPolicy = false;
    private HelpDialog mHelpDialog;

    LinearLayout llHint;
    LinearLayout llHint2;
    View viewDot1;
    View viewDot2;
    public LmsLoadDialog mLoadDialog;
    /**
     * Handler and counter shared by getVerCode, updateVerificationCode, the countdown runnable and
     * onDestroy; a value of 60 means no countdown is running.
     */
    public Handler mCountdownHandler = new Handler();
    public int mCountDown = 60;
    private LinearLayout llDelete;
    /**
     * Created lazily once by showPolicyDiaLog, so later calls neither rebuild nor reshow it.
     */
    ClassicDialog mExitDiaglog;
    /**
     * Replaced with a new dialog on every updateClassicDialog call.
     */
    private ClassicDialog userExistsDiaglog = null;
    private ScrollView mSvView;
    RelativeLayout rlEditArea;
    RelativeLayout rlPolicy;
    TextView tvErrorEmail;
    TextView tvCodeError;
    /**
     * 键盘是否正在显示
     */
    private boolean mKeyboardIsShowing = false;
    /**
     * 密码框是否获取焦点
     */
    private boolean mCfPassEditFocus = false;
    /**
     * 验证码框是否获取焦点
     */
    private boolean mCodeEditFocus = false;

    @Override
    public int setLayoutResID() {
        return R.layout.activity_register_forgotpassword;
    }

    @Override
    public void initView() {
        mContext = this;
        // Reads TYPE straight from the intent with default 0 rather than from the type field,
        // logging the register-page event for 0 and the forget-page event for any other value.
        UMEventUtils.INSTANCE.onEvent(mContext,getIntent().getIntExtra("TYPE", 0) == 0?"Event_RegisterPage":"Event_ForgetPage");
        setStatusBar(findViewById(R.id.tb_top_view));
        mLoadDialog = new LmsLoadDialog(this);
        View viewTitle = findViewById(R.id.title_bar);
        // The help action creates one HelpDialog on first tap and reuses it afterwards.
        setTitle("", R.string.help_label, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHelpDialog == null) {
                    mHelpDialog = new HelpDialog(RegisterAndPasswordActivity.this);
                }
                mHelpDialog.show();
            }
        });
        mTitleHolder = new TitleHolder(viewTitle);
        etEmail = findViewById(R.id.et_email);
        etPass = findViewById(R.id.et_pass);
        etConfirmPass = findViewById(R.id.et_confirm_pass);
        etCode = findViewById(R.id.et_code);
        btnLogin = findViewById(R.id.btn_login);
        llHint = findViewById(R.id.ll_hint);
        llHint2 = findViewById(R.id.ll_hint2);
        tvTopTitle = findViewById(R.id.tv_top_title);
        tvBottomTitle = findViewById(R.id.tv_bottom_title);
        tvDescription = findViewById(R.id.tv_description);
        tvConfirmPas = findViewById(R.id.tv_confirm_pas);
        tvCode = findViewById(R.id.tv_code);
        SpanUtils.with(tvCode).append(getString(R.string.lms_sign_get_code)).setForegroundColor(getResources().getColor(ColorUtil.getCodeColor())).create();
        tvCodeError = findViewById(R.id.tv_code_error);
        tvErrorEmail = findViewById(R.id.tv_eroremail);
        tvPolicy = findViewById(R.id.tv_policy);
        rlEditArea = findViewById(R.id.rl_edit_area);
        mSvView = findViewById(R.id.sv);
        cbPolicy = findViewById(R.id.cb_policy);
        llDelete = findViewById(R.id.ll_delete);
        viewDot1 = findViewById(R.id.view_dot1);
        viewDot2 = findViewById(R.id.view_dot2);
        rlPolicy = findViewById(R.id.rl_policy);
        ColorUtil.updateCheckBackground(cbPolicy);
        ColorUtil.updateBtnLoginColor(btnLogin);
        ColorUtil.updateTextViewColor(tvCode);
        // Starts the submit button half transparent to look disabled until check() passes;
        // setAlpha exists only from API 11, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            //透明度
            btnLogin.setAlpha(0.5f);
        }
        updatePolicy();
    }

    private void updatePolicy() {
        // Builds the agreement line as plain text, a clickable privacy link, a connector word and
        // a clickable user-services link; the links call ClickStatement with "22" and "21"
        // respectively.
        SpanUtils.with(tvPolicy).append(""+getString(R.string.lms_register_privacy_and_agreement))
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.lms_color_333))
                .append(" "+getString(R.string.privacy_agreement) +" ")
                .setForegroundColor(ContextCompat.getColor(mContext, ColorUtil.getCodeColor()))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        ClickStatement("22");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // super sets the default link styling, then the color is overwritten so
                        // the link uses the code color instead of the theme link color.
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(LMS.mContext, ColorUtil.getCodeColor()));
                    }
                }).append(""+getString(R.string.lms_and))
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.lms_color_333))
                .append(" "+getString(R.string.lms_user_services_agreement) +" ")
                .setForegroundColor(ContextCompat.getColor(mContext, ColorUtil.getCodeColor()))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        ClickStatement("21");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(LMS.mContext, ColorUtil.getCodeColor()));
                    }
                }).create();
        // A transparent highlight keeps the tapped span from flashing a background color.
        tvPolicy.setHighlightColor(ContextCompat.getColor(LMS.mContext,R.color.transparent));
    }

    /**
     * Fetches a statement by server id, parses the CommonBean, then parses its data as JSON and
     * reads "htmlContent". Non-empty content opens LmsStatementActivity with that URL and a title:
     * "21" gives the user services title and any other id the privacy title. Empty content toasts
     * a network error when offline, else a generic code; a non-success code or a failure toasts
     * request-fail.
     */
    private void ClickStatement(final String ServerId) {
        LMS.getInstance().getStatement(ServerId, new IResponseCallback() {
            @Override
            public void onResponse(String s) {
                TLog.w("bcf","请求隐私协议："+s);
                CommonBean commonBean = JSONObject.parseObject(s, CommonBean.class);
                if(commonBean.code == LMS.SUCCESS){
                    JSONObject object = JSONObject.parseObject(commonBean.data);

                    String  Url = object.getString("htmlContent");
                    if(!TextUtils.isEmpty(Url)){
                        Intent intent = new Intent(mContext, LmsStatementActivity.class);
                        intent.putExtra("URL",Url);
                        intent.putExtra("TITLE",mContext.getString("21".equals(ServerId) ? R.string.lms_user_services_agreement : R.string.privacy_policy));
                        mContext.startActivity(intent);
                    }else{
                        if (!NetworkUtil.isConnected(mContext)) {
                            TToast.shortToast(mContext, R.string.lms_setting_http_error);
                        } else {
                            TToast.shortToast(mContext,R.string.http_code_z996);
                        }
                    }
                }else{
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


    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the key is absent; a value other than 0 or 1 runs neither branch
        // below, leaving the layout's own texts.
        type = bundle.getInt("TYPE");
        String loginName = bundle.getString("email");
        mTitleHolder.setTitle(R.string.help_label);
        if (type == 0) {
            etPass.setHintText(getString(R.string.hint_login_password));
            etConfirmPass.setHintText(getString(R.string.hint_enter_again));
            tvBottomTitle.setVisibility(View.VISIBLE);
            tvTopTitle.setText(R.string.lms_welcome_to);
            ColorUtil.updateTextViewContent(tvBottomTitle,false);
            tvDescription.setText(R.string.lms_account_create_tips);
            rlPolicy.setVisibility(View.VISIBLE);
            btnLogin.setText(R.string.lms_app_sign_up);
            // Registration prefills from the "email" extra, while reset prefills from the login
            // name held by LMS.
            initLoginInfo(loginName);
        } else if (type == 1) {
            etPass.setHintText(getString(R.string.lms_person_new_password));
            etConfirmPass.setHintText(getString(R.string.lms_person_new_password2));
            tvBottomTitle.setVisibility(View.GONE);
            rlPolicy.setVisibility(View.GONE);
            tvTopTitle.setText(R.string.lms_login_forgotten);
            tvDescription.setText(R.string.lms_login_forgotten_tips);
            btnLogin.setText(R.string.lms_app_confirm);
            initLoginInfo(LMS.getInstance().getLoginName());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_code) {//验证码
            getVerCode();

        } else if (v.getId() == R.id.btn_login) {
            registerAndResetPass();

        }else if(v.getId() == R.id.ll_delete){
            etEmail.setText("");
        }
    }

    @Override
    public void setListener() {
        btnLogin.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        // Delete icon visibility follows the raw length, but validity uses the trimmed text; for
        // example "   " shows the icon, hides the error label and sets isEmail false. Every edit
        // ends in check().
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    llDelete.setVisibility(View.VISIBLE);
                }else{
                    llDelete.setVisibility(View.GONE);
                }
                String input = s.toString().trim();
                if (!StringUtils.isEmpty(input)) {
                    if (!StringUtils.isEmail(input)) {
                        tvErrorEmail.setVisibility(View.VISIBLE);
                        isEmail = false;
                    } else {
                        tvErrorEmail.setVisibility(View.GONE);
                        isEmail = true;
                    }
                } else {
                    tvErrorEmail.setVisibility(View.GONE);
                    isEmail = false;
                }
                check();
            }
        });
        // Both password fields feed the same passWordIsCorrect, so editing either one rechecks the
        // pair.
        etPass.addTextChangedListener(new TextWatcher() {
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
        etConfirmPass.addTextChangedListener(new TextWatcher() {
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
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().trim().length();
                // Any trimmed length other than four fails; "12345" sets isCode false.
                if(length != 4){
                    isCode = false;
                }else{
                    isCode = true;
                }
                check();
            }
        });
        // Updates isPolicy and reruns check(), though the button state does not depend on the box;
        // the agreement is enforced on submit.
        cbPolicy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isPolicy = true;
                }else{
                    isPolicy = false;
                }
                check();
            }
        });
        // Focus shifts the edit area by 80 px only if the keyboard is already up; the keyboard
        // listener below covers the case where focus comes first. Losing focus scrolls back to 0.
        etConfirmPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mCfPassEditFocus = hasFocus;
                if (hasFocus) {
                    if (mKeyboardIsShowing)
                        rlEditArea.scrollTo(0, 80);
                } else {
                    rlEditArea.scrollTo(0, 0);
                }
            }
        });
        // Same pattern as the confirm field but with a 120 px offset.
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mCodeEditFocus = hasFocus;
                if (hasFocus) {
                    if (mKeyboardIsShowing)
                        rlEditArea.scrollTo(0, 120);
                } else {
                    rlEditArea.scrollTo(0, 0);
                }
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Uses the focus flags set by the two focus listeners to pick the offset, then
                // records that the keyboard is visible so later focus changes scroll immediately.
                if (height > 0) {
                    if (mCfPassEditFocus) {
                        rlEditArea.scrollTo(0, 80);
                    } else if (mCodeEditFocus) {
                        rlEditArea.scrollTo(0, 120);
                    }
                    mKeyboardIsShowing = true;
                }
            }
            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard always resets the offset, whatever field has focus.
                mKeyboardIsShowing = false;
                rlEditArea.scrollTo(0, 0);
            }
        });
        // Any touch on the scroll view hides the keyboard; the activity's onTouchEvent result
        // decides whether the touch is consumed, and when it returns false the ScrollView handles
        // the touch normally.
        mSvView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputClose(v);
                return onTouchEvent(event);
            }
        });
    }

    /**
     * Clears focus only when the given view is an EditText, then hides the keyboard through that
     * view's window token; a null input method service throws NullPointerException, which is
     * caught and logged.
     */
    private void inputClose(View v) {
        if (v instanceof EditText) {
            v.clearFocus();
        }
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * The only place that enables the submit button; the four flags must all be true. The returned
     * boolean mirrors the decision and is ignored by callers here.
     */
    private boolean check() {
        if (isPassword && isConfirmPass && isEmail && isCode) {
            btnLogin.setEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                btnLogin.setAlpha(1);//透明度
            }
            return true;
        } else {
            btnLogin.setEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                btnLogin.setAlpha(0.5f);//透明度
            }
            return false;
        }
    }

    /**
     * Revalidates both password fields together. Example: password passes both StringUtils checks
     * and confirmation differs, so isPassword is true, isConfirmPass false, and the mismatch text
     * appears. If the password fails, the hint box shows one dot per rule, wrong or pass.
     */
    private void passWordIsCorrect() {
        String pass = etPass.getText();
        String passSec = etConfirmPass.getText();
        boolean empty = TextUtils.isEmpty(pass);
        boolean empty1 = TextUtils.isEmpty(passSec);
        // With both fields empty the flags reset and the method returns before check(), so the
        // button is disabled directly.
        if (empty && empty1) {
            isPassword = false;
            isConfirmPass = false;
            btnLogin.setEnabled(false);
            llHint.setVisibility(View.GONE);
            return;
        }
        if (!empty) {
            boolean bit = StringUtils.isMatchBit(pass);
            boolean rules = StringUtils.isMatchRules(pass);
            if (bit && rules) {
                isPassword = true;
                llHint.setVisibility(View.GONE);
            } else {
                isPassword = false;
                btnLogin.setEnabled(false);
                llHint.setVisibility(View.VISIBLE);
                if (!bit) {
                    viewDot1.setBackgroundResource(R.drawable.ic_login_notice_wrong_svg);
                } else {
                    viewDot1.setBackgroundResource(R.drawable.ic_login_notice_pass_svg);
                }
                if (!rules) {
                    viewDot2.setBackgroundResource(R.drawable.ic_login_notice_wrong_svg);
                } else {
                    viewDot2.setBackgroundResource(R.drawable.ic_login_notice_pass_svg);
                }
            }
        } else {
            isPassword = false;
            btnLogin.setEnabled(false);
            llHint.setVisibility(View.GONE);
        }
        // The confirmation is compared only once the first password is valid; otherwise
        // isConfirmPass keeps its last value, which cannot enable the button because check() also
        // needs isPassword.
        if (isPassword) {
            if (!TextUtils.isEmpty(passSec)) {
                if (!pass.equals(passSec)) {
                    isConfirmPass = false;
                    btnLogin.setEnabled(false);
                    tvConfirmPas.setVisibility(View.VISIBLE);
                    tvConfirmPas.setText(R.string.http_code106);
                } else {
                    isConfirmPass = true;
                    tvConfirmPas.setVisibility(View.GONE);
                }
            } else {
                isConfirmPass = false;
                btnLogin.setEnabled(false);
                tvConfirmPas.setVisibility(View.GONE);
            }
        }
        check();
    }


    /**
     * A count of 60 means idle, so a request is sent only then; during a countdown the tap just
     * toasts the remaining seconds.
     */
    private void getVerCode() {
        if (mCountDown == 60) {
            if (!NetworkUtil.isConnected(mContext)) {
                TToast.shortToast(mContext, R.string.lms_setting_http_error);
                return;
            }
            // Uses the raw, untrimmed email text, unlike the watcher, which trims before
            // validating.
            final String name = etEmail.getText().toString();
            if (TextUtils.isEmpty(name)) {
                this.dialog("", R.string.hint_email);
                return;
            }
            if (!StringUtils.isEmail(name)) {
                this.dialog("", R.string.lms_login_email_error_tip);
                return;
            }
            // The countdown starts before the response arrives; removing pending callbacks first
            // keeps two runnables from ticking at once. Failure paths stop it again through
            // updateVerificationCode.
            mLoadDialog.show();
            tvCode.setEnabled(false);
            mCountdownHandler.removeCallbacks(mCountdownRunnable);
            mCountdownHandler.post(mCountdownRunnable);
            // Sends "1" as the purpose in registration mode and "4" otherwise, matching the value
            // later handed to ValidateCodeManager.
            LMS.getInstance().sendVerifyCode(name, type == 0 ? "1" : "4", new IResponseCallback() {
                @Override
                public void onResponse(String s) {
                    // onDestroy nulls the load dialog, so a response arriving after the activity
                    // is gone returns here without touching views.
                    if (mLoadDialog == null) return;
                    mLoadDialog.dismiss();
                    int code = JSON.parseObject(s).getIntValue("code");
                    if (LMS.SUCCESS == code) {
                        TToast.longToast(mContext, R.string.lms_send_email_tip);
                        //开始等待
                        ValidateCodeManager.getInstance().ValidateCodeStatus(name, type == 0 ? "1" : "4");
                    } else if (60103 == code) {
                        // Code 60103 opens the dialog built in updateClassicDialog instead of the
                        // generic message dialog.
                        updateClassicDialog();
                    } else {
                        // Other codes are mapped to a message through StringUtils.getResString and
                        // shown with the countdown reset.
                        String resString = StringUtils.getResString(mContext, code);
                        updateVerificationCode(resString);
                    }
                }

                @Override
                public void onFail(Exception e) {
                    if (mLoadDialog == null) return;
                    mLoadDialog.dismiss();
                    updateVerificationCode(getString(R.string.lms_request_fail));
                }
            });
        } else {
            TToast.shortToast(mContext, String.format(getResources().getString(R.string.count_down_tips), mCountDown));
        }
    }

    /**
     * Puts the code label back in its idle state: count 60, enabled, original colored text,
     * pending tick removed; then shows msg in a dialog.
     */
    private void updateVerificationCode(String msg){
        mCountDown = 60;
        tvCode.setEnabled(true);
        SpanUtils.with(tvCode).append(getString(R.string.lms_sign_get_code)).setForegroundColor(getResources().getColor(ColorUtil.getCodeColor())).create();
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
        dialog("",msg);
    }

    /**
     * 注册&重置密码
     */
    private void registerAndResetPass() {
        // Checks run in a fixed order and the first failure shows its dialog and stops: network,
        // empty email, email format, empty password, register-password rule, empty code, mismatch,
        // then agreement in registration mode. Example: valid email with empty password shows only
        // the enter-password dialog.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }
        // Stores the remember-password flag as true on every tap that passes the network check,
        // before any field is validated.
        SPUtils.getInstance(mContext).put(Config.KEY_REMEMBER_PASSWORD,true);
        final String email = etEmail.getText().toString();
        final String pass = etPass.getText().toString();
        final String confirmPass = etConfirmPass.getText().toString();
        final String code = etCode.getText().toString();
        if (TextUtils.isEmpty(email)) {
            this.dialog("", R.string.lms_sign_enter_email);
            return;
        }
        if (!StringUtils.isEmail(email)) {
            this.dialog("", R.string.lms_login_email_error_tip);
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            this.dialog("", R.string.lms_tip_enter_password);
            return;
        }
        boolean registerPassword = StringUtils.isRegisterPassword(pass);
        if (!registerPassword) {
            dialog("", R.string.lms_login_password_error_tip);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            this.dialog("", R.string.lms_tip_enter_code);
            return;
        }
        if (!pass.equals(confirmPass)) {
            this.dialog("", R.string.lms_tip_password_inconsistency);
            return;
        }
        // Registration without agreement opens the agree dialog and returns; confirming there sets
        // the flag but does not resubmit, so the user taps again.
        if (type == 0 && !isPolicy) {
            agreePolicyDialog();
            return;
        } else {
            mLoadDialog.show();
        }
        if (type == 0) {
            UMEventUtils.INSTANCE.onEvent(mContext,"Event_ClickRegister");
            // On success, RESULT_OK is set before finishing, so a caller that started this screen
            // for a result can react; failures go to errorCode.
            LMS.getInstance().register(email, pass, code, new IRegisterCallback() {
                @Override
                public void callback(RegisterBean response) {
                    if (mLoadDialog == null) return;
                    mLoadDialog.dismiss();
                    if (response.code == LMS.SUCCESS) {
                        UMEventUtils.INSTANCE.onEvent(mContext,"Event_RegisterSuc");
                        TToast.shortToast(mContext, R.string.lms_tip_registered_successfully);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        UMEventUtils.INSTANCE.onEvent(mContext,"Event_RegisterFail");
                        errorCode(response.code);
                    }
                }
            });
        } else {
            UMEventUtils.INSTANCE.onEvent(mContext,"Event_ClickForget");
            // Argument order here is email, code, password, unlike register, which takes email,
            // password, code.
            LMS.getInstance().forgetPass(email, code, pass, new ICommonCallback() {
                @Override
                public void callback(CommonBean response) {
                    if (mLoadDialog == null) return;
                    mLoadDialog.dismiss();
                    if (response.code == LMS.SUCCESS) {
                        TToast.shortToast(mContext, R.string.lms_tip_password_changed_successfully);
                        // Finishes without setting a result, unlike the registration branch.
                        finish();
                    } else {
                        errorCode(response.code);
                    }
                }
            });
        }
    }

    /**
     * Builds a fresh dialog each time; its content action opens this activity again in reset mode
     * (TYPE 1) and finishes the current one, while the right button only dismisses.
     */
    private void updateClassicDialog() {
        userExistsDiaglog = new ClassicDialog(mContext);
        userExistsDiaglog.setContentUserExists(getString(R.string.user_already_exists), new ClassicDialog.OnClickListener() {
            @Override
            public void onClick1() {
                userExistsDiaglog.dismiss();
                Intent intent = new Intent(mContext, RegisterAndPasswordActivity.class);
                intent.putExtra("TYPE", 1);
                mContext.startActivity(intent);
                finish();
            }
        });
        userExistsDiaglog.setRightTxt(R.string.lms_app_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userExistsDiaglog.dismiss();
            }
        });
        // isDestroyed needs API 17, and showing a dialog on a finishing or destroyed activity can
        // throw a BadTokenException, so the dialog is skipped then.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed() && !isFinishing()) {
            userExistsDiaglog.show();
        }
    }

    /**
     * 错误代码
     *
     * @param code 错误代码
     */
    private void errorCode(int code) {
        // 60106 and 60107 show inline text under the code field, 60103 opens the dialog from
        // updateClassicDialog, and anything else maps through StringUtils.getResString, falling
        // back to request-fail when the mapping is empty.
        if (code == 60106) {
            tvCodeError.setVisibility(View.VISIBLE);
            tvCodeError.setText(R.string.http_code_z60106);
        } else if (code == 60107) {
            tvCodeError.setVisibility(View.VISIBLE);
            tvCodeError.setText(R.string.http_code_z60107);
        } else if (60103 == code) {
            updateClassicDialog();
        } else {
            String resString = StringUtils.getResString(mContext, code);
            dialog("", TextUtils.isEmpty(resString) ? getString(R.string.lms_request_fail) : resString);
        }
    }


    private void dialog(String text1, int text2) {
        this.dialog(text1, getString(text2));
    }

    /**
     * The first text becomes a title only when non-empty; otherwise only the message is set. The
     * single OK button gets a null listener.
     */
    private void dialog(String text1, String text2) {
        LmsClassicDialog mDialog = new LmsClassicDialog(mContext);
        if (!TextUtils.isEmpty(text1)) {
            mDialog.setMessage(text1, text2);
        } else {
            mDialog.setMessage(text2);
        }
        mDialog.setLeftListener(R.string.lms_app_ok, null);
        mDialog.setLeftBtnTextColor(R.color.lms_color_F44336);
        mDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so the runnable stops touching views after destruction, then
        // dismisses and nulls the load dialog, which the network callbacks check before acting.
        super.onDestroy();
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
        mLoadDialog = null;
    }

    protected void setStatusBar(View topView) {
        // Does nothing when the layout has no top view, leaving the status bar as it is.
        if (topView != null) {
            ImmersionBar.with(this).statusBarView(topView).statusBarDarkFont(true).navigationBarDarkIcon(false).keyboardEnable(false).init();
        }
    }

    /**
     * Empty names leave the field alone; an invalid address shows the error label, and a valid one
     * sets isEmail.
     */
    private void initLoginInfo(String loginName) {
        if (!TextUtils.isEmpty(loginName)) {
            etEmail.setText(loginName);
            if (!StringUtils.isEmail(loginName)) {
                tvErrorEmail.setVisibility(View.VISIBLE);
            } else {
                isEmail = true;
            }
        }
    }

    /**
     * Only the first call builds and shows the dialog. Cancel finishes the activity; agree
     * dismisses it and stores the remember-password flag.
     */
    private void showPolicyDiaLog() {
        if (mExitDiaglog == null) {
            mExitDiaglog = new ClassicDialog(mContext);
            mExitDiaglog.setContentNewText(getString(R.string.privacy_agreement));
            mExitDiaglog.setLeftTxt(R.string.lms_app_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mExitDiaglog.setRightTxt(R.string.clause_submit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mExitDiaglog.dismiss();
                    SPUtils.getInstance(mContext).put(Config.KEY_REMEMBER_PASSWORD, true);
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed() && !isFinishing()) {
                mExitDiaglog.show();
            }
        }
    }

    /**
     * Each tick decrements first, so starting from 60 the label reads "59S", then counts down once
     * per second; the tick that reaches 0 resets the count to 60, re-enables the label and
     * restores its red styling. getColor(int) on Context needs API 23.
     */
    private Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            mCountDown--;
            if (mCountDown > 0) {
                mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
                tvCode.setText(String.format("%1$dS", mCountDown));
                tvCode.setTextColor(getColor(R.color.lms_color_ddd));
                tvCode.setBackgroundResource(R.drawable.shape_get_code_cal_bg);
            } else {
                mCountDown = 60;
                tvCode.setEnabled(true);
                SpanUtils.with(tvCode).append(getString(R.string.lms_sign_get_code)).setForegroundColor(getResources().getColor(ColorUtil.getCodeColor())).create();
                tvCode.setTextColor(getColor(R.color.lms_color_F22222));
                tvCode.setBackgroundResource(R.drawable.shape_get_code_red_bg);
                mCountdownHandler.removeCallbacks(mCountdownRunnable);
            }
        }
    };
    /**
     * The privacy links inside the message route to ClickStatement with the id given by the
     * dialog. Confirm sets isPolicy and checks the box, which also fires the checkbox listener;
     * cancel has no listener of its own.
     */
    private void agreePolicyDialog(){
        LmsClassicDialog mDialog = new LmsClassicDialog(mContext);
        mDialog.setMessage(R.string.dialog_prompt, R.string.lms_tip_agree_terms);
        mDialog.setTitleTextColor(R.color.lms_black);
        mDialog.setPrivacyMessage(R.string.lms_read_and_agree, new IPrivacyCallback() {
            @Override
            public void callback(String ServerId) {
                ClickStatement(ServerId);
            }
        });
        mDialog.setRightListener(R.string.lms_app_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPolicy = true;
                cbPolicy.setChecked(true);
                mDialog.dismiss();
            }
        });
        mDialog.setLeftBtnTextColor(R.color.lms_color_999);
        mDialog.setLeftListener(R.string.lms_app_cancel,null);
        mDialog.show();
    }
}
