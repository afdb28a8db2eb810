/*
 * Guides the user to join the network named by the fixed Constant.SSID_CHARGER_WIFI, then reports
 * success and closes. A two-second poll started in onCreate reads the current SSID and restyles
 * the confirm button. The button is enabled on a match, or while the location service or
 * permission needed to read the SSID is still missing. Confirm runs three gates in order: Wi-Fi
 * enabled, location service on, fine-location permission. Each gate shows a dialog and stops on
 * failure. The permission step is handed to UserManualConnectWifiActivityPermissionsDispatcher.
 * When getAccessFineLocation runs, it checks the SSID again, posts UserConfigNetEvent(1) on RxBus
 * and finishes.
 */
package com.dorritro.ec002.user.ui.act;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.wifi.tookit.WifiManagerProxy;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.RomUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserManualConnectPlieWifiActBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@Route(path = "/User/ManualConnectPlieWifi")
public class UserManualConnectWifiActivity extends BaseBindingUiActivity<BasePresenter, UserManualConnectPlieWifiActBinding> {

    /**
     * Handle for the polling subscription. stopCheck disposes it and clears it, so a repeated call
     * does nothing.
     */
    private Disposable mCheckDisposable;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_user_connect_device_wifi));
        WifiManagerProxy.get().init(getApplication());
        // Observable.interval emits first after one full period, so the button keeps its layout
        // state for the first 2 s.
        startCheck();
    }

    @Override
    public UserManualConnectPlieWifiActBinding initViewBinding() {
        return UserManualConnectPlieWifiActBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().rlyConnectWifi.setOnClickListener(this);
        getBinding().tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int viewId = v.getId();
        // A click that AppUtils.checkDoubleClick rejects for this view id is dropped before either
        // action runs.
        if (!AppUtils.checkDoubleClick(viewId)) {
            return;
        }

        if(viewId == R.id.rly_connect_wifi){
            goSettingWiFi();
        }else if(viewId == R.id.tv_confirm){
            checkPermissionsNext();
        }
    }

    /**
     * 是否已经连接充电桩WiFi
     *
     * @return true:已经连接充电桩WIFI
     */
    private boolean isConnectChargerWiFi(){
        String ssid = WifiManagerProxy.get().getConnectWifiSsid();
        // An SSID the proxy reports as empty never counts. Otherwise it must equal the fixed
        // charger SSID exactly, case included.
        return !WifiManagerProxy.get().isSSIDEmpty(ssid) && TextUtils.equals(ssid, Constant.SSID_CHARGER_WIFI);
    }

    // 设置wifi
    private void goSettingWiFi(){
        // On Android 10 and later the connectivity panel opens instead of the full Wi-Fi settings
        // screen. The poll keeps running and notices the new network either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Android 10
            Intent panelIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
            startActivity(panelIntent);
        } else {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        }
    }

    /**
     * Called on every poll tick. Text color and background follow only the match result, but
     * clickability also depends on the location state.
     */
    private void setRlyConnectWiFi(boolean isLinked){
        getBinding().tvWifiName.setTextColor(ContextCompat.getColor(getContext(), isLinked ? R.color.black : R.color.gray_999));
        // The look and clickability can differ. For example, if not linked and the location
        // service is off, the background is the disabled drawable, yet a tap still works and leads
        // to the location dialog.
        getBinding().tvConfirm.setBackgroundResource(isLinked ? R.drawable.ic_button_green_bg : R.drawable.ic_button_green_bg_disable);
        // Only a matching connection makes confirm tappable, or an SSID that can't be read yet,
        // since confirm asks for the location service and permission that reading it needs.
        // Attaching a click listener also makes a view clickable, so each tick overrides that.
        getBinding().tvConfirm.setClickable(isLinked || !AppUtils.isLocationEnabled(this)
                || !PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION));
        // Applied after the background swap so the 12dp top padding set here is the one that
        // stays.
        getBinding().tvConfirm.setPadding(0, UiUtils.dip2px(getContext(),12), 0,0);
    }

    private void startCheck(){
        mCheckDisposable = Observable.interval(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Runs on the main thread because of observeOn, so it can update views
                        // directly.
                        setRlyConnectWiFi(isConnectChargerWiFi());
                    }
                });
    }

    /**
     * 停止连接wifi检查
     */
    public void stopCheck() {
        if (mCheckDisposable != null) {
            mCheckDisposable.dispose();
            mCheckDisposable = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks, which would otherwise keep calling into the binding of a destroyed
        // activity.
        stopCheck();
    }

    /**
     * 检查权限并跳转下一步
     */
    private void checkPermissionsNext(){

        // Each failed gate shows its dialog and returns, so confirm must be tapped again after
        // fixing the problem. The permission step runs only when Wi-Fi and location service are
        // both on.
        if (!WifiManagerProxy.get().isWifiEnabled()) {
            new DorritroDialog.Builder(getContext())
                    .showTipsConfirmDialog("", getString(R.string.user_wlan_open_tips), getString(R.string.user_app_cancel), getString(R.string.dialog_go_to_open), new OnConfirmListener() {
                        @Override
                        public void onClickConfirm(boolean isConfirm) {
                            if (isConfirm) {
                                // From Android 10 an app can no longer switch Wi-Fi on by itself,
                                // so the settings page is opened. Earlier versions turn it on
                                // directly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Android 10
                                    WifiManagerProxy.get().openWifiSettingPage(UserManualConnectWifiActivity.this);
                                } else {
                                    WifiManagerProxy.get().openWifi();
                                }
                            }
                        }
                    });
            return;
        }

        if (!AppUtils.isLocationEnabled(this)) {//没有开启定位服务
            new DorritroDialog.Builder(getContext())
                    .showTipsConfirmDialog("", getString(R.string.user_location_service_tips), getString(R.string.user_app_cancel), getString(R.string.dialog_go_to_open), new OnConfirmListener() {

                        @Override
                        public void onClickConfirm(boolean isConfirm) {
                            if (isConfirm) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // resolveActivity guards against devices with no location-settings
                                // screen, where startActivity would throw
                                // ActivityNotFoundException.
                                if (intent.resolveActivity(getPackageManager()) != null) {//在设备上找到可以处理intent的应用程序
                                    startActivity(intent);
                                } else {
                                    showToast(getString(R.string.user_no_location_service_tips));
                                }
                            }
                        }
                    });
            return;
        }

        UserManualConnectWifiActivityPermissionsDispatcher.getAccessFineLocationWithPermissionCheck(UserManualConnectWifiActivity.this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and grant results on to
        // UserManualConnectWifiActivityPermissionsDispatcher.
        UserManualConnectWifiActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 下一步 1
     */
    public void getAccessFineLocation(){
        // The button may have been enabled only because location access was missing, and the
        // network may have changed since. So the SSID is checked here before reporting success.
        if (!isConnectChargerWiFi()) {
            showToast(getString(R.string.user_device_connect_wifi_tips));
            return;
        }

        // Posts UserConfigNetEvent(1) to RxBus subscribers before the screen finishes.
        RxBus.getInstance().post(new UserConfigNetEvent(1));
        finish();
    }

    /**
     * Only the re-authorize choice in showDeniedToAccessFineLocation sets it, and nothing here
     * clears it.
     */
    private boolean mIsReapply = false;                                     /*是否重新申请权限*/
    /**
     * Once mIsReapply is true, proceed is called without the custom dialog. Before that, declining
     * the dialog leaves the permission unrequested.
     */
    public void showRationaleToAccessFineLocation(final PermissionRequest request){
        if (mIsReapply) {//权限拒绝一次后,再次申请弹出系统弹框,选择拒绝,则不再弹出,改弹出我们自定义的弹框
            request.proceed();
        } else {
            new DorritroDialog.Builder(getContext())
                    .showTipsConfirmDialog("", getString(R.string.dialog_no_location_permission_need_location_please_open), getString(R.string.dialog_cancel), getString(R.string.dialog_authorize), new OnConfirmListener() {
                        @Override
                        public void onClickConfirm(boolean isConfirm) {
                            if (isConfirm) {
                                request.proceed();
                            }
                        }
                    });
        }
    }

    /**
     * Confirming sets mIsReapply and repeats the permission check, so a later rationale step goes
     * straight to the system prompt.
     */
    public void showDeniedToAccessFineLocation(){
        new DorritroDialog.Builder(getContext())
                .showTipsConfirmDialog(null, getString(R.string.dialog_not_location_permission_retry_go_open_tips), getString(R.string.dialog_cancel), getString(R.string.dialog_re_authorize), new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean isConfirm) {
                        if (isConfirm) {
                            mIsReapply = true;
                            UserManualConnectWifiActivityPermissionsDispatcher.getAccessFineLocationWithPermissionCheck(UserManualConnectWifiActivity.this);
                        }
                    }
                });
    }

    /**
     * Sends the user to where the permission can be granted by hand, since no further system
     * prompt is expected at this point.
     */
    public void showNeverAskToAccessFineLocation(){
        new DorritroDialog.Builder(getContext())
                .showTipsConfirmDialog(null, getString(R.string.dialog_not_location_permission_go_open_tips), getString(R.string.dialog_cancel), getString(R.string.dialog_go_to_open), new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean isConfirm) {
                        if (isConfirm) {
                            // On MIUI the security-center app is launched by package name. If it
                            // cannot be started, a long toast tells the user to open it manually.
                            if (RomUtils.isMiui()) {//是否是MIUI 系统,如果是则直接跳转到安全中心
                                boolean success = AppUtils.doStartApplicationWithPackageName(getApplicationContext(), "com.miui.securitycenter");
                                if (!success) {
                                    showLongToast(getString(R.string.toast_open_fail_go_security_center_open_permission));
                                }
                            } else {
                                //手动配置权限
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                // The "package:" URI opens this app's own details page in system
                                // settings.
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        } else {
                            // Declining shows a warning toast that points the user to settings or
                            // the security center.
                            showIconToastWarning(getString(R.string.toast_not_open_permission_please_go_setting_or_security_center));
                        }
                    }
                });
    }
}
