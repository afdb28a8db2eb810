/*
 * Runs the login, sign-up and forgot-password modes on one screen built on LmsBaseLoginActivity.
 * switchType first lets the base class switch, then sets the title, the bottom go-to-login link
 * and the input fields for type 0, 1 or 2. Tapping the bottom link always switches back to type 0.
 */
package com.dorritro.lms.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;

/** 登录、注册
 */
public class LmsLoginActivity extends LmsBaseLoginActivity {
    private TextView mTvBottomLogin;
    private TextView mTvTypeTitle;
    /**
     * Passes the requested type under the extra key "TYPE". NEW_TASK allows launching from a
     * non-Activity context.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, LmsLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResID() {
        return R.layout.lms_activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        mTvBottomLogin = findViewById(R.id.tv_bottom_login);
        mTvTypeTitle = findViewById(R.id.tv_type_title);
    }

    @Override
    public void setListener() {
        super.setListener();
        mTvBottomLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_bottom_login) {  //去登录
            switchType(0);
        }
    }

    @Override
    public void switchType(int type) {
        super.switchType(type);
        // Any type other than 0, 1 or 2 gets only the base class handling.
        if (type == 0) {  //登录
            mTvBottomLogin.setVisibility(View.GONE);
            mTvTypeTitle.setText(R.string.lms_app_sign_in);
            initLoginInfo();
        } else if (type == 1) {  //注册
            mTvBottomLogin.setVisibility(View.VISIBLE);
            mTvTypeTitle.setText(R.string.lms_login_sign_up);
            mEtName.setText("");
            mEtPass.clear();
            mEtConfirmPass.clear();
        } else if (type == 2) {  //忘记密码
            mTvBottomLogin.setVisibility(View.GONE);
            mTvTypeTitle.setText(R.string.lms_login_forgotten);
            String loginName = LMS.getInstance().getLoginName();
            // The stored login name is filled in only when it is non-empty, so an empty one leaves
            // the field as it was.
            if (!TextUtils.isEmpty(loginName)) {
                mEtName.setText(loginName);
            }
            mEtPass.clear();
            mEtConfirmPass.clear();
        }
    }

    @Override
    public int getThemeId() {
        return 0;
    }
}
