/*
 * Keeps the token fresh using one main-thread Handler and one Runnable. start cancels any pending
 * run and refreshes at once. A successful refresh posts the next run based on the stored
 * TOKEN_EXPIRES, and an empty token retries after a minute. A refresh that finds no login returns
 * without posting, which ends the cycle.
 */
package com.dorritro.lms.sdk.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;

/**
 * 定时刷新token：立即刷新一次，之后在token过期前30分钟再次刷新，退出登录后停止
 */
public class RefreshTokenTask {
    private static final long ADVANCE_SECONDS = 1800;
    private static RefreshTokenTask mInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTask = this::refresh;

    public static synchronized RefreshTokenTask getInstance() {
        if (mInstance == null) {
            mInstance = new RefreshTokenTask();
        }
        return mInstance;
    }

    public void start() {
        mHandler.removeCallbacks(mTask);
        refresh();
    }

    private void refresh() {
        if (!LMS.getInstance().isLogin()) {
            return;
        }
        LMS.getInstance().refreshToken(new IResponseCallback() {
            @Override
            public void onResponse(String token) {
                if (!TextUtils.isEmpty(token)) {
                    schedule();
                } else {
                    // Empty token: retry in 60 seconds.
                    mHandler.postDelayed(mTask, 60 * 1000);
                }
            }

            // A failed request posts nothing, so no further refresh runs until start is called
            // again.
            @Override
            public void onFail(Exception e) {
            }
        });
    }

    private void schedule() {
        String expires = LMS.getInstance().getAccountManagerHelper().getAccountDataByKey("TOKEN_EXPIRES", true);
        // Read as seconds from the user account; a missing value counts as 0.
        long seconds = TextUtils.isEmpty(expires) ? 0 : Long.parseLong(expires);
        // Fires 1800 s before expiry but never sooner than 60 s: 7200 gives 5400 s, and 1000 gives
        // 60 s.
        mHandler.postDelayed(mTask, Math.max(60, seconds - ADVANCE_SECONDS) * 1000);
    }
}
