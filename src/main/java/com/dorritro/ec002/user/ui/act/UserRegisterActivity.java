/*
 * Registration form. A register tap reads the name, password, confirmation and code fields and
 * passes them, with the privacy checkbox state, to LoginPresenter.goRegister; the presenter calls
 * back registerSuccess or getCodeSuccess. The code button asks for a code for the entered name,
 * and only getCodeSuccess starts the TimeCount countdown on that button. onDestroy cancels the
 * countdown. The remaining taps open the privacy agreement or a "no code received" tip, or close
 * the screen.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.KeyboardUtils;
import com.dorritro.ec002.lib_base.util.TimeCount;
import com.dorritro.ec002.lib_base.widget.CustomToast;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserRegisterActBinding;
import com.dorritro.ec002.user.ui.contract.UserLoginContract;

import org.jetbrains.annotations.NotNull;

@Route(path = "/User/Register")
public class UserRegisterActivity
        extends BaseBindingUiActivity<UserLoginContract.LoginPresenter, UserRegisterActBinding>
        implements UserLoginContract.LoginView {

    private TimeCount mDefTimeCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The countdown drives btnCode with the get-code label. The listener is empty, so nothing
        // extra runs when the countdown ends.
        mDefTimeCount = new TimeCount(getBinding().btnCode, "", R.string.account_get_ver);
        mDefTimeCount.setTimeCountListener(() -> {
        });

    }

    @Override
    public UserRegisterActBinding initViewBinding() {
        return UserRegisterActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserLoginContract.LoginPresenter createPresenter() {
        return new UserLoginContract.LoginPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().btnRegister.setOnClickListener(this);
        getBinding().btnCode.setOnClickListener(this);
        getBinding().tvNotGetCode.setOnClickListener(this);
        getBinding().tvPrivate.setOnClickListener(this);
        getBinding().tvGoLogin.setOnClickListener(this);

        // Touching the scroll area hides the soft keyboard, and the activity's onTouchEvent still
        // decides whether the touch is consumed.
        getBinding().svView.setOnTouchListener((view, motionEvent) -> {
            KeyboardUtils.hideSoftInput(getContext(), view);
            return onTouchEvent(motionEvent);
        });
    }

    @Override
    public void onClick(@NotNull View view) {
        super.onClick(view);
        int id = view.getId();
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }

        // All four fields are read on every accepted click, even for buttons that do not use them.
        // The name and code are trimmed; the passwords are passed as typed.
        String userName = getBinding().etName.getText().toString().trim();
        String editablePassword = getBinding().etPass.getText();
        String editableConfirmPassword = getBinding().etConfirmPass.getText();
        String vCode = getBinding().etVer.getText().toString().trim();

        // Field validation and the privacy-check requirement are left to the presenter, which
        // receives the checkbox state as its last argument.
        if (id == R.id.btn_register) {
            (getPresenter()).goRegister(
                    userName,
                    editablePassword,
                    editableConfirmPassword,
                    vCode,
                    getBinding().cbPrivate.isChecked()
            );
        } else if (id == R.id.btn_code) {
            (getPresenter()).getVerCode(userName);
        } else if (id == R.id.tv_private) {
            (getPresenter()).getPrivacyAgreement();
        } else if (id == R.id.tv_not_get_code) {
            // Shows the tip with an empty title, no cancel text and a null listener, so confirming
            // only dismisses it.
            new DorritroDialog.Builder(this).showTipsConfirmDialog("",
                    getString(R.string.user_not_get_code_tips),
                    "", getString(R.string.dialog_confirm),
                    null, R.color.green_5bbb53,
                    true, Gravity.CENTER_VERTICAL | Gravity.LEFT, null);
        } else if (id == R.id.tv_go_login) {
            finish();
        }
    }

    @Override
    public void registerSuccess() {
        CustomToast.showShort(getString(R.string.user_register_success));
        finish();
    }

    @Override
    public void getCodeSuccess() {
        // The countdown starts only after the code request succeeds, so a failed request leaves
        // the button ready to be tapped again.
        if (mDefTimeCount!=null){
            mDefTimeCount.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDefTimeCount!=null){
            // Stops the countdown so it no longer updates btnCode once the screen is destroyed.
            mDefTimeCount.cancel();
        }
    }
}
