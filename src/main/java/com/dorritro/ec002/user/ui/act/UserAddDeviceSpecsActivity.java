/*
 * Device-type picker for adding a charger. Tapping rlyEc001 goes through the camera-permission
 * flow in UserAddDeviceSpecsActivityPermissionsDispatcher, which calls getCamera to open the QR
 * scanner with request code 1000. The scanned serial comes back in onActivityResult, is stored in
 * mSerialNo and sent to the presenter's pileScanDetail. The presenter's answer arrives in
 * onPileScanDetail, which routes to either Wi-Fi setup or binding. The other three cards go
 * straight to the own-device binding route, and a UserConfigNetEvent of type 3 on RxBus closes the
 * screen.
 */
package com.dorritro.ec002.user.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.RomUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserAddDeviceSpecsActBinding;
import com.dorritro.ec002.user.ui.contract.UserDeviceManagerContract;

import permissions.dispatcher.PermissionRequest;

@Route(path = "/User/AddDeviceSpecs")
public class UserAddDeviceSpecsActivity extends BaseBindingUiActivity<UserDeviceManagerContract.UserDeviceManagerPresenter, UserAddDeviceSpecsActBinding> implements UserDeviceManagerContract.UserDeviceMangerView {

    /**
     * Serial from the last successful QR scan. It is null until a scan succeeds, so the three
     * direct-bind cards pass null as snScanResult until then.
     */
    private String mSerialNo;
    /**
     * Set once the user confirms re-authorizing after a denial; after that, showRationaleToCamera
     * skips its dialog and goes straight to the system request.
     */
    private boolean mIsReapply;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_add_device));
        setTitleLayoutBg(R.color.white);
        addRxBus();

        // This compares two fixed, different strings, so the else branch runs: the PulseQ titles
        // are applied and rlyEc001 stays visible.
        if (TextUtils.equals("pulseqac", "homeac")) {
            getBinding().rlyEc001.setVisibility(View.GONE);
            getBinding().tvEc002LiteTitle.setText("Home AC Lite");
            getBinding().tvEc002ProTitle.setText("Home AC Pro");
            getBinding().tvEc002ProUsTitle.setText("Home AC Pro_LCD");
        } else {
            getBinding().tvEc002LiteTitle.setText("PulseQ AC Lite");
            getBinding().tvEc002ProTitle.setText("PulseQ AC Pro");
            getBinding().tvEc002ProUsTitle.setText("PulseQ AC Pro_LCD");
        }
    }

    public void addRxBus() {
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class).subscribe( event -> {
            // Only events of type 3 act here, finishing the screen; other types are ignored.
            if (event.getType() == 3) {
                finish();
            }
        }).isDisposed();
    }

    @Override
    protected boolean isInitImmersionBar() {
        // The white bars with dark icons are configured directly here, and the base class receives
        // false from this override.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
        return false;
    }

    @Override
    public UserAddDeviceSpecsActBinding initViewBinding() {
        return UserAddDeviceSpecsActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserDeviceManagerContract.UserDeviceManagerPresenter createPresenter() {
        return new UserDeviceManagerContract.UserDeviceManagerPresenter(this);
    }

    @Override
    public void onPileScanDetail(HomeChargerEntity chargerEntity) {
        // A null entity takes the same bind route as a charger that is not a network socket, with
        // isWireLine false.
        if (chargerEntity == null) {
            ARouterHelper.getInstance().startActivity("/User/BindDevice", "snScanResult", mSerialNo, "isWireLine", false);
            return;
        }
        // Network-socket chargers go to Wi-Fi setup first, others bind directly; both routes carry
        // the scanned serial.
        if (chargerEntity.isNetworkSocket) {
            ARouterHelper.getInstance().startActivity("/User/SettingDeviceWifi", "snScanResult", mSerialNo);
        } else {
            ARouterHelper.getInstance().startActivity("/User/BindDevice", "snScanResult", mSerialNo, "isWireLine", false);
        }
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().rlyEc001.setOnClickListener(this);
        getBinding().rlyEc002Pro.setOnClickListener(this);
        getBinding().rlyEc002Lite.setOnClickListener(this);
        getBinding().rlyEc002ProUs.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }

        if (id == R.id.rly_ec001) {
            // The scanner is not opened directly here; the dispatcher checks CAMERA and then calls
            // getCamera, shows the rationale, or requests the permission.
            UserAddDeviceSpecsActivityPermissionsDispatcher.getCameraWithPermissionCheck(this);
        } else if (id == R.id.rly_ec002_pro || id == R.id.rly_ec002_lite || id == R.id.rly_ec002_pro_us) {
            ARouterHelper.getInstance().startActivity("/User/BindOwnDevice","snScanResult", mSerialNo);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code used in getCamera, and other results are ignored; an empty
        // scan result stops here without contacting the presenter.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            mSerialNo = data.getStringExtra("result");
            if (TextUtils.isEmpty(mSerialNo)) {
                return;
            }
            getPresenter().pileScanDetail(mSerialNo);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded so the dispatcher can match REQUEST_GETCAMERA and choose
        // getCamera, showDeniedToCamera or showNeverAskToCamera.
        UserAddDeviceSpecsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * In this code it is reached only through the dispatcher, once CAMERA is held or has just been
     * granted.
     */
    public void getCamera() {
        ARouterHelper.getInstance().startActivityForResult("/Common/ScanQRCode", this, 1000);
    }

    /**
     * Reached when the system says a rationale should be shown. Only the confirm button calls
     * proceed; cancelling the dialog leaves the request unanswered, since cancel is not called
     * here.
     */
    public void showRationaleToCamera(PermissionRequest request) {
        if (mIsReapply) {
            request.proceed();
            return;
        }
        new DorritroDialog.Builder(getContext())
                .showTipsConfirmDialog(getString(R.string.dialog_title), getString(R.string.dialog_no_write_permission_need_camera_please_open), getString(R.string.dialog_cancel), getString(R.string.dialog_authorize), new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean bottomBtn) {
                        if (bottomBtn) {
                            request.proceed();
                        }
                    }
                });
    }

    /**
     * Shown when the request is denied but can still be asked again. Confirming sets mIsReapply,
     * so the next rationale step goes straight to the system prompt instead of showing a second
     * dialog.
     */
    public void showDeniedToCamera() {
        new DorritroDialog.Builder(getContext())
                .showTipsConfirmDialog(null, getString(R.string.dialog_not_camera_permission_retry_go_open_tips), getString(R.string.dialog_cancel), getString(R.string.dialog_re_authorize), new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean bottomBtn) {
                        if (bottomBtn) {
                            mIsReapply = true;
                            UserAddDeviceSpecsActivityPermissionsDispatcher.getCameraWithPermissionCheck(UserAddDeviceSpecsActivity.this);
                        }
                    }
                });
    }

    /**
     * Shown when a denial comes with no rationale to show, which the dispatcher treats as a
     * permanent refusal, so the user must grant CAMERA by hand.
     */
    public void showNeverAskToCamera() {
        new DorritroDialog.Builder(getContext())
                .showTipsConfirmDialog(null, getString(R.string.dialog_not_camera_permission_go_open_tips), getString(R.string.dialog_cancel), getString(R.string.dialog_go_to_open), new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean bottomBtn) {
                        if (bottomBtn) {
                            // On MIUI it tries to launch the security center by package name and
                            // shows a toast if that fails; elsewhere it opens this app's system
                            // details page through a package: URI.
                            if (RomUtils.isMiui()) {
                                boolean isSuccess = AppUtils.doStartApplicationWithPackageName(getApplicationContext(), "com.miui.securitycenter");
                                if (!isSuccess) {
                                    showLongToast(getString(R.string.toast_open_fail_go_security_center_open_permission));
                                }
                            } else {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        } else {
                            // Cancelling only shows a warning toast, and no scan is started.
                            showIconToastWarning(getString(R.string.toast_not_open_permission_please_go_setting_or_security_center));
                        }
                    }
                });
    }
}
