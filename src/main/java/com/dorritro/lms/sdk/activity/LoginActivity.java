/*
 * Shows the SDK's email-and-password login screen and sends the credentials to `LMS` for sign-in.
 * Callers start it through the static helpers, which pass a query-button flag, an optional login
 * type and optional bitmaps as extras. `onCreate` finds the views, attaches listeners, applies
 * theme colours, restores saved credentials and then reads the extras. The `isEmail` and
 * `isPassWord` flags are shared by the text watchers, credential restoring and the activity-result
 * callback, and `updateLoginView` enables the login button only while both are set. The register
 * and forgotten-password screens return through `mLauncher`, which reloads the email and password
 * from preferences on success.
 */
package com.dorritro.lms.sdk.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.bean.BitmapBinder;
import com.dorritro.lms.sdk.bean.HistoryUserBean;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.listener.ILoginCallback;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.weiget.LmsClassicDialog;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.PasswordEditText;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.HashMap;
import java.util.List;

public class LoginActivity extends AppCompatActivity {

    public static final String KEY_TYPE = "TYPE";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_LOGO_BITMAP = "logoBitmap";
    public static final String KEY_BG_BITMAP = "bgBitmap";
    public static final String KEY_IS_SHOW_QUERY_BUTTON = "isShowQueryButton";
    public static final String KEY_LOGIN_TYPE = "isLoginType";
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_REGISTER = 1;
    private boolean mIsShowVQBtn;
    private ImageView mIvBg;
    private TextView tvRegister;
    private EditText etEmail;
    private PasswordEditText etPass;
    private TextView tvForgotten;
    private Button btnLogin;
    private TextView mTvLogo;
    private LinearLayout llDelete;
    private LinearLayout titleBar;
    private TextView mTvVehicleAction;
    private CheckBox mCbRememberPassword;
    private RelativeLayout mRlRoot;
    /**
     * Holds the timestamps of the last ten logo taps, oldest first, for the hidden settings
     * gesture.
     */
    private long[] mClickHints = new long[10];
    public boolean mIsRemember = false;

    /**
     * Starts without a login type, so `initView` falls back to `LMS.mLoginType`. The new-task flag
     * lets a non-activity context start it.
     */
    public static void startActivity(Context context, boolean isShowQueryButton, Bitmap logoBitmap, Bitmap bgBitmap) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_IS_SHOW_QUERY_BUTTON, isShowQueryButton);
        Bundle bundle = new Bundle();
        // `Bundle.putBinder` exists only from API 18, so on older versions no bitmaps are sent and
        // the default background stays.
        if (Build.VERSION.SDK_INT >= 18) {
            if (logoBitmap != null) {
                bundle.putBinder(KEY_LOGO_BITMAP, new BitmapBinder(logoBitmap));
            }
            if (bgBitmap != null) {
                bundle.putBinder(KEY_BG_BITMAP, new BitmapBinder(bgBitmap));
            }
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as the other overload, but also stores the login type that `initView` reads to hide the
     * title bar or enable the logo gesture.
     */
    public static void startActivity(Context context, int loginType, boolean isShowQueryButton, Bitmap logoBitmap, Bitmap bgBitmap) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_LOGIN_TYPE, loginType);
        intent.putExtra(KEY_IS_SHOW_QUERY_BUTTON, isShowQueryButton);
        Bundle bundle = new Bundle();
        if (Build.VERSION.SDK_INT >= 18) {
            if (logoBitmap != null) {
                bundle.putBinder(KEY_LOGO_BITMAP, new BitmapBinder(logoBitmap));
            }
            if (bgBitmap != null) {
                bundle.putBinder(KEY_BG_BITMAP, new BitmapBinder(bgBitmap));
            }
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the analytics event on each creation of the screen, including re-creation.
        UMEventUtils.INSTANCE.onEvent(this, "Event_Clicklogin");
        setContentView(R.layout.activity_login_new);
        setStatusBar(findViewById(R.id.tb_top_view));
        // The order matters: every later step uses views found by `initView`. `initLoginInfo` runs
        // after `initListener`, so its `setText` calls fire the watchers. Its stored login name
        // also replaces any email that `updateSharedPreferencesValue` filled in earlier.
        initView();
        initListener();
        updateLoginColor();
        initLoginInfo();
        initData();
    }

    protected void setStatusBar(View view)  {
        if (view != null) {
            ImmersionBar.with(this)
                    .statusBarView(view)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(false)
                    .keyboardEnable(false)
                    .init();
        }
    }

    /**
     * Recolours the button, checkbox and links from `ColorUtil`. It needs the views from
     * `initView` already assigned.
     */
    public void updateLoginColor() {
        ColorUtil.updateBtnLoginColor(btnLogin);
        ColorUtil.updateCheckBackground(mCbRememberPassword);
        ColorUtil.updateTextViewColor(tvForgotten);
        ColorUtil.updateTextViewColor(mTvVehicleAction);
        ColorUtil.updateTextViewContent(mTvLogo, true);
    }

    private void initLoginInfo() {
        // Defaults to false when the remember flag was never stored.
        mIsRemember = (boolean) SPUtils.getInstance(this).get(Config.KEY_REMEMBER_PASSWORD, false);
        String loginName = LMS.getInstance().getLoginName();
        if (!TextUtils.isEmpty(loginName)) {
            etEmail.setText(loginName);
            isEmail = true;
            // The password is refilled only when "remember password" is on. The stored value is
            // decoded first and is set only when decoding gives a non-empty string.
            if (mIsRemember) {
                String loginPass = LMS.getInstance().getLoginPass();
                String decrypt = Encryption.decodeKey(loginPass);
                if (!TextUtils.isEmpty(decrypt)) {
                    etPass.setText(decrypt);
                }
                isPassWord = true;
            }
        }
        // The checked-change listener is already attached, so this writes the same value back to
        // preferences.
        mCbRememberPassword.setChecked(mIsRemember);
        updateLoginView();
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        // A missing flag reads as false, which leaves the vehicle-query link invisible but still
        // taking space.
        mIsShowVQBtn = extras.getBoolean(KEY_IS_SHOW_QUERY_BUTTON);
        mTvVehicleAction.setVisibility(mIsShowVQBtn ? View.VISIBLE : View.INVISIBLE);
        try {
            if (Build.VERSION.SDK_INT >= 18) {
                // A binder of another type under this key gives a `ClassCastException`, which is
                // rethrown as an unchecked exception and ends `onCreate`.
                BitmapBinder bgBinder = (BitmapBinder) extras.getBinder(KEY_BG_BITMAP);
                if (bgBinder != null) {
                    mBgBitmap = bgBinder.getBitmap();
                }
            }
        } catch (ClassCastException c) {
            throw new IllegalArgumentException("No date time pattern for locale: " + c.getMessage());
        }
        if (mBgBitmap != null) {
            mIvBg.setImageBitmap(mBgBitmap);
        }
    }

    private void initListener() {
        mTvLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gesture works only when login type 3 is active.
                if (mLoginType == 3) {
                    // Shifts the window left by one slot and writes the newest tap in the last
                    // slot. For example, taps every 100 ms from 1000 to 1900 ms leave slot 0 at
                    // 1000 and now at 1900. The difference is 900, which is at most 2000, so
                    // settings open.
                    System.arraycopy(mClickHints, 1, mClickHints, 0, mClickHints.length - 1);

                    mClickHints[mClickHints.length - 1] = SystemClock.uptimeMillis();
                    // 两秒内连续点击10次，进入系统设置页面
                    if (SystemClock.uptimeMillis() - mClickHints[0] <= 2000) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    }
                }
            }
        });
        mCbRememberPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isRemember) {
                SPUtils.getInstance(LoginActivity.this).put(Config.KEY_REMEMBER_PASSWORD, isRemember);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Builds "no account" plus a coloured, non-underlined clickable "register" part.
        // `updateDrawState` reapplies the colour each time the span is drawn.
        SpanUtils.with(tvRegister)
                .append(getString(R.string.no_account))
                .append(getString(R.string.click_register))
                .setForegroundColor(ContextCompat.getColor(this, ColorUtil.getCodeColor()))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        startRegisterAndPasswordActivity(TYPE_LOGIN);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(ContextCompat.getColor(LMS.mContext, ColorUtil.getCodeColor()));
                    }
                }).create();

        // A transparent highlight keeps a tapped span from flashing a background colour.
        tvRegister.setHighlightColor(ContextCompat.getColor(LMS.mContext, R.color.transparent));

        // Runs before the email watcher is attached, so that method sets `isEmail` itself rather
        // than relying on the watcher.
        updateSharedPreferencesValue();

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String emailContent = etEmail.getText().toString();
                if (!TextUtils.isEmpty(emailContent)) {
                    if (emailContent.contains(" ")) {
                        String email = emailContent.replaceAll(" ", "");
                        etEmail.setText(email);
                        etEmail.setSelection(email.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows for any content. The email flag needs non-whitespace
                // content, so "   " shows the button but keeps login disabled.
                if (editable.length() > 0) {
                    llDelete.setVisibility(View.VISIBLE);
                } else {
                    llDelete.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(editable.toString().trim())) {
                    isEmail = true;
                } else {
                    isEmail = false;
                }
                updateLoginView();
            }
        });

        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only whitespace counts as no password.
                if (!StringUtils.isEmpty(editable.toString().trim())) {
                    isPassWord = true;
                } else {
                    isPassWord = false;
                }
                updateLoginView();
            }
        });

        tvForgotten.setOnClickListener(view -> {
            // The forgotten-password link passes `TYPE_REGISTER` (1), while both register handlers
            // pass `TYPE_LOGIN` (0).
            startRegisterAndPasswordActivity(TYPE_REGISTER);
        });
        tvRegister.setOnClickListener(view -> {
            startRegisterAndPasswordActivity(TYPE_LOGIN);
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks connectivity before the email format, so the network toast takes
                // priority.
                if (!NetworkUtil.isConnected(LoginActivity.this)) {
                    TToast.shortToast(LoginActivity.this, R.string.lms_setting_http_error);
                    return;
                }
                String email = etEmail.getText().toString();
                String pass = etPass.getText();
                if (!StringUtils.isEmail(email)) {
                    TToast.shortToast(LoginActivity.this, R.string.lms_login_email_error_tip);
                    return;
                }
                // The dialog is created per attempt and dismissed first in the callback, whatever
                // the result.
                LmsLoadDialog mLoadDialog = new LmsLoadDialog(LoginActivity.this);
                mLoadDialog.show();
                LMS.getInstance().login(email, pass, true, new ILoginCallback() {
                    @Override
                    public void callback(LoginBean datas) {
                        mLoadDialog.dismiss();
                        // On success the activity finishes. Any other code logs the failed email
                        // and resets the remember-password preference, so the next launch will not
                        // refill the password.
                        if (datas.code == LMS.SUCCESS) {
                            UMEventUtils.INSTANCE.onEvent(LoginActivity.this, "Event_LoginSuc");
                            TToast.shortToast(LoginActivity.this, R.string.lms_tip_login_successful);
                            finish();
                        } else {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("Email", email);
                            UMEventUtils.INSTANCE.onEventObject(LoginActivity.this, "Event_LoginFail", map);
                            SPUtils.getInstance(LoginActivity.this).put(Config.KEY_REMEMBER_PASSWORD, false);
                            if (datas.code == 60002) {
                                TToast.shortToast(LoginActivity.this, R.string.http_code_z60002);
                            } else if (datas.code == 60001) {
                                TToast.shortToast(LoginActivity.this, R.string.http_code_z60001);
                            } else if (datas.code == 60003) {
                                TToast.shortToast(LoginActivity.this, R.string.http_code_z60003);
                            } else {
                                // Codes without a specific branch are mapped by
                                // `StringUtils.getResString`. An empty mapping falls back to the
                                // generic request-failure text.
                                String resString = StringUtils.getResString(LoginActivity.this, datas.code);
                                TToast.shortToast(LoginActivity.this, TextUtils.isEmpty(resString) ? getString(R.string.lms_request_fail) : resString);
                            }
                        }
                    }
                });
            }
        });

        etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action 0 is `IME_ACTION_UNSPECIFIED`. Returning false lets the editor still do
                // its default handling after the keyboard is hidden.
                if (actionId == 0 || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    etEmail.clearFocus();
                    KeyboardUtils.hideSoftInput(etEmail);
                }
                return false;
            }
        });

        mTvVehicleAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens an activity in a separate app package by explicit component.
                // `startActivity` throws if that package is not installed.
                ComponentName componentName = new ComponentName("com.dorritro.diag.topscan",
                        "com.dorritro.diag.topscan.tab.me.ModelQueryActivity");
                Intent intent = new Intent();
                intent.setComponent(componentName);
                startActivity(intent);
            }
        });

        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etEmail.setText("");
            }
        });

        // A touch on the background hides the keyboard. The event is then passed to the activity's
        // `onTouchEvent` for normal handling.
        mRlRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputClose(v);
                return onTouchEvent(event);
            }
        });
    }

    private void updateLoginView() {
        // Both fields must be non-blank. Half opacity marks the disabled state, and `setAlpha`
        // needs API 11.
        if (isEmail && isPassWord) {
            btnLogin.setEnabled(true);
            if (Build.VERSION.SDK_INT >= 11) {
                btnLogin.setAlpha(1f);
            }
        } else {
            btnLogin.setEnabled(false);
            if (Build.VERSION.SDK_INT >= 11) {
                btnLogin.setAlpha(0.5f);
            }
        }
    }

    private boolean isEmail = false;
    private boolean isPassWord = false;
    List<HistoryUserBean> historyUserBeans = null;

    private void updateSharedPreferencesValue() {
        // The literal string "null" is treated as no saved email. `setSelection` puts the cursor
        // after the restored text.
        String emailValue = (String) SPUtils.getInstance(this).get("EMAIL");
        if (!emailValue.equals("null")) {
            isEmail = true;
            etEmail.setText(emailValue);
            etEmail.setSelection(etEmail.length());
        }
    }

    private void inputClose(View v) {
        // Only edit fields lose focus. The root layout passed by the touch listener keeps focus as
        // it is, but the keyboard is still hidden through its window token.
        if (v instanceof EditText) {
            v.clearFocus();
        }
        InputMethodManager imm;
        try {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (NullPointerException np) {
            np.printStackTrace();
        }

    }

    private void startRegisterAndPasswordActivity(int registerOrPassword) {
        Intent intent = new Intent(LoginActivity.this, RegisterAndPasswordActivity.class);
        intent.putExtra(KEY_TYPE, registerOrPassword);
        // Passes the current email text so the next screen can start with it.
        intent.putExtra(KEY_EMAIL, etEmail.getText().toString());
        mLauncher.launch(intent);
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches the started state.
     */
    private final ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // -1 is `RESULT_OK`. Any other result leaves the fields unchanged. On success
                    // the email and password are reloaded from preferences, and the password is
                    // set only when its decoded value is not the string "null".
                    if (result.getResultCode() == -1) {
                        updateSharedPreferencesValue();
                        String loginPass = (String) SPUtils.getInstance(LMS.mContext).get("PASS");
                        String decrypt = Encryption.decodeKey(loginPass);
                        if (!decrypt.equals("null")) {
                            isPassWord = true;
                            etPass.setText(decrypt);
                        }
                    }
                }
            });

    private void initView() {
        historyUserBeans = LMS.getInstance().getHistoryUsers();
        mClassDialog = new LmsClassicDialog(this);
        tvRegister = findViewById(R.id.tv_register);
        etEmail = findViewById(R.id.et_email);
        etPass = findViewById(R.id.et_pass);
        tvForgotten = findViewById(R.id.tv_forgotten);
        btnLogin = findViewById(R.id.btn_login);
        mTvLogo = findViewById(R.id.tv_logo);
        mIvBg = findViewById(R.id.iv_bg);
        llDelete = findViewById(R.id.ll_delete);
        titleBar = findViewById(R.id.title_bar);
        mTvVehicleAction = findViewById(R.id.tv_vehicle_action);
        mRlRoot = findViewById(R.id.rl_root);
        mCbRememberPassword = findViewById(R.id.cb_remember_password);
        mIvBg.setImageResource(R.mipmap.bg_login);
        // The intent value wins. Type 2 hides the title bar, and type 3 enables the logo gesture
        // in `initListener`.
        mLoginType = getIntent().getIntExtra(KEY_LOGIN_TYPE, LMS.mLoginType);
        titleBar.setVisibility(mLoginType == 2 ? View.GONE : View.VISIBLE);
    }

    LmsClassicDialog mClassDialog;
    private Bitmap mLogoBitmap;
    private int mLoginType;
    private Bitmap mBgBitmap;
}
