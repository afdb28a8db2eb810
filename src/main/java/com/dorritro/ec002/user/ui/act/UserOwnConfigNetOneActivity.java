/*
 * Screen where the user enters the home Wi-Fi name and password before the next setup step. The
 * Next button and the Wi-Fi picker icon each record the requested action in mGoType and then pass
 * the same gate: Wi-Fi on, location service on, then fine-location permission through the
 * permissions dispatcher. The dispatcher calls back into getAccessFineLocation or one of three
 * dialog handlers. getAccessFineLocation then either forwards the serial number, SSID, password
 * and device name to the step-two route or offers a list of nearby networks. An RxBus subscription
 * can close the screen or fill both fields from events posted elsewhere.
 */
package com.dorritro.ec002.user.ui.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.event.user.UserConnectNetworkEvent;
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
import com.dorritro.ec002.lib_base.widget.CustomToast;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserOwnConfigNetOneActBinding;

import permissions.dispatcher.PermissionRequest;

@Route(path = "/User/OwnConfigNetStepOne")
public class UserOwnConfigNetOneActivity extends BaseBindingUiActivity<BasePresenter, UserOwnConfigNetOneActBinding> {

    /**
     * 是否已开启密码可见
     */
    private boolean isOpenEye;

    /**
     * Filled from the "snScanResult" extra by the ARouter injector and passed on unchanged to step
     * two; package-private so that injector can assign it.
     */
    String mSerialNo;
    /**
     * Filled from the "deviceName" extra by the same injector and forwarded to step two as is.
     */
    String mDeviceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_user_connect_home_wifi));
        addRxBus();
        // The proxy is initialised before this screen queries it for the SSID here and for the
        // Wi-Fi state in checkPermissionsNext.
        WifiManagerProxy.get().init(getApplication());
        // Start masked with the closed-eye icon so the view matches isOpenEye = false; the toggle
        // in onClick relies on the two staying paired.
        getBinding().ivPwdSwitch.setBackgroundResource(R.drawable.ic_home_pwd_invisible);
        getBinding().etWifiPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        isOpenEye = false;

        // Prefill the SSID with the currently connected network; the field stays empty when the
        // proxy reports no SSID.
        if (!TextUtils.isEmpty(WifiManagerProxy.get().getConnectWifiSsid())) {
            getBinding().etWifiName.setText(WifiManagerProxy.get().getConnectWifiSsid());
        }
    }

    @Override
    public UserOwnConfigNetOneActBinding initViewBinding() {
        return UserOwnConfigNetOneActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: all logic on this screen runs in the activity itself.
        return null;
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        // All three views route to this activity's onClick.
        getBinding().tvNext.setOnClickListener(this);
        getBinding().llyPwdSwitch.setOnClickListener(this);
        getBinding().ivChooseWifi.setOnClickListener(this);
    }


    public void addRxBus() {
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class)
                .subscribe(event -> {
                    // Type 3 closes this screen. Type 5 carries a UserConnectNetworkEvent whose
                    // name and password overwrite both fields; a null payload leaves them
                    // untouched.
                    if (event.getType() == 3) {
                        finish();
                    } else if (event.getType() == 5) {
                        UserConnectNetworkEvent info = (UserConnectNetworkEvent) event.getObj();
                        if (info != null) {
                            getBinding().etWifiName.setText(info.getWifiName());
                            getBinding().etWifiPwd.setText(info.getWifiPwd());
                        }
                    }
                }).isDisposed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Clicks for which AppUtils.checkDoubleClick returns false are dropped before any branch
        // runs.
        if (!AppUtils.checkDoubleClick(id)) return;

        if (id == R.id.lly_pwd_switch) {
            // Each tap flips between plain and masked text, swapping the icon and isOpenEye
            // together.
            if (!isOpenEye) {
                //开启明文显示
                getBinding().ivPwdSwitch.setBackgroundResource(R.drawable.ic_home_pwd_visible);
                getBinding().etWifiPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                isOpenEye = true;

            } else {
                //关闭
                getBinding().ivPwdSwitch.setBackgroundResource(R.drawable.ic_home_pwd_invisible);
                getBinding().etWifiPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                isOpenEye = false;
            }
            // Puts the cursor after the last character once the display mode has changed.
            getBinding().etWifiPwd.setSelection(getBinding().etWifiPwd.getText().length());

        } else if (id == R.id.tv_next) {
            // mGoType tells getAccessFineLocation which action to run. It must be set before the
            // checks, because those may finish later, after dialogs or the system permission
            // prompt.
            mGoType = 2;
            checkPermissionsNext();

        } else if (id == R.id.iv_choose_wifi) {
            mGoType = 1;
            checkPermissionsNext();

        }
    }

    /**
     * 2 means go to step two and 1 means pick a network; it stays 0 until the first click, and
     * getAccessFineLocation does nothing in that state.
     */
    private int mGoType;

    /**
     * Checks run in order and stop at the first failure: Wi-Fi off, then location service off,
     * then the permission check. Nothing resumes after the user turns Wi-Fi or location on from a
     * dialog; they must tap again.
     */
    private void checkPermissionsNext() {
        // 首先判断wifi是否开启
        if (!WifiManagerProxy.get().isWifiEnabled()) {
            new DorritroDialog.Builder(getContext())
                    .showTipsConfirmDialog("", getString(R.string.user_wlan_open_tips),
                            getString(R.string.user_app_cancel), getString(R.string.dialog_go_to_open),
                            new OnConfirmListener() {
                                @Override
                                public void onClickConfirm(boolean confirm) {
                                    if (confirm) {
                                        // From Android 10 (Q), the Wi-Fi settings page is opened
                                        // rather than switching Wi-Fi on directly, since apps
                                        // cannot toggle it themselves from that level.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            WifiManagerProxy.get().openWifiSettingPage(UserOwnConfigNetOneActivity.this);
                                        } else {
                                            WifiManagerProxy.get().openWifi();
                                        }
                                    }
                                }
                            });
            return;
        }

        if (!AppUtils.isLocationEnabled(this)) {
            new DorritroDialog.Builder(getContext())
                    .showTipsConfirmDialog("", getString(R.string.user_location_service_tips),
                            getString(R.string.user_app_cancel), getString(R.string.dialog_go_to_open),
                            new OnConfirmListener() {
                                @Override
                                public void onClickConfirm(boolean confirm) {
                                    if (confirm) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        // resolveActivity avoids starting an intent that no
                                        // activity handles, which would throw
                                        // ActivityNotFoundException; a toast is shown in that
                                        // case.
                                        if (intent.resolveActivity(getPackageManager()) != null) {
                                            startActivity(intent);
                                        } else {
                                            showToast(getString(R.string.user_no_location_service_tips));
                                        }
                                    }
                                }
                            });
            return;
        }

        //先判断有没有权限 ，没有就在这里进行权限的申请
        UserOwnConfigNetOneActivityPermissionsDispatcher.getAccessFineLocationWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can choose between getAccessFineLocation and the
        // denied or never-ask dialogs.
        UserOwnConfigNetOneActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached only through the dispatcher once Wi-Fi, the location service and the permission are
     * all in place.
     */
    public void getAccessFineLocation() {
        if (mGoType == 2) {
            // The SSID is trimmed and must be non-empty; for example, "  " becomes "" and shows
            // the hint toast instead of navigating.
            String etWifiName = getBinding().etWifiName.getText().toString().trim();
            if (TextUtils.isEmpty(etWifiName)) {
                CustomToast.showShort(getString(R.string.user_device_home_wifi_ssid_hint));
                return;
            }

            // The password is trimmed too and may be empty; no check blocks navigation on it.
            String etWifiPwd = getBinding().etWifiPwd.getText().toString().trim();
            // Arguments are alternating key/value pairs; these keys must match what the step-two
            // screen reads.
            ARouterHelper.getInstance().startActivity("/User/OwnConfigNetStepTwo",
                    "snScanResult", mSerialNo,
                    "homeWiFiBSsid", etWifiName,
                    "homeWiFiPwd", etWifiPwd,
                    "deviceName", mDeviceName);

        } else if (mGoType == 1) {
            KeyboardUtils.hideSoftInput(getContext(), getBinding().etWifiName);
            // Nearby networks are read when the tap is handled. The chosen entry's text replaces
            // the SSID field, and the password is left unchanged.
            WiFiUtils wiFiUtils = new WiFiUtils(this);
            new DorritroDialog.Builder(getContext())
                    .showWiFiChooseDialog(wiFiUtils.getAroundWifiDeviceInfo(), new DorritroDialog.Builder.OperationChoiceListener() {
                        @Override
                        public void choiceResult(String flag, int position) {
                            getBinding().etWifiName.setText(flag);
                        }
                    });
        }
    }

    /**
     * Set when the user picks re-authorise in the denied dialog. From then on the rationale dialog
     * is skipped and the request goes straight to the system prompt; nothing on this screen resets
     * it.
     */
    private boolean mIsReapply = false;

    /**
     * Called by the dispatcher when a rationale should be shown; proceed() triggers the system
     * prompt.
     */
    public void showRationaleToAccessFineLocation(PermissionRequest permissionRequest) {
        if (mIsReapply) {
            permissionRequest.proceed();
        } else {
            new DorritroDialog.Builder(getContext())
                    .showTipsConfirmDialog("", getString(R.string.dialog_no_location_permission_need_location_please_open),
                            getString(R.string.dialog_cancel), getString(R.string.dialog_authorize),
                            new OnConfirmListener() {
                                @Override
                                public void onClickConfirm(boolean confirm) {
                                    if (confirm) {
                                        // Declining neither proceeds nor calls cancel, so no
                                        // denied dialog follows; the user simply stays on the
                                        // screen.
                                        permissionRequest.proceed();
                                    }
                                }
                            });
        }
    }

    /**
     * Offers a retry after a plain denial; confirming re-enters the dispatcher with mIsReapply
     * set.
     */
    public void showDeniedToAccessFineLocation() {
        new DorritroDialog.Builder(getContext())
                .showTipsConfirmDialog(null, getString(R.string.dialog_not_location_permission_retry_go_open_tips),
                        getString(R.string.dialog_cancel), getString(R.string.dialog_re_authorize),
                        new OnConfirmListener() {
                            @Override
                            public void onClickConfirm(boolean confirm) {
                                if (confirm) {
                                    mIsReapply = true;
                                    UserOwnConfigNetOneActivityPermissionsDispatcher.getAccessFineLocationWithPermissionCheck(UserOwnConfigNetOneActivity.this);
                                }
                            }
                        });
    }

    /**
     * Used when, after a denial, the system will no longer show its prompt, so the user must grant
     * the permission in settings.
     */
    public void showNeverAskToAccessFineLocation() {
        new DorritroDialog.Builder(getContext())
                .showTipsConfirmDialog(null, getString(R.string.dialog_not_location_permission_go_open_tips),
                        getString(R.string.dialog_cancel), getString(R.string.dialog_go_to_open),
                        new OnConfirmListener() {
                            @Override
                            public void onClickConfirm(boolean confirm) {
                                if (confirm) {
                                    // On MIUI the security center package is launched by name,
                                    // with a toast if it fails to open. Elsewhere the app's
                                    // details page in system settings is opened through a
                                    // "package:" URI.
                                    if (RomUtils.isMiui()) {
                                        boolean open = AppUtils.doStartApplicationWithPackageName(getApplicationContext(), "com.miui.securitycenter");
                                        if (!open) {
                                            showLongToast(getString(R.string.toast_open_fail_go_security_center_open_permission));
                                        }
                                    } else {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivity(intent);
                                    }
                                } else {
                                    // Cancelling only shows a warning toast; the action the user
                                    // asked for is not run.
                                    showIconToastWarning(getString(R.string.toast_not_open_permission_please_go_setting_or_security_center));
                                }
                            }
                        });
    }
}
