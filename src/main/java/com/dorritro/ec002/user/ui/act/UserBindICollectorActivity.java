/*
 * Entry screen for adding or reconfiguring a charger's current collector. onCreate picks add or
 * reconfigure texts depending on whether the charger already has a meter number. The button runs
 * the camera permission flow in UserBindICollectorActivityPermissionsDispatcher, which calls
 * getCamera to open the scanner with request code 1000. The scanned number is checked through the
 * presenter, and onAmmeterCheck copies the reply into mChargerEntity and routes to the next step
 * by meter type and flags. Config events of type 3 or 8 close this screen, so later steps can end
 * the whole flow.
 */
package com.dorritro.ec002.user.ui.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.bean.home.HomeAmmeterEntity;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.RomUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserICollectorBindActBinding;
import com.dorritro.ec002.user.ui.contract.UserICollectorContract;

import permissions.dispatcher.PermissionRequest;

@Route(path = "/User/BindCurrentCollector")
public class UserBindICollectorActivity extends BaseBindingUiActivity<UserICollectorContract.ICollectorPresenter, UserICollectorBindActBinding> implements UserICollectorContract.ICollectorView{

    HomeChargerEntity mChargerEntity;//当前充电桩信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.meter_module_name));
        addRxBus();
        // An empty ammeterNo means no meter is bound yet: the first tip and the statement show and
        // the add title is used. Otherwise, the second tips block shows and the button reads as
        // reconfigure.
        getBinding().tvTips.setVisibility(StringUtils.isEmpty(mChargerEntity.ammeterNo) ? View.VISIBLE : View.GONE);
        getBinding().llySecTips.setVisibility(StringUtils.isEmpty(mChargerEntity.ammeterNo) ? View.GONE : View.VISIBLE);
        getBinding().tvStatement.setVisibility(StringUtils.isEmpty(mChargerEntity.ammeterNo) ? View.VISIBLE : View.GONE);
        getBinding().tvBindCollector.setText(getString(StringUtils.isEmpty(mChargerEntity.ammeterNo) ?
                R.string.meter_add_btn_title : R.string.meter_reconifg_net));
    }

    public void addRxBus(){
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class)
                .subscribe(mUserConfigNetEvent -> {
                    // Type 8 is posted by the 485 bind screen when the user leaves or a current is
                    // saved, so both screens close together.
                    if (mUserConfigNetEvent.getType() == 3 || mUserConfigNetEvent.getType() == 8) {
                        finish();
                    }
                }).isDisposed();
    }

    @Override
    public UserICollectorBindActBinding initViewBinding() {
        return UserICollectorBindActBinding.inflate(getLayoutInflater());
    }

    @Nullable
    @Override
    protected UserICollectorContract.ICollectorPresenter createPresenter() {
        return new UserICollectorContract.ICollectorPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().tvBindCollector.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (!AppUtils.checkDoubleClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.tv_bind_collector) {
            // Goes through the permission dispatcher so the scanner opens only once the camera
            // permission is granted.
            UserBindICollectorActivityPermissionsDispatcher.getCameraWithPermissionCheck(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code getCamera passes to the scanner; all other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            String ammeterNo = data.getStringExtra("result");
            // An empty or missing "result" extra ends here without a check request.
            if (TextUtils.isEmpty(ammeterNo)) {
                return;
            }
            // The reply comes back in onAmmeterCheck, with the scanned number passed through.
            getPresenter().getAmmeterCheck(ammeterNo, mChargerEntity.serialNo);
        }
    }
    @Override
    public void onAmmeterCheck(HomeAmmeterEntity response,String AmmeterNo,int code) {
        // Success needs both code 200 and a response; a 200 without a response falls to the last
        // branch and opens the result screen with enterType 0.
        if (code == 200 && response != null) {
            // Copies the returned meter data onto the charger entity so the next screens, which
            // receive this entity, see it.
            mChargerEntity.ammeterBindFlag = response.bindFlag;
            mChargerEntity.ammeterFlag = response.ammeterFlag;
            mChargerEntity.ammeterMaximumCurrents = response.maximumCurrents;
            mChargerEntity.ammeterNo = response.ammeterNo;
            mChargerEntity.ammeterSwitch = response.ammeterSwitch;
            mChargerEntity.ammeterType = response.ammeterType;
            mChargerEntity.familyCurrents = response.familyCurrents;
            mChargerEntity.ammeterWifiName = response.wifiName;
            // Type 1 meters go to network configuration. Any other type goes to the 485 bind
            // screen only when bindFlag is 0; otherwise nothing opens.
            if (response.ammeterType == 1){
                if (response.bindFlag == 1) {
                    // bindFlag 1 starts configuration at step one with the response's meter number
                    // and current.
                    ARouterHelper.getInstance().startActivity("/User/ICollectorConfigNetStepOne", "ammeterNo", response.ammeterNo,"snScanResult", mChargerEntity.serialNo, "chargerCurrent", response.maximumCurrents);
                } else {
                    // Unbound meters with ammeterFlag 1 go to re-configuration with the whole
                    // entity; others start step one with the scanned number passed into this
                    // callback.
                    if (response.ammeterFlag == 1) {
                        ARouterHelper.getInstance().startActivity("/User/ICollectorAgainConfigNet", "Bundle", mChargerEntity);
                    }else {
                        ARouterHelper.getInstance().startActivity("/User/ICollectorConfigNetStepOne", "ammeterNo", AmmeterNo, "snScanResult", mChargerEntity.serialNo, "chargerCurrent", response.maximumCurrents);
                    }
                }
            }else {
                if (response.bindFlag == 0) {
                    ARouterHelper.getInstance().startActivity("/User/Bind485CurrentCollector", "ammeterNo", response.ammeterNo,"Bundle",mChargerEntity,"chargerCurrent",response.maximumCurrents);
                }
            }
        } else if (code == 20133) {
            // Code 20133 opens the result screen with enterType 1; every other failure uses
            // enterType 0.
            ARouterHelper.getInstance().startActivity("/User/BindCurrentCollectorResult","enterType",1);
        }else {
            ARouterHelper.getInstance().startActivity("/User/BindCurrentCollectorResult","enterType",0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to the dispatcher, which calls getCamera, showNeverAskToCamera or
        // showDeniedToCamera depending on the grant.
        UserBindICollectorActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The dispatcher calls this only once camera permission is held; the scanner's result returns
     * to onActivityResult with code 1000.
     */
    public void getCamera() {
        ARouterHelper.getInstance().startActivityForResult("/Common/ScanQRCodeICollector", this, 1000);
    }

    public void showRationaleToCamera(final @NonNull PermissionRequest request) {
        // After the user has chosen re-authorize in showDeniedToCamera, the explanation dialog is
        // skipped and the system request is made at once.
        if (mIsReapply) {
            request.proceed();
        } else {
            new DorritroDialog.Builder(getContext())
                    .showTipsConfirmDialog(getString(R.string.dialog_title)
                            , getString(R.string.dialog_no_write_permission_need_camera_please_open)
                            , getString(R.string.dialog_cancel)
                            , getString(R.string.dialog_authorize), new OnConfirmListener() {
                        @Override
                        public void onClickConfirm(boolean confirm) {
                            if (confirm){
                                // Cancelling leaves the request unanswered, so nothing more
                                // happens until the button is pressed again.
                                request.proceed();
                            }
                        }
                    });
        }
    }

    /**
     * Shown when the user denied the request but can still be asked; re-authorize sets mIsReapply
     * and restarts the permission check.
     */
    public void showDeniedToCamera() {
        new DorritroDialog.Builder(getContext())
                .showTipsConfirmDialog(null
                        , getString(R.string.dialog_not_camera_permission_retry_go_open_tips)
                        , getString(R.string.dialog_cancel)
                        , getString(R.string.dialog_re_authorize), new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean confirm) {
                        if (confirm){
                            mIsReapply = true;
                            UserBindICollectorActivityPermissionsDispatcher.getCameraWithPermissionCheck(UserBindICollectorActivity.this);
                        }
                    }
                });
    }

    /**
     * Shown when the system will no longer prompt, so the user is sent to a settings screen
     * instead.
     */
    public void showNeverAskToCamera() {
        new DorritroDialog.Builder(getContext())
                .showTipsConfirmDialog(null
                        , getString(R.string.dialog_not_camera_permission_go_open_tips)
                        , getString(R.string.dialog_cancel)
                        , getString(R.string.dialog_go_to_open), new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean confirm) {
                        if (confirm){
                            // On MIUI, the security center app is launched by package name, with a
                            // long toast if it cannot be opened. Elsewhere, the app's system
                            // details page is opened through a package: URI built from this app's
                            // package name.
                            if (RomUtils.isMiui()) {///打开权限设置界面
                                boolean isOpen = AppUtils.doStartApplicationWithPackageName(getApplicationContext(),"com.miui.securitycenter");
                                if (!isOpen) {
                                    showLongToast(getString(R.string.toast_open_fail_go_security_center_open_permission));
                                }
                            }else {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.parse("package:" + getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }else {
                            // Cancelling shows a warning toast telling the user where to enable
                            // the permission.
                            showIconToastWarning(getString(R.string.toast_not_open_permission_please_go_setting_or_security_center));
                        }
                    }
                });
    }
    /**
     * Set when the user chooses re-authorize; no shown code clears it, so later rationale prompts
     * in this activity also skip the dialog.
     */
    private boolean mIsReapply;

}
