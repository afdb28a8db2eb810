/*
 * Shows the outcome of binding a device found over Bluetooth. Two seconds after the screen opens,
 * it asks the connected device for its info. The reply arrives as an RxBus BluetoothEvent and
 * supplies the serial number, which goes to the presenter for binding, and the software code,
 * which is saved. The presenter's bindPile callback then either moves on to network setup or calls
 * setView, which draws one of six result states and records it in mState. The right-hand button
 * reads mState to choose between configuring the network, leaving, retrying the info request or
 * retrying the bind.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ConvertUtils;
import com.ble.BluetoothManager;
import com.ble.util.CmdByteUtils;
import com.ble.util.HexUtil;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.event.user.BluetoothEvent;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserBindOwnDeviceResultActBinding;
import com.dorritro.ec002.user.ui.contract.UserDeviceManagerContract;

@Route(path = "/User/BindOwnDeviceResult")
public class UserOwnDeviceBindResultActivity extends BaseBindingActivity<UserDeviceManagerContract.UserDeviceManagerPresenter, UserBindOwnDeviceResultActBinding>
        implements UserDeviceManagerContract.UserDeviceMangerView {
    /**
     * Current result state written by setView, from 0 to 5. It is 0 before any result arrives, so
     * until then the right button behaves as network setup.
     */
    private int mState;

    /**
     * Entity from the last bindPile callback. It is null until a callback arrives; while it is
     * null, tv_again_config_net and tv_continue do nothing.
     */
    private HomeChargerEntity mEntity;

    /**
     * Serial read from the device info reply. It is null until that reply is parsed, and every
     * bind request and route below uses it.
     */
    private String mSerialNo;

    /**
     * Software code from the same reply, saved by the presenter with the version appended.
     */
    private String mSoftCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both subscribers are registered before the delayed info command is scheduled, so the
        // reply has a listener when it comes.
        addRxBus();
        getDeviceInfoCmd();
    }

    public void addRxBus() {
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class)
                .subscribe(event -> {
                    if (event.getType() == 3) {
                        finish();
                    }
                }).isDisposed();
        RxBus.getInstance().toObservable(this, BluetoothEvent.class)
                .subscribe(event -> {
                    // Events that arrive while isForeground() is false are dropped and are not
                    // replayed later.
                    if (!isForeground())
                        return;
                    if (event.mType == BluetoothEvent.STATE_RECEIVE_DATA) {
                        byte[] data = CmdByteUtils.getInstance().receiveData();
                        // The first byte selects the message group and the second selects the
                        // sub-type, so a shorter reply carries neither and is ignored.
                        if (data == null || data.length < 2)
                            return;
                        if (data[0] == 1) {
                            if (data[1] == 1) {
                                // The reply must reach offset 22, the soft-code length byte, so 23
                                // bytes is the minimum.
                                if (data.length < 23)
                                    return;
                                // 设备信息：SN(2-15)，版本(19-21)，软件编码长度(22)，软件编码(23起)
                                byte[] snByte = new byte[14];
                                System.arraycopy(data, 2, snByte, 0, snByte.length);
                                mSerialNo = ConvertUtils.bytes2String(snByte);
                                // The bind request is sent before the length check below. A reply
                                // with an out-of-range soft-code length therefore still binds, but
                                // it saves no soft code.
                                getPresenter().bindPile(mSerialNo,true);

                                String lengthStr = HexUtil.bytesToHexString(new byte[]{data[22]});
                                // The length byte at offset 22 is converted to an int by way of
                                // its hex text.
                                int length = HexUtil.hexString2Int(lengthStr);
                                // The code must fit in the bytes after offset 22. For example,
                                // with a 30-byte reply, lengths 0 to 7 pass and a length of 8
                                // returns early.
                                if (length < 0 || length > data.length - 23)
                                    return;

                                byte[] versionByte = new byte[3];
                                System.arraycopy(data, 19, versionByte, 0, versionByte.length);
                                String version = ConvertUtils.bytes2String(versionByte);

                                byte[] softCodeByte = new byte[length];
                                System.arraycopy(data, 23, softCodeByte, 0, softCodeByte.length);
                                mSoftCode = ConvertUtils.bytes2String(softCodeByte);
                                // The three version bytes must be decimal digit text, or parseInt
                                // throws NumberFormatException inside this subscriber. For
                                // example, the text "123" gives 123 / 100F = 1.23, so the saved
                                // string is the soft code followed by "_V1.23".
                                getPresenter().saveSoftCode(mSerialNo, mSoftCode + "_V" + Integer.parseInt(version) / 100F);
                            } else if (data[1] == 2) {
                                // Sub-type 2 is shown as state 4, whose retry button sends the
                                // info request again.
                                setView(4);
                            }
                        }
                    }
                }).isDisposed();
    }

    private void getDeviceInfoCmd() {
        // The command is posted on the root view with a 2000 ms delay. If no Bluetooth connection
        // exists at that moment, nothing is written and the loading view stays until another
        // action changes it.
        getBinding().getRoot().getRootView().postDelayed(() -> {
            if (BluetoothManager.getInstance().isConnected()) {
                BluetoothManager.getInstance().writeBluetoothData(CmdByteUtils.getInstance().getDeviceInfoCmd());
            }
        }, 2000);
    }

    @Override
    public UserBindOwnDeviceResultActBinding initViewBinding() {
        return UserBindOwnDeviceResultActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserDeviceManagerContract.UserDeviceManagerPresenter createPresenter() {
        return new UserDeviceManagerContract.UserDeviceManagerPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().btnRight.setOnClickListener(this);
        getBinding().btnLeft.setOnClickListener(this);
        getBinding().tvAgainConfigNet.setOnClickListener(this);
        getBinding().tvContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (!AppUtils.checkDoubleClick(id))
            return;
        // Both back areas post UserConfigNetEvent(3). That event finishes this screen and every
        // other subscriber to type 3, UserOwnDeviceBindActivity included.
        if (id == R.id.lly_back || id == R.id.lly_left_back) {
            RxBus.getInstance().post(new UserConfigNetEvent(3));
            finish();
        } else if (id == R.id.btn_right) {
            // States 0 and 3 lead to network setup. If there is no entity yet, or its cardFlag is
            // set, the user must first confirm a warning dialog.
            if (mState == 0 || mState == 3) {//配网
                if (mEntity == null || mEntity.cardFlag) {
                    new DorritroDialog.Builder(this).showTipsConfirmDialog(getString(R.string.user_warning),
                            getString(R.string.user_again_config_network_tips), "",
                            getString(R.string.user_ok), false, new OnConfirmListener() {
                                @Override
                                public void onClickConfirm(boolean isCheckbox) {
                                    ARouterHelper.getInstance().startActivity("/User/OwnConfigNetStepOne", "snScanResult", mSerialNo);
                                }
                            });
                } else {
                    ARouterHelper.getInstance().startActivity("/User/OwnConfigNetStepOne", "snScanResult", mSerialNo);
                }
            } else if (mState == 1 || mState == 2) {
                RxBus.getInstance().post(new UserConfigNetEvent(3));
                finish();
            } else if (mState == 4) {
                getBinding().llyLoading.setVisibility(View.VISIBLE);
                getBinding().llyBindResult.setVisibility(View.GONE);
                getDeviceInfoCmd();
            } else {
                getPresenter().bindPile(mSerialNo,true);
            }
        } else if (id == R.id.btn_left) {
            RxBus.getInstance().post(new UserConfigNetEvent(3));
            finish();
        } else if (id == R.id.tv_again_config_net) {
            // Needs the entity from a bindPile callback, so before one arrives the tap does
            // nothing.
            if (mEntity == null) {
                return;
            }
            if (mEntity.cardFlag) {
                new DorritroDialog.Builder(this).showTipsConfirmDialog(getString(R.string.user_warning),
                        getString(R.string.user_again_config_network_tips), "",
                        getString(R.string.user_ok), false, new OnConfirmListener() {
                            @Override
                            public void onClickConfirm(boolean isCheckbox) {
                                ARouterHelper.getInstance().startActivity("/User/OwnConfigNetStepOne", "snScanResult", mSerialNo);
                            }
                        });
            } else {
                ARouterHelper.getInstance().startActivity("/User/OwnConfigNetStepOne", "snScanResult", mSerialNo);
            }
        } else if (id == R.id.tv_continue) {
            // Uses the same cardFlag confirmation as above, but goes to step two with the device's
            // name and its saved Wi-Fi name.
            if (mEntity == null) {
                return;
            }
            if (mEntity.cardFlag) {
                new DorritroDialog.Builder(this).showTipsConfirmDialog(getString(R.string.user_warning),
                        getString(R.string.user_again_config_network_tips), "",
                        getString(R.string.user_ok), false, new OnConfirmListener() {
                            @Override
                            public void onClickConfirm(boolean isCheckbox) {
                                ARouterHelper.getInstance().startActivity("/User/OwnConfigNetStepTwo",
                                        "enterType", 1,
                                        "snScanResult", mSerialNo,
                                        "deviceName", mEntity.getName(),
                                        "homeWiFiBSsid",mEntity.wifiName);
                            }
                        });
            } else {
                ARouterHelper.getInstance().startActivity("/User/OwnConfigNetStepTwo",
                        "enterType", 1,
                        "snScanResult", mSerialNo,
                        "deviceName", mEntity.getName(),
                        "homeWiFiBSsid",mEntity.wifiName);
            }
        }
    }

    @Override
    public void bindPile(boolean isSuccess, HomeChargerEntity entity, int errorCode, String msg) {
        // Stored before the success check, so a failed bind replaces any earlier entity, with null
        // if the presenter passes none.
        mEntity = entity;

        // On success, entity must not be null, because its fields are read here without a check.
        if (isSuccess) {
            // pileFlag "1" moves the user on to network setup. It goes straight to step two when
            // networkOnlineType is 1, and otherwise shows a panel with the Wi-Fi name. That panel
            // path never calls setView, so mState keeps its earlier value.
            if (TextUtils.equals(entity.pileFlag, "1")) {
                if (entity.networkOnlineType == 1) {
                    ARouterHelper.getInstance().startActivity("/User/OwnConfigNetStepTwo",
                            "enterType", 1,
                            "snScanResult", mSerialNo,
                            "deviceName", entity.getName(),
                            "cardFlag", entity.cardFlag);
                } else {
                    getBinding().rlyBindConfigNet.setVisibility(View.VISIBLE);
                    getBinding().llyLoading.setVisibility(View.GONE);
                    getBinding().llyBindResult.setVisibility(View.VISIBLE);
                    getBinding().rlyBindConfigNet.setVisibility(View.VISIBLE);
                    getBinding().tvWifiName.setText("" + entity.wifiName);
                }
            } else {
                // Any other pileFlag counts as a plain successful bind and is shown as state 0.
                getBinding().llyLoading.setVisibility(View.GONE);
                getBinding().llyBindResult.setVisibility(View.VISIBLE);
                getBinding().rlyBindConfigNet.setVisibility(View.GONE);
                setView(0);
            }
        } else {
            getBinding().llyLoading.setVisibility(View.GONE);
            getBinding().llyBindResult.setVisibility(View.VISIBLE);
            getBinding().rlyBindConfigNet.setVisibility(View.GONE);
            // Any error code other than the three listed becomes state 5, the general retry
            // screen.
            if (errorCode == 20119)//其他账号已绑定
                setView(1);
            else if (errorCode == 20100)//SN不存在
                setView(2);
            else if (errorCode == 20126)//已绑定该设备
                setView(3);
            else
                setView(5);
        }
    }

    private void setView(int status) {
        // mState is recorded first so that the right button's handler matches what is drawn. A
        // status outside 0 to 5 changes mState but leaves the views unchanged.
        mState = status;
        switch (status) {
            case 0://绑定成功
                getBinding().ivResultImg.setImageResource(R.drawable.ic_home_bluetooth_searching_suc);
                getBinding().tvTips.setText(getString(R.string.user_bind_success) + "\n" +
                        getString(R.string.user_config_net_tips));
                getBinding().btnLeft.setVisibility(View.GONE);
                getBinding().btnRight.setVisibility(View.VISIBLE);
                getBinding().btnRight.setText(getString(R.string.user_network_setting));
                // Only the success state posts HomeEvent(4), and it does so every time state 0 is
                // shown.
                RxBus.getInstance().post(new HomeEvent(4));
                break;
            case 1://绑定失败(该SN其它账号已绑定)
                getBinding().ivResultImg.setImageResource(R.drawable.ic_home_bluetooth_searching_error1);
                getBinding().tvTips.setText(getString(R.string.user_bind_fail) + "\n" +
                        getString(R.string.user_other_bind, "SN:" + mSerialNo));
                getBinding().btnLeft.setVisibility(View.GONE);
                getBinding().btnRight.setVisibility(View.VISIBLE);
                getBinding().btnRight.setText(getString(R.string.user_ok));
                break;
            case 2://无效的SN
                getBinding().ivResultImg.setImageResource(R.drawable.ic_home_bluetooth_searching_error2);
                getBinding().tvTips.setText(getString(R.string.user_bind_fail) + "\n" +
                        getString(R.string.user_sn_invalid_tips));
                getBinding().btnLeft.setVisibility(View.GONE);
                getBinding().btnRight.setVisibility(View.VISIBLE);
                getBinding().btnRight.setText(getString(R.string.user_ok));
                break;
            case 3://已绑定该设备
                getBinding().ivResultImg.setImageResource(R.drawable.ic_home_bluetooth_searching_suc);
                getBinding().tvTips.setText(getString(R.string.user_sn_bound) + "\n" +
                        "SN:" + mSerialNo);
                getBinding().btnLeft.setVisibility(View.VISIBLE);
                getBinding().btnRight.setVisibility(View.VISIBLE);
                getBinding().btnRight.setText(getString(R.string.user_revise_network));
                break;
            case 4://SN信息获取失败
                getBinding().ivResultImg.setImageResource(R.drawable.ic_home_bluetooth_searching_error3);
                getBinding().tvTips.setText(getString(R.string.user_bind_fail) + "\n" +
                        getString(R.string.bluetooth_state_error_tips));
                getBinding().btnLeft.setVisibility(View.VISIBLE);
                getBinding().btnRight.setVisibility(View.VISIBLE);
                getBinding().btnRight.setText(getString(R.string.user_retry));
                break;
            case 5://绑定失败
                getBinding().ivResultImg.setImageResource(R.drawable.ic_home_bluetooth_searching_error4);
                getBinding().tvTips.setText(getString(R.string.user_bind_network_fail));
                getBinding().btnLeft.setVisibility(View.VISIBLE);
                getBinding().btnRight.setVisibility(View.VISIBLE);
                getBinding().btnRight.setText(getString(R.string.user_retry));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Home key press returns false without calling super, so it is reported as not
        // handled. Repeated presses and all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
