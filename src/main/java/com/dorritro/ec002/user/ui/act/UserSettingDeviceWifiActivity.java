/*
 * Lets the user choose a wired or wireless network setup for a scanned charger before binding it.
 * mScanSn goes to pileScanDetail, and onPileScanDetail shows the wired option only when the
 * charger reports isNetworkSocket. The two rows toggle mutually exclusive flags, which check()
 * turns into check marks and an enabled or disabled next button. Next opens the bind screen with
 * the serial number and an isWireLine flag. RxBus events close the screen when network setup asks
 * it to finish, or when a config event of type 3 arrives.
 */
package com.dorritro.ec002.user.ui.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.event.user.UserConnectNetworkEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserSettingDeviceWifiActBinding;
import com.dorritro.ec002.user.ui.contract.UserDeviceManagerContract;

import org.jetbrains.annotations.NotNull;

@Route(path = "/User/SettingDeviceWifi")
public class UserSettingDeviceWifiActivity
        extends BaseBindingUiActivity<UserDeviceManagerContract.UserDeviceManagerPresenter, UserSettingDeviceWifiActBinding>
        implements UserDeviceManagerContract.UserDeviceMangerView {

    /**
     * Package-private so the generated ARouter injector can write it from the "snScanResult"
     * extra.
     */
    String mScanSn;

    /**
     * mType records the last row tapped (1 wired, 2 wireless) and is not reset on deselection; the
     * two flags hold the actual selection.
     */
    private int mType;
    private boolean mSelectedWireLess, mSelectedWireLine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_add_device));

        addRxBus();
        (getPresenter()).pileScanDetail(mScanSn);
    }

    @Override
    public UserSettingDeviceWifiActBinding initViewBinding() {
        return UserSettingDeviceWifiActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserDeviceManagerContract.UserDeviceManagerPresenter createPresenter() {
        return new UserDeviceManagerContract.UserDeviceManagerPresenter(this);
    }

    @Override
    public void onPileScanDetail(HomeChargerEntity data) {
        // With no detail, the wired row keeps its visibility from the layout.
        if (data == null) {
            return;
        }
        getBinding().rlyWireline.setVisibility(data.isNetworkSocket ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("CheckResult")
    public void addRxBus() {
        RxBus.getInstance().toObservable(this, UserConnectNetworkEvent.class).subscribe(userConnectNetworkEvent -> {
            if (userConnectNetworkEvent.isFinishAct()) {
                finish();
            }
        }).isDisposed();
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class).subscribe(userConfigNetEvent -> {
            if (userConfigNetEvent.getType() == 3) {
                finish();
            }
        }).isDisposed();
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().rlyWireline.setOnClickListener(this);
        getBinding().rlyWireless.setOnClickListener(this);
        getBinding().btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(@NotNull View view) {
        super.onClick(view);
        int id = view.getId();
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }

        if (id == R.id.rly_wireline) {
            mType = 1;
            // Tapping a selected row again clears it, and selecting either row clears the other.
            // For example, tapping the wired row twice leaves mType 1 with both flags false.
            mSelectedWireLine = !mSelectedWireLine;
            mSelectedWireLess = false;
            check();
        } else if (id == R.id.rly_wireless) {
            mType = 2;
            mSelectedWireLess = !mSelectedWireLess;
            mSelectedWireLine = false;
            check();
        } else if (id == R.id.btn_next) {
            // setTvNext runs only from check(), so before any selection the button keeps its
            // layout state; this guard ignores taps until a row is selected.
            if (!mSelectedWireLess && !mSelectedWireLine) {
                return;
            }
            // After the guard passes, mType matches the selected row. For example, a wireless
            // selection sets mType to 2, which sends isWireLine false.
            ARouterHelper.getInstance().startActivity("/User/BindDevice", "snScanResult", mScanSn, "isWireLine", mType == 1);
        }
    }

    /**
     * 单选
     */
    private void check() {
        // The flags are never both true, so exactly one of the three display states applies.
        if (mSelectedWireLine) {
            setTvNext(true);
            getBinding().ivWireline.setVisibility(View.VISIBLE);
            getBinding().ivWireless.setVisibility(View.GONE);
        } else if (mSelectedWireLess) {
            setTvNext(true);
            getBinding().ivWireline.setVisibility(View.GONE);
            getBinding().ivWireless.setVisibility(View.VISIBLE);
        } else {
            getBinding().ivWireline.setVisibility(View.GONE);
            getBinding().ivWireless.setVisibility(View.GONE);
            setTvNext(false);
        }
    }

    public void setTvNext(boolean enable) {
        getBinding().btnNext.setBackgroundResource(enable ? R.drawable.ic_button_green_bg : R.drawable.ic_button_green_bg_disable);
        // Applied after the background change because a new background drawable can replace the
        // view's padding. This sets 12 dp at the top and 0 on the other sides.
        getBinding().btnNext.setPadding(0, UiUtils.dip2px(this, 12), 0, 0);
        // The clickable state follows the selection, together with the guard in onClick.
        getBinding().btnNext.setClickable(enable);
    }

}
