/*
 * Handles a password change. On Confirm, the three fields are checked in a fixed order and a toast
 * is shown for the first rule that fails. The old password must match the login password stored
 * through SPManager. The new one must pass StringUtils.isRegisterPassword, differ from the old one
 * and match the confirmation. Only when every check passes does the presenter's resetPassword run,
 * with the new password first and the old one second.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.StringUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserModifyPwdActBinding;
import com.dorritro.ec002.user.ui.contract.UserPersonalInfoContract;

@Route(path = "/User/ModifyPassword")
public class UserModifyPwdActivity extends BaseBindingUiActivity<UserPersonalInfoContract.UserPersonalInfoPresenter, UserModifyPwdActBinding> implements UserPersonalInfoContract.UserPersonalInfoView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mTvPageLabel.setText(getString(R.string.user_modify_pwd));
    }

    @Override
    public UserModifyPwdActBinding initViewBinding() {
        return UserModifyPwdActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserPersonalInfoContract.UserPersonalInfoPresenter createPresenter() {
        return new UserPersonalInfoContract.UserPersonalInfoPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.btn_confirm) {
            // These binding views return a String from getText, so the values are compared as they
            // are, without trimming.
            String oldPass = getBinding().etOldPass.getText();
            String newPass = getBinding().etNewPass.getText();
            String confirmPass = getBinding().etConfirmPass.getText();
            // Order decides which toast is seen. Suppose the old password is right and the new one
            // is "abc", which isRegisterPassword rejects: the format tip is shown and the
            // confirmation field is never examined. An empty confirmation is reported before a new
            // password equal to the old one, and a mismatch is reported last.
            if (TextUtils.isEmpty(oldPass)) {
                showToast(getString(R.string.user_input_password_hint));
            } else if (!oldPass.equals(SPManager.getInstance(this).getLoginPwd())) {
                showToast(getString(R.string.user_password_error));
            } else if (TextUtils.isEmpty(newPass)) {
                showToast(getString(R.string.person_new_password));
            } else if (!StringUtils.isRegisterPassword(newPass)) {
                showToast(getString(R.string.user_pwd_error_tip));
            } else if (TextUtils.isEmpty(confirmPass)) {
                showToast(getString(R.string.person_new_password2));
            } else if (oldPass.equals(newPass)) {
                showToast(getString(R.string.user_same_as_old_pwd_tips));
            } else if (!newPass.equals(confirmPass)) {
                showToast(getString(R.string.user_password_inconsistency));
            } else {
                // No loading dialog is shown here before the call, unlike the name screen.
                getPresenter().resetPassword(newPass, oldPass);
            }
        }
    }
}
