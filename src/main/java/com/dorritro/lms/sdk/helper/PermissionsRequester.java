/*
 * Requests runtime permissions for a ComponentActivity and reports the ones left ungranted.
 * checkAndRequest filters out granted and null entries and answers at once when nothing is
 * missing. Otherwise it registers a one-off launcher, launches it, and unregisters inside the
 * result callback. The callback from setCallback is read when results are delivered.
 */
package com.dorritro.lms.sdk.helper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 申请权限，结果回调被拒绝的权限（全部允许时为空列表）
 */
public class PermissionsRequester {
    private final ComponentActivity mActivity;
    private Callback mCallback;

    public PermissionsRequester(ComponentActivity activity) {
        mActivity = activity;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void checkAndRequest(List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Null entries and already granted permissions are both dropped.
            if (permission != null && ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // An empty list is reported synchronously, before checkAndRequest returns.
            onResult(missing);
            return;
        }
        // A one-element array lets the lambda reach the launcher it is being assigned to.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Registering on the registry without a lifecycle owner works even after onStart, but it
        // must be unregistered by hand, which the callback does. The nanoTime key keeps each
        // call's registration distinct.
        launcher[0] = mActivity.getActivityResultRegistry().register("lms_permissions_" + System.nanoTime(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> refused = new ArrayList<>();
                    for (String permission : missing) {
                        // A permission absent from the result map or mapped to false counts as
                        // refused.
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            refused.add(permission);
                        }
                    }
                    onResult(refused);
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }

    private void onResult(List<String> refused) {
        if (mCallback != null) {
            mCallback.onResult(refused);
        }
    }

    public interface Callback {
        void onResult(List<String> refusedPermissions);
    }
}
