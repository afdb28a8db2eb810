/*
 * Lets the user change their display name. The current name from the injected mUserInfo prefills
 * the field. A text watcher keeps Save gray and disabled until the text is non-empty and differs
 * from that name. On Save, the trimmed text is checked for emptiness, a loading dialog is shown,
 * and the name goes to the presenter's updateUserInfo with null as the second argument.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.bean.user.UserInfoEntity;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserModifyNameActBinding;
import com.dorritro.ec002.user.ui.contract.UserPersonalInfoContract;

@Route(path = "/User/ModifyName")
public class UserModifyNameActivity extends BaseBindingUiActivity<UserPersonalInfoContract.UserPersonalInfoPresenter, UserModifyNameActBinding> implements UserPersonalInfoContract.UserPersonalInfoView {
    /**
     * Package-private so the ARouter injector can assign it directly. When it is null, the field
     * is not prefilled and the watcher never changes the Save button.
     */
    UserInfoEntity mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mTvPageLabel.setText(getString(R.string.label_user_modify_name));
        if (this.mUserInfo != null) {
            getBinding().etName.setText(StringUtils.getString(this.mUserInfo.getName()));
        }
    }

    @Override
    public UserModifyNameActBinding initViewBinding() {
        return UserModifyNameActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserPersonalInfoContract.UserPersonalInfoPresenter createPresenter() {
        return new UserPersonalInfoContract.UserPersonalInfoPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().btnSave.setOnClickListener(this);
        getBinding().etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without user info there is no current name to compare against, so the button
                // keeps its layout state.
                if (UserModifyNameActivity.this.mUserInfo == null) {
                    return;
                }
                // Save is only enabled for a non-empty name that differs from the current one
                boolean isChange = !UserModifyNameActivity.this.getBinding().etName.getText().toString().equals(UserModifyNameActivity.this.mUserInfo.getName());
                // The comparison uses the untrimmed text. With a current name "Ann", typing "Ann "
                // counts as a change and enables Save, yet the trimmed "Ann" is what gets sent.
                UserModifyNameActivity.this.getBinding().btnSave.setBackgroundResource((s.length() <= 0 || !isChange) ? R.drawable.ic_home_charging_button_gray_bg : R.drawable.ic_home_charging_button_blue_bg);
                UserModifyNameActivity.this.getBinding().btnSave.setTextColor(ContextCompat.getColor(UserModifyNameActivity.this.getContext(), (s.length() <= 0 || !isChange) ? R.color.gray_ABABAB : R.color.white));
                UserModifyNameActivity.this.getBinding().btnSave.setEnabled(s.length() > 0 && isChange);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Clicks continue only when AppUtils.checkDoubleClick accepts this view id.
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        if (id == R.id.btn_save) {
            String name = getBinding().etName.getText().toString().trim();
            // A name of only spaces passes the watcher's length test but trims to empty here, so
            // it is stopped with a hint toast.
            if (TextUtils.isEmpty(name)) {
                showToast(getString(R.string.user_hint_input_name));
                return;
            }
            // The loading dialog is shown before the request starts, so the presenter call runs
            // with the dialog already visible.
            showLoadingDialog();
            getPresenter().updateUserInfo(name, null);
        }
    }
}
