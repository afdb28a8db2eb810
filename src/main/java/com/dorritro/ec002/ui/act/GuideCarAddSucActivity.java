/*
 * Shows the last screen of the new-user guide and stores guide step 3 as soon as it is created.
 * The text link goes to the main screen and finishes this one. The add-charge button opens the
 * add-device screen and leaves this one on the stack. A posted UserConfigNetEvent of type 3 also
 * goes to the main screen and finishes.
 */
package com.dorritro.ec002.ui.act;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.R;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.databinding.GiudeCarAddSucActBinding;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.util.AppUtils;

/**
 * 新手引导
 */
@Route(path = "/App/GuideCarAddSuc")
public class GuideCarAddSucActivity extends BaseBindingActivity<BasePresenter, GiudeCarAddSucActBinding> {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addRxBus();
        // Written on every create, before the user picks either option.
        SPManager.getInstance(this).updateAddGuideStep(3);
        initView();
    }

    @Override
    public GiudeCarAddSucActBinding initViewBinding() {
        return GiudeCarAddSucActBinding.inflate(getLayoutInflater());
    }


    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, and nothing in this class calls getPresenter.
        return null;
    }

    @SuppressLint("CheckResult")
    public void addRxBus() {
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class)
                .subscribe(userConfigNetEvent -> {
                    if (userConfigNetEvent.getType() == 3) {
                        ARouterHelper.getInstance().startActivity("/App/Main");
                        finish();
                    }
                }).isDisposed();
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().tvNoCharge.setOnClickListener(this);
        getBinding().tvAddCharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drops the click when AppUtils.checkDoubleClick rejects it for this view id.
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.tv_no_charge) {
            ARouterHelper.getInstance().startActivity("/App/Main");
            finish();
        } else if (v.getId() == R.id.tv_add_charge) {
            ARouterHelper.getInstance().startActivity("/User/AddDeviceSpecs");
        }
    }

    private void initView() {
        // Replaces the paint flags with the underline flag alone, so the text reads as a link.
        getBinding().tvNoCharge.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    // The back key is swallowed on this screen
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For KEYCODE_BACK the && short-circuits, so super.onKeyDown is never called and false is
        // returned. Every other key goes to super.
        return keyCode != KeyEvent.KEYCODE_BACK && super.onKeyDown(keyCode, event);
    }
}
