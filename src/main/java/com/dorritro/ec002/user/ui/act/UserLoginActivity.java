/*
 * Login screen that prefills the saved account, restores the saved password only when
 * remember-password is on, and hands the login to the presenter. It also scales a background image
 * chosen by the stored specs type. The remember checkbox writes its state to SPManager as soon as
 * it changes, so the preference is kept even if no login is attempted.
 */
package com.dorritro.ec002.user.ui.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ScreenUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserLoginActBinding;
import com.dorritro.ec002.user.ui.contract.UserLoginContract;

@Route(path = "/User/Login")
public class UserLoginActivity extends BaseBindingActivity<UserLoginContract.LoginPresenter, UserLoginActBinding> implements UserLoginContract.LoginView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        String loginAccount = SPManager.getInstance(this).getLoginAccount();
        boolean remember = SPManager.getInstance(this).getRememberPwd();
        // The password is restored only when an account is saved and remember is on; the account
        // field is filled in either way.
        if (!TextUtils.isEmpty(loginAccount) && remember) {
            getBinding().etPass.setText("" + SPManager.getInstance(this).getLoginPwd());
        }
        getBinding().etName.setText("" + loginAccount);
        getBinding().cbRemember.setChecked(remember);
        // Keeps a 750:1624 aspect ratio at full width using integer math: a 1080-pixel-wide screen
        // gives 1080 * 1624 / 750 = 2338 after truncation.
        int height = ScreenUtils.getScreenWidth(this) * 1624 / 750;
        getBinding().ivBg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        // The specs type picks the EU, GBT or US background; any other value, including none,
        // falls back to the own background.
        if (TextUtils.equals(Constant.SPECS_EU, SPManager.getInstance(Utils.getApp()).getSpecsType())) {
            getBinding().ivBg.setImageResource(R.drawable.ic_user_login_bg_eu);
        } else if (TextUtils.equals(Constant.SPECS_GBT, SPManager.getInstance(Utils.getApp()).getSpecsType())) {
            getBinding().ivBg.setImageResource(R.drawable.ic_user_login_bg_gbt);
        } else if (TextUtils.equals(Constant.SPECS_US, SPManager.getInstance(Utils.getApp()).getSpecsType())) {
            getBinding().ivBg.setImageResource(R.drawable.ic_user_login_bg_us);
        } else {
            getBinding().ivBg.setImageResource(R.drawable.ic_user_login_bg_own);
        }
    }

    @Override
    protected void initImmersionBar() {
        // A transparent status bar with fitsSystemWindows false lets the background image run
        // under the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.black_141519)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public UserLoginActBinding initViewBinding() {
        return UserLoginActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserLoginContract.LoginPresenter createPresenter() {
        return new UserLoginContract.LoginPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().btnLogin.setOnClickListener(this);
        getBinding().tvRegister.setOnClickListener(this);
        getBinding().tvForgetPwd.setOnClickListener(this);

        getBinding().cbRemember.setOnCheckedChangeListener((buttonView, isChecked) -> SPManager.getInstance(getContext()).updateRememberPwd(isChecked));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Taps on the same view that the double-click guard rejects are dropped before any branch
        // runs.
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        // Both fields are read on every accepted click, though only the login branch uses them.
        String name = getBinding().etName.getText().toString();
        String pass = getBinding().etPass.getText();

        if (id == R.id.btn_login) {
            // Checking the input and sending the request are left to the presenter.
            getPresenter().goLogin(name, pass);
        } else if (id == R.id.tv_register) {
            ARouterHelper.getInstance().startActivity("/User/Register");
        } else if (id == R.id.tv_forget_pwd){
            ARouterHelper.getInstance().startActivity("/User/ForgetPwd");
        }
    }
}
