/*
 * Second configuration step: it receives the home Wi-Fi name and password from step one and, once
 * checks pass, forwards both to "/User/ConfigNetStepThree" and finishes itself. The checks require
 * Wi-Fi on, location services on and the fine-location permission held. Next is the only trigger
 * and runs the same check chain as step one. It calls
 * UserConfigNetTwoActivityPermissionsDispatcher, and permission results are forwarded to that
 * dispatcher, leading to the rationale, denied or never-ask callbacks. A UserConfigNetEvent of
 * type 2 on RxBus also closes the screen, and the first back key-down is kept from the superclass.
 */
package com.dorritro.ec002.user.ui.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.wifi.tookit.WifiManagerProxy;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.RomUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserConfigNetTwoActBinding;
import com.dorritro.ec002.user.ui.contract.UserConfigNetContract;

import permissions.dispatcher.PermissionRequest;

/**
 * Step one navigates to this path, so the two strings must stay identical.
 */
@Route(path = "/User/ConfigNetStepTwo")
public class UserConfigNetTwoActivity extends BaseBindingUiActivity<UserConfigNetContract.UserConfigNetPresenter, UserConfigNetTwoActBinding>
        implements UserConfigNetContract.UserConfigNetView {

    /**
     * Package-visible rather than private because UserConfigNetTwoActivity$$ARouter$$Autowired
     * assigns it directly from the "homeWiFiBSsid" extra.
     */
    String mHomeWifiName;

    /**
     * Filled the same way from the "homeWiFiPwd" extra; it holds the trimmed password exactly as
     * step one passed it.
     */
    String mHomeWifiPwd;

    /**
     * Plays the same role as in step one: a re-authorize confirm sets it, and nothing here clears
     * it.
     */
    private boolean mIsReapply;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.user_open_ap_title));
        addRxBus();
        // Initialised with the application context so that checkPermissionsNext can ask the proxy
        // whether Wi-Fi is enabled.
        WifiManagerProxy.get().init(getApplication());
    }

    @Override
    protected boolean isInitImmersionBar() {
        // Sets a light gray status bar with dark text and a green navigation bar with light icons,
        // and fits content inside the system bars. The method then returns false to the base
        // class. The 0.2f is the darkening ImmersionBar applies where dark status text is
        // unsupported.
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_F8F8F9)
                .statusBarDarkFont(true,0.2f)
                .navigationBarColor(R.color.green_28CF73)
                .navigationBarDarkIcon(false)
                .fitsSystemWindows(true)
                .init();
        return false;
    }

    @Override
    public UserConfigNetTwoActBinding initViewBinding() {
        return UserConfigNetTwoActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserConfigNetContract.UserConfigNetPresenter createPresenter() {
        // Unlike step one, this screen creates a UserConfigNetPresenter bound to itself as the
        // view.
        return new UserConfigNetContract.UserConfigNetPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().tvNext.setOnClickListener(this);
    }

    public void addRxBus() {
        // Only event type 2 finishes this screen, which lets step two be closed separately from
        // step one's type 3.
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class)
                .subscribe(userConfigNetEvent -> {
                    switch (userConfigNetEvent.getType()) {
                        case 2:
                            finish();
                            break;
                        default:
                            break;
                    }
                }).isDisposed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // A false result from checkDoubleClick for this id drops the tap, so a rapid second tap
        // does not run the checks again.
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        if (id == R.id.tv_next) {
            checkPermissionsNext();
        }
    }

    /**
     * Uses the same order as step one: Wi-Fi, then location services, then permission. A failing
     * check shows its dialog and returns without going further.
     */
    private void checkPermissionsNext() {
        //母机：检测wifi开关是否已经打开，未打开弹框提示
        if (!WifiManagerProxy.get().isWifiEnabled()) {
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
                                            WifiManagerProxy.get().openWifiSettingPage(UserConfigNetTwoActivity.this);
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
                                        // Without this resolveActivity check, a device lacking the
                                        // location-settings activity would throw on startActivity;
                                        // a toast is shown instead.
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
        UserConfigNetTwoActivityPermissionsDispatcher.getAccessFineLocationWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The superclass gets the result first; the dispatcher then maps the request code to the
        // grant or refusal callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UserConfigNetTwoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * No checks are made on the values here. They go to step three under the same keys as
     * received, and are null if step one's extras were absent. finish() takes this step off the
     * back stack, so going back from step three does not return here.
     */
    public void getAccessFineLocation() {
        ARouterHelper.getInstance().startActivity("/User/ConfigNetStepThree", "homeWiFiBSsid", mHomeWifiName, "homeWiFiPwd", mHomeWifiPwd);
        finish();
    }

    public void showRationaleToAccessFineLocation(PermissionRequest request) {
        if (mIsReapply) {
            //如果是被拒绝过重试，第二次就不再提示文字了，直接拉系统请求权限，被拒绝了就直接走showDeniedToAccessFineLocation方法
            request.proceed();
            return;
        }
        // Unlike step one, this explanation dialog carries the title string; only confirm proceeds
        // to the system prompt.
        new DorritroDialog.Builder(getContext())
                .showTipsConfirmDialog(getString(R.string.dialog_title),
                        getString(R.string.dialog_no_location_permission_need_location_please_open)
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
        // Offers one more try after a refusal. Cancelling ends the flow with no further prompt.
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
                            UserConfigNetTwoActivityPermissionsDispatcher.getAccessFineLocationWithPermissionCheck(UserConfigNetTwoActivity.this);
                        }
                    }
                });
    }

    /**
     * 不再提示
     */
    public void showNeverAskToAccessFineLocation() {
        // Reached once the system will no longer show its prompt, so the permission has to be
        // granted from outside the app.
        new DorritroDialog.Builder(getContext())
                .showTipsConfirmDialog(null, getString(R.string.dialog_not_location_permission_go_open_tips)
                        , getString(R.string.dialog_cancel)
                        , getString(R.string.dialog_go_to_open)
                        , new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean confirm) {
                        if (confirm) {
                            // With RomUtils.isMiui() true, it launches the security-center package
                            // named here and shows a long toast if that fails. Otherwise it opens
                            // this app's details page in system settings through a "package:" URI.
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
                            // Declining shows a warning toast, which is the only feedback that the
                            // permission is still off.
                            showIconToastWarning(getString(R.string.toast_not_open_permission_please_go_setting_or_security_center));
                        }
                    }
                });
    }

    /**
     * The first back key-down, with repeat count 0, returns false without reaching the superclass,
     * so the superclass's own back handling for that press does not run. Repeats and every other
     * key pass through to the superclass as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
