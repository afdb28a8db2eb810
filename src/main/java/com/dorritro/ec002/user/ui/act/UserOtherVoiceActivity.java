/*
 * Voice-control entry screen: it sets its title and, when the voice row is tapped and passes the
 * double-click check, opens the voice guide route.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserOtherVoiceActBinding;

@Route(path = "/User/OtherVoice")
public class UserOtherVoiceActivity extends BaseBindingUiActivity<BasePresenter, UserOtherVoiceActBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_other_voice));
    }

    @Override
    public UserOtherVoiceActBinding initViewBinding() {
        return UserOtherVoiceActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().rlyVoice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The double-click check is applied to every clicked id, including views the base class
        // has already handled in super.onClick, before the voice-row id is tested.
        if (AppUtils.checkDoubleClick(id) && id == R.id.rly_voice) {
            ARouterHelper.getInstance().startActivity("/User/OtherVoiceGuide");
        }
    }
}
