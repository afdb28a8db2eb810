/*
 * Shows one charger so the user can rename and manage it; mEnterType 1 is a confirm-name mode, and
 * other values add delete, firmware and network rows. Presenter lookups come back through
 * plieInfo, where isCurrent picks between showing the version and opening a firmware screen. RxBus
 * events close the screen or refresh the version. Factory reset runs over Bluetooth as a state
 * query, then a reset command sent only if the charger is not charging, then a result reply.
 * onDestroy drops every BLE connection and clears the saved MAC.
 */
package com.dorritro.ec002.user.ui.act;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ble.BluetoothManager;
import com.ble.EasyBLE;
import com.ble.util.CmdByteUtils;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.event.home.HomeFirmwareEvent;
import com.dorritro.ec002.common.event.user.BluetoothEvent;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.event.user.UserConnectNetworkEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.NetworkUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.lib_base.widget.CustomToast;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserDeviceRenameActBinding;
import com.dorritro.ec002.user.ui.contract.UserDeviceRenameContract.UserDeviceRenamePresenter;
import com.dorritro.ec002.user.ui.contract.UserDeviceRenameContract.UserDeviceRenameView;

@Route(path = "/User/DeviceRename")
public class UserDeviceRenameActivity extends BaseBindingUiActivity<UserDeviceRenamePresenter, UserDeviceRenameActBinding> implements UserDeviceRenameView, TextWatcher {
     
     /**
      * Route extra; 1 selects confirm mode and 0 prefills the name and loads the version. Any
      * other value gets the non-confirm layout without either of those steps. The default 0 stays
      * when the extra is missing.
      */
     @Autowired(name = "enterType")
     int mEnterType = 0;
     
     /**
      * Read without a null check throughout onCreate, so the route must supply "chargerInfo";
      * onClick is the only place that guards against null.
      */
     @Autowired(name = "chargerInfo") 
     HomeChargerEntity mChargerInfo;
     
     /**
      * Set to true once a reset exchange begins and never cleared; only the Bluetooth disconnect
      * handler reads it, to report a failed reset.
      */
     private boolean mIsResetFactory;

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscriptions are registered before the views are filled, so events posted from here on
        // reach this screen.
        addRxBus();
        
        getBinding().tvSave.setText(getString(mEnterType == 1 ? R.string.user_app_confirm : R.string.user_save_modify));
        // Delete is offered only outside confirm mode; after the dialog is confirmed, the
        // presenter unbinds the charger by its serial number.
        if (mEnterType != 1) {
            addToolbarRightText(getString(R.string.user_delete), R.color.red_FF4E6A, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(getString(R.string.charger_delete_text),
                            getString(R.string.dialog_unbind_device_tips), getString(R.string.dialog_cancel), getString(R.string.dialog_confirm), new OnConfirmListener() {
                                @Override
                                public void onClickConfirm(boolean isConfirm) {
                                    if (isConfirm) {
                                        getPresenter().unBindPile(mChargerInfo.serialNo);
                                    }
                                }
                            });
                }
            });
        }

        if(mEnterType == 1){
            getBinding().llyDeviceVersion.setVisibility(View.GONE);
        }else {
            // The version row is shown only when the entity reports isFirmwareUp.
            getBinding().llyDeviceVersion.setVisibility(mChargerInfo.isFirmwareUp ? View.VISIBLE : View.GONE);
        }

        getBinding().tvReset.setVisibility(mChargerInfo.isPileResetting ? View.VISIBLE : View.GONE);
        // setFlags replaces every paint flag, which clears anti-aliasing, so the next line turns
        // it back on.
        getBinding().tvReset.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getBinding().tvReset.getPaint().setAntiAlias(true);


        getBinding().llyConfigNet.setVisibility(mEnterType == 1 ? View.GONE : View.VISIBLE);
        setTvLeftTitle(getString(mEnterType == 1 ? R.string.label_user_device_rename : R.string.label_user_scan_device_info));
        getBinding().tvDeviceSn.setText(StringUtils.getString(mChargerInfo.serialNo));
        // The watcher is added after setText, so prefilling the name does not run
        // afterTextChanged; getPlieInfo with true only fills the version label.
        if (mEnterType == 0) {
            getPresenter().getPlieInfo(mChargerInfo.serialNo,true);
            String sName = StringUtils.getString(mChargerInfo.getName());
            getBinding().etRename.setText(sName);
            getBinding().etRename.setSelection(sName.length());
            getBinding().etRename.addTextChangedListener(this);
        }
    }

    private void addRxBus() {
        // Type 6 always closes the screen. Type 3 closes it only when its payload is true; some
        // senders post type 3 without a payload.
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class)
                .subscribe(event -> {
                    if (event.getType() == 6) {
                        finish();
                    }else if (event.getType() == 3){
                        if(Boolean.TRUE.equals(event.getObj())){
                            finish();
                        }
                    }
                }).isDisposed();

        RxBus.getInstance().toObservable(this, HomeFirmwareEvent.class)
                .subscribe(event -> {
                    if (event.object == null) return;
                    // The payload is cast to CharSequence and compared with TextUtils.equals, so a
                    // null serial number on either side does not throw.
                    CharSequence mDeviceSN = (CharSequence) event.object;
                    if (TextUtils.equals(mChargerInfo.serialNo, mDeviceSN)) {
                        getPresenter().getPlieInfo(mChargerInfo.serialNo,true);
                    }
                }).isDisposed();

        RxBus.getInstance().toObservable(this, BluetoothEvent.class)
                .subscribe(event -> {
                    // Background instances ignore Bluetooth replies, so only the visible screen
                    // acts on a reply frame.
                    if(!isForeground() ) return;
                    if (event.mType == BluetoothEvent.STATE_RECEIVE_DATA) {
                        byte[] receiveData = CmdByteUtils.getInstance().receiveData();
                        // Byte 0 tells the reply kind: 10 answers the state query and 7 answers
                        // the reset command. For a type-10 reply, any state byte other than 3
                        // leads to the reset command, sent after a 2-second delay.
                        if (receiveData[0] == 10) {
                            if (receiveData[1] != 3) {
                                sendResetFactoryCmd();
                            }else{
                                //充电中，不进行恢复出厂设置
                                closeLoadingDialog();
                                showToast(getString(R.string.user_charging_factory_reset_tips));
                                finish();
                            }
                        }else if (receiveData[0] == 7){
                            closeLoadingDialog();
                            // 0x01 means the reset succeeded: the server is told via
                            // pileResetting, and UserConfigNetEvent(6) closes every screen
                            // subscribed to it. The screen finishes on success and on failure.
                            if (receiveData[1] == 0x01) {
                                getPresenter().pileResetting(mChargerInfo.serialNo);
                                RxBus.getInstance().post(new UserConfigNetEvent(6));
                                showToast(getString(R.string.user_factory_reset_suc));
                            }else{
                                showToast(getString(R.string.user_factory_reset_fail));
                            }
                            finish();
                        }
                    }else if (event.mType == BluetoothEvent.STATE_DISCONNECTED) {
                        // A disconnect after a reset has started is reported as a failure, but the
                        // screen stays open.
                        if(mIsResetFactory){
                            closeLoadingDialog();
                            showToast(getString(R.string.user_factory_reset_fail));
                        }
                    }
                }).isDisposed();
    }

    @Override
    public UserDeviceRenameActBinding initViewBinding() {
        return UserDeviceRenameActBinding.inflate(getLayoutInflater());
    }
    
      @Override
    protected UserDeviceRenamePresenter createPresenter() {
        return new UserDeviceRenamePresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        // All four views route to this activity's onClick.
        getBinding().tvSave.setOnClickListener(this);
        getBinding().llyDeviceVersion.setOnClickListener(this);
        getBinding().llyConfigNet.setOnClickListener(this);
        getBinding().tvReset.setOnClickListener(this);
    }

    @Override
    public void clickBack() {
        super.clickBack();
        // In confirm mode, leaving by the back control also posts UserConnectNetworkEvent(1), the
        // same as the hardware back key in onKeyDown.
        if(mEnterType == 1){
            RxBus.getInstance().post(new UserConnectNetworkEvent(1));
        }
        finish();
    }    


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A false result from AppUtils.checkDoubleClick for this view id drops the click before
        // any branch runs.
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }
        if(mChargerInfo == null) return;
        if(v.getId() == R.id.tv_reset){
            // Reset needs a network reachable by ping before the confirm dialog is shown.
            if (!NetworkUtils.isAvailableByPing()) {
                showToast(getString(R.string.status_error_un_connect_net_tips));
                return;
            }
            new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(getString(R.string.user_factory_reset),
                    getString(R.string.dialog_factory_reset_tips),
                    getString(R.string.dialog_cancel), getString(R.string.dialog_confirm), new OnConfirmListener() {
                        @Override
                        public void onClickConfirm(boolean isConfirm) {
                            if (isConfirm) {
                                // With the charger already connected, the loading dialog appears
                                // and the state query starts the exchange. Otherwise the user is
                                // offered the Bluetooth connect screen with TYPE_RESET.
                                if(getPresenter().isConnectedDevice(mChargerInfo.serialNo)){
                                    showLoadingDialog(R.string.dialog_reset_charger_tips,R.drawable.shape_f2f2f2_radius15);
                                    mIsResetFactory = true;
                                    sendChargerStateCmd();
                                }else{
                                    new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(getString(R.string.dialog_bluetooth_connect_title), 
                                            getString(R.string.dialog_bluetooth_connect_tips), 
                                            getString(R.string.dialog_cancel), getString(R.string.dialog_confirm), new OnConfirmListener() {
                                                @Override
                                                public void onClickConfirm(boolean isConfirm) {
                                                    if (isConfirm) {
                                                        //未连接蓝牙，跳转到连接蓝牙的界面
                                                        ARouterHelper.getInstance().startActivity(
                                                                "/User/ConnectBluetooth",
                                                                "chargerInfo",mChargerInfo,"enterType",UserConnectBluetoothActivity.TYPE_RESET);
                                                    }
                                                }
                                            });
                                }
                                
                            }
                        }
                    });
        }else if(v.getId() == R.id.lly_device_version){
            // When the charger needs network setup first, productItem 1 goes straight to
            // ConfigNetStepOne and other products go through the Bluetooth screen. Otherwise
            // getPlieInfo with false routes the user from plieInfo.
            if(mChargerInfo.isShowConfigNetwork){
                new DorritroDialog.Builder(this).showTipsConfirmDialog(getString(R.string.dialog_title), 
                        getString(R.string.dialog_firmware_update_config_net_tips), 
                        getString(R.string.user_app_cancel), getString(R.string.user_config), new OnConfirmListener() {
                            @Override
                            public void onClickConfirm(boolean isConfirm) {
                                if (isConfirm) {
                                    if (mChargerInfo.productItem ==1){
                                        ARouterHelper.getInstance().startActivity("/User/ConfigNetStepOne");
                                    } else {
                                        ARouterHelper.getInstance().startActivity(
                                                "/User/ConnectBluetooth",
                                                "chargerInfo",mChargerInfo,"enterType",UserConnectBluetoothActivity.TYPE_CONFIG_NET);
                                    }
                                }
                            }
                        });
            }else{
                getPresenter().getPlieInfo(mChargerInfo.serialNo,false);
            }
            
        }else if(v.getId() == R.id.tv_save){
            // The name is trimmed before the checks. An empty result shows a hint, and a name
            // equal to the stored one sends no request; for example, " A " typed over "A" sends
            // nothing.
            String sName = getBinding().etRename.getText().toString().trim();
            if (TextUtils.isEmpty(sName)) {
                CustomToast.showShort(getString(R.string.user_device_input_device_name_hint));
                return;
            }
            if(TextUtils.equals(sName,mChargerInfo.getName()))return;
            getPresenter().rechargePileRename(mEnterType,sName, mChargerInfo.serialNo);
        }else if(v.getId() == R.id.lly_config_net){
            // productItem 1 goes to ConfigNetStepOne. A connected charger goes to
            // OwnConfigNetStepOne with its serial number and name. Any other charger goes to the
            // Bluetooth connect screen first.
            if (mChargerInfo.productItem ==1) {
                ARouterHelper.getInstance().startActivity("/User/ConfigNetStepOne");
            }else if (getPresenter().isConnectedDevice(mChargerInfo.serialNo)){
                ARouterHelper.getInstance().startActivity("/User/OwnConfigNetStepOne",
                        "snScanResult",mChargerInfo.serialNo,"deviceName",mChargerInfo.getName());
            }else {
                ARouterHelper.getInstance().startActivity(
                        "/User/ConnectBluetooth",
                        "chargerInfo",mChargerInfo,"enterType",UserConnectBluetoothActivity.TYPE_CONFIG_NET);

            }
        }
    }

    @Override
    public void plieInfo(HomeChargerEntity entity,boolean isCurrent) {
        if(entity == null) return;
        if(isCurrent){
            // productItem 1 shows the full version string; other products show only its last five
            // characters, taken by getFirmwareVersion.
            getBinding().tvDeviceVersion.setText(mChargerInfo.productItem == 1 ? entity.currentVersion : getFirmwareVersion(entity.currentVersion));
            getBinding().viewRemind.setVisibility(entity.needToUpgrade ? View.VISIBLE : View.GONE);
        }else{
            // An update already in progress opens FirmwareUpgrade with enterType 1. For
            // productItem 2, a needed upgrade opens FirmwareUpgradeMode and no upgrade opens
            // FirmwareUpgrade with 2. Every other product gets enterType 1.
            if(entity.onUpdateFlag){
                ARouterHelper.getInstance().startActivity("/Home/FirmwareUpgrade",
                        "chargerInfo", mChargerInfo,"enterType",1);
            }else{
                if(mChargerInfo.productItem ==2){
                    if(entity.needToUpgrade){
                        ARouterHelper.getInstance().startActivity("/Home/FirmwareUpgradeMode", "chargerInfo", mChargerInfo);
                    }else {
                        ARouterHelper.getInstance().startActivity("/Home/FirmwareUpgrade",
                                "chargerInfo", mChargerInfo,"enterType",2);
                    }
                    
                }else {
                    ARouterHelper.getInstance().startActivity("/Home/FirmwareUpgrade",
                            "chargerInfo", mChargerInfo,"enterType",1);
                }
            }
        }

    }

     @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here. In confirm mode it posts
        // UserConnectNetworkEvent(1) and finishes, and the call still falls through to
        // super.onKeyDown below.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
           if (mEnterType != 1){
               return super.onKeyDown(keyCode, event);
           }else{
               RxBus.getInstance().post(new UserConnectNetworkEvent(1));
               finish();
           }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than s; the button uses the disabled background while the text
        // equals the stored name. The 12dp top padding is set again after each background change.
        String temp = getBinding().etRename.getText().toString();
        if (mEnterType == 0) {
            if (TextUtils.equals(mChargerInfo.getName(),temp)) {
                getBinding().tvSave.setBackgroundResource(R.drawable.ic_button_green_bg_disable);
            } else {
                getBinding().tvSave.setBackgroundResource(R.drawable.ic_button_green_bg);
            }
            getBinding().tvSave.setPadding(0, UiUtils.dip2px(this, 12), 0 , 0);
        }
    }

    /**
     * 获取当前版本
     */
    private String getFirmwareVersion(String pileVersion) {
        // Example: "V1.2.00123" has length 10 and yields "00123"; null, an empty string or fewer
        // than 5 characters yield "".
        if (TextUtils.isEmpty(pileVersion) || pileVersion.length() < 5) {
            return "";
        }
        return pileVersion.substring(pileVersion.length() - 5);
    }

    /**
     * 获取充电桩状态信息 Cmd
     */
    private void sendChargerStateCmd() {
        // The state query is written 2000 ms later, on the root view's handler.
        getBinding().getRoot().getRootView().postDelayed(() -> {
            BluetoothManager.getInstance().writeBluetoothData(CmdByteUtils.getInstance().getChargerStateCmd());
        }, 2 * 1000);
    }

    /**
     * 恢复出厂设置 Cmd
     */
    private void sendResetFactoryCmd() {
        // The reset command is written 2000 ms after a type-10 reply whose state byte is not 3.
        getBinding().getRoot().getRootView().postDelayed(() -> {
            BluetoothManager.getInstance().writeBluetoothData(CmdByteUtils.getInstance().getResetFactoryCmd());
        }, 2 * 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //断开所有以连接设备，清空 mConnectBluetoothMac
        EasyBLE.getInstance().disconnectAllConnections();
        SPManager.getInstance(getContext()).updateConnectBluetoothMac("","");
    }

}
