/*
 * Runs the Bluetooth search screen: it scans with EasyBLE, lists matching Dorritro devices in the
 * presenter's adapter and moves on to network setup once a device is connected. onCreate registers
 * the RxBus subscribers and the scan listener, then either calls goSearch or shows the
 * no-permission view. goSearch starts the scan and a one-second timer that reads the shared
 * adapter list and tick counter to switch views through setView, which tracks the shown view in
 * mCurrentState. Connection events store or clear the connected MAC in SPManager and enable or
 * disable the next button, and onDestroy stops the timer and scan and removes the listener.
 */
package com.dorritro.ec002.user.ui.act;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ble.BluetoothManager;
import com.ble.Device;
import com.ble.EasyBLE;
import com.ble.callback.ScanListener;
import com.dorritro.ec002.common.bean.user.BluetoothDeviceEntity;
import com.dorritro.ec002.common.event.user.BluetoothEvent;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.utils.wifi.tookit.WifiManagerProxy;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.lib_base.util.PermissionsUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserBluetoothSearchActBinding;
import com.dorritro.ec002.user.ui.contract.UserBluetoothContract;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/User/bluetoothSearch")
public class UserBluetoothSearchActivity extends BaseBindingActivity<UserBluetoothContract.BluetoothPresenter, UserBluetoothSearchActBinding> implements UserBluetoothContract.BluetoothView {
    /**
     * Fires every second while a search runs; startScanTimer replaces it and stopScanTimer sets it
     * back to null.
     */
    private Timer mScanTimer;
    /**
     * Counted in one-second timer ticks, so a search with nothing listed gives up after about a
     * minute.
     */
    private static final int MAX_SCAN_TIME = 60;
    /**
     * Ticks since the last reset; only the retry button sets it back to zero, so the open button
     * resumes counting from where it stood.
     */
    private int mCurrentScanTimes;
    private int mCurrentState;//0：开始扫描界面；1：扫描结果界面；2：未搜索到设备界面；3：无权限界面

    /**
     * Empty or absent means every Dorritro device is listed and the next button leads to the bind
     * result page instead of network setup.
     */
    @Autowired(name = "snScanResult")
    String mSerialNo; //传递过来的序列号
    @Autowired(name = "deviceName")
    String mDeviceName; //传递过来的设备名


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes itself, but the rest of the setup below still runs in this
        // call.
        if (savedInstanceState != null) {
            finish();
        }
        // The Wi-Fi proxy is set up here because openPermissions later asks it whether Wi-Fi is
        // on.
        WifiManagerProxy.get().init(getApplication());
        addRxBus();
        // The listener goes on the shared EasyBLE instance before any scan starts, and onDestroy
        // takes it off again.
        EasyBLE.getInstance().addScanListener(scanListener);
        // The adapter must exist before addConnectDevice runs and before scan results add entries
        // to its data list.
        getPresenter().initAdapter(getBinding().ivSearchLoading, getBinding().rcyBleDevice);
        getPresenter().addConnectDevice();
        setTvSearchErrorTipsStyle();
        // Without permissions, any scan is stopped and the no-permission view is shown; its open
        // button tries again through onClick.
        if (getPresenter().hasPermissions()) {
            goSearch();
        } else {
            getPresenter().stopBLEScan();
            setView(3);
        }
    }

    @Override
    public UserBluetoothSearchActBinding initViewBinding() {
        return UserBluetoothSearchActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserBluetoothContract.BluetoothPresenter createPresenter() {
        return new UserBluetoothContract.BluetoothPresenter(this);
    }

    public void addRxBus() {

        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class).subscribe(event -> {
            // Event types 3 and 4 close this screen; other types are ignored.
            if (event.getType() == 3 || event.getType() == 4) {
                finish();
            }
        }).isDisposed();
        RxBus.getInstance().toObservable(this, BluetoothEvent.class).subscribe(event -> {
            // Connection events that arrive while the screen is not in front are dropped, so the
            // stored MAC and the next button are not updated then.
            if (!isForeground()) {
                return;
            }
            // Once connected and its services are found, the device MAC is saved together with the
            // routed serial number, the list is redrawn and the next button is enabled.
            if (event.mType == BluetoothEvent.STATE_SERVICE_DISCOVERED) {
                closeLoadingDialog();
                BluetoothDeviceEntity entity = (BluetoothDeviceEntity) event.mObj;
                SPManager.getInstance(getContext()).updateConnectBluetoothMac(entity.device.getAddress(), mSerialNo);
                getPresenter().notifyDataSetChanged();
                getPresenter().setTvNext(getBinding().btnNext, true);
                getPresenter().setIsConnectingBluetooth(false);
            } else if (event.mType == BluetoothEvent.STATE_DISCONNECTED) {
                // Clearing the saved MAC to an empty string is what lets onScanStop restart
                // scanning.
                SPManager.getInstance(getContext()).updateConnectBluetoothMac("", "");
                getPresenter().notifyDataSetChanged();
                getPresenter().setTvNext(getBinding().btnNext, false);
                getPresenter().setIsConnectingBluetooth(false);
            } else if (event.mType == BluetoothEvent.STATE_CONNECT_FAIL) {
                closeLoadingDialog();
                showToast(getString(R.string.bluetooth_connect_fail));
                // The failure dialog appears only for an attempt the presenter flagged as in
                // progress; each of the three branches clears that flag afterwards.
                if (getPresenter().isConnectingBluetooth()) {
                    getPresenter().showBluetoothConFailDialog();
                }
                getPresenter().setIsConnectingBluetooth(false);
            }
        }).isDisposed();

    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().llyLeftBack.setOnClickListener(this);
        getBinding().tvPageTitle.setOnClickListener(this);
        getBinding().btnNext.setOnClickListener(this);
        getBinding().btnOpen.setOnClickListener(this);
        getBinding().btnRetry.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // When checkDoubleClick returns false, the tap is dropped before any branch runs.
        if (!AppUtils.checkDoubleClick(view.getId())) {
            return;
        }
        int i = view.getId();
        if (i == R.id.lly_left_back || i == R.id.tv_page_title) {
            clickBack();

        } else if (i == R.id.btn_open) {
            if (getPresenter().hasPermissions()) {
                goSearch();
            } else {
                openPermissions();
            }

        } else if (i == R.id.btn_retry) {
            // Retry restarts the count from zero; otherwise the first tick would already be at
            // MAX_SCAN_TIME and show the not-found view again.
            mCurrentScanTimes = 0;
            goSearch();

        } else if (i == R.id.btn_next) {
            // Next does nothing until BluetoothManager reports a live connection, whatever state
            // the button is in.
            if (!BluetoothManager.getInstance().isConnected()) {
                return;
            }
            if (TextUtils.isEmpty(mSerialNo)) {
                ARouterHelper.getInstance().startActivity("/User/BindOwnDeviceResult");
            } else {
                //不管本地有没有配过网，都需要重新配网，需要路由去控制
                ARouterHelper.getInstance().startActivity("/User/OwnConfigNetStepOne", "snScanResult", mSerialNo, "deviceName", mDeviceName);
            }
        }
    }

    /**
     * The whole tip is grey, and the help label inside it is green and tappable, opening the
     * no-device dialog.
     */
    private void setTvSearchErrorTipsStyle() {
        String errorStr = getString(R.string.user_help_label);
        String errorTipsStr = getString(R.string.user_search_nearby_ble_tips, errorStr);
        SpannableString spannableString = new SpannableString(errorTipsStr);
        ForegroundColorSpan colorSpan0 = new ForegroundColorSpan(Color.parseColor("#999999"));
        spannableString.setSpan(colorSpan0, 0, errorTipsStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // indexOf finds the first occurrence of the label, so the formatted tip must contain it
        // for start and end to form a valid range.
        int start = errorTipsStr.indexOf(errorStr);
        int end = errorTipsStr.indexOf(errorStr) + errorStr.length();
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#28CF73"));
        spannableString.setSpan(colorSpan1, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan0 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                new DorritroDialog.Builder(getContext()).showNoFindDeviceDialog();
            }
        };
        spannableString.setSpan(clickableSpan0, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan underlines its text by default; this span turns underlining off for the
        // same range.
        UnderlineSpan UnderSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(false);
            }
        };
        spannableString.setSpan(UnderSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the clickable span receive taps, and the transparent highlight
        // hides the tap colour.
        getBinding().tvSearchErrorTips.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tvSearchErrorTips.setText(spannableString);
        getBinding().tvSearchErrorTips.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * 点击返回键 返回按钮处理
     */
    public void clickBack() {
        // While connected, leaving needs confirmation and then drops every BLE connection and the
        // saved MAC; otherwise the screen closes at once.
        if (BluetoothManager.getInstance().isConnected()) {
            new DorritroDialog.Builder(getContext())
                    .showTipsConfirmDialog(getString(R.string.dialog_title), getContext().getString(R.string.confirm_exit_tips), new OnConfirmListener() {
                        @Override
                        public void onClickConfirm(boolean confirmDismiss) {
                            if (confirmDismiss) {
                                EasyBLE.getInstance().disconnectAllConnections();
                                SPManager.getInstance(getContext()).updateConnectBluetoothMac("", "");
                                finish();
                            }
                        }
                    });
        } else {
            finish();
        }
    }

    public void openPermissions() {
        // Checks run in order and only the first failing one gets a dialog: permissions, then
        // location service, then Bluetooth, then Wi-Fi; if all pass, nothing is shown.
        if (PermissionsUtils.lacksPermissions(getContext(), getPresenter().getPermissions())) {
            final List bluetoothPermissions = getPresenter().getBluetoothPermissions();
            String message = getString(R.string.user_location_permission_tips);
            // The nearby-devices message replaces the location message only when the presenter
            // lists Bluetooth permissions and those are reported missing.
            if (!ArrayUtils.isEmpty(bluetoothPermissions)) {
                if (PermissionsUtils.lacksPermissions(getContext(), (String[]) bluetoothPermissions.toArray(new String[bluetoothPermissions.size()]))) {
                    String appName = AppUtils.getAppName(this);
                    message = getString(R.string.user_nearby_permission_tips, appName);
                }
            }
            new DorritroDialog.Builder(getContext())
                    .showTipsConfirmDialog(getString(R.string.dialog_title),
                            message,
                            getString(R.string.dialog_cancel),
                            getString(R.string.dialog_authorize),
                            new OnConfirmListener() {
                                @Override
                                public void onClickConfirm(boolean confirmDismiss) {
                                    if (confirmDismiss) {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // Opens this app's own details page in system settings so
                                        // the user can grant the permissions by hand.
                                        Uri uri = Uri.parse("package:" + getPackageName());
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                }
                            });

        } else {

            if (!AppUtils.isLocationEnabled(this)) {
                new DorritroDialog.Builder(getContext())
                        .showTipsConfirmDialog(getString(R.string.dialog_title),
                                getString(R.string.user_location_service_tips),
                                getString(R.string.user_app_cancel),
                                getString(R.string.dialog_go_to_open),
                                new OnConfirmListener() {
                                    @Override
                                    public void onClickConfirm(boolean confirmDismiss) {
                                        if (confirmDismiss) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            // When no activity handles the location settings
                                            // action, a toast is shown instead of starting it.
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
                        .showTipsConfirmDialog(getString(R.string.dialog_title),
                                getString(R.string.single_bluetooth_open_tips),
                                getString(R.string.dialog_cancel),
                                getString(R.string.dialog_go_to_open),
                                new OnConfirmListener() {
                                    @Override
                                    public void onClickConfirm(boolean confirmDismiss) {
                                        if (confirmDismiss) {
                                            // FLAG_ACTIVITY_NEW_TASK starts the system
                                            // enable-Bluetooth request in its own task.
                                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                            enableBtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(enableBtIntent);
                                        }
                                    }
                                });

            } else if (!WifiManagerProxy.get().isWifiEnabled()) {
                new DorritroDialog.Builder(getContext())
                        .showTipsConfirmDialog(getString(R.string.dialog_title),
                                getString(R.string.user_wlan_open_tips),
                                getString(R.string.user_app_cancel),
                                getString(R.string.dialog_go_to_open),
                                new OnConfirmListener() {
                                    @Override
                                    public void onClickConfirm(boolean confirmDismiss) {
                                        if (confirmDismiss) {
                                            // Android 10 及以上跳转系统WLAN设置页面，以下直接开启WLAN
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                WifiManagerProxy.get().openWifiSettingPage(UserBluetoothSearchActivity.this);
                                            } else {
                                                WifiManagerProxy.get().openWifi();
                                            }
                                        }
                                    }
                                });
            }
        }
    }

    /**
     * Shows the loading view, starts scanning and restarts the view timer; it leaves the tick
     * count as it is.
     */
    private void goSearch() {
        setView(0);
        getPresenter().startBLEScan();
        startScanTimer();
    }

    /**
     * Receives EasyBLE scan callbacks; accepted devices are appended to the presenter's adapter
     * list, which the timer then reads.
     */
    private final ScanListener scanListener = new ScanListener() {
        @Override
        public void onScanStart() {
            LogUtils.logD("蓝牙搜索开始");
        }

        @Override
        public void onScanStop() {
            LogUtils.logD("蓝牙搜索停止");
            // When a scan stops, a saved MAC keeps scanning off; with no MAC saved and no
            // connection attempt running, scanning restarts, so searching continues until a device
            // connects.
            if (!TextUtils.isEmpty(SPManager.getInstance(getContext()).getConnectBluetoothMac())) {
                getPresenter().stopBLEScan();
            } else if (!getPresenter().isConnectingBluetooth()) {
                getPresenter().startBLEScan();
            }
        }

        @Override
        public void onScanResult(Device device, boolean repeat) {
            // Null devices and devices without a name are skipped before the Dorritro filter.
            if (device == null) {
                return;
            }
            LogUtils.logD("蓝牙设备：" + device.getName() + ",mac:" + device.getAddress());
            if (TextUtils.isEmpty(device.getName())) {
                return;
            }
            // Only names starting with "Dorritro_" are kept, and each device only once.
            if (device.getName().startsWith("Dorritro_") && !getPresenter().isHasDevice(device)) {

                if (TextUtils.isEmpty(mSerialNo)) {
                    getPresenter().getBluetoothAdapter().getData().add(new BluetoothDeviceEntity(device));
                    getPresenter().notifyDataSetChanged();
                } else {
                    // With a serial number, a device is listed only if the rest of its name
                    // matches it ignoring case. For example, "Dorritro_AB12" matches "ab12". Without
                    // a serial number, every Dorritro device is listed.
                    String bleSerialNo = device.getName().replace("Dorritro_", "");
                    if (mSerialNo.equalsIgnoreCase(bleSerialNo)) {
                        getPresenter().getBluetoothAdapter().getData().add(new BluetoothDeviceEntity(device));
                        getPresenter().notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public void onScanError(int errorCode, String errorMsg) {
            // Codes outside 0 to 4 are ignored without a toast.
            switch (errorCode) {
                case 0: // 未开启定位权限
                    showToast("缺少定位权限");
                    break;
                case 1:  // 未开启位置服务
                    showToast("位置服务未开启");
                    break;
                case 2:  // 搜索出错
                    showToast("搜索出错：" + errorMsg);
                    break;
                case 3:  // 未开启搜索权限
                    showToast("缺少搜索权限");
                    break;
                case 4:  // 未开启连接权限
                    showToast("缺少连接权限");
                    break;
            }

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and the scan and removes the listener from the shared EasyBLE instance
        // so its callbacks no longer reach this destroyed activity.
        stopScanTimer();
        getPresenter().stopBLEScan();
        EasyBLE.getInstance().removeScanListener(scanListener);
    }


    private void startScanTimer() {
        stopScanTimer();
        // With delay 0 and period 1000 ms, tick n runs about n-1 seconds after start: the result
        // view can appear from tick 4, about three seconds in, and the not-found check starts at
        // tick 60, about 59 seconds in.
        mScanTimer = new Timer();
        mScanTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The counter is raised on the timer thread, while the view work below runs on the
                // UI thread.
                mCurrentScanTimes++;
                runOnUiThread(() -> {
                    boolean isEmptyList = ArrayUtils.isEmpty(getPresenter().getBluetoothAdapter().getData());
                    // Once the limit is reached, the not-found view is shown and the timer stopped
                    // only while the list is still empty; with devices listed, the timer keeps
                    // ticking without changing the view.
                    if (mCurrentScanTimes >= MAX_SCAN_TIME) {
                        if (mCurrentState != 2 && isEmptyList) {
                            setView(2);
                            stopScanTimer();
                        }
                    } else if (mCurrentScanTimes > 3 && !isEmptyList) {
                        setView(1);
                    }
                });
            }
        }, 0, 1000);
    }

    private void stopScanTimer() {
        // Does nothing when no timer is running, so startScanTimer can call it first to keep two
        // timers from ticking at once.
        if (mScanTimer != null) {
            mScanTimer.cancel();
            mScanTimer = null;
        }
    }

    private void setView(int state) {
        // Repeated states are ignored, and because mCurrentState starts at 0, the first setView(0)
        // from goSearch returns at once and leaves the layout's initial visibilities.
        if (mCurrentState == state) {
            return;
        }
        mCurrentState = state;
        switch (state) {
            // Each state shows one panel: loading, not-found error or no-permission. State 1 is
            // the exception and shows both the device list and the searching panel.
            case 0:
                getBinding().llySearchLoading.setVisibility(View.VISIBLE);
                getBinding().llySearching.setVisibility(View.GONE);
                getBinding().rlySearchBle.setVisibility(View.GONE);
                getBinding().llySearchError.setVisibility(View.GONE);
                getBinding().llyNoPermission.setVisibility(View.GONE);
                break;
            case 1:
                getBinding().llySearchLoading.setVisibility(View.GONE);
                getBinding().rlySearchBle.setVisibility(View.VISIBLE);
                getBinding().llySearching.setVisibility(View.VISIBLE);
                getBinding().llySearchError.setVisibility(View.GONE);
                getBinding().llyNoPermission.setVisibility(View.GONE);

                break;

            case 2:
                getBinding().llySearchLoading.setVisibility(View.GONE);
                getBinding().llySearching.setVisibility(View.GONE);
                getBinding().rlySearchBle.setVisibility(View.GONE);
                getBinding().llySearchError.setVisibility(View.VISIBLE);
                getBinding().llyNoPermission.setVisibility(View.GONE);
                break;
            case 3:
                getBinding().llySearchLoading.setVisibility(View.GONE);
                getBinding().llySearching.setVisibility(View.GONE);
                getBinding().rlySearchBle.setVisibility(View.GONE);
                getBinding().llySearchError.setVisibility(View.GONE);
                getBinding().llyNoPermission.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to clickBack and super.onKeyDown is not called for it, so closing
        // depends on clickBack's own finish calls.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
