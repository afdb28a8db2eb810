/*
 * Screen that finds one specific charger over Bluetooth LE, connects to it, and then runs the
 * action chosen by the enterType extra: adding an RFID card, firmware upgrade, network
 * configuration, factory reset or refreshing a 485 collector. goSearch starts scanning, and a
 * one-second Timer moves the view between the scanning, found and failure panels through setView;
 * onScanResult keeps the device whose name carries the charger's serial. Connection changes and
 * device replies arrive as BluetoothEvent messages on RxBus, which update the stored MAC, the next
 * button and the connect icon. Commands are written after a two-second delay, and the replies to
 * them decide whether the screen finishes.
 */
package com.dorritro.ec002.user.ui.act;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ble.BluetoothManager;
import com.ble.Device;
import com.ble.EasyBLE;
import com.ble.callback.ScanListener;
import com.ble.util.CmdByteUtils;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.bean.user.BluetoothDeviceEntity;
import com.dorritro.ec002.common.event.user.BluetoothEvent;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.event.user.UserDeviceEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.lib_base.util.PermissionsUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserConnectBluetoothActBinding;
import com.dorritro.ec002.user.ui.contract.UserRFIDCardContract;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/User/ConnectBluetooth")
public class UserConnectBluetoothActivity extends BaseBindingActivity<UserRFIDCardContract.UserRFIDCardPresenter, UserConnectBluetoothActBinding> implements UserRFIDCardContract.UserRFIDCardView {

    /**
     * 功能类型，1-添加RFID卡，2-固件升级，3-配网，4-恢复出厂设置，5-485采集器
     */
    public static final int TYPE_RFID = 1;
    public static final int TYPE_FIRMWARE = 2;
    public static final int TYPE_CONFIG_NET = 3;
    public static final int TYPE_RESET = 4;
    public static final int TYPE_485_COLLECTOR = 5;
    /**
     * Filled from the launching Intent by the generated ARouter injector; it is compared against
     * the TYPE_ constants to choose the branch in the next-button handler and in the RxBus reply
     * handling.
     */
    @Autowired(name = "enterType")
    int mEnterType;
    /**
     * Also injected from the Intent; onCreate reads its pileModel and several handlers read its
     * serialNo, so the screen requires this extra to be present.
     */
    @Autowired(name = "chargerInfo")
    HomeChargerEntity mChargerInfo;

    /**
     * Set only by onScanResult, when a scanned device's name matches this charger's serial; the
     * timer and the charger row tap read it, and no shown code clears it.
     */
    private Device mConnectDevice;
    // 是否正在连接蓝牙
    private boolean mIsConnectingBluetooth;
    // 是否添加RFID
    private boolean mIsAddRFID;
    // 是否恢复出厂设置
    private boolean mIsResetFactory;

    // 当前蓝牙状态
    private int mCurrentState;

    // 蓝牙最大扫描时长
    private static final int MAX_SCAN_TIME = 60;
    /**
     * Timer ticks since the scan started; incremented on the Timer thread and reset to 0 only by
     * the retry button.
     */
    private int mCurrentScanTimes;
    /**
     * The live scan timer; startScanTimer replaces it and stopScanTimer cancels and nulls it, so
     * at most one runs at a time.
     */
    private Timer mScanTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated, so it is told to finish; the
        // rest of onCreate still runs.
        if (savedInstanceState != null) {
            finish();
        }
        addRxBus();

        // Registered here and removed in onDestroy; the listener fills mConnectDevice and restarts
        // scans when they stop.
        EasyBLE.getInstance().addScanListener(scanListener);

        getPresenter().setIvChargerType(getBinding().ivCharger, mChargerInfo.pileModel);

        setTvSearchErrorTipsStyle();
        // With permissions granted, scanning starts at once; otherwise any scan is stopped and the
        // no-permission panel (state 3) is shown, from which the open button leads to
        // openPermissions.
        if (getPresenter().hasPermissions()) {
            goSearch();
        } else {
            getPresenter().stopBLEScan();
            setView(3);
        }

        // For a factory reset only the label changes; the click still goes through the shared
        // btn_next branch.
        if (mEnterType == TYPE_RESET){
            getBinding().btnNext.setText(getString(R.string.user_factory_reset));
        }
    }

    @Override
    public UserConnectBluetoothActBinding initViewBinding() {
        return UserConnectBluetoothActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserRFIDCardContract.UserRFIDCardPresenter createPresenter() {
        return new UserRFIDCardContract.UserRFIDCardPresenter(this);
    }

    public void addRxBus() {
        // Both subscriptions are tied to this activity through toObservable(this, ...), and the
        // Bluetooth handler ignores every event while the screen is not in the foreground.
        RxBus.getInstance().toObservable(this, BluetoothEvent.class)
                .subscribe(eventBluetooth -> {
                    if (!isForeground()) return;
                    if (eventBluetooth.mType == BluetoothEvent.STATE_SERVICE_DISCOVERED) {//客户端已连接上蓝牙
                        closeLoadingDialog();

                        // Stores the connected device's MAC with the charger serial; a later tap
                        // on the charger row for the same MAC skips reconnecting, and a non-empty
                        // stored MAC makes onScanStop stop scanning instead of restarting it.
                        SPManager.getInstance(getContext())
                                .updateConnectBluetoothMac(((BluetoothDeviceEntity) eventBluetooth.mObj).device.getAddress(),
                                        mChargerInfo.serialNo);
                        getPresenter().setTvNext(getBinding().btnNext, true);
                        getBinding().ivConnectState.setImageResource(R.drawable.ic_user_connect_device);

                        // Clears the double-tap guard set by the charger row handler, and stops
                        // the timer so it no longer switches panels.
                        mIsConnectingBluetooth = false;
                        stopScanTimer();
                        setView(1);
                    } else if (eventBluetooth.mType == BluetoothEvent.STATE_RECEIVE_DATA) {//读蓝牙的命令
                        // Reads the latest reply frame; byte 0 tells which command the reply
                        // answers and byte 1 carries its result.
                        byte[] data = CmdByteUtils.getInstance().receiveData();
                        if (data[0] == 0x04) {
                            closeLoadingDialog();
                            if (data[1] == 0x01) {//添加RFID卡成功
                                if (mEnterType == TYPE_RFID) {
                                    ARouterHelper.getInstance().startActivity("/User/RFIDBind");
                                }
                            } else {//添加RFID卡失败
                                if (mEnterType == TYPE_RFID) {
                                    showToast(getString(R.string.toast_operate_fail));
                                }
                            }
                        } else if (data[0] == 0x0A) {//充电桩状态
                            // Part of the reset flow: the reply to the charger-state query sent
                            // from btn_next arrives here. A status byte of 0x03 aborts with a tip
                            // and closes the screen; any other value sends the reset command,
                            // whose reply comes back under 0x07.
                            if (data[1] == 0x03) {
                                closeLoadingDialog();
                                showToast(getString(R.string.user_charging_factory_reset_tips));
                                finish();
                            } else {
                                sendResetFactoryCmd();
                            }
                        } else if (data[0] == 0x07) {
                            closeLoadingDialog();
                            // Whether the reset succeeded or failed, the screen finishes after the
                            // toast; on success the presenter is told the pile is resetting and a
                            // UserConfigNetEvent of type 6 is posted on RxBus.
                            if (data[1] == 0x01) {//恢复出厂设置成功
                                getPresenter().pileResetting(mChargerInfo.serialNo);
                                RxBus.getInstance().post(new UserConfigNetEvent(6));
                                showToast(getString(R.string.user_factory_reset_suc));
                            } else {
                                showToast(getString(R.string.user_factory_reset_fail));
                            }
                            finish();
                        }
                    } else if (eventBluetooth.mType == BluetoothEvent.STATE_DISCONNECTED) {
                        // On disconnect the stored MAC and serial are cleared to empty strings, so
                        // onScanStop restarts scanning and a later charger row tap reconnects.
                        mIsConnectingBluetooth = false;
                        SPManager.getInstance(getContext()).updateConnectBluetoothMac("", "");
                        getPresenter().setTvNext(getBinding().btnNext, false);
                        getBinding().ivConnectState.setImageResource(R.drawable.ic_user_unconnect_device);

                        // A disconnect ends the screen with a failure toast only when an RFID add
                        // or a reset was started from the next button; otherwise the user can tap
                        // the charger row again.
                        if (mEnterType == TYPE_RFID && mIsAddRFID) {
                            showToast(getString(R.string.toast_operate_fail));
                            finish();
                        } else if (mEnterType == TYPE_RESET && mIsResetFactory) {
                            closeLoadingDialog();
                            showToast(getString(R.string.user_factory_reset_fail));
                            finish();
                        }
                    } else if (eventBluetooth.mType == BluetoothEvent.STATE_CONNECT_FAIL) {
                        // A failed connect resets the same UI and stored MAC as a disconnect, but
                        // never finishes the screen.
                        mIsConnectingBluetooth = false;
                        SPManager.getInstance(getContext()).updateConnectBluetoothMac("", "");
                        getPresenter().setTvNext(getBinding().btnNext, false);
                        getBinding().ivConnectState.setImageResource(R.drawable.ic_user_unconnect_device);
                    }
                }).isDisposed();
        RxBus.getInstance().toObservable(this, UserDeviceEvent.class)
                .subscribe(userDeviceEvent -> {
                    // A UserDeviceEvent of type 4 from elsewhere closes this screen.
                    if (userDeviceEvent.type == 4) {
                        finish();
                    }
                }).isDisposed();
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().llyTitleLeft.setOnClickListener(this);
        getBinding().btnNext.setOnClickListener(this);
        getBinding().btnOpen.setOnClickListener(this);
        getBinding().btnRetry.setOnClickListener(this);
        getBinding().rlyCharger.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int viewId = v.getId();
        // Repeated taps on the same view are dropped whenever AppUtils.checkDoubleClick returns
        // false.
        if (!AppUtils.checkDoubleClick(viewId)) return;

        if (viewId == R.id.lly_title_left) {//返回
            finish();
        } else if (viewId == R.id.btn_open) {//打开蓝牙
            if (getPresenter().hasPermissions()) {
                goSearch();
            } else {
                openPermissions();
            }
        } else if (viewId == R.id.btn_retry) {//重试
            // Retry resets the tick count so the timer gets a fresh 60-tick window; the failure
            // panel appears only once the count has reached 60, so without the reset the first
            // tick would already pass MAX_SCAN_TIME.
            mCurrentScanTimes = 0;
            goSearch();
        } else if (viewId == R.id.rly_charger) {//点击蓝牙设备
            // Nothing happens until a matching device has been scanned, or while a connect is in
            // flight; the guard set below is cleared by the service-discovered, disconnected and
            // connect-fail events.
            if (mConnectDevice == null) return;
            if (mIsConnectingBluetooth) return;
            mIsConnectingBluetooth = true;

            showLoadingDialog();
            String connectBluetoothMac = SPManager.getInstance(this).getConnectBluetoothMac();
            // If this device is the one stored as connected and still reports connected, the UI is
            // marked connected without a new connect call.
            if (TextUtils.equals(mConnectDevice.getAddress(), connectBluetoothMac) && mConnectDevice.isConnected()) {
                getPresenter().setTvNext(getBinding().btnNext, true);
                getBinding().ivConnectState.setImageResource(R.drawable.ic_user_connect_device);

                mIsConnectingBluetooth = false;
                closeLoadingDialog();
            } else {
                // Otherwise the connect is posted on the root view two seconds later; the loading
                // dialog stays open until the service-discovered event closes it.
                getBinding().getRoot().getRootView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BluetoothManager.getInstance().connect(mConnectDevice, true);
                    }
                }, 2000);
            }
        } else if (viewId == R.id.btn_next) {//下一步
            // Every action requires the manager's current device to carry this charger's name; if
            // it does not, the tap does nothing and no dialog is shown.
            if (!isConnected(BluetoothManager.getInstance().getDevice())) return;

            showLoadingDialog();
            if (mEnterType == TYPE_RFID) {//添加RFID卡
                // Makes a later disconnect finish the screen; the reply to the add command is
                // handled in the STATE_RECEIVE_DATA branch of addRxBus.
                mIsAddRFID = true;
                sendAddRFIDCardCmd();
            } else if (mEnterType == TYPE_FIRMWARE) {//固件升级
                // Passes the charger and enterType 2 to the upgrade screen, and this screen
                // finishes right after.
                ARouterHelper.getInstance().startActivity("/Home/FirmwareUpgrade",
                        "chargerInfo", mChargerInfo, "enterType", 2);
                finish();
            } else if (mEnterType == TYPE_CONFIG_NET) {//配网
                ARouterHelper.getInstance().startActivity("/User/OwnConfigNetStepOne", "snScanResult", mChargerInfo.serialNo, "deviceName", mChargerInfo.getName());
                finish();
            } else if (mEnterType == TYPE_RESET) {//重置配置
                // Reset does not send the reset command directly: it first queries the charger
                // state, and the reply handler sends the reset command only when that state allows
                // it; the loading dialog is shown again with the reset tip and background.
                mIsResetFactory = true;
                showLoadingDialog(R.string.dialog_reset_charger_tips, R.drawable.shape_f2f2f2_radius15);
                sendChargerStateCmd();
            }else if (mEnterType == TYPE_485_COLLECTOR){
                closeLoadingDialog();
                //蓝牙连接成功，通知刷新485采集器状态
                RxBus.getInstance().post(new UserConfigNetEvent(9));
                finish();
            }
        }
    }

    /**
     * 发送添加RFID卡命令
     */
    private void sendAddRFIDCardCmd() {
        // Delayed two seconds on the root view; the write is skipped if the scanned device is
        // missing or no longer connected when the delay ends.
        getBinding().getRoot().getRootView().postDelayed(() -> {
            if (mConnectDevice == null) return;
            if (!mConnectDevice.isConnected()) return;
            BluetoothManager.getInstance().writeBluetoothData(CmdByteUtils.getInstance().getAddRFIDCardCmd());
        }, 2000);
    }

    /**
     * 重置工厂
     */
    private void sendResetFactoryCmd() {
        // Called only from the charger-state reply handler, so the write happens two seconds after
        // that reply; unlike the RFID command it does not check mConnectDevice first.
        getBinding().getRoot().getRootView().postDelayed(() -> {
            BluetoothManager.getInstance().writeBluetoothData(CmdByteUtils.getInstance().getResetFactoryCmd());
        }, 2000);
    }

    /**
     * 充电桩状态
     */
    private void sendChargerStateCmd() {
        // Queued from the reset branch of btn_next; its reply is read in the STATE_RECEIVE_DATA
        // handler under the charger-state case.
        getBinding().getRoot().getRootView().postDelayed(() -> {
            BluetoothManager.getInstance().writeBluetoothData(CmdByteUtils.getInstance().getChargerStateCmd());
        }, 2000);
    }

    /**
     * 设置初始页搜索失败的提示
     */
    private void setTvSearchErrorTipsStyle() {
        String help = getString(R.string.user_help);
        String totalTips = getString(R.string.user_search_nearby_ble_tips, help);
        SpannableString spannable = new SpannableString(totalTips);
        // The whole text is made grey first, then the inserted help word is recoloured and made
        // tappable over the same range.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, totalTips.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // The help string is formatted into the tips, so indexOf finds it; for example, if the
        // tips are 16 characters long and end with a 4-character help word, helpStart is 12 and
        // helpEnd is 16.
        int helpStart = totalTips.indexOf(help);
        int helpEnd = totalTips.indexOf(help) + help.length();
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#28CF73")), helpStart, helpEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                new DorritroDialog.Builder(getContext()).showNoFindDeviceDialog();
            }
        }, helpStart, helpEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Added after the ClickableSpan over the same range, and it forces the underline off, so
        // the link is drawn without an underline.
        spannable.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, helpStart, helpEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the press background.
        getBinding().tvSearchErrorTips.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tvSearchErrorTips.setText(spannable);
        getBinding().tvSearchErrorTips.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    public void openPermissions() {
        // Checks run in order and only the first that fails shows a dialog: missing permissions,
        // then location service off, then Bluetooth off; if none fails, nothing is shown.
        if (PermissionsUtils.lacksPermissions(getContext(), getPresenter().getPermissions())) {
            List<String> blPerList = getPresenter().getBluetoothPermissions();
            String content;
            // The nearby-devices text is chosen when the presenter's Bluetooth permission list is
            // non-empty and some of it is missing; an empty list, or Bluetooth permissions all
            // granted, selects the location text.
            if (!ArrayUtils.isEmpty(blPerList) && PermissionsUtils.lacksPermissions(getContext(), blPerList.toArray(new String[blPerList.size()]))) {//缺BLUETOOTH_SCAN或BLUETOOTH_CONNECT
                content = getString(R.string.user_nearby_permission_tips, AppUtils.getAppName(this));
            } else {//缺定位
                content = getString(R.string.user_location_permission_tips);
            }
            new DorritroDialog.Builder(getContext())
                    .showTipsConfirmDialog(
                            getString(R.string.dialog_title),
                            content,
                            getString(R.string.dialog_cancel),
                            getString(R.string.dialog_authorize),
                            new OnConfirmListener() {
                                @Override
                                public void onClickConfirm(boolean isConfirm) {
                                    if (isConfirm) {
                                        Intent intent = new Intent();
                                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        // Opens this app's details page in system settings, where
                                        // the permissions can be granted by hand.
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivity(intent);
                                    }
                                }
                            }
                    );
        } else if (!AppUtils.isLocationEnabled(this)) {
            new DorritroDialog.Builder(getContext())
                    .showTipsConfirmDialog(
                            getString(R.string.dialog_title),
                            getString(R.string.user_location_service_tips),
                            getString(R.string.user_app_cancel),
                            getString(R.string.dialog_go_to_open),
                            new OnConfirmListener() {
                                @Override
                                public void onClickConfirm(boolean isConfirm) {
                                    if (isConfirm) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        // The intent is resolved first because not every device
                                        // may have this settings screen; when nothing handles it,
                                        // a toast is shown instead.
                                        if (intent.resolveActivity(getPackageManager()) != null) {
                                            startActivity(intent);
                                        } else {
                                            showToast(getString(R.string.user_no_location_service_tips));
                                        }
                                    }
                                }
                            }
                    );
        } else if (!EasyBLE.getInstance().isBluetoothOn()) {
            new DorritroDialog.Builder(getContext())
                    .showTipsConfirmDialog(
                            getString(R.string.dialog_title),
                            getString(R.string.single_bluetooth_open_tips),
                            getString(R.string.dialog_cancel),
                            getString(R.string.dialog_go_to_open),
                            new OnConfirmListener() {
                                @Override
                                public void onClickConfirm(boolean isConfirm) {
                                    if (isConfirm) {
                                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                        enableBtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(enableBtIntent);
                                    }
                                }
                            }
                    );
        }
    }

    /**
     * 判断是否连接为当前充电桩的蓝牙对象
     *
     * @param device
     * @return
     */
    private boolean isConnected(Device device) {
        // The name must be "Dorritro_" followed by the serial, and the serial part is compared
        // ignoring case. For example, "Dorritro_ABC123" matches serial "abc123".
        if (TextUtils.isEmpty(device.getName())) return false;
        // Used both to pick the scanned device and to gate the next button against
        // BluetoothManager's current device.
        if (device.getName().startsWith("Dorritro_")) {
            String strSn = device.getName().replace("Dorritro_", "");
            if (mChargerInfo.serialNo.equalsIgnoreCase(strSn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the scanning panel, starts the scan and restarts the one-second timer; because
     * mCurrentState starts at 0, the first call from onCreate leaves the panels as the layout
     * defines them.
     */
    private void goSearch() {
        setView(0);
        getPresenter().startBLEScan();
        startScanTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the listener and cancelling the timer stop callbacks into the destroyed
        // activity; the timer would otherwise keep posting setView calls.
        EasyBLE.getInstance().removeScanListener(scanListener);
        stopScanTimer();
    }

    private void startScanTimer() {
        // Cancels any earlier timer first, so only one counts ticks.
        stopScanTimer();
        mScanTimer = new Timer();
        // Runs every 1000 ms from time 0, so a MAX_SCAN_TIME of 60 gives about 60 seconds; the
        // count is bumped on the Timer thread and the view decision runs on the UI thread.
        mScanTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mCurrentScanTimes++;
                runOnUiThread(() -> {
                    // At 60 or more ticks with no matching device, the failure panel (state 2) is
                    // shown and the timer stops; before that, a found device switches to state 1.
                    // If a device was found by the limit, the timer keeps ticking without changing
                    // the view.
                    if (mCurrentScanTimes >= MAX_SCAN_TIME) {
                        if (mCurrentState != 2 && mConnectDevice == null) {
                            setView(2);
                            stopScanTimer();
                        }
                    } else {
                        if (mCurrentState != 1 && mConnectDevice != null) {
                            setView(1);
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    private void stopScanTimer() {
        if (mScanTimer != null) {
            mScanTimer.cancel();
            mScanTimer = null;
        }
    }

    /**
     * 设置显示界面
     *
     * @param state 0-扫描，1-扫描到设备，2-搜索失败，3-无权限
     */
    private void setView(int state) {
        // Calls with the current state return at once, so the timer can call this every second
        // without redrawing; each state shows exactly one of the four panels.
        if (mCurrentState == state) return;

        mCurrentState = state;
        switch (state) {
            case 1:
                getBinding().llySearchLoading.setVisibility(View.GONE);
                getBinding().rlySearchBle.setVisibility(View.VISIBLE);
                getBinding().llySearchError.setVisibility(View.GONE);
                getBinding().llyNoPermission.setVisibility(View.GONE);
                break;
            case 0:
                getBinding().llySearchLoading.setVisibility(View.VISIBLE);
                getBinding().rlySearchBle.setVisibility(View.GONE);
                getBinding().llySearchError.setVisibility(View.GONE);
                getBinding().llyNoPermission.setVisibility(View.GONE);
                break;
            case 2:
                getBinding().llySearchLoading.setVisibility(View.GONE);
                getBinding().rlySearchBle.setVisibility(View.GONE);
                getBinding().llySearchError.setVisibility(View.VISIBLE);
                getBinding().llyNoPermission.setVisibility(View.GONE);
                break;
            case 3:
                getBinding().llySearchLoading.setVisibility(View.GONE);
                getBinding().rlySearchBle.setVisibility(View.GONE);
                getBinding().llySearchError.setVisibility(View.GONE);
                getBinding().llyNoPermission.setVisibility(View.VISIBLE);
                break;
        }
    }

    private final ScanListener scanListener = new ScanListener() {
        @Override
        public void onScanStart() {
            LogUtils.logD("蓝牙搜索开始");
        }

        @Override
        public void onScanStop() {
            LogUtils.logD("蓝牙搜索停止");
            // A stopped scan is restarted unless a MAC is stored, which happens once a charger has
            // connected; a disconnect clears that MAC and so re-enables the restart.
            if (!TextUtils.isEmpty(SPManager.getInstance(getContext())
                    .getConnectBluetoothMac())) {
                getPresenter().stopBLEScan();
            } else {
                getPresenter().startBLEScan();
            }
        }

        @Override
        public void onScanResult(Device device, boolean isConnect) {
            LogUtils.logD("蓝牙设备：" + device.getName() + ",mac:" + device.getAddress());
            // Only a device whose name matches this charger's serial is kept, and a later match
            // replaces an earlier one.
            if (device != null && mChargerInfo != null && isConnected(device)) {
                mConnectDevice = device;
            }
        }

        @Override
        public void onScanError(int errCode, String errInfo) {
            // Each code from 0 to 4 shows its own toast, and only code 2 includes errInfo; any
            // other code is ignored.
            switch (errCode) {
                case 0:
                    showToast("缺少定位权限");
                    break;
                case 1:
                    showToast("位置服务未开启");
                    break;
                case 2:
                    showToast("搜索出错：" + errInfo);
                    break;
                case 3:
                    showToast("缺少搜索权限");
                    break;
                case 4:
                    showToast("缺少连接权限");
                    break;
            }
        }
    };
}
