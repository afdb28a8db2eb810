/*
 * Walks an I-Collector through joining home Wi-Fi: the phone connects to the device's access
 * point, the presenter sends the home Wi-Fi name and password, and the page then polls the
 * charger's online state. mConfigStatus (0–6) records the stage, and setView redraws the page for
 * it. A once-per-second timer advances mCurrentProgress as a tick counter: it resends while the
 * count is under 60, fails the first step at 60 if nothing was delivered, polls from 61, and
 * settles the result once the count passes 180. Presenter callbacks set the mIsConnectCharger,
 * mIsOnline and mIsSaveWifiName flags that the timer reads. RxBus events and the buttons restart
 * sending or polling. The routed fields, above all mAmmeterNo, must already hold their values when
 * onCreate builds the access-point SSID from them.
 */
package com.dorritro.ec002.user.ui.act;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.common.dialog.CurrentInputDialog;
import com.dorritro.ec002.common.event.NetWorkStateChangeEvent;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.wifi.tookit.IWifiConnectListener;
import com.dorritro.ec002.common.utils.wifi.tookit.WifiManagerProxy;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserICollectorConfigNetTwoActBinding;
import com.dorritro.ec002.user.ui.contract.UserICollectorContract;

import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/User/ICollectorConfigNetStepTwo")
public class UserICollectorConfigNetTwoActivity extends BaseBindingUiActivity<UserICollectorContract.ICollectorPresenter, UserICollectorConfigNetTwoActBinding> implements UserICollectorContract.ICollectorView {

    /**
     * 页面进入类型 0：正常配网流程；1：直接显示配网成功
     */
    @Autowired(name = "enterType")
    int mEnterType;

    /**
     * 充电桩SN码
     */
    @Autowired(name = "snScanResult")
    String mSerialNo;

    /**
     * 电表SN
     */
    @Autowired(name = "ammeterNo")
    String mAmmeterNo;

    /**
     * I-Collector wifi的SSID
     */
    private String I_COLLECTOR_SSID;

    /**
     * 家用wifi名称
     */
    @Autowired(name = "homeWiFiBSsid")
    String mHomeWifiName;

    /**
     * 家用wifi密码
     */
    @Autowired(name = "homeWiFiPwd")
    String mHomeWifiPwd;

    /**
     * 充电流最大电流值，单位：安培
     */
    @Autowired(name = "chargerCurrent")
    double mAmmeterMaximumCurrents;

    /**
     * Holds at most one live timer, because startCheckTimer cancels the old one before it creates
     * a new one.
     */
    private Timer mCheckTimer;

    /**
     * This is a tick limit, not a percent. The timeout branch runs once mCurrentProgress exceeds
     * 180. Starting from 0, the first tick fires at once and the 182nd tick settles the result,
     * about 181 s later; starting from 61, it takes 120 more ticks.
     */
    private float MAX_PROGRESS = 180;

    /**
     * 当前请求进度
     */
    private int mCurrentProgress = 0;

    /**
     * 是否已成功发送家用wifi信息给充电桩
     */
    private boolean mIsConnectCharger;

    /**
     * 当前状态标记位：0：正在连接充电桩wifi；1：连接充电桩wifi失败；2：正在发送家用wifi信息给充电桩；3：发送家用wifi信息失败；4：成功发送家用wifi信息给电表，正在等待充电桩连接
     * 5：充电柱联网失败；  6：配网成功；
     */
    private int mConfigStatus = 0;

    /**
     * 是否保存了wifi名称
     */
    private boolean mIsSaveWifiName;

    /**
     * 充电桩是否在线
     */
    private boolean mIsOnline;

    /**
     * Order matters here: the SSID and the WifiManagerProxy init must be in place before addRxBus
     * listeners or connectChargerWiFi can use them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SSID is the fixed prefix plus the meter number, so mAmmeterNo has to be filled
        // before this line runs.
        I_COLLECTOR_SSID = Constant.SSID_I_COLLECTOR_WIFI + mAmmeterNo;
        mLlyTitleLeft.setVisibility(View.INVISIBLE);
        mTvPageLabel.setText(getString(R.string.user_join_wifi_network));
        getBinding().tvConnectingTips.setText(getString(R.string.meter_wait_connecting) + "...");
        // The cast truncates toward zero, so 32.7 shows "32A". Any value under 1, such as 0 or
        // 0.5, falls back to "100A". The label must stay "<integer>A", because onClick parses it
        // back with Integer.parseInt.
        if ((int) mAmmeterMaximumCurrents > 0) {
            getBinding().tvCurrents.setText((int) mAmmeterMaximumCurrents + "A");
        } else {
            getBinding().tvCurrents.setText("100A");
        }
        WifiManagerProxy.get().init(getApplication());
        addRxBus();
        // Enter type 1 skips the whole flow: setView(6) stops any timer, binds the meter and posts
        // the success event, and no connection is attempted.
        if (mEnterType == 1) {
            setView(6);
            return;
        }
        // The timer starts before the connect attempt, so the 60-tick send deadline counts from
        // here.
        startCheckTimer();
        connectChargerWiFi();
    }

    @Override
    public UserICollectorConfigNetTwoActBinding initViewBinding() {
        return UserICollectorConfigNetTwoActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserICollectorContract.ICollectorPresenter createPresenter() {
        return new UserICollectorContract.ICollectorPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().btnTop.setOnClickListener(this);
        getBinding().btnBottom.setOnClickListener(this);
        getBinding().ivEditName.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    public void addRxBus() {
        // A type-1 UserConfigNetEvent resends and restarts the timer. The tick count is not reset,
        // so the restarted timer resumes from the current mCurrentProgress.
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class).subscribe(userConfigNetEvent -> {
            if (userConfigNetEvent.getType() == 1) {
                //发送家用wifi信息给充电桩
                sendWiFiCharger();
                startCheckTimer();
            }
        }).isDisposed();
        RxBus.getInstance().toObservable(this, NetWorkStateChangeEvent.class).subscribe(netWorkStateChangeEvent -> {
            // While the manual-connect page is on top, network changes are left to that page.
            if (ActivityUtils.getTopActivity() instanceof UserManualConnectIConnectorWifiActivity) {
                return;  //在手动连接页面时不处理
            }
            //等待网络切换完成后再检查当前连接的wifi
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.equals(WifiManagerProxy.get().getConnectWifiSsid(), I_COLLECTOR_SSID)) {
                        return;
                    }
                    if (mConfigStatus == 0 || mConfigStatus == 1 || mConfigStatus == 3) {
                        //发送家用wifi信息给充电桩
                        sendWiFiCharger();
                        startCheckTimer();
                    }
                }
            }, 2000);
        }).isDisposed();
    }

    @Override
    public void clickBack() {
        // Notifies listeners with HomeEvent 9 for this serial number and UserConfigNetEvent 7
        // before the base back handling closes the page.
        RxBus.getInstance().post(new HomeEvent(9, mSerialNo));
        RxBus.getInstance().post(new UserConfigNetEvent(7));
        super.clickBack();
    }

    @Override
    public void onClick(@NonNull View v) {
        super.onClick(v);
        int id = v.getId();
        // When checkDoubleClick reports a repeat tap on the same view, the click is dropped.
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        if (id == R.id.btn_top) {
            // The top button's action depends on the stage: 1 or 3 retries the whole connection
            // from tick 0, 5 closes the page, and 6 confirms success and opens the detail page.
            if (mConfigStatus == 1 || mConfigStatus == 3) {
                connectChargerWiFi();
                startCheckTimer();
            } else if (mConfigStatus == 5) {
                finish();
            } else if (mConfigStatus == 6) {
                RxBus.getInstance().post(new UserConfigNetEvent(3));
                finish();
                // The label text is parsed back to a number, for example "32A" becomes 32, so the
                // detail page gets the value that was shown or last saved.
                int changeMaximumCurrents = Integer.parseInt(getBinding().tvCurrents.getText().toString().replace("A", ""));
                //跳转到充电桩详情页面
                HomeChargerEntity homeChargerEntity = new HomeChargerEntity();
                homeChargerEntity.ammeterBindFlag = 1;
                homeChargerEntity.ammeterFlag = 1;
                homeChargerEntity.ammeterMaximumCurrents = changeMaximumCurrents;
                homeChargerEntity.ammeterNo = mAmmeterNo;
                homeChargerEntity.serialNo = mSerialNo;
                RxBus.getInstance().post(new HomeEvent(9, mSerialNo));
                ARouterHelper.getInstance().startActivity("/User/ICollectorDetails", "Bundle", homeChargerEntity);
            }
        } else if (id == R.id.btn_bottom) {
            if (mConfigStatus == 1 || mConfigStatus == 3) {
                ARouterHelper.getInstance().startActivity("/User/ManualConnectIConnectorWifi", "ammeterNo", mAmmeterNo);
            } else if (mConfigStatus == 5) {
                // Puts the page back in the waiting stage. Setting the count to 61 resumes status
                // polling with a fresh 120-tick window and no resend phase.
                setView(4);
                //重新查询充电桩联网状态
                mCurrentProgress = 61;
                startCheckTimer();
            }
        } else if (id == R.id.iv_edit_name) {
            // The dialog starts from the shown value. Entries above 150 or below 8 are silently
            // ignored. The label changes only when the presenter reports success through
            // onSaveMaximumCurrent.
            int tvCurrentsValue = Integer.parseInt(getBinding().tvCurrents.getText().toString().replace("A", ""));
            CurrentInputDialog dialog = new CurrentInputDialog(getContext(), tvCurrentsValue + "");
            dialog.setCallback(value -> {
                int tvCurrentsValueNew = Integer.parseInt(value);
                if (tvCurrentsValueNew > 150) {
                    return;
                }
                if (tvCurrentsValueNew < 8) {
                    return;
                }
                getPresenter().saveMaximumCurrents(mAmmeterNo, mSerialNo, tvCurrentsValueNew, true);
            }).show();
        }
    }

    @Override
    public void onSaveMaximumCurrent(int value) {
        //保存最大电流成功
        getBinding().tvCurrents.setText(value + "A");
    }

    /**
     * 连接充电桩wifi
     */
    private void connectChargerWiFi() {
        // Resetting the count to 0 gives each connection attempt a full 60-tick send window.
        mCurrentProgress = 0;
        // runOnUiThread runs at once when already on the UI thread. The listener callbacks below
        // may arrive on other threads, so they post their view changes the same way.
        runOnUiThread(() -> setView(0));
        // If the phone is already on the device's Wi-Fi, the access-point step is skipped and
        // sending starts directly.
        if (getPresenter().isConnectChargerWiFi()) {
            //已经连接过了，直接发送家用wifi信息
            runOnUiThread(() -> sendWiFiCharger());
        } else {
            // Any existing link to this SSID is dropped first, so connect starts a new attempt. A
            // failure reports stage 1, which stops the timer.
            WifiManagerProxy.get().disConnect(I_COLLECTOR_SSID, null);
            WifiManagerProxy.get().connect(I_COLLECTOR_SSID, "", 2, new IWifiConnectListener() {
                @Override
                public void onConnectStart() {

                }

                @Override
                public void onConnectSuccess() {
                    //连接成功，发送家用wifi信息
                    runOnUiThread(() -> sendWiFiCharger());
                }

                @Override
                public void onConnectFail(String msg) {
                    runOnUiThread(() -> setView(1));
                }
            });
        }
    }

    /**
     * 发送家用wifi信息给充电桩
     */
    private void sendWiFiCharger() {
        // Shows stage 2 before the presenter call, so its result callback finds the sending view
        // in place.
        setView(2);
        getPresenter().sendWiFiCharger(mHomeWifiName, mHomeWifiPwd);
    }

    /**
     * 发送家用wifi信息给充电桩的结果回调
     */
    @Override
    public void onSendWiFiCharger(boolean sendWiFiChargerStatus, String errMsg) {
        // On success the phone leaves the device's access point. The count jumps to 61, which ends
        // the resend phase, and polling for the charger's online state begins.
        if (sendWiFiChargerStatus) {
            //发送成功
            WifiManagerProxy.get().disConnect(I_COLLECTOR_SSID, null);
            mIsConnectCharger = true;
            mCurrentProgress = 61;
            setView(4);
        } else {
            // Once a send has succeeded, later failures from queued retries are ignored and cannot
            // pull the page back to a failed stage.
            if (mIsConnectCharger) {
                //已经发送成功过，不处理
            } else {
                // A failure before tick 60 is left for the timer to retry. A failure that arrives
                // after the timer's tick 59 has moved the count to 60 ends the send phase: stage 3
                // if the phone is still on the device's Wi-Fi, otherwise stage 1.
                if (mCurrentProgress == 60) {
                    //发送失败时
                    if (getPresenter().isConnectChargerWiFi()) {
                        setView(3);
                    } else {
                        setView(1);
                    }
                }
            }
        }
    }

    @Override
    public void onSaveWifiName() {
        // Set after the presenter confirms the save, so the timer stops calling saveWifiName.
        mIsSaveWifiName = true;
    }

    /**
     * 充电桩在线状态
     *
     * @param isOnLineStatus 1：在线
     */
    @Override
    public void onChargerStatus(int isOnLineStatus) {
        // The stage-6 guard keeps repeated online reports from binding the meter and posting the
        // success event again.
        if (isOnLineStatus == 1 && mConfigStatus != 6) {
            mIsOnline = true;
            setView(6);
        }
    }

    /**
     * 根据配网状态刷新页面显示
     */
    public void setView(int configStatus) {
        // The stage is stored before the views change, because the timer ticks, the RxBus listener
        // and the buttons all branch on mConfigStatus.
        this.mConfigStatus = configStatus;
        if (mConfigStatus == 0) {
            //显示加载动画
            mLlyTitleLeft.setVisibility(View.INVISIBLE);
            getBinding().lavLoading.setVisibility(View.VISIBLE);
            getBinding().ivResultImg.setVisibility(View.GONE);
            getBinding().tvStateTips.setVisibility(View.GONE);
            getBinding().llySuccess.setVisibility(View.GONE);
            getBinding().layoutStep1.getRoot().setVisibility(View.VISIBLE);
            getBinding().tvConnectingTips.setVisibility(View.VISIBLE);
            setStepLayout(getBinding().layoutStep1.getRoot(), View.VISIBLE, 0, getString(R.string.meter_accesspoint_link));
            setStepLayout(getBinding().layoutStep2.getRoot(), View.GONE, 0, "");
            setStepLayout(getBinding().layoutStep3.getRoot(), View.GONE, 0, "");
            getBinding().llyReason.setVisibility(View.GONE);
            getBinding().llyClick.setVisibility(View.GONE);
        } else if (mConfigStatus == 1) {
            //连接充电桩wifi失败
            mLlyTitleLeft.setVisibility(View.VISIBLE);
            getBinding().lavLoading.setVisibility(View.GONE);
            getBinding().ivResultImg.setVisibility(View.VISIBLE);
            getBinding().tvStateTips.setVisibility(View.VISIBLE);
            getBinding().llySuccess.setVisibility(View.GONE);
            getBinding().tvStateTips.setText(getString(R.string.user_fail));
            getBinding().ivResultImg.setImageResource(R.drawable.ic_home_add_device_failed);
            getBinding().tvConnectingTips.setVisibility(View.GONE);

            // Step icon states are 0 spinning, 1 failed and 2 succeeded. Here only step one shows,
            // marked failed.
            setStepLayout(getBinding().layoutStep1.getRoot(), View.VISIBLE, 1, getString(R.string.meter_accesspoint_link_fail));
            setStepLayout(getBinding().layoutStep2.getRoot(), View.GONE, 0, "");
            setStepLayout(getBinding().layoutStep3.getRoot(), View.GONE, 0, "");

            getBinding().llyReason.setVisibility(View.VISIBLE);
            getBinding().llyWifiError.setVisibility(View.GONE);
            getBinding().ivErrorImg.setVisibility(View.GONE);
            getBinding().llyWifiError.setVisibility(View.GONE);
            getBinding().tvErrorReason.setText(getTvErrorReasonStyle());
            getBinding().llyClick.setVisibility(View.VISIBLE);
            getBinding().btnTop.setText(getString(R.string.user_hotspot_available_again));
            getBinding().btnBottom.setText(getString(R.string.user_manually_connect));

            // Failure stages 1, 3 and 5 and success stage 6 stop the timer. Stages 0, 2 and 4
            // leave it ticking.
            stopCheckTimer();
        } else if (mConfigStatus == 2) {
            //正在发送家用wifi信息给充电桩
            mLlyTitleLeft.setVisibility(View.INVISIBLE);
            getBinding().lavLoading.setVisibility(View.VISIBLE);
            getBinding().ivResultImg.setVisibility(View.GONE);
            getBinding().tvStateTips.setVisibility(View.GONE);
            getBinding().llySuccess.setVisibility(View.GONE);
            getBinding().tvConnectingTips.setVisibility(View.VISIBLE);

            setStepLayout(getBinding().layoutStep1.getRoot(), View.VISIBLE, 2, getString(R.string.meter_accesspoint_link));
            setStepLayout(getBinding().layoutStep2.getRoot(), View.VISIBLE, 0, getString(R.string.meter_receive_wifi_data));
            setStepLayout(getBinding().layoutStep3.getRoot(), View.GONE, 0, "");

            getBinding().llyReason.setVisibility(View.GONE);
            getBinding().llyClick.setVisibility(View.GONE);
        } else if (mConfigStatus == 3) {
            //充电桩无法接受家用wifi
            mLlyTitleLeft.setVisibility(View.VISIBLE);
            getBinding().lavLoading.setVisibility(View.GONE);
            getBinding().ivResultImg.setVisibility(View.VISIBLE);
            getBinding().tvStateTips.setVisibility(View.VISIBLE);
            getBinding().llySuccess.setVisibility(View.GONE);
            getBinding().tvStateTips.setText(getString(R.string.user_fail));
            getBinding().ivResultImg.setImageResource(R.drawable.ic_home_add_device_failed);
            getBinding().tvConnectingTips.setVisibility(View.GONE);

            // Stage 3 marks both the access-point step and the data-receive step as failed, but
            // keeps the connection hint text and the same two retry buttons as stage 1.
            setStepLayout(getBinding().layoutStep1.getRoot(), View.VISIBLE, 1, getString(R.string.meter_accesspoint_link));
            setStepLayout(getBinding().layoutStep2.getRoot(), View.VISIBLE, 1, getString(R.string.meter_receive_wifi_data));
            setStepLayout(getBinding().layoutStep3.getRoot(), View.GONE, 0, "");

            getBinding().llyReason.setVisibility(View.VISIBLE);
            getBinding().ivErrorImg.setVisibility(View.GONE);
            getBinding().llyWifiError.setVisibility(View.GONE);
            getBinding().tvErrorReason.setText(getTvErrorReasonStyle());
            getBinding().llyClick.setVisibility(View.VISIBLE);
            getBinding().btnTop.setText(getString(R.string.user_hotspot_available_again));
            getBinding().btnBottom.setText(getString(R.string.user_manually_connect));

            stopCheckTimer();

        } else if (mConfigStatus == 4) {
            //成功发送家用wifi信息给电表，就等待充电桩连接家用wifi
            mLlyTitleLeft.setVisibility(View.INVISIBLE);
            getBinding().lavLoading.setVisibility(View.VISIBLE);
            getBinding().ivResultImg.setVisibility(View.GONE);
            getBinding().tvStateTips.setVisibility(View.GONE);
            getBinding().llySuccess.setVisibility(View.GONE);
            getBinding().tvConnectingTips.setVisibility(View.VISIBLE);

            setStepLayout(getBinding().layoutStep1.getRoot(), View.VISIBLE, 2, getString(R.string.meter_accesspoint_link));
            setStepLayout(getBinding().layoutStep2.getRoot(), View.VISIBLE, 2, getString(R.string.meter_receive_wifi_data));
            setStepLayout(getBinding().layoutStep3.getRoot(), View.VISIBLE, 0, getString(R.string.meter_wifi_connecting));

            getBinding().llyReason.setVisibility(View.GONE);
            getBinding().llyClick.setVisibility(View.GONE);
        } else if (mConfigStatus == 5) {
            //充电桩联网失败
            mLlyTitleLeft.setVisibility(View.VISIBLE);
            getBinding().lavLoading.setVisibility(View.GONE);
            getBinding().ivResultImg.setVisibility(View.VISIBLE);
            getBinding().llySuccess.setVisibility(View.GONE);
            getBinding().tvStateTips.setVisibility(View.VISIBLE);
            getBinding().tvStateTips.setText(getString(R.string.user_fail));
            getBinding().ivResultImg.setImageResource(R.drawable.ic_home_add_device_failed);
            getBinding().tvConnectingTips.setVisibility(View.GONE);

            setStepLayout(getBinding().layoutStep1.getRoot(), View.VISIBLE, 2, getString(R.string.meter_accesspoint_link));
            setStepLayout(getBinding().layoutStep2.getRoot(), View.VISIBLE, 2, getString(R.string.meter_receive_wifi_data));
            // Steps one and two show success and step three shows failure, since the data was
            // delivered but the charger never came online in time.
            setStepLayout(getBinding().layoutStep3.getRoot(), View.VISIBLE, 1, getString(R.string.meter_wifi_connecting));

            getBinding().llyReason.setVisibility(View.VISIBLE);
            getBinding().ivErrorImg.setVisibility(View.GONE);
            getBinding().llyWifiError.setVisibility(View.VISIBLE);
            getBinding().tvErrorReason.setText(getString(R.string.meter_setwifi_error_tip));
            // Shows the home Wi-Fi name and password that were sent, so the user can check them
            // before choosing to re-enter them.
            getBinding().tvWifiName.setText(getString(R.string.user_wifi) + ":" + mHomeWifiName);
            getBinding().tvWifiPwd.setText(getString(R.string.user_password) + ":" + mHomeWifiPwd);
            getBinding().llyClick.setVisibility(View.VISIBLE);
            getBinding().btnTop.setText(getString(R.string.user_anew_input_wifi));
            getBinding().btnBottom.setText(getString(R.string.user_check_charger_state));

            stopCheckTimer();
        } else if (mConfigStatus == 6) {
            //已成功连接家用WiFi,并且充电桩在线
            mLlyTitleLeft.setVisibility(View.INVISIBLE);
            getBinding().lavLoading.setVisibility(View.GONE);
            getBinding().ivResultImg.setVisibility(View.VISIBLE);
            getBinding().llySuccess.setVisibility(View.VISIBLE);
            getBinding().tvStateTips.setVisibility(View.VISIBLE);
            getBinding().tvStateTips.setText(getString(R.string.home_success));
            getBinding().ivResultImg.setImageResource(R.drawable.ic_home_add_device_success);
            getBinding().tvConnectingTips.setVisibility(View.GONE);

            setStepLayout(getBinding().layoutStep1.getRoot(), View.GONE, 0, "");
            setStepLayout(getBinding().layoutStep2.getRoot(), View.GONE, 0, "");
            setStepLayout(getBinding().layoutStep3.getRoot(), View.GONE, 0, "");

            getBinding().llyReason.setVisibility(View.GONE);
            getBinding().llyClick.setVisibility(View.VISIBLE);
            getBinding().btnTop.setText(getString(R.string.user_ok));
            getBinding().btnBottom.setVisibility(View.GONE);

            // The timer is stopped before binding, so no later tick can overwrite this stage with
            // a timeout result.
            stopCheckTimer();
            //保存家用wifi名称并绑定充电桩
            getPresenter().bindAmmeter(mAmmeterNo, mSerialNo, mHomeWifiName, false);

            RxBus.getInstance().post(new HomeEvent(12, true));
        }
    }

    /**
     * 设置错误原因文字样式
     */
    private SpannableString getTvErrorReasonStyle() {
        // The hint is built from four strings. The first one is formatted with the device SSID and
        // tips_2 follows it directly, which is why both can be found by indexOf below.
        String info = getString(R.string.meter_accesspoint_link_tips_1, I_COLLECTOR_SSID) + getString(R.string.meter_accesspoint_link_tips_2) + "\n\n" + getString(R.string.meter_accesspoint_link_tips_3) + "\n\n" + getString(R.string.meter_accesspoint_link_tips_4);
        String info2 = getString(R.string.meter_accesspoint_link_tips_2);
        SpannableString spannableString = new SpannableString(info);

        // The whole text is made grey first, and the SSID and the tips_2 sentence are then
        // recoloured darker on top.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, info.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // indexOf returns the first match, so only the first occurrence of the SSID is
        // highlighted.
        int info3_start = info.indexOf(I_COLLECTOR_SSID);
        int info3_end = info.indexOf(I_COLLECTOR_SSID) + I_COLLECTOR_SSID.length();
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), info3_start, info3_end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        int info2_start = info.indexOf(info2);
        int info2_end = info.indexOf(info2) + info2.length();
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), info2_start, info2_end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        // The UnderlineSpan overrides updateDrawState to turn underlining off, so the darker
        // tips_2 range shows no underline.
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, info2_start, info2_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 设置步骤布局显示状态
     *
     * @param layout   布局
     * @param showType 显示状态
     * @param tipState 提示图标状态：0：加载；1：失败；2：成功
     * @param tips     步骤描述
     */
    private void setStepLayout(View layout, int showType, int tipState, String tips) {
        // showType is a View visibility constant such as View.VISIBLE or View.GONE, applied to the
        // whole step row.
        layout.setVisibility(showType);
        ImageView ivStepImg = layout.findViewById(R.id.iv_step_img);
        TextView tvStepTips = layout.findViewById(R.id.tv_step_tips);
        if (tipState == 0) {
            //显示加载动画
            ivStepImg.setImageResource(R.drawable.ic_user_config_net_step_loading);
            // Spins the icon around its own centre, one turn every 2000 ms, repeating without end
            // until another state clears it.
            RotateAnimation mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            mAnimation.setInterpolator(lin);
            mAnimation.setDuration(2000);//设置动画持续时间
            mAnimation.setRepeatCount(Animation.INFINITE);//设置动画重复次数
            mAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
            mAnimation.setStartOffset(10);//执行前的等待时间
            mAnimation.setRepeatMode(Animation.RESTART);
            ivStepImg.setAnimation(mAnimation);
        } else if (tipState == 1) {
            // The animation is cleared first, so the failed and success icons stay still instead
            // of spinning.
            ivStepImg.clearAnimation();
            ivStepImg.setImageResource(R.drawable.ic_user_config_net_step_fail);
        } else if (tipState == 2) {
            ivStepImg.clearAnimation();
            ivStepImg.setImageResource(R.drawable.ic_user_config_net_step_success);
        }
        tvStepTips.setText(tips);
    }

    /**
     * 开启连接状态监听
     */
    private void startCheckTimer() {
        // The old timer is cancelled first, so repeated starts never leave two timers advancing
        // the same count.
        stopCheckTimer();
        mCheckTimer = new Timer();
        // A TimerTask runs on the Timer's own thread, so each tick is posted to the UI thread.
        // mCurrentProgress is only read and written there.
        mCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // On timeout the flags pick the result: sent and online gives success (6),
                    // sent but not online gives charger failure (5), and nothing sent gives
                    // access-point failure (1). Each of these stages stops the timer.
                    if (mCurrentProgress > MAX_PROGRESS) {
                        //超时了
                        if (mIsConnectCharger && mIsOnline) {
                            //成功配网
                            setView(6);
                        } else if (mIsConnectCharger) {
                            //充电桩无法连接家用wifi
                            setView(5);
                        } else {
                            //未连接上充电桩wifi
                            setView(1);
                        }
                        // The return skips the increment; no further ticks follow because the
                        // chosen setView call cancelled the timer.
                        return;
                    }
                    // In the send phase, even ticks (0, 2, …, 58) resend while the phone is still
                    // on the device's Wi-Fi, so there is one try every 2 s.
                    if (mCurrentProgress < 60) {
                        //每2s尝试一次
                        if (mCurrentProgress % 2 == 0) {
                            if (getPresenter().isConnectChargerWiFi()) {
                                LogUtils.logD("联网配置WiFi信息重试");
                                //发送家用wifi信息给充电桩
                                sendWiFiCharger();
                            }
                        }
                    } else if (mCurrentProgress == 60) {
                        // At tick 60, if no send has succeeded, the access-point step is failed
                        // and the timer stops.
                        if (!mIsConnectCharger) {
                            setView(1);
                        }
                    } else if (mCurrentProgress > 60) {
                        // From tick 61 the charger status is queried every second. The Wi-Fi name
                        // save is repeated each tick until onSaveWifiName sets its flag.
                        if (mIsConnectCharger) {
                            //查询充电桩联网状态
                            getPresenter().checkChargerStatus(mAmmeterNo);
                            if (!mIsSaveWifiName) {
                                //保存wifi名称
                                getPresenter().saveWifiName(mAmmeterNo, mSerialNo, mHomeWifiName);
                            }
                        }
                    }
                    // The count moves on only after the tick's checks, so every branch above sees
                    // the value this tick started with.
                    mCurrentProgress = mCurrentProgress + 1;
                });
            }
        }, 0, 1000);
    }

    /**
     * 关闭连接状态监听
     */
    private void stopCheckTimer() {
        if (mCheckTimer != null) {
            mCheckTimer.cancel();
            mCheckTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the first back-key press this returns false without calling Activity.onKeyDown, so
        // the default back handling is not started from here. Repeats and other keys still reach
        // super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped so that no queued tick touches views or calls the presenter after
        // destruction. The device access point is dropped as well.
        stopCheckTimer();
        WifiManagerProxy.get().disConnect(I_COLLECTOR_SSID, null);
    }
}
