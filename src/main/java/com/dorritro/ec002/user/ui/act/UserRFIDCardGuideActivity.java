/*
 * Starts the RFID-card flow. It shows a loading dialog and requests the charger list, and
 * notifyPileList then picks the next step. With no chargers it offers to add a device; with more
 * than one it opens the device list; with exactly one it either sends the add-card command or
 * opens the Bluetooth connection screen. The charger's reply arrives through the RxBus
 * subscription: 0x04, 0x01 opens the bind screen and 0x04 with any other second byte shows a
 * failure toast. openPermissions checks permissions, location service and Bluetooth in that order
 * and prompts only for the first one missing. onDestroy drops every BLE connection and clears the
 * stored connection MAC.
 */
package com.dorritro.ec002.user.ui.act;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ble.BluetoothManager;
import com.ble.EasyBLE;
import com.ble.util.CmdByteUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.event.user.BluetoothEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.PermissionsUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserRfidCardGuideActBinding;
import com.dorritro.ec002.user.ui.contract.UserRFIDCardContract;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Entry screen for RFID cards. It loads the chargers on opening, and notifyPileList routes the user
 * by how many came back; the add button opens the device list.
 */
@Route(path = "/User/RFIDCardGuide")
public class UserRFIDCardGuideActivity
        extends BaseBindingUiActivity<UserRFIDCardContract.UserRFIDCardPresenter, UserRfidCardGuideActBinding>
        implements UserRFIDCardContract.UserRFIDCardView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_rfid_cards));

        addRxBus();
        // This dialog is closed at the top of notifyPileList, so it is dismissed on failure as
        // well as on success.
        showLoadingDialog();
        getPresenter().rechargePileList();
    }

    @Override
    protected boolean isInitImmersionBar() {
        // The status and navigation bars are set up here directly, and false is returned to the
        // base class once the bar is initialized.
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_F8F8F9)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.green_28CF73)
                .navigationBarDarkIcon(false)
                .fitsSystemWindows(true)
                .init();
        return false;
    }

    @Override
    public UserRfidCardGuideActBinding initViewBinding() {
        return UserRfidCardGuideActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserRFIDCardContract.UserRFIDCardPresenter createPresenter() {
        return new UserRFIDCardContract.UserRFIDCardPresenter(this);
    }

    @SuppressLint("CheckResult")
    public void addRxBus() {
        RxBus.getInstance().toObservable(this, BluetoothEvent.class).subscribe(bluetoothEvent -> {
            // Skips replies while another screen is in front; the device list screen handles the
            // same event on its own.
            if (!isForeground()) {
                return;
            }
            if (bluetoothEvent.mType == BluetoothEvent.STATE_RECEIVE_DATA) {
                byte[] bytes = CmdByteUtils.getInstance().receiveData();
                // Replies whose first byte is not 0x04 are ignored. When the first byte is 0x04,
                // the second byte decides between the bind screen and the failure toast.
                if (bytes[0] == 0x04) {
                    if (bytes[1] == 0x01) {
                        ARouterHelper.getInstance().startActivity("/User/RFIDBind");
                    } else {
                        showToast(getString(R.string.toast_operate_fail));
                    }
                }
            }
        }).isDisposed();
    }

    @Override
    public void notifyPileList(ListResult<HomeChargerEntity> result, boolean success) {
        closeLoadingDialog();
        // A failed request only dismisses the dialog; no dialog or navigation follows.
        if (!success) {
            return;
        }

        // A null result and an empty record list are treated the same. Confirming opens the
        // add-device screen, and cancelling leaves the user here.
        if (result == null || ArrayUtils.isEmpty(result.getRecords())) {
            new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(getString(R.string.dialog_title), getString(R.string.dialog_add_rfid_cards_tips), getString(R.string.dialog_cancel), getString(R.string.user_ok), new OnConfirmListener() {
                @Override
                public void onClickConfirm(boolean confirm) {
                    if (confirm) {
                        ARouterHelper.getInstance().startActivity("/User/AddDeviceSpecs");
                    }
                }
            });
        } else if (result.getRecords().size() > 1) {
            ARouterHelper.getInstance().startActivity("/User/RFIDCardDeviceList");
        } else {
            HomeChargerEntity item = result.getRecords().get(0);
            // A charger that is already connected gets the add-card command written directly. Any
            // other charger goes to the connection screen with TYPE_RFID so that flow can continue
            // there.
            if ((getPresenter()).isConnectedDevice(item.serialNo)) {
                sendAddRFIDCardCmd();
            } else {
                ARouterHelper.getInstance().startActivity("/User/ConnectBluetooth", "chargerInfo", item, "enterType", UserConnectBluetoothActivity.TYPE_RFID);
            }
        }
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().btnAddCard.setOnClickListener(this);
    }

    @Override
    public void onClick(@NotNull View view) {
        super.onClick(view);
        int id = view.getId();
        // Repeated taps on the same view within the double-click window are dropped.
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }

        if (id == R.id.btn_add_card) {
            ARouterHelper.getInstance().startActivity("/User/RFIDCardDeviceList");
        }
    }

    private void sendAddRFIDCardCmd() {
        // Same delayed write as on the device list screen. Its reply is handled by the
        // subscription in addRxBus.
        getBinding().getRoot().getRootView().postDelayed(() -> {
            BluetoothManager.getInstance().writeBluetoothData(CmdByteUtils.getInstance().getAddRFIDCardCmd());
        }, 2000);
    }

    public void openPermissions() {
        // The checks run in order: runtime permissions, then the system location service, then the
        // Bluetooth adapter. Only the first failing check shows a dialog, and when all pass
        // nothing is shown.
        if (PermissionsUtils.lacksPermissions(getContext(), (getPresenter()).getPermissions())) {
            List<String> bluetoothPermissionList = (getPresenter()).getBluetoothPermissions();
            String permissionName;
            // The nearby-devices text, which includes the app name, is used only when the
            // Bluetooth permission list is non-empty and some of it is missing. Otherwise the
            // missing permission is reported as location.
            if (!ArrayUtils.isEmpty(bluetoothPermissionList) && PermissionsUtils.lacksPermissions(getContext(), bluetoothPermissionList.toArray(new String[bluetoothPermissionList.size()]))) {
                permissionName = getString(R.string.user_nearby_permission_tips, AppUtils.getAppName(UserRFIDCardGuideActivity.this));
            } else {
                permissionName = getString(R.string.user_location_permission_tips);
            }
            new DorritroDialog.Builder(getContext())
                    .showTipsConfirmDialog(getString(R.string.dialog_title), permissionName, getString(R.string.dialog_cancel), getString(R.string.dialog_authorize), new OnConfirmListener() {
                        @Override
                        public void onClickConfirm(boolean confirm) {
                            if (confirm) {
                                Intent intent = new Intent();
                                // Opens this app's details page in system settings through a
                                // package: URI, where the user can grant permissions by hand.
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri uri = Uri.parse("package:" + getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }
                    });
        } else if (!AppUtils.isLocationEnabled(this)) {
            new DorritroDialog.Builder(getContext())
                    .showTipsConfirmDialog(getString(R.string.dialog_title), getString(R.string.user_location_service_tips), getString(R.string.user_app_cancel), getString(R.string.dialog_go_to_open), new OnConfirmListener() {
                        @Override
                        public void onClickConfirm(boolean confirm) {
                            if (confirm) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Checks for an activity that can handle the location settings
                                // intent before starting it, and shows a toast instead when there
                                // is none.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                } else {
                                    showToast(getString(R.string.user_no_location_service_tips));
                                }
                            }
                        }
                    });
        } else if (!EasyBLE.getInstance().isBluetoothOn()) {
            new DorritroDialog.Builder(getContext())
                    .showTipsConfirmDialog(getString(R.string.dialog_title), getString(R.string.single_bluetooth_open_tips), getString(R.string.dialog_cancel), getString(R.string.dialog_go_to_open), new OnConfirmListener() {
                        @Override
                        public void onClickConfirm(boolean confirm) {
                            if (confirm) {
                                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                // Asks the system to turn Bluetooth on, starting the request in a
                                // new task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the flow drops every BLE connection and overwrites the saved connection MAC, so
        // the next entry does not see this session's device as connected.
        EasyBLE.getInstance().disconnectAllConnections();
        SPManager.getInstance(getContext()).updateConnectBluetoothMac("", "");
    }
}
