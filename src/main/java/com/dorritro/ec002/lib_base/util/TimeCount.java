/*
 * Runs a 60-second countdown on a verification-code button. Each one-second tick disables the
 * button and shows the remaining seconds plus a unit. On finish the button is re-enabled, given
 * its finish text, and the optional listener is notified. Counting starts only when the inherited
 * start() is called.
 */
package com.dorritro.ec002.lib_base.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的60秒倒计时：倒计时中按钮不可点并显示剩余秒数，结束后恢复文字并回调
 */
public class TimeCount extends CountDownTimer {
    private static final long MILLIS_IN_FUTURE = 60 * 1000;
    private static final long COUNT_DOWN_INTERVAL = 1000;

    private final TextView mButton;
    private final String mUnit;
    private final int mFinishTextRes;
    /**
     * May stay null. onFinish checks before calling it.
     */
    private TimeCountListener mListener;

    /**
     * @param button        倒计时显示的按钮
     * @param unit          秒数后的文字
     * @param finishTextRes 倒计时结束后按钮的文字
     */
    public TimeCount(TextView button, String unit, int finishTextRes) {
        super(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
        this.mButton = button;
        this.mUnit = unit;
        this.mFinishTextRes = finishTextRes;
    }

    public void setTimeCountListener(TimeCountListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        // Adding 999 rounds up to whole seconds. 59500 ms shows "60" plus the unit and 1 ms shows
        // "1".
        mButton.setText((millisUntilFinished + 999) / 1000 + mUnit);
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        // The int overload treats mFinishTextRes as a string resource id.
        mButton.setText(mFinishTextRes);
        if (mListener != null) {
            mListener.onFinish();
        }
    }

    public interface TimeCountListener {
        void onFinish();
    }
}
