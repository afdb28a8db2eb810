/*
 * Shows a charger's stored Wi-Fi name and offers two ways forward: restart network setup at step
 * one, or continue straight to step two with the stored Wi-Fi credentials. The HomeChargerEntity
 * arrives by route injection into mChargerEntity, and onCreate and every click read from it.
 * onCreate also subscribes to RxBus, so this screen closes itself whenever any part of the setup
 * flow posts a UserConfigNetEvent of type 3 or 7.
 */
package com.dorritro.ec002.user.ui.act;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserICollectorAgainConfigNetActBinding;
import com.dorritro.ec002.user.ui.contract.UserICollectorContract;

@Route(path = "/User/ICollectorAgainConfigNet")
public class UserICollectorAgainConfigNetActivity extends BaseBindingUiActivity<UserICollectorContract.ICollectorPresenter, UserICollectorAgainConfigNetActBinding> implements UserICollectorContract.ICollectorView {

    /**
     * Written by the route injector from the "Bundle" extra. It is package-private so the injector
     * in this package can assign it.
     */
    HomeChargerEntity mChargerEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addRxBus();
        setTvLeftTitle(getString(R.string.meter_module_name));

        // The empty-string concatenation turns a null ammeterWifiName into the text "null" rather
        // than passing null to setText.
        getBinding().tvWifiName.setText("" + mChargerEntity.ammeterWifiName);

        String starStr1 = getString(R.string.meter_router_off_tips);
        // The short phrase is formatted into the longer template, so indexOf can find where it
        // landed. If it sits at index 20 with length 8, the phrase spans cover 20 to 28. The
        // template must contain the phrase, otherwise indexOf returns -1 and the span range is
        // invalid.
        String content1 = getString(R.string.meter_reconfig_net_tips, starStr1);
        SpannableString spannableString = new SpannableString(content1);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        // The first colour covers the whole text, and the second colour is then laid over just the
        // inserted phrase to set it apart.
        spannableString.setSpan(colorSpan, 0, content1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorStarSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        spannableString.setSpan(colorStarSpan, content1.indexOf(starStr1), content1.indexOf(starStr1) + starStr1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // updateDrawState switches underlining off, so this span marks the phrase range without
        // drawing an underline.
        UnderlineSpan span = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(span, content1.indexOf(starStr1), content1.indexOf(starStr1) + starStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().tvTips.setText(spannableString);
    }

    /**
     * Events arrive for as long as the subscription tied to this activity lasts. Types other than
     * 3 and 7 are ignored.
     */
    public void addRxBus() {
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class).subscribe(userConfigNetEvent -> {
            if (userConfigNetEvent.getType() == 3 || userConfigNetEvent.getType() == 7) {
                finish();
            }
        }).isDisposed();
    }

    @Override
    public UserICollectorAgainConfigNetActBinding initViewBinding() {
        return UserICollectorAgainConfigNetActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserICollectorContract.ICollectorPresenter createPresenter() {
        return new UserICollectorContract.ICollectorPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().tvAgainConfigNet.setOnClickListener(this);
        getBinding().tvContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A click is dropped whenever checkDoubleClick returns false for this view id.
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }

        if (v.getId() == R.id.tv_again_config_net) {
            // These keys match what step one injects: "snScanResult" carries the serial number,
            // "ammeterNo" the meter number and "chargerCurrent" the maximum current as a double.
            ARouterHelper.getInstance().startActivity("/User/ICollectorConfigNetStepOne", "ammeterNo", mChargerEntity.ammeterNo, "snScanResult", mChargerEntity.serialNo, "chargerCurrent", mChargerEntity.ammeterMaximumCurrents);

        } else if (v.getId() == R.id.tv_continue) {
            // Skips entering credentials by sending the stored Wi-Fi name under "homeWiFiBSsid"
            // and the stored password under "homeWiFiPwd". It also sets "enterType" to 1, which
            // the step-one path never sends.
            ARouterHelper.getInstance().startActivity("/User/ICollectorConfigNetStepTwo", "enterType", 1, "snScanResult", mChargerEntity.serialNo, "ammeterNo", mChargerEntity.ammeterNo, "homeWiFiBSsid", mChargerEntity.ammeterWifiName, "homeWiFiPwd", mChargerEntity.wifiPwd, "chargerCurrent", mChargerEntity.ammeterMaximumCurrents);
        }
    }
}
