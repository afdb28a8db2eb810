/*
 * Settings "More" screen with no presenter. When its content view is set, it shows the selected
 * language on the language row and sets the visibility of the guide row, the about row and the
 * bottom spacer. Row taps pass a double-click check and then open the language, version or
 * device-spec routes, or open the about page in a browser. An RxBus subscription made in onCreate
 * closes the screen when a home event of type 2 arrives.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.bean.user.LanguageEntity;
import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.LanguageUtils;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserMoreActBinding;

@Route(path = "/User/More")
public class UserMoreActivity extends BaseBindingUiActivity<BasePresenter, UserMoreActBinding> implements CompoundButton.OnCheckedChangeListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.user_more));
        addRxBus();
    }

    @Override
    public UserMoreActBinding initViewBinding() {
        return UserMoreActBinding.inflate(getLayoutInflater());
    }

    /**
     * Setup placed here runs whenever the content view is installed instead of in onCreate, and it
     * reads views through getBinding.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        LanguageEntity entity = LanguageUtils.getSelectLanguageEntity(this);
        // With no selected language entity, the row keeps whatever right text the layout gives it.
        if (entity != null) {
            getBinding().silLanguage.setItemRightText(entity.getLanguage());
        }
        // Guide and about entries are hidden for the homeac flavor
        getBinding().silGuide.setVisibility(TextUtils.equals("pulseqac", "homeac") ? View.GONE : View.VISIBLE);
        getBinding().silAbout.setVisibility(TextUtils.equals("pulseqac", "homeac") ? View.GONE : View.VISIBLE);
        getBinding().viewBottomInterval.setVisibility(TextUtils.equals("pulseqac", "homeac") ? View.VISIBLE : View.GONE);
    }

    public void addRxBus() {
        // Close this page when a home event of type 2 arrives
        RxBus.getInstance().toObservable(this, HomeEvent.class).subscribe(homeEvent -> {
            if (homeEvent.type == 2) {
                finish();
            }
        }).isDisposed();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because nothing here needs a presenter; every action is navigation.
        return null;
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().silLanguage.setOnClickListener(this);
        // The push switch reports to this activity's onCheckedChanged, which has an empty body.
        getBinding().swhPush.setOnCheckedChangeListener(this);
        getBinding().silAbout.setOnClickListener(this);
        getBinding().silGuide.setOnClickListener(this);
        getBinding().silVersion.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // A tap rejected by the double-click check stops here, before any route is opened.
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        if (id == R.id.sil_language) {
            ARouterHelper.getInstance().startActivity("/User/LanguageSetting");
        } else if (id == R.id.sil_version) {
            ARouterHelper.getInstance().startActivity("/User/VersionInfo");
        } else if (id == R.id.sil_about) {
            // Unlike the other rows, the about row leaves the app and opens a fixed URL constant
            // in a browser.
            AppUtils.jumpBrowser(getContext(), Constant.URL_ABOUT_DORRITRO);
        } else if (id == R.id.sil_guide) {
            ARouterHelper.getInstance().startActivity("/User/DeviceSpecs");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
