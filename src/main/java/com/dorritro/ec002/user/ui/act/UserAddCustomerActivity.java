/*
 * Screen for adding a customer by email address. As the user types, it swaps the add button
 * between an enabled-looking and a disabled-looking background. When the button is tapped, it
 * validates the address before passing it to the customer manager presenter's addAppUserApply. The
 * presenter is created here with this activity as its view.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.StringUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.lib_base.widget.CustomToast;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserAddCustomerActBinding;
import com.dorritro.ec002.user.ui.contract.UserCustomerManagerContract;

/**
* <pre>
* 描述:新增客户
*
* </pre>
*/
@Route(path = "/User/AddCustomer")
public class UserAddCustomerActivity extends BaseBindingUiActivity<UserCustomerManagerContract.UserCustomerManagerPresenter, UserAddCustomerActBinding> implements UserCustomerManagerContract.UserCustomerManagerView , TextWatcher{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_user_add_customer));
    }

    @Override
    public UserAddCustomerActBinding initViewBinding() {
        return UserAddCustomerActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserCustomerManagerContract.UserCustomerManagerPresenter createPresenter() {
        return new UserCustomerManagerContract.UserCustomerManagerPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        // The activity is its own TextWatcher, so every edit to etName runs afterTextChanged
        // below.
        getBinding().etName.addTextChangedListener(this);
        getBinding().btnAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // If AppUtils.checkDoubleClick returns false for this view id, the tap is dropped before
        // any validation.
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }

        if (id == R.id.btn_add) {
            String email = getBinding().etName.getText().toString();
            // An empty field is ignored silently; only a non-empty but malformed address shows the
            // error toast.
            if (TextUtils.isEmpty(email)) {
                return;
            }

            if (!StringUtils.isEmail(email)) {
                CustomToast.showShort(getString(R.string.user_email_error_tip));
                return;
            }
            getPresenter().addAppUserApply(email);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String email = getBinding().etName.getText().toString();
        // These are the same checks as the click handler, so the button looks enabled exactly when
        // a tap would reach the presenter, apart from the double-click gate.
        if (TextUtils.isEmpty(email) || !StringUtils.isEmail(email)) {
            getBinding().btnAdd.setBackgroundResource(R.drawable.ic_button_green_bg_disable);
        } else {
            getBinding().btnAdd.setBackgroundResource(R.drawable.ic_button_green_bg);
        }
        // Top padding is set back to 12dp in pixels after every background swap, because
        // setBackgroundResource can replace the view's padding with the drawable's own.
        getBinding().btnAdd.setPadding(0, UiUtils.dip2px(this, 12), 0, 0);
    }
}
