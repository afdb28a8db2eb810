/*
 * Ties a scan-kit RemoteView to its host's lifecycle. onCreate forwards the saved state and, for a
 * LifecycleOwner activity, registers this observer so start, resume, pause, stop and destroy reach
 * the view. Callers must call onCreate from the activity's own onCreate; after that, no manual
 * calls are needed.
 */
package com.dorritro.ec002.common.helper;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hms.hmsscankit.RemoteView;

/**
 * 扫码 RemoteView 的生命周期管理：跟随所在页面的生命周期启动、暂停及释放相机
 */
public class RemoteViewManager implements LifecycleEventObserver {
    private final RemoteView mRemoteView;

    public RemoteViewManager(RemoteView remoteView) {
        this.mRemoteView = remoteView;
    }

    /**
     * 在页面 onCreate 中调用，之后的生命周期由页面自动转发
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        mRemoteView.onCreate(savedInstanceState);
        // An activity that is not a LifecycleOwner gets no observer, so its later lifecycle calls
        // would have to be forwarded to the RemoteView by hand.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                mRemoteView.onStart();
                break;
            case ON_RESUME:
                mRemoteView.onResume();
                break;
            case ON_PAUSE:
                mRemoteView.onPause();
                break;
            case ON_STOP:
                mRemoteView.onStop();
                break;
            case ON_DESTROY:
                // The observer removes itself before destroying the view, so it keeps no tie to a
                // finished host. ON_CREATE falls to default, so the view's onCreate is not run a
                // second time.
                source.getLifecycle().removeObserver(this);
                mRemoteView.onDestroy();
                break;
            default:
                break;
        }
    }
}
