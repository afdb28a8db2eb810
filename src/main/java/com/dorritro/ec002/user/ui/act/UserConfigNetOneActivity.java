/*
 * Collects the home Wi-Fi name and password as the first step of network configuration and hands
 * them to the route "/User/ConfigNetStepTwo". The Next button and the Wi-Fi chooser icon both set
 * mGoType and then pass through one gate, checkPermissionsNext. That gate requires Wi-Fi to be on,
 * location services to be on and the fine-location permission to be held before
 * getAccessFineLocation acts on mGoType. Permission outcomes come back from
 * UserConfigNetOneActivityPermissionsDispatcher into the rationale, denied and never-ask methods,
 * and mIsReapply carries state from the denied retry into the rationale step. A UserConfigNetEvent
 * of type 3 on RxBus closes the screen.
 */
package com.dorritro.ec002.user.ui.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.dorritro.ec002.user.databinding.UserConfigNetOneActBinding;

import permissions.dispatcher.PermissionRequest;

/**
 * Navigation through ARouter by this path reaches this activity; it must match the path other
 * screens use to open step one.
 */
@Route(path = "/User/ConfigNetStepOne")
public class UserConfigNetOneActivity extends BaseBindingUiActivity<BasePresenter, UserConfigNetOneActBinding> {

    //是否睁眼
    private boolean isOpenEye = false;

    // 操作类型 1.选择WiFi  2.下一步
    private int mGoType;

    /**
     * Set to true when the user confirms re-authorize in the denied dialog, and nothing here
     * resets it. From then on, every rationale callback skips its explanation dialog and goes
     * straight to the system request.
     */
    private boolean mIsReapply;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_user_connect_home_wifi));
        addRxBus();
        // The proxy is initialised with the application context before the connected SSID is read
        // below and before checkPermissionsNext asks whether Wi-Fi is enabled.
        WifiManagerProxy.get().init(getApplication());
        // The password starts masked, with the closed-eye icon, which matches isOpenEye being
        // false, so the first tap on the switch reveals it.
        getBinding().ivPwdSwitch.setBackgroundResource(R.drawable.ic_home_pwd_invisible);
        getBinding().etWifiPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        isOpenEye = false;
        // Next starts unclickable; the text watcher on the name field is what makes it clickable
        // once the trimmed name is non-empty.
        getBinding().tvNext.setClickable(false);
        // Prefills the name with the SSID of the currently connected network, but only when the
        // proxy returns a non-empty one; otherwise the field keeps its layout content.
        if (!TextUtils.isEmpty(WifiManagerProxy.get().getConnectWifiSsid())){
            getBinding().etWifiName.setText(WifiManagerProxy.get().getConnectWifiSsid());
        }
    }

    @Override
    public UserConfigNetOneActBinding initViewBinding() {
        return UserConfigNetOneActBinding.inflate(getLayoutInflater());
    }

    /**
     * All three views share this activity as their click listener, and onClick tells them apart by
     * view id.
     */
    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().tvNext.setOnClickListener(this);
        getBinding().llyPwdSwitch.setOnClickListener(this);
        getBinding().ivChooseWifi.setOnClickListener(this);

        getBinding().etWifiName.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // Only the trimmed name decides the button state, so a name of only spaces such as
                // "   " trims to length 0 and leaves Next disabled. The password field plays no
                // part here.
                boolean isNotEmpty = getBinding().etWifiName.getText().toString().trim().length() > 0;
                // The disabled background is shown whenever the name is blank, so the look of Next
                // follows its clickable state on every edit.
                getBinding().tvNext.setBackgroundResource(isNotEmpty ? R.drawable.ic_button_green_bg : R.drawable.ic_button_green_bg_disable);
                getBinding().tvNext.setClickable(isNotEmpty);
                // Padding is set again after each background change, with the top at 12 dp
                // converted to pixels for the screen density and zero elsewhere. This is needed
                // because setting a background can replace the view's padding with that of the
                // drawable.
                getBinding().tvNext.setPadding(0, UiUtils.dip2px(getContext(), 12.0f),0,0);
            }
        });


    }

    /**
     * Subscribes to UserConfigNetEvent through RxBus, passing this activity together with the
     * event class. Only type 3 finishes this step-one screen, and any other type is ignored. Step
     * two reacts to type 2 instead, so the two screens can be closed separately.
     */
    public void addRxBus() {
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class)
                .subscribe(userConfigNetEvent -> {
                    switch (userConfigNetEvent.getType()) {
                        case 3:
                            finish();
                            break;
                        default:
                            break;
                    }
                }).isDisposed();
    }

    @Override
    public void onClick(@NonNull View v) {
        super.onClick(v);
        int id = v.getId();
        // checkDoubleClick is given the view id, and a false result drops the click, so a rapid
        // second tap on the same view does not run the flow again.
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        // Flips the password between visible and masked; isOpenEye records which state is showing,
        // so each tap switches to the other state.
        if (id == R.id.lly_pwd_switch) {
            if (!isOpenEye) {
                getBinding().ivPwdSwitch.setBackgroundResource(R.drawable.ic_home_pwd_visible);
                getBinding().etWifiPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                isOpenEye = true;
            } else {
                getBinding().ivPwdSwitch.setBackgroundResource(R.drawable.ic_home_pwd_invisible);
                getBinding().etWifiPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                isOpenEye = false;
            }
            // Puts the cursor after the last character once the transformation has changed; for an
            // 8-character password it lands at index 8.
            getBinding().etWifiPwd.setSelection(getBinding().etWifiPwd.getText().length());
        } else if (id == R.id.tv_next) {
            // mGoType records which action was asked for, because both actions run the same
            // checks. Only getAccessFineLocation, reached once the permission is held, reads it.
            mGoType = 2;
            checkPermissionsNext();
        } else if (id == R.id.iv_choose_wifi) {
            mGoType = 1;
            checkPermissionsNext();
        }
    }

    /**
     * The checks run in a fixed order: Wi-Fi on, then location services on, then the fine-location
     * permission. Each failing check shows its dialog and returns, so the user has to tap again
     * after fixing the setting.
     */
    private void checkPermissionsNext() {
        //母机：检测wifi开关是否已经打开，未打开弹框提示
        if (!WifiManagerProxy.get().isWifiEnabled()) {
            // Confirming opens Wi-Fi settings or switches Wi-Fi on, depending on the API level.
            // Cancelling only closes the dialog.
            new DorritroDialog.Builder(getContext())
                    .showTipsConfirmDialog(getString(R.string.dialog_title),
                            getString(R.string.user_wlan_open_tips),
                            getString(R.string.user_app_cancel),
                            getString(R.string.dialog_go_to_open),
                            new OnConfirmListener() {
                                @Override
                                public void onClickConfirm(boolean confirm) {
                                    if (confirm) {
                                        //API 29及以上跳转至系统设置页面，自主打开，以下直接打开
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            WifiManagerProxy.get().openWifiSettingPage(UserConfigNetOneActivity.this);
                                        } else {
                                            WifiManagerProxy.get().openWifi();
                                        }
                                    }
                                }
                            });
            return;
        }
        // 检测是否已打开GPS
        if (!AppUtils.isLocationEnabled(this)) {
            new DorritroDialog.Builder(getContext())
                    .showTipsConfirmDialog("",
                            getString(R.string.user_location_service_tips),
                            getString(R.string.user_app_cancel),
                            getString(R.string.dialog_go_to_open),
                            new OnConfirmListener() {
                                @Override
                                public void onClickConfirm(boolean confirm) {
                                    if (confirm) {
                                        Intent callGPSSettingIntent =
                                                new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                        // resolveActivity is null when no activity handles the
                                        // location-settings action; starting it anyway would throw
                                        // ActivityNotFoundException, so a toast is shown instead.
                                        if (callGPSSettingIntent.resolveActivity(getPackageManager()) != null) {
                                            startActivity(callGPSSettingIntent);
                                        } else {
                                            showToast(getString(R.string.user_no_location_service_tips));
                                        }
                                    }
                                }
                            });
            return;
        }
        // 是否获取了定位权限
        UserConfigNetOneActivityPermissionsDispatcher.getAccessFineLocationWithPermissionCheck(this);
    }

    /**
     * Passes the system's answer to the dispatcher. The dispatcher matches the request code, then
     * calls getAccessFineLocation on grant or one of the refusal dialogs otherwise. The
     * permissions array is not passed on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UserConfigNetOneActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs only after the permission is held and branches on mGoType. With the initial value 0,
     * neither branch runs and the call does nothing.
     */
    public void getAccessFineLocation() {
        if (mGoType == 2) {
            String wifiSsid = getBinding().etWifiName.getText().toString().trim();
            // Because the name is trimmed, an entry of "  " counts as empty and only shows the
            // hint toast.
            if (TextUtils.isEmpty(wifiSsid)) {
                CustomToast.showShort(getString(R.string.user_device_home_wifi_ssid_hint));
                return;
            }
            // The password is trimmed too, so spaces typed at either end are dropped before it is
            // passed on.
            String wifiPwd = getBinding().etWifiPwd.getText().toString().trim();
            // WiFiUtils.wifiIsExist must return true for the name; otherwise a toast is shown and
            // the flow stays on this screen.
            if (!new WiFiUtils(getContext()).wifiIsExist(wifiSsid)) {
                showToast(getString(R.string.connect_wifi_no_exist_tips));
                return;
            }
            // The name travels under the key "homeWiFiBSsid" and the password under "homeWiFiPwd".
            // Step two's injector reads exactly these keys into its fields, so both sides must
            // change together.
            ARouterHelper.getInstance().startActivity("/User/ConfigNetStepTwo", "homeWiFiBSsid", wifiSsid, "homeWiFiPwd", wifiPwd);
        } else if (mGoType == 1) {
            // Hides the keyboard from the name field so that it does not sit over the chooser
            // dialog.
            KeyboardUtils.hideSoftInput(getContext(), getBinding().etWifiName);
            // The chooser list comes from WiFiUtils.getAroundWifiDeviceInfo, which is read again
            // on every tap.
            new DorritroDialog.Builder(getContext())
                    .showWiFiChooseDialog(new WiFiUtils(this).getAroundWifiDeviceInfo(),
                            new DorritroDialog.Builder.OperationChoiceListener() {
                                @Override
                                public void choiceResult(String operationName, int position) {
                                    // An empty choice leaves both fields as they were.
                                    if (TextUtils.isEmpty(operationName)) {
                                        return;
                                    }
                                    // A picked network replaces the name and puts the cursor at
                                    // its end. The password is cleared so that no password from
                                    // the previous name is carried over.
                                    getBinding().etWifiName.setText(operationName);
                                    getBinding().etWifiName.setSelection(operationName.length());
                                    getBinding().etWifiPwd.setText("");
                                }
                            });
        }
    }

    /**
     * The dispatcher calls this when the system reports that a rationale should be shown. On the
     * first pass it shows an explanation dialog, and only confirm goes on to the system prompt.
     * Cancel just closes it, without calling request.cancel().
     */
    public void showRationaleToAccessFineLocation(PermissionRequest request) {
        if (mIsReapply) {
            //如果是被拒绝过重试，第二次就不再提示文字了，直接拉系统请求权限，被拒绝了就直接走showDeniedToAccessFineLocation方法
            request.proceed();
            return;
        }
        new DorritroDialog.Builder(getContext())
                .showTipsConfirmDialog("", getString(R.string.dialog_no_location_permission_need_location_please_open)
                        , getString(R.string.dialog_cancel)
                        , getString(R.string.dialog_authorize)
                        , new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean confirm) {
                        if (confirm) {
                            request.proceed();
                        }
                    }
                });
    }

    /**
     * 被拒绝
     */
    public void showDeniedToAccessFineLocation() {
        // Reached after a refusal that the system still allows asking about again. Cancelling this
        // dialog ends the flow with no further prompt.
        new DorritroDialog.Builder(getContext())
                .showTipsConfirmDialog(null, getString(R.string.dialog_not_location_permission_retry_go_open_tips)
                        , getString(R.string.dialog_cancel)
                        , getString(R.string.dialog_re_authorize)
                        , new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean confirm) {
                        if (confirm) {
                            mIsReapply = true;
                            //被拒绝过重试，第二次就不再提示文字了，直接拉系统请求权限，被拒绝了还是走showDeniedToAccessFineLocation方法
                            UserConfigNetOneActivityPermissionsDispatcher.getAccessFineLocationWithPermissionCheck(UserConfigNetOneActivity.this);
                        }
                    }
                });
    }

    /**
     * 不再提示
     */
    public void showNeverAskToAccessFineLocation() {
        // Reached when a refusal leaves the system unwilling to prompt again, so the permission
        // can only be granted outside the app.
        new DorritroDialog.Builder(getContext())
                .showTipsConfirmDialog(null, getString(R.string.dialog_not_location_permission_go_open_tips)
                        , getString(R.string.dialog_cancel)
                        , getString(R.string.dialog_go_to_open)
                        , new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean confirm) {
                        if (confirm) {
                            // When RomUtils.isMiui() is true, it tries to launch the
                            // security-center package named here and shows a long toast if that
                            // launch fails. Otherwise it opens this app's details page in system
                            // settings, addressed by a "package:" URI built from the package name.
                            if (RomUtils.isMiui()){
                                if (!AppUtils.doStartApplicationWithPackageName(getApplicationContext(),"com.miui.securitycenter")){
                                    showLongToast(getString(R.string.toast_open_fail_go_security_center_open_permission));
                                }
                            } else {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri uri = Uri.parse("package:" + getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        } else {
                            // Declining shows a warning toast, which is the only feedback when the
                            // permission stays off.
                            showIconToastWarning(getString(R.string.toast_not_open_permission_please_go_setting_or_security_center));
                        }
                    }
                });
    }

    /**
     * This screen does no presenter work and returns null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The first Home key-down, with repeat count 0, is answered with false and does not reach the
     * superclass. All other keys, and repeats, go to the superclass as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
