/*
 * Runs the second step of putting a charger on home Wi-Fi over Bluetooth: it sends the Wi-Fi name
 * and password, reads the charger's replies from the RxBus Bluetooth event stream and shows one of
 * five states. onCreate either jumps straight to success or starts a one-second check timer and
 * sends the config command. A 0x02 success reply moves to waiting-for-network and queries the link
 * state. A 0x05 success reply, or onChargerStatus("1"), marks the charger online and stops the
 * timer. The timer, the reply handler and the buttons share mCurrentProgress, mIsConnectCharger,
 * mIsOnline and mConfigStatus, and setView is the only place mConfigStatus changes.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ble.BluetoothManager;
import com.ble.EasyBLE;
import com.ble.util.CmdByteUtils;
import com.dorritro.ec002.common.dialog.InputDialog;
import com.dorritro.ec002.common.event.user.BluetoothEvent;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.event.user.UserConnectNetworkEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserOwnConfigNetTwoActBinding;
import com.dorritro.ec002.user.ui.contract.UserConfigNetContract;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @description:个人充电桩设置网络
 */
@Route(path = "/User/OwnConfigNetStepTwo")
public class UserOwnConfigNetTwoActivity extends BaseBindingUiActivity<UserConfigNetContract.UserConfigNetPresenter, UserOwnConfigNetTwoActBinding> implements UserConfigNetContract.UserConfigNetView {

    /**
     * 进入页面的类型，为1时直接显示连接成功
     */
    int mEnterType;
    /**
     * 关联的充电桩sn号
     */
    String mSerialNo;

    /**
     * 关联的充电桩设置过的蓝牙名称
     */
    String mDeviceName;
    /**
     * 需要连接到的家里WiFi名称
     */
    String mHomeWifiName;

    /**
     * 需要连接到的家里WiFi密码
     */
    String mHomeWifiPwd;

    /**
     * Read only in onCreate: when set and the enter type is 1, a warning dialog is shown over the
     * success view.
     */
    boolean mCardFlag;

    //最大的进度值
    private float MAX_PROGRESS = 120.0f;
    //当前进度
    private int mCurrentProgress = 0;

    /**
     * 0-等待通道建立
     * 1-连接失败
     * 2-等待连接网络
     * 3-联网失败
     * 4-连接成功
     */
    private int mConfigStatus = 0;

    //用来检测是否给充电桩发送过WiFi配网指令，探测数据返回了
    private boolean mIsConnectCharger;

    /**
     * Created by startCheckTimer and null while stopped; each tick moves its work onto the UI
     * thread.
     */
    private Timer mCheckTimer;

    //是否在线（桩已经上传过数据了）
    private boolean mIsOnline;

    //是否关闭过蓝牙（执行过断开连接）
    private boolean mIsCloseBluetooth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title back arrow stays hidden in states 0, 2 and 4 and is shown again only by the
        // failure states 1 and 3.
        mLlyTitleLeft.setVisibility(View.INVISIBLE);
        mTvPageLabel.setText(getString(R.string.user_join_wifi_network));
        // Subscribing before any command is written means replies to the command sent below are
        // handled.
        addRxBus();

        // Enter type 1 skips the whole exchange: no timer and no Bluetooth write, only the success
        // view, which also reports through the presenter.
        if (mEnterType == 1) {
            if (mCardFlag) {
                new DorritroDialog.Builder(this).showTipsConfirmDialog(getString(R.string.user_warning),
                        getString(R.string.user_again_config_network_tips), "", getString(R.string.user_ok)
                        , false, null);
            }
            setView(4);
        } else {
            // sendWifiInfoToCharger resets progress to 0, and its write leaves about 2 s later, so
            // the 30-tick reply window includes that delay.
            startCheckTimer();
            sendWifiInfoToCharger();
        }
    }

    @Override
    public UserOwnConfigNetTwoActBinding initViewBinding() {
        return UserOwnConfigNetTwoActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserConfigNetContract.UserConfigNetPresenter createPresenter() {
        return new UserConfigNetContract.UserConfigNetPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().btnTop.setOnClickListener(this);
        getBinding().btnBottom.setOnClickListener(this);
        getBinding().ivEditName.setOnClickListener(this);
    }

    /**
     * Acts only while the page is in the foreground, and pulls the latest frame from CmdByteUtils
     * rather than from the event. Byte 0 selects the reply type and byte 1 is 0x01 on success;
     * frames starting with any other byte are ignored.
     */
    public void addRxBus() {
        RxBus.getInstance().toObservable(this, BluetoothEvent.class).subscribe(response -> {
            if (!isForeground()) return;

            if (response.mType == BluetoothEvent.STATE_RECEIVE_DATA) {//设备发送过来的
                byte[] data = CmdByteUtils.getInstance().receiveData();
                if (data != null && data.length > 0) {
                    switch (data[0]) {
                        case 0x02://配置回复
                            // On success, progress jumps to 30 so the timer's tick-30 no-reply
                            // check passes, and the final check comes 90 ticks later (120 − 30).
                            // For example, a reply at tick 12 still leads to the result about 90 s
                            // later, not 108.
                            if (data[1] == 0x01) {//操作成功
                                LogUtils.logD("发送WiFi配网信息成功");
                                setView(2);
                                mCurrentProgress = 30;
                                mIsConnectCharger = true;
                                // This first state query is written at once; later retries through
                                // sendConfigStateCmd wait 2 s each.
                                BluetoothManager.getInstance().writeBluetoothData(CmdByteUtils.getInstance().getConfigStateCmd());
                            } else {//操作失败
                                LogUtils.logD("发送WiFi配网信息失败");
                                // Each failed reply inside the first 30 ticks schedules another
                                // config send 2 s later. After a success, or after tick 30,
                                // failures are ignored and the timer decides the outcome.
                                if (mCurrentProgress < 30 && !mIsConnectCharger) {//没到30秒，并且还没收到有效数据，认为无线通道没建立，重新发送一次
                                    sendConfigWiFiCmd();
                                }
                            }
                            break;
                        case 0x05://联网通道状态
                            if (data[1] == 0x01) {//联网成功
                                LogUtils.logD("桩联网成功");
                                mIsOnline = true;
                                setView(4);
                                // Stopping the timer keeps its final check from later replacing
                                // the success view.
                                stopCheckTimer();
                            } else {//桩联网通道失败
                                LogUtils.logD("桩联网失败");
                                // Polling repeats about every 2 s only after a successful config
                                // reply, before tick 120 and while not online. Once progress
                                // reaches 120, the timer shows the network failure view.
                                if (mCurrentProgress < MAX_PROGRESS && mIsConnectCharger && !mIsOnline) {//没到最大值，并且收到过有效数据，但是没有变成在线，认为还在配网过程
                                    sendConfigStateCmd();
                                }
                            }
                            break;
                    }
                }
            }
        }).isDisposed();
    }

    @Override
    public void clickBack() {
        // The title back posts code 3 with false and leaves mIsCloseBluetooth unset, so onDestroy
        // keeps the Bluetooth link. Cancel and finish post code 3 with true.
        RxBus.getInstance().post(new UserConfigNetEvent(3, false));
        super.clickBack();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        if (id == R.id.btn_top) {//失败-重试/重新输入wifi
            // The top button acts only in states 1 and 3; in any other state a press does nothing.
            if (mConfigStatus == 1) {//失败点击重试
                // Retry reuses the stored Wi-Fi name and password and restarts the timer, so the
                // 30- and 120-tick windows start again from 0.
                sendWifiInfoToCharger();
                startCheckTimer();
            } else if (mConfigStatus == 3) {//联网失败，重新输入wifi
                // Returns the Wi-Fi name and password through event code 5 so they can be entered
                // again, then closes. mIsCloseBluetooth is not set, so the connection stays open.
                UserConnectNetworkEvent event = new UserConnectNetworkEvent();
                event.setWifiName(mHomeWifiName);
                event.setWifiPwd(mHomeWifiPwd);
                RxBus.getInstance().post(new UserConfigNetEvent(5, event));
                finish();
            }
        } else if (id == R.id.btn_bottom) {
            if (mConfigStatus == 1 ||
                    mConfigStatus == 3 ||
                    mConfigStatus == 4) {//取消/完成

                // Set before finishing so that onDestroy drops all Bluetooth connections and
                // clears the saved MAC.
                mIsCloseBluetooth = true;
                RxBus.getInstance().post(new UserConfigNetEvent(3, true));

                //成功状态稍微延迟干掉自己
                if (mConfigStatus == 4) {
                    // The success state waits 2 s behind a loading dialog before finishing.
                    showLoadingDialog();
                    getBinding().getRoot().getRootView().postDelayed(() -> {
                        closeLoadingDialog();
                        finish();
                    }, 2000);
                } else {
                    finish();
                }
            }
        } else if (id == R.id.iv_edit_name) {
            InputDialog inputDialog = new InputDialog(getContext(),
                    getBinding().tvChargerName.getText().toString());

            // Empty input is ignored. Otherwise the label updates at once and a rename keyed by
            // mSerialNo is requested; onRechargerRename may set the label again from the result.
            inputDialog.setCallback(str -> {
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                getBinding().tvChargerName.setText(str);
                getPresenter().rechargerRename(str, mSerialNo);
            }).show();
        }
    }

    /**
     * 重置通道/重发wifi信息
     */
    private void sendWifiInfoToCharger() {
        // Progress is reset here, before the delayed send, so the timer measures from this call.
        mCurrentProgress = 0;
        setView(0);
        sendConfigWiFiCmd();
    }

    /**
     * Each call queues its own write 2 s later on the root view, and none of these writes is
     * cancelled by a later call.
     */
    private void sendConfigWiFiCmd() {
        getBinding().getRoot().postDelayed(() -> {
            LogUtils.logD("发送桩配网指令");
            BluetoothManager.getInstance().writeBluetoothData(CmdByteUtils.getInstance().getConfigWiFiCmd(mHomeWifiName, mHomeWifiPwd));
        }, 2000);
    }

    private void sendConfigStateCmd() {
        getBinding().getRoot().postDelayed(() -> {
            LogUtils.logD("发送桩联网状态查询指令");
            BluetoothManager.getInstance().writeBluetoothData(CmdByteUtils.getInstance().getConfigStateCmd());
        }, 2000);
    }

    /**
     * State "1" has the same effect as a successful 0x05 reply; any other value is ignored.
     */
    @Override
    public void onChargerStatus(String state) {
        if (TextUtils.equals("1", state)) {
            mIsOnline = true;
            setView(4);
            stopCheckTimer();
        }
    }

    @Override
    public void onRechargerRename(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        getBinding().tvChargerName.setText(name);

    }

    /**
     * Records the state and sets every view for it. State 1 also records failure code "10" and
     * state 3 records "12" through SPManager, and state 4 uploads through the presenter, so each
     * repeated call repeats these side effects.
     */
    public void setView(int status) {
        mConfigStatus = status;
        switch (status) {
            case 0://等待通道建立
                mLlyTitleLeft.setVisibility(View.INVISIBLE);

                getBinding().lavLoading.setVisibility(View.VISIBLE);
                getBinding().tvStateTips.setVisibility(View.GONE);
                getBinding().tvWaitingConnect.setVisibility(View.VISIBLE);
                getBinding().ivResultImg.setVisibility(View.GONE);
                getBinding().llySuccess.setVisibility(View.GONE);

                getBinding().layoutStep1.getRoot().setVisibility(View.VISIBLE);
                // Step rows use setStepLayout codes: 0 spins, 1 shows failure, 2 shows success.
                // For example, state 3 marks step 1 done and step 2 failed.
                setStepLayout(getBinding().layoutStep1.getRoot(), View.VISIBLE, 0, getString(R.string.user_send_wifi_info));
                setStepLayout(getBinding().layoutStep2.getRoot(), View.GONE, 0, "");

                getBinding().llyReason.setVisibility(View.GONE);
                getBinding().llyClick.setVisibility(View.GONE);

                break;
            case 1://连接失败
                mLlyTitleLeft.setVisibility(View.VISIBLE);
                getBinding().lavLoading.setVisibility(View.GONE);
                getBinding().ivResultImg.setVisibility(View.VISIBLE);
                getBinding().ivResultImg.setImageResource(R.drawable.ic_home_add_device_failed);
                getBinding().llySuccess.setVisibility(View.GONE);

                getBinding().tvWaitingConnect.setVisibility(View.GONE);
                getBinding().tvStateTips.setVisibility(View.VISIBLE);
                getBinding().tvStateTips.setText(getString(R.string.user_fail));

                setStepLayout(getBinding().layoutStep1.getRoot(), View.VISIBLE, 1, getString(R.string.user_send_wifi_info));
                setStepLayout(getBinding().layoutStep2.getRoot(), View.GONE, 0, "");

                getBinding().llyReason.setVisibility(View.VISIBLE);
                getBinding().tvErrorReason.setText(getString(R.string.user_wifi_error_tips));
                getBinding().tvWifiName.setText(getString(R.string.user_wifi) + ":" + mHomeWifiName);
                getBinding().tvWifiPwd.setText(getString(R.string.user_password) + ":" + mHomeWifiPwd);

                getBinding().llyClick.setVisibility(View.VISIBLE);
                getBinding().btnTop.setText(getString(R.string.user_retry));
                getBinding().btnBottom.setText(getString(R.string.user_app_cancel));
                SPManager.getInstance(getContext()).updateFailureLog("10");
                break;
            case 2://等待连接网络
                mLlyTitleLeft.setVisibility(View.INVISIBLE);
                getBinding().lavLoading.setVisibility(View.VISIBLE);

                getBinding().ivResultImg.setVisibility(View.GONE);

                getBinding().llySuccess.setVisibility(View.GONE);

                getBinding().tvStateTips.setVisibility(View.GONE);
                getBinding().tvWaitingConnect.setVisibility(View.VISIBLE);

                setStepLayout(getBinding().layoutStep1.getRoot(), View.VISIBLE, 2, getString(R.string.user_send_wifi_info));
                setStepLayout(getBinding().layoutStep2.getRoot(), View.VISIBLE, 0, getString(R.string.user_wait_connect_net));

                getBinding().llyReason.setVisibility(View.GONE);

                getBinding().llyClick.setVisibility(View.GONE);

                break;
            case 3://显示连接出不来网络
                mLlyTitleLeft.setVisibility(View.VISIBLE);
                getBinding().lavLoading.setVisibility(View.GONE);
                getBinding().ivResultImg.setVisibility(View.VISIBLE);
                getBinding().ivResultImg.setImageResource(R.drawable.ic_home_add_device_failed);
                getBinding().llySuccess.setVisibility(View.GONE);

                getBinding().tvStateTips.setVisibility(View.VISIBLE);
                getBinding().tvWaitingConnect.setVisibility(View.GONE);
                getBinding().tvStateTips.setText(getString(R.string.user_fail));
                setStepLayout(getBinding().layoutStep1.getRoot(), View.VISIBLE, 2, getString(R.string.user_send_wifi_info));
                setStepLayout(getBinding().layoutStep2.getRoot(), View.VISIBLE, 1, getString(R.string.user_wait_connect_net));

                getBinding().llyReason.setVisibility(View.VISIBLE);
                getBinding().tvErrorReason.setText(getString(R.string.user_wifi_error_tips));
                getBinding().tvWifiName.setText(getString(R.string.user_wifi) + ":" + mHomeWifiName);
                getBinding().tvWifiPwd.setText(getString(R.string.user_password) + ":" + mHomeWifiPwd);

                getBinding().llyClick.setVisibility(View.VISIBLE);
                getBinding().btnTop.setText(getString(R.string.user_anew_input_wifi));
                getBinding().btnBottom.setText(getString(R.string.user_app_cancel));
                SPManager.getInstance(getContext()).updateFailureLog("12");
                break;
            case 4://显示连接成功
                mLlyTitleLeft.setVisibility(View.INVISIBLE);
                getBinding().lavLoading.setVisibility(View.GONE);
                getBinding().ivResultImg.setVisibility(View.VISIBLE);
                getBinding().ivResultImg.setImageResource(R.drawable.ic_home_add_device_success);
                getBinding().llySuccess.setVisibility(View.VISIBLE);


                // Success hides the whole step list instead of marking steps, and shows the name
                // row with its edit icon.
                getBinding().llyStep.setVisibility(View.GONE);
                getBinding().tvStateTips.setVisibility(View.VISIBLE);
                getBinding().tvStateTips.setText(getString(R.string.home_success));
                getBinding().tvWaitingConnect.setVisibility(View.GONE);

                getBinding().llyReason.setVisibility(View.GONE);

                getBinding().llyClick.setVisibility(View.VISIBLE);
                getBinding().btnBottom.setText(getString(R.string.main_finished));
                getBinding().btnTop.setVisibility(View.GONE);

                // With no saved Bluetooth name the label falls back to a fixed default. The two
                // literals compared differ, so the second default string is always chosen.
                getBinding().tvChargerName.setText(TextUtils.isEmpty(mDeviceName) ? (TextUtils.equals("pulseqac", "homeac") ? "Home" : "PulseQ") : mDeviceName);
                getPresenter().uploadFailureLog(false, 3, mSerialNo, mHomeWifiName);
                break;
        }
    }

    /**
     * Sets one step row's visibility, icon and text. Status 0 starts a linear, endlessly
     * restarting 2 s spin about the icon centre. Statuses 1 and 2 clear any spin before showing
     * their icon, and other values leave the icon as it was.
     */
    private void setStepLayout(View view, int visibility, int status, String tips) {
        view.setVisibility(visibility);

        ImageView imageView = view.findViewById(R.id.iv_step_img);
        TextView stepTips = view.findViewById(R.id.tv_step_tips);

        switch (status) {
            case 0://加载中
                imageView.setImageResource(R.drawable.ic_user_config_net_step_loading);
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                LinearInterpolator lin = new LinearInterpolator();
                rotateAnimation.setInterpolator(lin);
                rotateAnimation.setDuration(2000);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setStartOffset(10);
                rotateAnimation.setRepeatMode(Animation.RESTART);
                imageView.setAnimation(rotateAnimation);
                break;
            case 1://失败
                imageView.clearAnimation();
                imageView.setImageResource(R.drawable.ic_user_config_net_step_fail);
                break;
            case 2://成功
                imageView.clearAnimation();
                imageView.setImageResource(R.drawable.ic_user_config_net_step_success);
                break;
        }

        stepTips.setText(tips);
    }

    private void startCheckTimer() {
        // Any running timer is cancelled first so that only one ticks. Ticks come every 1000 ms
        // starting at once, so one unit of progress is about one second.
        stopCheckTimer();
        mCheckTimer = new Timer();
        mCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (mCurrentProgress < MAX_PROGRESS) {
                        // The timer is not stopped here, so progress keeps rising to 120 and the
                        // final check runs too.
                        if (mCurrentProgress == 30) {//发送完WiFi配网信息30秒后，还没有收到指令回复，认为无线通道没建立
                            if (!mIsConnectCharger) {
                                setView(1);
                            }
                        } else if (mCurrentProgress < 30) {

                        }
                        // Progress stops at 120 (the int is compared against the float 120.0f),
                        // and from then on every tick takes the else branch.
                        mCurrentProgress += 1;
                    } else {//大于最大值，显示结果
                        // The final view depends on the two flags: online gives success (4), a
                        // config reply alone gives network failure (3), and no reply gives channel
                        // failure (1). The timer is not cancelled, so this repeats each second
                        // until stopCheckTimer runs.
                        if (mIsConnectCharger && mIsOnline) {//如果在线了，直接显示成功
                            setView(4);
                        } else if (mIsConnectCharger) {//在30秒之内收到过指令回复，那么认为桩联网通道建立，但是联网失败
                            setView(3);
                        } else {//30秒之后没有收到任何指令回复，认为无线通道没建立
                            setView(1);
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Does nothing when no timer exists. Cancelling prevents any further scheduled ticks.
     */
    private void stopCheckTimer() {
        if (mCheckTimer != null) {
            mCheckTimer.cancel();
            mCheckTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first, non-repeated back press returns false without calling super.onKeyDown, so the
        // base handling is skipped. Repeated presses and other keys fall through to it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only cancel and finish set this flag. Closing through the title back or the re-enter
        // path leaves the Bluetooth link open.
        if (mIsCloseBluetooth) {//如果点击了取消或完成，那么关闭蓝牙连接
            EasyBLE.getInstance().disconnectAllConnections();
            SPManager.getInstance(getContext()).updateConnectBluetoothMac("", "");
        }
        stopCheckTimer();
        // This upload runs on every close, whatever the outcome, unlike the success-only upload in
        // setView(4).
        getPresenter().uploadFailureLog(true, 0, "", "");
    }
}
