/*
 * Shows the settings screen for one charger and sends the user's edits to the presenter. onCreate
 * subscribes to bus events, draws the injected entity through setView and asks the presenter for
 * the charger's upgrade record. The presenter callbacks pileStatus and onChargeInstantSwitch then
 * update the view or open the next screen. mChargerEntity is the shared state: bus events for the
 * same serial number rename it, replace it or refresh its record, and every handler reads it.
 * mIsFirst and mIsSettingElectricity are set while drawing the view and later gate the plug-charge
 * switch and the current dialog.
 */
package com.dorritro.ec002.home.ui.act;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ble.EasyBLE;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.constants.ARouterPage;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.event.home.HomeFirmwareEvent;
import com.dorritro.ec002.common.event.home.WebSocketEvent;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.event.user.UserDeviceEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.utils.TextViewUtils;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.databinding.HomeChargeSettingActBinding;
import com.dorritro.ec002.home.ui.contract.HomeChargeSetContract;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;

/**
 * Other screens open this activity by route with the entity under the "Bundle" key. The companion
 * Autowired class copies that extra into mChargerEntity.
 */
@Route(path = ARouterPage.ModuleHome.CHARGE_SETTING_ACT)
public class HomeChargeSettingActivity extends BaseBindingUiActivity<HomeChargeSetContract.HomeChargeSetPresenter, HomeChargeSettingActBinding> implements HomeChargeSetContract.HomeChargeSetView, CompoundButton.OnCheckedChangeListener {
    /**
     * The charger being edited. onCreate reads serialNo from it without a null check, so the
     * screen must be opened with the extra. A WebSocket event for the same serial number replaces
     * the whole object.
     */
    @Autowired(name = "Bundle")
    HomeChargerEntity mChargerEntity;

    /**
     * Starts true, is cleared at the end of setView, and is raised again by the WebSocket handler
     * before it redraws the view.
     */
    private boolean mIsFirst = true;
    /**
     * Set by setPlugChargeLayout; while it is true, taps on the current row are ignored. When
     * hideSwitch is false, setPlugChargeLayout assigns nothing, so the field keeps its last value,
     * which is false on first launch.
     */
    private boolean mIsSettingElectricity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.getInstance().post(new HomeEvent(12, true));
        setTvLeftTitle(getString(R.string.user_charger_settings));
        addRxBus();
        setView();
        getPresenter().pileUpdateRecord(mChargerEntity.serialNo, true);
    }

    private void addRxBus() {
        // Only rename events for this charger's serial number are applied. The entity's name is
        // updated as well as the title, so screens later opened with the entity get the new name.
        RxBus.getInstance().toObservable(this, UserDeviceEvent.class).subscribe(userDeviceEvent -> {
            if (null == userDeviceEvent || null == userDeviceEvent.plieEntity || null == mChargerEntity) {
                return;
            }
            if(userDeviceEvent.isDeviceRename() && TextUtils.equals(mChargerEntity.serialNo, userDeviceEvent.plieEntity.serialNo)){
                mChargerEntity.setName(userDeviceEvent.plieEntity.getName());
                getBinding().tvName.setText(mChargerEntity.getName());
            }
        }).isDisposed();
        // The payload is cast to HomeChargerEntity, so any non-null payload reaching this handler
        // must be one. A match on serial number replaces the entity and redraws every row.
        RxBus.getInstance().toObservable(this, WebSocketEvent.class).subscribe(webSocketEvent -> {
            if (null == webSocketEvent.object) {
                return;
            }
            if (null != mChargerEntity && TextUtils.equals(mChargerEntity.serialNo, ((HomeChargerEntity) webSocketEvent.object).serialNo)) {
                mChargerEntity = (HomeChargerEntity) webSocketEvent.object;
                // Must be raised before setView, which clears it only after it has set the switch
                // again.
                mIsFirst = true;
                setView();
            }
        }).isDisposed();
        RxBus.getInstance().toObservable(this, HomeFirmwareEvent.class).subscribe(homeFirmwareEvent -> {
            if (null == homeFirmwareEvent.object) {
                return;
            }
            // For this event the payload is a serial number, not an entity. A match repeats the
            // same record request that onCreate makes, with true.
            if (null != mChargerEntity && TextUtils.equals(mChargerEntity.serialNo, (CharSequence) homeFirmwareEvent.object)) {
                getPresenter().pileUpdateRecord(mChargerEntity.serialNo, true);
            }
        }).isDisposed();
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class).subscribe(userConfigNetEvent -> {
            // Type 3 with a true payload closes this screen; a type 3 without payload does not.
            if (userConfigNetEvent.getType() == 3 && Boolean.TRUE.equals(userConfigNetEvent.getObj())) {
                finish();
            }
        }).isDisposed();
    }

    /**
     * When isRecordUpdate is true, only the upgrade reminder is refreshed; when it is false, an
     * upgrade screen is opened. On this screen the record is requested with true at start and on
     * firmware events, and with false only from the version row.
     */
    @Override
    public void pileStatus(HomeChargerEntity entity, boolean isRecordUpdate, boolean isUpgradeCheck) {
        if (entity == null) {
            return;
        }
        if (isRecordUpdate) {
            // Only needToUpgrade is copied onto the held entity; the other fields of the fetched
            // entity are not used on this path.
            mChargerEntity.needToUpgrade = entity.needToUpgrade;
            getBinding().viewRemind.setVisibility(mChargerEntity.needToUpgrade ? View.VISIBLE : View.GONE);
        } else {
            // onUpdateFlag takes priority and opens enterType 1. Otherwise, product item 2 opens
            // the upgrade-mode screen if an upgrade is needed and enterType 2 if not, and other
            // product items get enterType 1. Example: productItem 2, onUpdateFlag false and
            // needToUpgrade true open /Home/FirmwareUpgradeMode.
            if (entity.onUpdateFlag) {
                ARouterHelper.getInstance().startActivity("/Home/FirmwareUpgrade", "chargerInfo", mChargerEntity, "enterType", 1);
            } else {
                if (mChargerEntity.productItem==2) {
                    if (entity.needToUpgrade) {
                        ARouterHelper.getInstance().startActivity("/Home/FirmwareUpgradeMode","chargerInfo",mChargerEntity);
                    } else {
                        ARouterHelper.getInstance().startActivity("/Home/FirmwareUpgrade", "chargerInfo", mChargerEntity, "enterType", 2);
                    }
                } else {
                    ARouterHelper.getInstance().startActivity("/Home/FirmwareUpgrade", "chargerInfo", mChargerEntity, "enterType", 1);
                }
            }
        }
    }

    /**
     * Called at start and after each WebSocket replacement. The rows that act on the charger are
     * greyed when pileUserFlag is false, which matches onClick ignoring taps on those rows in that
     * case.
     */
    private void setView() {
        if (null == mChargerEntity) {
            return;
        }
        boolean isBindStatus = mChargerEntity.pileUserFlag;
        // Runs first because it sets the current row's colors and mIsSettingElectricity, which the
        // rest of this method leaves alone.
        setPlugChargeLayout();
        setIvRechargeTypeResource(mChargerEntity);
        getBinding().ivEditName.setVisibility(isBindStatus ? View.VISIBLE : View.GONE);
        getBinding().silNetwork.setItemLeftTextColor(getResources().getColor(isBindStatus ? R.color.black_333 : R.color.gray_ccc));
        getBinding().tvVersion.setTextColor(getResources().getColor(isBindStatus ? R.color.black_333 : R.color.gray_ccc));
        getBinding().tvDelete.setTextColor(getResources().getColor(isBindStatus ? R.color.red_FF4E6A : R.color.gray_ccc));
        TextViewUtils.setCompoundDrawablesStart(getContext(), isBindStatus ? R.drawable.ic_home_delete : R.drawable.ic_home_delete_disable, getBinding().tvDelete);
        getBinding().tvName.setText(mChargerEntity.getName());
        getBinding().tvSn.setText(getString(R.string.user_device_sn_number) + "：" + mChargerEntity.serialNo);
        getBinding().silCurrent.setItemLeftText(getString(R.string.home_setting_current) + "（A）");
        // The value is rounded to whole amps and shown with an A suffix. The current-row click
        // strips that suffix and parses this text.
        getBinding().silCurrent.setItemRightText(StringUtils.format1Decimal(StringUtils.round(mChargerEntity.defaultPowerCapacity, 0)) + "A");
        getBinding().viewRemind.setVisibility(mChargerEntity.needToUpgrade ? View.VISIBLE : View.GONE);
        getBinding().silCurrent.setVisibility(mChargerEntity.isLimitCurrent ? View.VISIBLE : View.GONE);
        getBinding().rlyVersion.setVisibility(mChargerEntity.isFirmwareUp ? View.VISIBLE : View.GONE);

        // Cleared only after setPlugChargeLayout has called setChecked, so onCheckedChanged
        // ignored those calls.
        mIsFirst = false;
        // Product item 1 hides the collector row. Otherwise, with no ammeterNo the row shows the
        // "none" label. Type 2 shows the maximum current whatever ammeterFlag is. Other types show
        // the maximum current only when ammeterFlag is 1, and a red offline label otherwise.
        // Example: ammeterNo set, ammeterType 1 and ammeterFlag 0 give the red offline label.
        if (mChargerEntity.productItem == 1) {
            getBinding().silCurrentCollector.setVisibility(View.GONE);
        } else {
            if (StringUtils.isEmpty(mChargerEntity.ammeterNo)) {
                getBinding().silCurrentCollector.setItemRightTextColor(Color.parseColor("#FF999999"));
                getBinding().silCurrentCollector.setItemRightText(getString(R.string.meter_status_none));
            } else {
                if (mChargerEntity.ammeterType == 2) {
                    getBinding().silCurrentCollector.setItemRightTextColor(Color.parseColor("#FF333333"));
                    getBinding().silCurrentCollector.setItemRightText(StringUtils.format1Decimal(StringUtils.round(mChargerEntity.ammeterMaximumCurrents, 0)) + "A");
                } else {
                    if (mChargerEntity.ammeterFlag == 1) {
                        getBinding().silCurrentCollector.setItemRightTextColor(Color.parseColor("#FF333333"));
                        getBinding().silCurrentCollector.setItemRightText(StringUtils.format1Decimal(StringUtils.round(mChargerEntity.ammeterMaximumCurrents, 0)) + "A");
                    } else {
                        getBinding().silCurrentCollector.setItemRightTextColor(Color.parseColor("#FFFF4E6A"));
                        getBinding().silCurrentCollector.setItemRightText(getString(R.string.user_offline));
                    }
                }
            }
            getBinding().silCurrentCollector.setItemLeftTextColor(getResources().getColor(isBindStatus ? R.color.black_333 : R.color.gray_ccc));
            // Unbound users get a grey value whatever the branches above chose, so this override
            // must stay after them.
            if (!isBindStatus) {
                getBinding().silCurrentCollector.setItemRightTextColor(getResources().getColor(R.color.gray_ccc));
            }
        }
    }

    /**
     * Picks the header image in two passes. The first takes a default from productItem and
     * pileModelType. The second overrides it by the device type derived from pileModel: types 1 to
     * 9 replace the default, and any other type keeps it. Example: productItem 2 with
     * pileModelType 1 starts as the pro image, and device type 7 then switches it to the pro_us
     * image.
     */
    private void setIvRechargeTypeResource(HomeChargerEntity entity) {
        int deviceType = AppUtils.getECDeviceType(entity.pileModel);
        int type = (mChargerEntity.productItem == 2) ? mChargerEntity.pileModelType == 1 ? R.drawable.ic_home_charge_setting_bg_pro : R.drawable.ic_home_charge_setting_bg_lite : R.drawable.ic_home_charge_setting_bg_ec001;
        getBinding().ivRechargeType.setImageResource(type);
        switch (deviceType) {
            case 1:
            case 2:
            case 3:
                getBinding().ivRechargeType.setImageResource(R.drawable.ic_home_charge_setting_bg_ec001);
                break;
            case 4:
            case 8:
                getBinding().ivRechargeType.setImageResource(R.drawable.ic_home_charge_setting_bg_lite);
                break;
            case 5:
            case 9:
                getBinding().ivRechargeType.setImageResource(R.drawable.ic_home_charge_setting_bg_pro);
                break;
            case 6:
                getBinding().ivRechargeType.setImageResource(R.drawable.ic_home_charge_setting_bg_lite);
                break;
            case 7:
                getBinding().ivRechargeType.setImageResource(R.drawable.ic_home_charge_setting_bg_pro_us);
                break;
            default:
                break;
        }
    }

    /**
     * The plug-and-charge row is shown only when hideSwitch is true. Only then are the switch, its
     * shadow, the current row's colors and mIsSettingElectricity updated. The switch always
     * mirrors chargeSwitch. The shadow over it is hidden in one case only: pileUserFlag true,
     * state 1, 3, 4 or 12, and planFlag false.
     */
    private void setPlugChargeLayout() {
        getBinding().rlyPlugCharge.setVisibility(mChargerEntity.hideSwitch ? View.VISIBLE : View.GONE);
        if (mChargerEntity.hideSwitch) { //是否显示即插即充
            if (mChargerEntity.pileUserFlag) {
                // For a bound user, the current row is editable (mIsSettingElectricity false) only
                // in states 1, 3, 4 and 12 with no plan active.
                if (mChargerEntity.getState() == 4 || mChargerEntity.getState() == 3 ||
                        mChargerEntity.getState() == 1 || mChargerEntity.getState() == 12) {
                    if (mChargerEntity.planFlag) {//计划充电是否开启
                        getBinding().tvPlugCharge.setTextColor(getResources().getColor(R.color.gray_ccc));
                        getBinding().swhPlugCharge.setChecked(mChargerEntity.chargeSwitch);
                        getBinding().plugChargeShadow.setVisibility(View.VISIBLE);
                        getBinding().silCurrent.setItemLeftTextColor(getResources().getColor(R.color.gray_ccc));
                        getBinding().silCurrent.setItemRightTextColor(getResources().getColor(R.color.gray_ccc));
                        mIsSettingElectricity = true;
                    } else {
                        getBinding().silCurrent.setItemLeftTextColor(getResources().getColor(R.color.black_333));
                        getBinding().silCurrent.setItemRightTextColor(getResources().getColor(R.color.gray_666));
                        mIsSettingElectricity = false;
                        getBinding().tvPlugCharge.setTextColor(getResources().getColor(R.color.black_333));
                        getBinding().swhPlugCharge.setChecked(mChargerEntity.chargeSwitch);
                        getBinding().plugChargeShadow.setVisibility(View.GONE);
                    }
                } else {
                    getBinding().silCurrent.setItemLeftTextColor(getResources().getColor(R.color.gray_ccc));
                    getBinding().silCurrent.setItemRightTextColor(getResources().getColor(R.color.gray_ccc));
                    mIsSettingElectricity = true;
                    getBinding().tvPlugCharge.setTextColor(getResources().getColor(R.color.gray_ccc));
                    getBinding().swhPlugCharge.setChecked(mChargerEntity.chargeSwitch);
                    getBinding().plugChargeShadow.setVisibility(View.VISIBLE);
                }
            } else {
                // For an unbound user the switch is always covered by the shadow. The current row
                // still becomes editable when chargeSwitch is off and the state is 1, 3, 4 or 12.
                // Example: unbound, chargeSwitch false and state 3 give mIsSettingElectricity
                // false.
                getBinding().tvPlugCharge.setTextColor(getResources().getColor(R.color.gray_ccc));
                getBinding().swhPlugCharge.setChecked(mChargerEntity.chargeSwitch);
                getBinding().plugChargeShadow.setVisibility(View.VISIBLE);
                if (mChargerEntity.chargeSwitch) {
                    getBinding().silCurrent.setItemLeftTextColor(getResources().getColor(R.color.gray_ccc));
                    getBinding().silCurrent.setItemRightTextColor(getResources().getColor(R.color.gray_ccc));
                    mIsSettingElectricity = true;
                } else {
                    if (mChargerEntity.getState() == 4 ||
                            mChargerEntity.getState() == 3 ||
                            mChargerEntity.getState() == 1 ||
                            mChargerEntity.getState() == 12) {
                        getBinding().silCurrent.setItemLeftTextColor(getResources().getColor(R.color.black_333));
                        getBinding().silCurrent.setItemRightTextColor(getResources().getColor(R.color.gray_666));
                        mIsSettingElectricity = false;
                    } else {
                        getBinding().silCurrent.setItemLeftTextColor(getResources().getColor(R.color.gray_ccc));
                        getBinding().silCurrent.setItemRightTextColor(getResources().getColor(R.color.gray_ccc));
                        mIsSettingElectricity = true;
                    }
                }
            }
        }
    }

    @Override
    public HomeChargeSettingActBinding initViewBinding() {
        return HomeChargeSettingActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HomeChargeSetContract.HomeChargeSetPresenter createPresenter() {
        return new HomeChargeSetContract.HomeChargeSetPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        // Every row, including the shadow over the switch, sends taps to onClick; the switch
        // itself reports through onCheckedChanged.
        super.setOnClickListener();
        getBinding().ivEditName.setOnClickListener(this);
        getBinding().silCurrent.setOnClickListener(this);
        getBinding().rlyVersion.setOnClickListener(this);
        getBinding().silNetwork.setOnClickListener(this);
        getBinding().rlyDelete.setOnClickListener(this);
        getBinding().plugChargeShadow.setOnClickListener(this);
        getBinding().swhPlugCharge.setOnCheckedChangeListener(this);
        getBinding().silCurrentCollector.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        if (null == mChargerEntity) {
            return;
        }
        // Every branch except the current row requires pileUserFlag. The current row is gated
        // instead by mIsSettingElectricity and the firmware check.
        if (id == R.id.iv_edit_name) {
            if (!mChargerEntity.pileUserFlag) {
                return;
            }
            ARouterHelper.getInstance().startActivity("/Home/ModifyChargeName", "Bundle", mChargerEntity);
        } else if (id == R.id.sil_current) {
            if (mIsSettingElectricity) {
                return;
            }
            // A true result blocks the dialog; the same check blocks switch toggles in
            // onCheckedChanged.
            if (getPresenter().checkFirmwareUpgrade(mChargerEntity, true)) {
                return;
            }
            // Reads the value last written by setView or by the dialog and strips the A suffix;
            // for example "16A" parses to 16, which is passed to the dialog along with
            // maximumCurrents.
            int currentCurrent = Integer.parseInt(getBinding().silCurrent.getItemRightText().trim().replace("A", ""));
            DorritroDialog.Builder builder = new DorritroDialog.Builder(getContext());
            builder.showCurrentSetDialog(mChargerEntity.maximumCurrents, currentCurrent, (current, position) -> {
                // The row text changes before the request is sent and is not rolled back here.
                // planFlag decides whether the plan variant of the limit call is used.
                getBinding().silCurrent.setItemRightText(current + "A");
                if (mChargerEntity.planFlag) {
                    getPresenter().planLimitCurrent(mChargerEntity.serialNo, current);
                } else {
                    getPresenter().limitCurrent(mChargerEntity.serialNo, current);
                }
            });
        } else if (id == R.id.rly_version) {
            if (!mChargerEntity.pileUserFlag) {
                return;
            }
            // With isShowConfigNetwork set, the user is offered network setup instead of an
            // upgrade check. Product item 1 opens the config-net step screen; other items open the
            // Bluetooth connect screen with enterType 3, the same targets the network row uses.
            if (mChargerEntity.isShowConfigNetwork) {
                new DorritroDialog.Builder(this).showTipsConfirmDialog(getString(R.string.dialog_title), getString(R.string.dialog_firmware_update_config_net_tips), getString(R.string.user_app_cancel), getString(R.string.user_config), new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean isConfirm) {
                        if (isConfirm) {
                            if (mChargerEntity.productItem == 1) {
                                ARouterHelper.getInstance().startActivity("/User/ConfigNetStepOne");
                            } else {
                                ARouterHelper.getInstance().startActivity("/User/ConnectBluetooth", "chargerInfo", mChargerEntity, "enterType", 3);
                            }
                        }
                    }
                });
                return;
            }
            // pileStatus opens an upgrade screen when its isRecordUpdate flag is false.
            getPresenter().pileUpdateRecord(mChargerEntity.serialNo, false);
        } else if (id == R.id.rly_delete) {
            if (!mChargerEntity.pileUserFlag) {
                return;
            }
            new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(getString(R.string.charger_delete_text), getString(R.string.dialog_unbind_device_tips), getString(R.string.dialog_cancel), getString(R.string.dialog_confirm), new OnConfirmListener() {
                @Override
                public void onClickConfirm(boolean isConfirm) {
                    if (isConfirm) {
                        getPresenter().unBindPile(mChargerEntity.serialNo);
                    }
                }
            });
        } else if (id == R.id.sil_network) {
            if (!mChargerEntity.pileUserFlag) {
                return;
            }
            if (mChargerEntity.productItem == 1) {
                ARouterHelper.getInstance().startActivity("/User/ConfigNetStepOne");
            } else {
                // When the presenter reports this serial as connected, the user goes straight to
                // the setup step with serial and name; otherwise the user first connects over
                // Bluetooth.
                if (getPresenter().isConnectedDevice(mChargerEntity.serialNo)) {
                    ARouterHelper.getInstance().startActivity("/User/OwnConfigNetStepOne", "snScanResult", mChargerEntity.serialNo, "deviceName", mChargerEntity.getName());
                } else {
                    ARouterHelper.getInstance().startActivity("/User/ConnectBluetooth", "chargerInfo", mChargerEntity, "enterType", 3);
                }
            }
        } else if (id == R.id.sil_current_collector) {
            if (!mChargerEntity.pileUserFlag) {
                return;
            }
            if (mChargerEntity.productItem == 1) {
                return;
            }
            // A collector counts as present when ammeterBindFlag is 1 or ammeterNo is non-empty.
            // Either case opens the details screen; otherwise the bind screen opens.
            if (mChargerEntity.ammeterBindFlag == 1 || !StringUtils.isEmpty(mChargerEntity.ammeterNo)) {
                ARouterHelper.getInstance().startActivity("/User/ICollectorDetails", "Bundle", mChargerEntity);
            } else {
                ARouterHelper.getInstance().startActivity("/User/BindCurrentCollector", "Bundle", mChargerEntity);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (null == mChargerEntity) {
            return;
        }
        // Programmatic setChecked calls during setView (on start or for a pushed status) land here
        // while mIsFirst is still true, so they never send a switch request.
        if (mIsFirst) {
            return;
        }
        if (!mChargerEntity.pileUserFlag) {
            return;
        }
        // The switch is flipped back with the listener detached; otherwise setChecked would call
        // back into this method with mIsFirst already false.
        if (getPresenter().checkFirmwareUpgrade(mChargerEntity, true)) {
            getBinding().swhPlugCharge.setOnCheckedChangeListener(null);
            getBinding().swhPlugCharge.setChecked(!isChecked);
            getBinding().swhPlugCharge.setOnCheckedChangeListener(this);
            return;
        }
        // The toggle is not reverted here; onChargeInstantSwitch undoes it if the request fails.
        getPresenter().chargeInstantSwitch(mChargerEntity.serialNo, isChecked);
    }

    @Override
    public void onChargeInstantSwitch(boolean isSuccess, boolean isChecked) {
        // On failure the switch is set to the opposite of isChecked with the listener detached, so
        // the rollback sends no new request. On success the new state is kept.
        if (!isSuccess) {
            getBinding().swhPlugCharge.setOnCheckedChangeListener(null);
            getBinding().swhPlugCharge.setChecked(!isChecked);
            getBinding().swhPlugCharge.setOnCheckedChangeListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the screen ends every connection EasyBLE holds, not only this charger's, and
        // overwrites the saved connection MAC entry.
        EasyBLE.getInstance().disconnectAllConnections();
        SPManager.getInstance(getContext()).updateConnectBluetoothMac("","");
    }
}
