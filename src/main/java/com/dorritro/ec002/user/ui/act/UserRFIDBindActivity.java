/*
 * Shows the RFID card binding screen with a 30-second countdown. A java.util.Timer ticks once a
 * second on its own thread, and each tick posts the on-screen update to the view's thread. The
 * countdown ending, the back action, leaving the app and the Home key all go through finishAct.
 * finishAct posts UserDeviceEvent(4, null) on RxBus and then finishes the activity. onDestroy
 * cancels the timer so no ticks outlive the screen.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.event.user.UserDeviceEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserRfidBindActBinding;
import com.dorritro.ec002.user.ui.contract.UserRFIDCardContract;

import org.jetbrains.annotations.NotNull;

import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/User/RFIDBind")
public class UserRFIDBindActivity extends BaseBindingUiActivity<UserRFIDCardContract.UserRFIDCardPresenter, UserRfidBindActBinding> implements UserRFIDCardContract.UserRFIDCardView {

    /** 最多扫描时长，单位秒 */
    private static final int MAX_SCAN_TIME = 30;
    /**
     * 当前扫描时长，单位秒
     */
    private int mCurrentScanTimes;
    /**
     * 计时器
     */
    private Timer mScanTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.user_rfid_cards_binding));
        // The countdown starts as soon as the screen is created; no other code here starts it.
        startScanTimer();
    }

    @NotNull
    @Override
    public UserRfidBindActBinding initViewBinding() {
        return UserRfidBindActBinding.inflate(getLayoutInflater());
    }

    @NotNull
    @Override
    protected UserRFIDCardContract.UserRFIDCardPresenter createPresenter() {
        return new UserRFIDCardContract.UserRFIDCardPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so ticks stop after the screen is gone.
        stopScanTimer();
    }

    @Override
    public void clickBack() {
        // Back leaves through finishAct, so subscribers get the same event as on timeout.
        finishAct();
    }

    private void startScanTimer() {
        // Cancels any running timer first, so a second start never leaves two timers counting.
        stopScanTimer();
        mScanTimer = new Timer();
        // Delay 0 and period 1000 ms: the first tick fires at once. Tick n shows 30 − n, so it
        // starts at "29s" and the 29th tick, about 28 seconds in, shows "1s" and closes the
        // screen.
        mScanTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread. The counter is only changed here; the view is touched
                // only inside the posted runnable.
                mCurrentScanTimes++;
                int countDownTime = MAX_SCAN_TIME - mCurrentScanTimes;
                // Posting with a 0 delay moves the update onto the view's thread. Each tick
                // captures its own countDownTime value.
                getBinding().getRoot().getRootView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBinding().tvTime.setText( countDownTime + "s");
                        // Closes the screen when the display reaches 1, not 0, so "0s" is never
                        // shown.
                        if (countDownTime <= 1){
                            finishAct();
                        }
                    }
                },0);
            }
        },0,1000);
    }

    private void stopScanTimer() {
        if (mScanTimer != null) {
            // Once cancelled a Timer cannot be reused, so the field is cleared and startScanTimer
            // always builds a new one.
            mScanTimer.cancel();
            mScanTimer = null;
        }
    }

    /**
     * 通知扫描结束并关闭界面
     */
    private void finishAct() {
        // Every exit from this screen passes through here, so subscribers get this event before
        // the activity finishes.
        RxBus.getInstance().post(new UserDeviceEvent(4, null));
        finish();
    }

    /**
     * Home is not delivered to onKeyDown, so leaving via Home is handled here.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving by Home or by switching apps closes the screen the same way as a timeout.
        finishAct();
    }

    /**
     * 拦截Home键，关闭界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a press (repeat count 0) calls finishAct. Returning false
        // leaves the event unconsumed; all other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {
            finishAct();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
