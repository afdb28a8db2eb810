/*
 * Runs a step-by-step setup screen: it joins the phone to the charger's hotspot, has the presenter
 * send the home Wi-Fi name and password, then polls the charger's online status until it reports
 * online or time runs out. mConfigStatus holds the current stage (0 to 6), and setView is the one
 * place that sets it and redraws the layout. The timer, RxBus events, the Wi-Fi connect listener,
 * presenter callbacks and button taps all read mConfigStatus and call setView. A one-second Timer
 * advances mCurrentProgress: ticks 0–59 are the hotspot window, tick 60 is its deadline, ticks
 * 61–180 poll status, and after that a final view is chosen. With mEnterType 1 the screen opens
 * straight on the online result.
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
import com.blankj.utilcode.util.ActivityUtils;
import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.common.dialog.InputDialog;
import com.dorritro.ec002.common.event.NetWorkStateChangeEvent;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.utils.wifi.tookit.IWifiConnectListener;
import com.dorritro.ec002.common.utils.wifi.tookit.WifiManagerProxy;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserConfigNetThreeActBinding;
import com.dorritro.ec002.user.ui.contract.UserConfigNetContract;

import java.util.Timer;
import java.util.TimerTask;

/** 联网配置页面*/
@Route(path = "/User/ConfigNetStepThree")
public class UserConfigNetThreeActivity extends BaseBindingUiActivity<UserConfigNetContract.UserConfigNetPresenter, UserConfigNetThreeActBinding> implements UserConfigNetContract.UserConfigNetView{

    /**
     * Last progress value that still counts as a live tick. The timer keeps going while progress
     * <= 180, so 181 is the first value that ends the countdown.
     */
    private float MAX_PROGRESS = 180;
    /** 当前进度*/
    private int mCurrentProgress = 0;
    /**
     * A non-null value means a countdown is scheduled. startCheckTimer replaces it, stopCheckTimer
     * cancels and nulls it, and onSendWiFiCharger checks it for null so it does not restart a
     * running countdown.
     */
    private Timer mCheckTimer;//倒计时
    /** 配置状态（0连接充电桩热点 1连接热点失败 2发送WiFi信息 3发送WiFi信息失败 4等待充电桩联网 5检测充电桩在线状态异常 6充电桩在线）*/
    private int mConfigStatus = 0;
    /** 是否连接到充电桩热点*/
    private boolean mIsConnectCharger = false;

    /** Charger在线*/
    private boolean mIsOnline = false;
    /** 进入类型(1直接显示充电桩在线)*/
    int mEnterType;
    /** 家庭WiFi BSsid*/
    String mHomeWifiName;
    /** 家庭WiFi 密码*/
    String mHomeWifiPwd;
    /** 充电桩SN*/
    String mSerialNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title's left area stays hidden until failure stage 1 or 5 shows it again.
        mLlyTitleLeft.setVisibility(View.INVISIBLE);
        mTvPageLabel.setText(getString(R.string.user_join_wifi_network));
        // The proxy is initialised before connectChargerWiFi below uses it to join the hotspot.
        WifiManagerProxy.get().init(getApplication());
        // Subscriptions are registered before the first stage starts, so events posted during the
        // connect attempt are handled.
        addRxBus();
        // Enter type 1 skips the hotspot join and the countdown. setView(6) still runs the
        // presenter's log upload.
        if (mEnterType == 1){
            // 直接跳转到成功charger在线页面
            setView(6);
        } else {
            // 开始倒计时
            startCheckTimer();
            // 开始连接到热点
            connectChargerWiFi();
        }
    }

    @Override
    public UserConfigNetThreeActBinding initViewBinding() {
        return UserConfigNetThreeActBinding.inflate(getLayoutInflater());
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
     * Listens to two bus events bound to this activity. A UserConfigNetEvent of type 1 resends the
     * Wi-Fi details and restarts the countdown. A network-state change re-checks which SSID is
     * connected. Other event types are ignored here, including the 2 and 3 this screen posts
     * itself.
     */
    public void addRxBus(){
        //联网配置
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class).subscribe(userConfigNetEvent -> {
            // startCheckTimer does not reset mCurrentProgress, so after this event the countdown
            // resumes from its current tick rather than from 0.
            if(userConfigNetEvent.getType() == 1){
                //发送WiFi信息
                sendWiFiCharger();
                //开始倒计时
                startCheckTimer();
            }

        }).isDisposed();
        // 再次监听wifi变化，如果有响应变化，且是连接上硬件 AP 的时候，自动恢复。
        RxBus.getInstance().toObservable(this, NetWorkStateChangeEvent.class).subscribe(netWorkStateChangeEvent -> {
            // 当前在手动连接页面则不处理
            if (ActivityUtils.getTopActivity() instanceof UserManualConnectIConnectorWifiActivity) return;
            // The SSID is read 2000 ms after the change event, on the main thread through the
            // decor view's handler.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 连接上硬件AP
                    String ssid = WifiManagerProxy.get().getConnectWifiSsid();
                    if (!TextUtils.equals(ssid, Constant.SSID_CHARGER_WIFI)) {
                        return;
                    }
                    // Only the hotspot stage and its two failure stages restart sending. For
                    // example, if the phone rejoins the charger hotspot while stage 1 is shown,
                    // the page moves to stage 2 and restarts the timer without resetting progress.
                    // In stages 2, 4, 5 and 6 the change is ignored.
                    if (mConfigStatus == 0 || mConfigStatus == 1 || mConfigStatus == 3) {
                        sendWiFiCharger();
                        startCheckTimer();
                    }
                }
            },2000);
        }).isDisposed();
    }

    @Override
    public void clickBack() {
        // Type 3 with false reports leaving without success; the online view's button posts type 3
        // with true instead.
        RxBus.getInstance().post(new UserConfigNetEvent(3,false));
        super.clickBack();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // When checkDoubleClick returns false the tap is dropped before any button logic runs.
        if (!AppUtils.checkDoubleClick(viewId)) return;
        if(viewId == R.id.btn_top){//顶部按钮
            // The top button's action depends on the stage: retry in 1 and 3, leave in 5, return
            // home in 6. In stages 0, 2 and 4 the button row is GONE, so no branch is reached.
            if (mConfigStatus == 1 || mConfigStatus == 3){//重新连接
                // connectChargerWiFi resets progress to 0 before the timer restarts, giving the
                // hotspot stage a fresh 60 ticks.
                connectChargerWiFi();
                startCheckTimer();
            } else if (mConfigStatus == 5){//返回
                // Type 2 is posted only from stage 5, where the charger got the details but never
                // came online.
                RxBus.getInstance().post(new UserConfigNetEvent(2));
                finish();
            } else if (mConfigStatus == 6){
                // 返回主页
                RxBus.getInstance().post(new UserConfigNetEvent(3,true));
                finish();
            }
        } else if(viewId == R.id.btn_bottom) {//底部按钮
            if (mConfigStatus == 1 || mConfigStatus == 3) {//手动添加（跳转到手动添加页面）
                ARouterHelper.getInstance().startActivity("/User/ManualConnectPlieWifi");
            } else if (mConfigStatus == 5) {//检测charger状态
                // 配置联网失败 轮询充电桩状态
                setView(4);
                // Starting at 61 skips the hotspot checks. mIsConnectCharger is already true
                // whenever stage 5 is shown, so the next 120 ticks poll status right away.
                mCurrentProgress = 61;
                startCheckTimer();
            }
        } else if(viewId == R.id.iv_edit_name) {
            // The dialog is prefilled with the current name. An empty entry changes nothing;
            // otherwise the label updates at once and the presenter renames the charger identified
            // by mSerialNo.
            InputDialog mDialog = new InputDialog(getContext(),getBinding().tvChargerName.getText().toString());
            mDialog.setCallback(s -> {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                getBinding().tvChargerName.setText(s);
                getPresenter().rechargerRename(s,mSerialNo);
            });
            mDialog.show();
        }
    }

    /**
     * Receives the result of WifiManagerProxy.connect. Both outcomes are moved onto the UI thread
     * with runOnUiThread before touching views.
     */
    IWifiConnectListener connectListener = new IWifiConnectListener() {
        @Override
        public void onConnectStart() {

        }

        @Override
        public void onConnectSuccess() {
            // 连接热点后发送wifi、密码到非联网AC
            runOnUiThread(() -> sendWiFiCharger());
        }

        @Override
        public void onConnectFail(String ssid) {
            // A failed join shows stage 1, which also stops the countdown and records failure code
            // 10.
            runOnUiThread(() -> setView(1));
        }
    };

    /**
     * 连接充电桩WiFi
     */
    private void connectChargerWiFi(){
        // Every connection attempt restarts the hotspot window at tick 0.
        mCurrentProgress = 0;
        runOnUiThread(() -> setView(0));//显示步骤步骤
        // If the phone is already on the charger hotspot, the details are sent at once. Otherwise
        // any existing link to that SSID is dropped first, then a new join is started with an
        // empty password and the value 2, reporting to connectListener.
        if (getPresenter().isConnectChargerWiFi()){//是否连接AP
            runOnUiThread(() -> sendWiFiCharger());// 发送wifi信息到充电桩
        } else {
            WifiManagerProxy.get().disConnect(Constant.SSID_CHARGER_WIFI,null);
            WifiManagerProxy.get().connect(Constant.SSID_CHARGER_WIFI,"",2, connectListener);
        }
    }

    /**
     * 发送WiFi信息（wifi名称、密码）到非联网AC
     */
    private void sendWiFiCharger(){
        // Stage 2 is drawn before the presenter call, so the step list shows sending while the
        // result is awaited in onSendWiFiCharger.
        setView(2);
        getPresenter().sendWiFiCharger(mHomeWifiName,mHomeWifiPwd);
    }

    /**
     * Presenter callback for each send attempt. On success it releases the hotspot, keeps the
     * returned serial number, and moves to waiting stage 4 with progress at 61. On failure it acts
     * only when progress is exactly 60 and no send has succeeded, that is, during the one second
     * between the ticks handling 59 and 60. It then shows stage 3 if still on the hotspot and
     * stage 1 if not. Earlier failures are ignored because the timer retries on even ticks.
     */
    @Override
    public void onSendWiFiCharger(boolean isSuccess, String serialNumber){
        if (isSuccess){
            // The hotspot link is released once the details are delivered; later steps only poll
            // through the presenter.
            WifiManagerProxy.get().disConnect(Constant.SSID_CHARGER_WIFI,null);
            mSerialNo = serialNumber;
            mIsConnectCharger = true;
            // Jumping to 61 skips the hotspot phase, so the timer goes straight to
            // polling. Its 120 remaining ticks (61–180) set the wait for the charger to come
            // online.
            mCurrentProgress = 61;
            setView(4);
            // A countdown that is still running keeps ticking from 61. A new one starts only if
            // none exists, for example after a failure view stopped it.
            if (mCheckTimer == null){
                startCheckTimer();
            }
        } else {
            // 有信息则不做处理，无信息则直接跳转到联网失败页
            if (!mIsConnectCharger && mCurrentProgress == 60){
                if (getPresenter().isConnectChargerWiFi()){
                    setView(3);
                }else{
                    setView(1);
                }
            }
        }
    }

    @Override
    public void onChargerStatus(String status){//在线状态 0下线 1在线
        // Status is compared as a string and only "1" counts. The stage 6 guard stops a late poll
        // result from redrawing the success view or uploading again.
        if (TextUtils.equals("1",status) && mConfigStatus != 6){//在线
            // 更新充电桩在线信息
            mIsOnline = true;
            setView(6);
        }
    }


    /**
     * Maps a stage code to the layout and stores it in mConfigStatus first. Stages 1, 3, 5 and 6
     * stop the countdown, and 1, 3 and 5 also write a failure code through SPManager. A code
     * outside 0–6 still overwrites mConfigStatus but changes no view.
     */
    public void setView(int status){
        mConfigStatus = status;
        switch (status){
            // 连接充电桩热点
            case 0:
                mLlyTitleLeft.setVisibility(View.INVISIBLE);
                getBinding().llySearchApLoading.setVisibility(View.VISIBLE);
                getBinding().rlyConfigNet.setVisibility(View.GONE);
                getBinding().lavLoading.setVisibility(View.VISIBLE);
                getBinding().ivResultImg.setVisibility(View.GONE);
                getBinding().tvStateTips.setVisibility(View.GONE);
                getBinding().llySuccess.setVisibility(View.GONE);
                getBinding().layoutStep1.getRoot().setVisibility(View.VISIBLE);
                setStepLayout(getBinding().layoutStep1.getRoot(),View.VISIBLE,0,getString(R.string.user_link_charger_hotspot,"\"DORRITRO-AC Home\""));
                setStepLayout(getBinding().layoutStep2.getRoot(),View.GONE,0,"");
                setStepLayout(getBinding().layoutStep3.getRoot(),View.GONE,0,"");
                getBinding().llyReason.setVisibility(View.GONE);
                // No action buttons are shown while the hotspot join is in progress.
                getBinding().llyClick.setVisibility(View.GONE);
                break;
            // 连接充电桩热点失败
            case 1:
                // Failure stages show the title's left area again so the user can leave.
                mLlyTitleLeft.setVisibility(View.VISIBLE);
                getBinding().llySearchApLoading.setVisibility(View.GONE);
                getBinding().rlyConfigNet.setVisibility(View.VISIBLE);
                getBinding().lavLoading.setVisibility(View.GONE);
                getBinding().ivResultImg.setVisibility(View.VISIBLE);
                getBinding().tvStateTips.setVisibility(View.VISIBLE);
                getBinding().llySuccess.setVisibility(View.GONE);
                getBinding().tvStateTips.setText(getString(R.string.user_fail));
                getBinding().ivResultImg.setImageResource(R.drawable.ic_home_add_device_failed);
                setStepLayout(getBinding().layoutStep1.getRoot(),View.VISIBLE,1,getString(R.string.user_link_charger_hotspot_fail));
                setStepLayout(getBinding().layoutStep2.getRoot(),View.GONE,0,"");
                setStepLayout(getBinding().layoutStep3.getRoot(),View.GONE,0,"");
                getBinding().llyReason.setVisibility(View.VISIBLE);
                getBinding().ivErrorImg.setVisibility(View.VISIBLE);
                getBinding().llyWifiError.setVisibility(View.GONE);
                getBinding().tvErrorReason.setText(getString(R.string.user_connect_ec001_failed_tips));//连接热点失败
                getBinding().llyClick.setVisibility(View.VISIBLE);
                getBinding().btnTop.setText(getString(R.string.user_hotspot_available_again));
                getBinding().btnBottom.setText(getString(R.string.user_manually_connect));
                stopCheckTimer();
                // Stage 3 stores the same code "10" as this stage.
                SPManager.getInstance(getContext()).updateFailureLog("10");//错误类型 10连接AP失败
                break;
            // 发送WiFi信息到充电桩
            case 2:
                getBinding().llySearchApLoading.setVisibility(View.GONE);
                getBinding().rlyConfigNet.setVisibility(View.VISIBLE);
                getBinding().lavLoading.setVisibility(View.VISIBLE);
                getBinding().ivResultImg.setVisibility(View.GONE);
                getBinding().tvStateTips.setVisibility(View.GONE);
                getBinding().llySuccess.setVisibility(View.GONE);
                setStepLayout(getBinding().layoutStep1.getRoot(),View.VISIBLE,2,getString(R.string.user_connect_charger_hotspot_suc));
                setStepLayout(getBinding().layoutStep2.getRoot(),View.VISIBLE,0,getString(R.string.user_send_wifi_info));
                setStepLayout(getBinding().layoutStep3.getRoot(),View.GONE,0,"");
                getBinding().llyReason.setVisibility(View.GONE);
                getBinding().llyClick.setVisibility(View.GONE);
                break;
            // 发送WiFi信息失败
            case 3:
                getBinding().llySearchApLoading.setVisibility(View.GONE);
                getBinding().rlyConfigNet.setVisibility(View.VISIBLE);
                getBinding().lavLoading.setVisibility(View.GONE);
                getBinding().ivResultImg.setVisibility(View.VISIBLE);
                getBinding().tvStateTips.setVisibility(View.VISIBLE);
                getBinding().llySuccess.setVisibility(View.GONE);
                getBinding().tvStateTips.setText(getString(R.string.user_fail));
                getBinding().ivResultImg.setImageResource(R.drawable.ic_home_add_device_failed);
                // In stage 3, both step 1 and step 2 show the failure icon, with step 1 using the
                // hotspot-failed text.
                setStepLayout(getBinding().layoutStep1.getRoot(),View.VISIBLE,1,getString(R.string.user_link_charger_hotspot_fail));
                setStepLayout(getBinding().layoutStep2.getRoot(),View.VISIBLE,1,getString(R.string.user_send_wifi_info));
                setStepLayout(getBinding().layoutStep3.getRoot(),View.GONE,0,"");
                getBinding().llyReason.setVisibility(View.VISIBLE);
                getBinding().ivErrorImg.setVisibility(View.VISIBLE);
                getBinding().llyWifiError.setVisibility(View.GONE);
                getBinding().tvErrorReason.setText(getString(R.string.user_connect_ec001_failed_tips));//连接热点失败
                getBinding().llyClick.setVisibility(View.VISIBLE);
                getBinding().btnTop.setText(getString(R.string.user_hotspot_available_again));
                getBinding().btnBottom.setText(getString(R.string.user_manually_connect));
                stopCheckTimer();
                SPManager.getInstance(getContext()).updateFailureLog("10");//错误类型 10连接AP失败
                break;
            // 配置Charger连接家中的WiFi
            case 4:
                mLlyTitleLeft.setVisibility(View.INVISIBLE);
                getBinding().llySearchApLoading.setVisibility(View.GONE);
                getBinding().rlyConfigNet.setVisibility(View.VISIBLE);
                getBinding().lavLoading.setVisibility(View.VISIBLE);
                getBinding().ivResultImg.setVisibility(View.GONE);
                getBinding().tvStateTips.setVisibility(View.GONE);
                getBinding().llySuccess.setVisibility(View.GONE);
                setStepLayout(getBinding().layoutStep1.getRoot(),View.VISIBLE,2,getString(R.string.user_connect_charger_hotspot_suc));
                setStepLayout(getBinding().layoutStep2.getRoot(),View.VISIBLE,2,getString(R.string.user_send_wifi_info));
                setStepLayout(getBinding().layoutStep3.getRoot(),View.VISIBLE,0,getString(R.string.user_wait_connect_net));
                getBinding().llyReason.setVisibility(View.GONE);
                getBinding().llyClick.setVisibility(View.GONE);
                break;
            // 检测充电桩在线状态异常
            case 5:
                mLlyTitleLeft.setVisibility(View.VISIBLE);
                getBinding().llySearchApLoading.setVisibility(View.GONE);
                getBinding().rlyConfigNet.setVisibility(View.VISIBLE);
                getBinding().lavLoading.setVisibility(View.GONE);
                getBinding().ivResultImg.setVisibility(View.VISIBLE);
                getBinding().llySuccess.setVisibility(View.GONE);
                getBinding().tvStateTips.setVisibility(View.VISIBLE);
                getBinding().tvStateTips.setText(getString(R.string.user_fail));
                getBinding().ivResultImg.setImageResource(R.drawable.ic_home_add_device_failed);
                setStepLayout(getBinding().layoutStep1.getRoot(),View.VISIBLE,2,getString(R.string.user_connect_charger_hotspot_suc));
                setStepLayout(getBinding().layoutStep2.getRoot(),View.VISIBLE,2,getString(R.string.user_send_wifi_info));
                setStepLayout(getBinding().layoutStep3.getRoot(),View.VISIBLE,1,getString(R.string.user_connect_net_fail));
                getBinding().llyReason.setVisibility(View.VISIBLE);
                getBinding().ivErrorImg.setVisibility(View.GONE);
                getBinding().llyWifiError.setVisibility(View.VISIBLE);
                getBinding().tvErrorReason.setText(getString(R.string.user_wifi_error_tips));
                // The stored name and password are shown as entered, after their labels. A null
                // field prints as "null" through string concatenation.
                getBinding().tvWifiName.setText(getString(R.string.user_wifi)+":"+mHomeWifiName);
                getBinding().tvWifiPwd.setText(getString(R.string.user_password)+":"+mHomeWifiPwd);
                getBinding().llyClick.setVisibility(View.VISIBLE);
                getBinding().btnTop.setText(getString(R.string.user_anew_input_wifi));
                getBinding().btnBottom.setText(getString(R.string.user_check_charger_state));
                stopCheckTimer();
                SPManager.getInstance(getContext()).updateFailureLog("12");//错误类型 12
                break;
            // 充电桩在线
            case 6:
                mLlyTitleLeft.setVisibility(View.INVISIBLE);
                getBinding().llySearchApLoading.setVisibility(View.GONE);
                getBinding().rlyConfigNet.setVisibility(View.VISIBLE);
                getBinding().lavLoading.setVisibility(View.GONE);
                getBinding().ivResultImg.setVisibility(View.VISIBLE);
                getBinding().llySuccess.setVisibility(View.VISIBLE);
                getBinding().tvStateTips.setVisibility(View.VISIBLE);
                getBinding().tvStateTips.setText(getString(R.string.home_success));
                getBinding().ivResultImg.setImageResource(R.drawable.ic_home_add_device_success);
                setStepLayout(getBinding().layoutStep1.getRoot(),View.GONE,0,"");
                setStepLayout(getBinding().layoutStep2.getRoot(),View.GONE,0,"");
                setStepLayout(getBinding().layoutStep3.getRoot(),View.GONE,0,"");
                getBinding().llyReason.setVisibility(View.GONE);
                getBinding().llyClick.setVisibility(View.VISIBLE);
                getBinding().btnTop.setText(getString(R.string.user_back_home));
                // Only this stage hides the bottom button, and no other stage sets it visible
                // again.
                getBinding().btnBottom.setVisibility(View.GONE);
                stopCheckTimer();
                // 上传错误日志到服务器
                getPresenter().uploadFailureLog(false,3,mSerialNo,mHomeWifiName);
                break;
        }
    }

    /**
     * 设置步骤样式
     * @param level 可见性
     * @param stepState 0默认 1错误 2正确
     * @param tips 文字
     */
    private void setStepLayout(View view,int level,int stepState,String tips){
        // level is applied directly as the visibility, so callers pass View.VISIBLE or View.GONE.
        view.setVisibility(level);
        ImageView mIvStepImg = view.findViewById(R.id.iv_step_img);
        TextView mTvStepTips = view.findViewById(R.id.tv_step_tips);
        // State 0 spins the loading icon around its centre, one full turn every 2000 ms, forever.
        // States 1 and 2 stop any spin and show the fail or success icon. Any other value keeps
        // the old icon and animation but still updates the text and visibility.
        if (stepState == 0){
            mIvStepImg.setImageResource(R.drawable.ic_user_config_net_step_loading);
            // 设置循环旋转动画
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f,360.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            LinearInterpolator mInterpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(mInterpolator);
            rotateAnimation.setDuration(2000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            // 设置动画
            mIvStepImg.setAnimation(rotateAnimation);
        } else if (stepState == 1){
            mIvStepImg.clearAnimation();
            mIvStepImg.setImageResource(R.drawable.ic_user_config_net_step_fail);
        }else if (stepState == 2){
            mIvStepImg.clearAnimation();
            mIvStepImg.setImageResource(R.drawable.ic_user_config_net_step_success);
        }
        mTvStepTips.setText(tips);
    }

    /**
     * 开启连接AP与联网倒计时
     */
    private void startCheckTimer(){
        // The previous timer is cancelled first, so only one countdown ticks at a time. The first
        // tick fires with no delay and then every 1000 ms.
        stopCheckTimer();
        mCheckTimer = new Timer();
        mCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick's work runs on the UI thread because it calls setView and presenter
                // methods.
                runOnUiThread(() -> {
                    // Timeline in seconds: on even progress values 0–58, details are resent if the
                    // phone is on the hotspot. At 60 the page fails to stage 1 unless a send
                    // succeeded. From 61 to 180 it polls once per second after a successful send.
                    // At 181 progress stops growing and the else branch picks the final view.
                    if (mCurrentProgress <= MAX_PROGRESS){
                        //连接AP
                        if (mCurrentProgress < 60){
                            // This gives at most 30 resends, one every 2 seconds, during the
                            // hotspot window.
                            if (mCurrentProgress%2 == 0){
                                if (getPresenter().isConnectChargerWiFi()){
                                    LogUtils.logD("联网配置WiFi信息重试");
                                    // 重试发送信息
                                    sendWiFiCharger();
                                }
                            }
                        }else if (mCurrentProgress == 60){//连接热点失败
                            if (!mIsConnectCharger){
                                setView(1);
                            }
                        } else if (mCurrentProgress > 60){//发送WiFi信息，等待充电桩联网
                            //请求充电桩在线状态 0 离线 1 在线
                            if (mIsConnectCharger){
                                // 发送WiFi信息成功，充电桩请求在线
                                getPresenter().checkChargerStatus(mSerialNo);
                            }
                        }
                        // Progress rises only inside the range, so once past 180 it stays at 181.
                        mCurrentProgress ++;
                    } else {
                        //联网失败
                        if (mIsConnectCharger && mIsOnline){
                            setView(6);
                        }else if (mIsConnectCharger){
                            setView(5);
                        }else {
                            setView(1);
                        }
                    }
                });
            }
        },0,1000);
    }

    /**
     * 关闭所有计时
     */
    private void stopCheckTimer(){
        // With no timer present the call does nothing, so it can be called repeatedly.
        if (mCheckTimer != null){
            mCheckTimer.cancel();
            mCheckTimer = null;
        }
    }

    /**
     * 禁用返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press returns false and never reaches the superclass handler; held-key
        // repeats and other keys still go to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super runs, so no new ticks are scheduled during teardown.
        // Afterwards the presenter gets the final log upload and the hotspot link is dropped.
        stopCheckTimer();
        super.onDestroy();
        getPresenter().uploadFailureLog(true,0,"","");
        WifiManagerProxy.get().disConnect(Constant.SSID_CHARGER_WIFI,null);
    }
}
