/*
 * Password reset screen. Requesting a code sends the account to the presenter's sendResetPwdCode,
 * and getCodeSuccess then starts a countdown on the code button. Confirm passes the account, both
 * passwords and the code to resetPwd, and resetPwdSuccess closes the screen. The countdown is
 * cancelled in onDestroy.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.KeyboardUtils;
import com.dorritro.ec002.lib_base.util.TimeCount;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserForgetPwdActBinding;
import com.dorritro.ec002.user.ui.contract.UserLoginContract;

/**
 * 忘记密码
 */
@Route(path = "/User/ForgetPwd")
public class UserForgetPwdActivity extends BaseBindingUiActivity<UserLoginContract.LoginPresenter, UserForgetPwdActBinding> implements
        UserLoginContract.LoginView {

    private TimeCount mDefTimeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The countdown drives btnCode and uses the "get verification code" string resource; its
        // finish listener does nothing.
        mDefTimeCount = new TimeCount(getBinding().btnCode, "", R.string.account_get_ver);
        mDefTimeCount.setTimeCountListener(() -> {

        });
    }

    @Override
    public UserForgetPwdActBinding initViewBinding() {
        return UserForgetPwdActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserLoginContract.LoginPresenter createPresenter() {
        return new UserLoginContract.LoginPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();

        getBinding().btnCode.setOnClickListener(this);
        getBinding().btnConfirm.setOnClickListener(this);
        getBinding().tvNotGetCode.setOnClickListener(this);
        // Touching the scroll view hides the soft keyboard, then returns the activity's own
        // onTouchEvent result.
        getBinding().svView.setOnTouchListener((v, event) -> {
            KeyboardUtils.hideSoftInput(getContext(), v);
            return onTouchEvent(event);
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }

        // All four fields are read on every click, before branching; the account and code are
        // trimmed, while both passwords are passed as their fields return them.
        String account = getBinding().etName.getText().toString().trim();
        String password = getBinding().etPass.getText();
        String confirmPwd = getBinding().etConfirmPass.getText();
        String verCode = getBinding().etVer.getText().toString().trim();

        if (v.getId() == R.id.btn_confirm) {
            getPresenter().resetPwd(account, password, confirmPwd, verCode);
        } else if (v.getId() == R.id.btn_code) {
            getPresenter().sendResetPwdCode(account);
        } else if (v.getId() == R.id.tv_not_get_code) {
            // Explains not receiving a code in a dialog whose only action text is confirm.
            new DorritroDialog.Builder(this).showTipsConfirmDialog("", getString(R.string.user_not_get_code_tips), "",
                    getString(R.string.dialog_confirm), null, R.color.green_5bbb53, true, 19, null);
        }
    }

    @Override
    public void getCodeSuccess() {
        // The countdown starts only after the presenter reports that the code was sent, not on the
        // button tap itself.
        if(mDefTimeCount != null){
            mDefTimeCount.start();
        }
    }

    @Override
    public void resetPwdSuccess() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating the button after the screen is destroyed.
        if (mDefTimeCount != null) {
            mDefTimeCount.cancel();
        }
    }

}
