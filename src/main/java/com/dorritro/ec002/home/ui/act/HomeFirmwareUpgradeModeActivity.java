/*
 * Lets the user pick how to upgrade the firmware of the charger in mChargerInfo. The network
 * option opens "/Home/FirmwareUpgrade" at once with enterType 1. The Bluetooth option shows a
 * loading dialog and asks the presenter for the charger's update record, whose answer comes back
 * in pileStatus. That callback shows a toast if the charger reports an upgrade already running.
 * Otherwise it opens the upgrade screen if the presenter reports a connection to this serial
 * number, or the Bluetooth connect screen, both with enterType 2. Leaving the screen drops all BLE
 * connections and clears the stored connected device.
 */
package com.dorritro.ec002.home.ui.act;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ble.EasyBLE;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.constants.ARouterPage;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.databinding.HomeFirmwareUpgradeModeActBinding;
import com.dorritro.ec002.home.ui.contract.HomeFirmwareUpgradeContract;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.util.AppUtils;

@Route(path = ARouterPage.ModuleHome.FIRMWARE_UPGRADE_MODE_ACT)
public class HomeFirmwareUpgradeModeActivity extends BaseBindingUiActivity<HomeFirmwareUpgradeContract.HomeFirmwareUpgradePresenter, HomeFirmwareUpgradeModeActBinding> implements HomeFirmwareUpgradeContract.HomeFirmwareUpgradeView {

    /**
     * Set from the "chargerInfo" extra before use; the Bluetooth path reads its serialNo, so it
     * must be present then.
     */
    HomeChargerEntity mChargerInfo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.user_firmware_update));
    }

    @Override
    public HomeFirmwareUpgradeModeActBinding initViewBinding() {
        return HomeFirmwareUpgradeModeActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HomeFirmwareUpgradeContract.HomeFirmwareUpgradePresenter createPresenter() {
        return new HomeFirmwareUpgradeContract.HomeFirmwareUpgradePresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().rlyNetworkUpgrade.setOnClickListener(this);
        getBinding().rlyBluetoothUpgrade.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.rly_network_upgrade) {
            ARouterHelper.getInstance().startActivity("/Home/FirmwareUpgrade", "chargerInfo", mChargerInfo, "enterType", 1);
        } else if (v.getId() == R.id.rly_bluetooth_upgrade) {
            showLoadingDialog();
            getPresenter().pileUpdateRecord(mChargerInfo.serialNo);
        }

    }

    @Override
    public void pileStatus(HomeChargerEntity homeChargerEntity, boolean isBluetoothUpdate, boolean upLastData) {
        // A null answer ends the callback with no navigation and no toast.
        if (homeChargerEntity == null) {
            return;
        }
        //在升级中
        if (homeChargerEntity.onUpdateFlag) {
            showToast(getString(R.string.server_error_code_20128));
        } else {
            // The connection is checked by the charger's serial number, so only a link to this
            // charger skips the connect screen.
            if (getPresenter().isConnectedDevice(mChargerInfo.serialNo)) {
                ARouterHelper.getInstance().startActivity("/Home/FirmwareUpgrade", "chargerInfo", mChargerInfo, "enterType", 2);
            } else {
                ARouterHelper.getInstance().startActivity("/User/ConnectBluetooth", "chargerInfo", mChargerInfo, "enterType", 2);
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the screen ends every BLE connection, not only one to this charger.
        EasyBLE.getInstance().disconnectAllConnections();
        // Empty strings clear the connected MAC stored in SPManager to match the dropped
        // connections.
        SPManager.getInstance(getContext()).updateConnectBluetoothMac("","");
    }
}
