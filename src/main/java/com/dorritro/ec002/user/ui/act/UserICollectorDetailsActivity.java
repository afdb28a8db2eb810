/*
 * Shows one current collector's status and maximum current, and lets the user change that limit.
 * The change goes either through the presenter over the network or, for ammeterType 2, by
 * Bluetooth commands whose replies arrive as BluetoothEvent data. mChargerEntity is injected from
 * the intent, replaced by matching WebSocketEvent updates, and redrawn by setView. A Bluetooth
 * change runs read reply, input dialog, set command, set reply, then save. onSaveMaximumCurrent
 * finally writes the new value to the screen and the entity and posts a HomeEvent;
 * mLastSetCurrents carries the requested value between the set command and its reply.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ble.util.CmdByteUtils;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.dialog.CurrentInputDialog;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.event.home.WebSocketEvent;
import com.dorritro.ec002.common.event.user.BluetoothEvent;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserICollectorDetailActBinding;
import com.dorritro.ec002.user.ui.contract.UserICollectorContract;

@Route(path = "/User/ICollectorDetails")
public class UserICollectorDetailsActivity extends BaseBindingUiActivity<UserICollectorContract.ICollectorPresenter, UserICollectorDetailActBinding>
        implements UserICollectorContract.ICollectorView {
    /**
     * Package-private so the generated injector can assign it; null when the intent carried no
     * entity, in which case setView and the current row click do nothing.
     */
    HomeChargerEntity mChargerEntity;

    /**
     * Value sent with the last Bluetooth set command; the 0xF3 reply carries only a status byte,
     * so this field supplies the value saved on success. It stays 0 until a set is sent.
     */
    private int mLastSetCurrents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.meter_module_name));

        addRxBus();

        setView();
    }

    private void addRxBus() {
        RxBus.getInstance().toObservable(this, WebSocketEvent.class)
                .subscribe(bean -> {
                    // 更新状态
                    if (bean.object != null && mChargerEntity != null) {
                        // Only an update with the same serialNo replaces the entity; updates for
                        // other chargers on the shared bus are ignored.
                        if (TextUtils.equals(mChargerEntity.serialNo, ((HomeChargerEntity)bean.object).serialNo)) {
                            mChargerEntity = (HomeChargerEntity)bean.object;
                            setView();
                        }
                    }
                })
                .isDisposed();
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class)
            .subscribe(event -> {
                // Type 3 closes this screen; type 9 asks the presenter to send the read-current
                // command, whose reply comes back below as a 0xF4 packet and opens the input
                // dialog.
                if (event.getType() == 3) {
                    finish();
                } else if (event.getType() == 9) {
                    if (getPresenter() == null) return;
                    getPresenter().check485CollectorCurrentCmd();
                }
            })
            .isDisposed();
        RxBus.getInstance().toObservable(this, BluetoothEvent.class)
            .subscribe(event -> {
                // Received Bluetooth data is acted on only while this screen is in the foreground,
                // so a background instance leaves the packet alone.
                if (!isForeground()) {
                    return;
                }
                switch (event.mType) {
                    case BluetoothEvent.STATE_SERVICE_DISCOVERED:
                        break;
                    case BluetoothEvent.STATE_RECEIVE_DATA:
                        byte[] bytes = CmdByteUtils.getInstance().receiveData();
                        if (bytes == null) return;
                        if (bytes[0] == (byte) 0xF3) { // 设置居民表电流时的回调
                            closeLoadingDialog();
                            // A second byte of 0x01 is handled as success; any other value shows
                            // the failure toast.
                            if (bytes[1] == (byte) 0x01) {
                                // After a successful set, the value is saved through the presenter
                                // only if it differs from what tvCurrents shows; otherwise the
                                // success toast is shown at once.
                                if (getPresenter().isChangeCurrent(getBinding().tvCurrents, mLastSetCurrents)) {
                                    getPresenter().saveMaximumCurrents(mChargerEntity.ammeterNo, mChargerEntity.serialNo, mLastSetCurrents, true);
                                } else {
                                    showToast(getString(R.string.app_set_success));
                                }
                            } else {
                                showToast(getString(R.string.app_set_fail));
                            }
                        } else if (bytes[0] == (byte) 0xF4) { // 读取居民表电流时的回调
                            // Masking with 0xff reads the byte as unsigned, so 0x96 gives 150
                            // rather than -106.
                            int currents = bytes[1] & 0xff;
                            if (getPresenter().isChangeCurrent(getBinding().tvCurrents, currents)) {
                                // A read value that differs from the screen is saved with false as
                                // the last argument, while user-driven saves pass true; the dialog
                                // opens either way, prefilled with the read value.
                                getPresenter().saveMaximumCurrents(mChargerEntity.ammeterNo, mChargerEntity.serialNo, currents, false);
                            }
                            showSettingCurrentDialog(currents);
                        }
                        break;
                }
            })
            .isDisposed();
    }

    private void setView() {
        if (null == mChargerEntity) return;
        // Type 1 collectors show online or offline state from ammeterFlag, with 1 meaning online,
        // and offer the network configuration row; every other type is drawn as working with that
        // row hidden.
        if (mChargerEntity.ammeterType == 1) {
            getBinding().ivStatusBg.setImageResource(mChargerEntity.ammeterFlag == 1 ? R.drawable.ic_home_i_collector_bg_online : R.drawable.ic_home_i_collector_bg_offline);
            // The stored maximum current goes through StringUtils.round with scale 0 before
            // format1Decimal.
            getBinding().tvCurrents.setText(StringUtils.format1Decimal(StringUtils.round(Double.valueOf(mChargerEntity.ammeterMaximumCurrents), 0).doubleValue()));
            getBinding().viewStatus.setBackgroundResource(mChargerEntity.ammeterFlag == 1 ? R.drawable.shape_green_00d06d_radius6 : R.drawable.shape_red_ff5353_radius6);
            getBinding().tvCurrents.setTextColor(ContextCompat.getColor(this, mChargerEntity.ammeterFlag == 1 ? R.color.black_333 : R.color.gray_bbb));
            getBinding().tvCurrentsUnit.setTextColor(ContextCompat.getColor(this, mChargerEntity.ammeterFlag == 1 ? R.color.black_333 : R.color.gray_bbb));
            getBinding().tvStatusText.setTextColor(ContextCompat.getColor(this, mChargerEntity.ammeterFlag == 1 ? R.color.black_333 : R.color.gray_999));
            getBinding().tvStatusText.setText(getString(mChargerEntity.ammeterFlag == 1 ? R.string.meter_status_working : R.string.user_offline));
            getBinding().rlyConfigNet.setVisibility(View.VISIBLE);
        } else {
            getBinding().tvCurrents.setText(StringUtils.format1Decimal(StringUtils.round(Double.valueOf(mChargerEntity.ammeterMaximumCurrents), 0).doubleValue()));
            getBinding().viewStatus.setBackgroundResource(R.drawable.shape_green_00d06d_radius6);
            getBinding().tvCurrents.setTextColor(ContextCompat.getColor(this, R.color.black_333));
            getBinding().tvCurrentsUnit.setTextColor(ContextCompat.getColor(this, R.color.black_333));
            getBinding().tvStatusText.setTextColor(ContextCompat.getColor(this, R.color.black_333));
            getBinding().tvStatusText.setText(getString(R.string.meter_status_working));
            getBinding().rlyConfigNet.setVisibility(View.GONE);
        }
    }

    @Override
    public UserICollectorDetailActBinding initViewBinding() {
        return UserICollectorDetailActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserICollectorContract.ICollectorPresenter createPresenter() {
        return new UserICollectorContract.ICollectorPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().rlyCurrents.setOnClickListener(this);
        getBinding().rlyConfigNet.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        if (id == R.id.rly_currents) {
            if (null == mChargerEntity) return;
            // Type 2 is set over Bluetooth: if the presenter reports the device connected, the
            // dialog opens with the shown value; otherwise a confirm dialog offers the Bluetooth
            // connect screen, passing this entity and the 485 collector entry type.
            if (mChargerEntity.ammeterType == 2) {
                if (getPresenter().isConnectedDevice(mChargerEntity.serialNo)) {
                    showSettingCurrentDialog(Integer.parseInt(getBinding().tvCurrents.getText().toString()));
                } else {
                    new DorritroDialog.Builder(getContext())
                            .showTipsConfirmDialog(getString(R.string.dialog_title), getString(R.string.meter_cable_ble_tips),
                                    getString(R.string.dialog_cancel), getString(R.string.dialog_confirm), new OnConfirmListener() {
                                        @Override
                                        public void onClickConfirm(boolean isConfirm) {
                                            if (isConfirm) {
                                                ARouterHelper.getInstance().startActivity("/User/ConnectBluetooth", "chargerInfo", mChargerEntity, "enterType", UserConnectBluetoothActivity.TYPE_485_COLLECTOR);
                                            }
                                        }
                                    });
                }
            } else {
                // Other types are set over the network, and only when ammeterFlag is non-zero;
                // with flag 0 the tap is ignored.
                if (mChargerEntity.ammeterFlag == 0) {
                    return;
                }
                new CurrentInputDialog(getContext(), getBinding().tvCurrents.getText().toString())
                        .setCallback(s -> {
                            int currents = Integer.parseInt(s);
                            // Values outside 8 to 150 inclusive are dropped silently: 7 and 151 do
                            // nothing, while 8 and 150 go on to the save.
                            if (currents > 150) {
                                return;
                            }
                            if (currents < 8) {
                                return;
                            }
                            showLoadingDialog(getString(R.string.meter_current_setting) + "...");
                            // This path saves directly through the presenter with no device
                            // command, after showing the loading dialog.
                            getPresenter().saveMaximumCurrents(mChargerEntity.ammeterNo, mChargerEntity.serialNo, currents, true);
                        }).show();
            }
        } else if (id == R.id.rly_config_net) {
            // Passes the entity under the same "Bundle" key that the injector reads.
            ARouterHelper.getInstance().startActivity("/User/BindCurrentCollector", "Bundle", mChargerEntity);
        }
    }

    @Override
    public void onSaveMaximumCurrent(int currents) {
        // View callback for a completed save: the label and the entity are updated so later
        // comparisons and redraws use the new value, then HomeEvent type 9 announces the change by
        // serialNo.
        getBinding().tvCurrents.setText(String.valueOf(currents));
        mChargerEntity.ammeterMaximumCurrents = currents;
        if (null != mChargerEntity) {
            RxBus.getInstance().post(new HomeEvent(9, mChargerEntity.serialNo));
        }
    }

    /**
     * Opens the input dialog prefilled with currents. A confirmed value in 8..150 is sent over
     * Bluetooth only if the device is still connected and the value differs from the screen;
     * otherwise a toast is shown. Any exception while building or showing the dialog is swallowed.
     */
    private void showSettingCurrentDialog(int currents) {
        try {
            new CurrentInputDialog(getContext(), String.valueOf(currents))
                    .setCallback(s -> {
                        int currents1 = Integer.parseInt(s);
                        if (currents1 > 150) {
                            return;
                        }
                        if (currents1 < 8) {
                            return;
                        }

                        if (null == mChargerEntity) return;

                        if (!getPresenter().isConnectedDevice(mChargerEntity.serialNo)) {
                            showToast(getString(R.string.home_firmware_upgrade_failed_6));
                            return;
                        }

                        if (getPresenter().isChangeCurrent(getBinding().tvCurrents, currents1)) {
                            showLoadingDialog(getString(R.string.meter_current_setting) + "...");
                            // Stored before the command is sent so the 0xF3 reply handler can save
                            // this value.
                            mLastSetCurrents = currents1;
                            getPresenter().set485CollectorCurrentCmd(currents1);
                        } else {
                            showToast(getString(R.string.app_set_success));
                        }
                    }).show();
        } catch (Exception e) {
        }
    }
}
