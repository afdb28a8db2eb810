/*
 * First step of home Wi-Fi setup. The user types or picks an SSID and a password, then moves on to
 * step two together with the serial number, meter number and current injected from the Intent.
 * Both the Next button and the Wi-Fi picker icon record their goal in mGoType and then call
 * checkPermissionsNext. That method requires Wi-Fi switched on, then location services on, then
 * the fine-location permission, in that order. The permission dispatcher then calls back into
 * getAccessFineLocation, which acts on mGoType, or into one of the rationale, denied or never-ask
 * dialogs. An RxBus subscription closes the screen on UserConfigNetEvent types 3 or 7.
 */
package com.dorritro.ec002.user.ui.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.WiFiUtils;
import com.dorritro.ec002.common.utils.wifi.tookit.WifiManagerProxy;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.KeyboardUtils;
import com.dorritro.ec002.lib_base.util.RomUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.lib_base.widget.CustomToast;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserICollectorConfigNetOneActBinding;

import permissions.dispatcher.PermissionRequest;

@Route(path = "/User/ICollectorConfigNetStepOne")
public class UserICollectorConfigNetOneActivity extends BaseBindingUiActivity<BasePresenter, UserICollectorConfigNetOneActBinding> {

    /**
     * mSerialNo, mAmmeterNo and mAmmeterMaximumCurrents are filled by the route injector and are
     * only passed on to step two. They stay package-private so the injector can write them.
     */
    String mSerialNo;

    String mAmmeterNo;

    double mAmmeterMaximumCurrents;

    /**
     * Tracks whether the password is currently shown in plain text. It starts false and is flipped
     * by the lly_pwd_switch click.
     */
    private boolean isOpenEye;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_user_connect_home_wifi));
        addRxBus();
        // The proxy is initialised with the application before it is asked for the connected SSID
        // here and for the Wi-Fi state in checkPermissionsNext.
        WifiManagerProxy.get().init(getApplication());
        // The screen starts with the password masked and the closed-eye icon, matching isOpenEye
        // being false.
        getBinding().ivPwdSwitch.setBackgroundResource(R.drawable.ic_home_pwd_invisible);
        getBinding().etWifiPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        isOpenEye = false;
        getBinding().tvNext.setClickable(false);

        // Pre-fills the name field with the network the phone is connected to, when the proxy
        // reports one.
        if (!TextUtils.isEmpty(WifiManagerProxy.get().getConnectWifiSsid())) {
            getBinding().etWifiName.setText(WifiManagerProxy.get().getConnectWifiSsid());
        }
    }

    @Override
    public UserICollectorConfigNetOneActBinding initViewBinding() {
        return UserICollectorConfigNetOneActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().tvNext.setOnClickListener(this);
        getBinding().llyPwdSwitch.setOnClickListener(this);
        getBinding().ivChooseWifi.setOnClickListener(this);

        getBinding().etWifiName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only when the Wi-Fi name field has at least one non-space
                // character; for example, "  " leaves it disabled. The password is not checked.
                boolean isPwdOk = getBinding().etWifiName.getText().toString().trim().length() > 0;
                getBinding().tvNext.setBackgroundResource(isPwdOk ? R.drawable.ic_button_green_bg : R.drawable.ic_button_green_bg_disable);
                getBinding().tvNext.setClickable(isPwdOk);
                // The 12dp top padding is set again every time the background is swapped.
                getBinding().tvNext.setPadding(0, UiUtils.dip2px(getContext(), 12), 0, 0);
            }
        });
    }

    public void addRxBus() {
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class).subscribe(userConfigNetEvent -> {
            if (userConfigNetEvent.getType() == 3 || userConfigNetEvent.getType() == 7) {
                finish();
            }
        }).isDisposed();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // A first press of Home is reported as not handled instead of reaching the base class.
        // Repeats and all other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 1 means the Wi-Fi picker and 2 means Next. It is set before the permission flow starts
     * because getAccessFineLocation reads it only after any dialogs or permission results,
     * possibly much later.
     */
    private int mGoType;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }

        if (v.getId() == R.id.lly_pwd_switch) {
            if (!isOpenEye) {//显示密码
                getBinding().ivPwdSwitch.setBackgroundResource(R.drawable.ic_home_pwd_visible);
                getBinding().etWifiPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                isOpenEye = true;
            } else {//密码不可见
                getBinding().ivPwdSwitch.setBackgroundResource(R.drawable.ic_home_pwd_invisible);
                getBinding().etWifiPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                isOpenEye = false;
            }
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the password.
            getBinding().etWifiPwd.setSelection(getBinding().etWifiPwd.getText().length());

        } else if (v.getId() == R.id.tv_next) {
            mGoType = 2;
            checkPermissionsNext();

        } else if (v.getId() == R.id.iv_choose_wifi) {
            mGoType = 1;
            checkPermissionsNext();
        }
    }


    private void checkPermissionsNext() {
        // When Wi-Fi is off, the method only offers to turn it on and returns, so the user has to
        // tap again afterwards. From Android 10 apps cannot switch Wi-Fi on themselves, so the
        // settings page opens instead of the direct toggle.
        if (!WifiManagerProxy.get().isWifiEnabled()) {
            new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(getString(R.string.dialog_title), getString(R.string.user_wlan_open_tips), getString(R.string.user_app_cancel), getString(R.string.dialog_go_to_open), confirm -> {
                if (confirm) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WifiManagerProxy.get().openWifiSettingPage(UserICollectorConfigNetOneActivity.this);
                    } else {
                        WifiManagerProxy.get().openWifi();
                    }
                }
            });
            return;
        }

        // Location services must be on for nearby Wi-Fi scan results. The settings screen is
        // opened only if some activity can handle that intent; otherwise a toast is shown.
        if (!AppUtils.isLocationEnabled(this)) {
            new DorritroDialog.Builder(getContext()).showTipsConfirmDialog("", getString(R.string.user_location_service_tips), getString(R.string.user_app_cancel), getString(R.string.dialog_go_to_open), confirm -> {
                if (confirm) {
                    Intent locationIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    if (locationIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(locationIntent);
                    } else {
                        showToast(getString(R.string.user_no_location_service_tips));
                    }
                }
            });
            return;
        }

        // The dispatcher either calls getAccessFineLocation straight away when the permission is
        // held, or starts the rationale or request path.
        UserICollectorConfigNetOneActivityPermissionsDispatcher.getAccessFineLocationWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which reacts only to its own request code.
        UserICollectorConfigNetOneActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void getAccessFineLocation() {
        // Next path. The SSID must be non-empty and must be found by WiFiUtils.wifiIsExist before
        // step two opens. An empty password is allowed and is passed on as-is.
        if (mGoType == 2) {
            String ssid = getBinding().etWifiName.getText().toString().trim();
            if (TextUtils.isEmpty(ssid)) {
                CustomToast.showShort(getString(R.string.user_device_home_wifi_ssid_hint));
                return;
            }

            String pwd = getBinding().etWifiPwd.getText().toString().trim();

            WiFiUtils wiFiUtils = new WiFiUtils(getContext());
            if (!wiFiUtils.wifiIsExist(ssid)) {
                showToast(getString(R.string.connect_wifi_no_exist_tips));
                return;
            }

            // Unlike the re-config screen, this path sends no "enterType".
            ARouterHelper.getInstance()
                    .startActivity("/User/ICollectorConfigNetStepTwo", "snScanResult", mSerialNo,
                            "ammeterNo", mAmmeterNo,
                            "homeWiFiBSsid", ssid, "homeWiFiPwd", pwd, "chargerCurrent", mAmmeterMaximumCurrents);

        } else if (mGoType == 1) {
            // Picker path. The keyboard is hidden first so it does not cover the dialog, which
            // lists the nearby networks from getAroundWifiDeviceInfo.
            KeyboardUtils.hideSoftInput(getContext(), getBinding().etWifiName);
            WiFiUtils wiFiUtils = new WiFiUtils(UserICollectorConfigNetOneActivity.this);

            new DorritroDialog.Builder(getContext()).showWiFiChooseDialog(wiFiUtils.getAroundWifiDeviceInfo(), (choice, pos) -> {
                // A blank choice leaves the fields untouched. A real choice replaces the name,
                // puts the cursor at its end and clears the password, which belonged to the
                // previous name.
                if (TextUtils.isEmpty(choice)) {
                    return;
                }
                getBinding().etWifiName.setText(choice);
                getBinding().etWifiName.setSelection(choice.length());
                getBinding().etWifiPwd.setText("");
            });

        }
    }

    /**
     * Becomes true only when the user confirms "re-authorize" in the denied dialog, and nothing
     * resets it. From then on the rationale dialog is skipped and the request goes straight to the
     * system.
     */
    private boolean mIsReapply;

    /**
     * Cancelling this dialog neither proceeds with nor cancels the request, so nothing further
     * happens until the user taps again.
     */
    public void showRationaleToAccessFineLocation(PermissionRequest request) {
        if (mIsReapply) {
            request.proceed();
            return;
        }

        new DorritroDialog.Builder(getContext()).showTipsConfirmDialog("", getString(R.string.dialog_no_location_permission_need_location_please_open), getString(R.string.dialog_cancel), getString(R.string.dialog_authorize), confirm -> {
            if (confirm) {
                request.proceed();
            }
        });
    }

    /**
     * Confirming the dialog reruns the whole permission check through the dispatcher, with
     * mIsReapply now set.
     */
    public void showDeniedToAccessFineLocation() {
        new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(null, getString(R.string.dialog_not_location_permission_retry_go_open_tips), getString(R.string.dialog_cancel),
                getString(R.string.dialog_re_authorize), confirm -> {
                    if (confirm) {
                        mIsReapply = true;
                        UserICollectorConfigNetOneActivityPermissionsDispatcher.getAccessFineLocationWithPermissionCheck(this);

                    }
                });
    }

    /**
     * On MIUI this tries to launch the security-centre app by package name and shows a long toast
     * if that fails. On other systems it opens this app's details page in system settings.
     * Cancelling the dialog shows a warning toast instead.
     */
    public void showNeverAskToAccessFineLocation() {
        new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(null, getString(R.string.dialog_not_location_permission_go_open_tips), getString(R.string.dialog_cancel), getString(R.string.dialog_go_to_open), confirm -> {
            if (confirm) {

                if (RomUtils.isMiui()) {
                    boolean result = AppUtils.doStartApplicationWithPackageName(getApplicationContext(), "com.miui.securitycenter");
                    if (!result) {
                        showLongToast(getString(R.string.toast_open_fail_go_security_center_open_permission));
                    }
                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            } else {
                showIconToastWarning(getString(R.string.toast_not_open_permission_please_go_setting_or_security_center));
            }
        });
    }
}
