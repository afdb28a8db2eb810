/*
 * Singleton for runtime permission requests. chekPermissions asks the system only for permissions
 * not yet granted and stores the callback and tip. The Activity must forward its
 * onRequestPermissionsResult here so the stored callback hears pass or forbid. A second request
 * made before the first result arrives replaces the stored callback and tip, so only the latest
 * caller is answered.
 */
package com.dorritro.lms.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请：已有全部权限时直接通过，否则向系统申请，结果由 Activity 的 onRequestPermissionsResult 转交
 */
public class PermissionsUtils {
    /**
     * A fixed request code lets onRequestPermissionsResult ignore results from the Activity's
     * other permission requests.
     */
    private static final int REQUEST_CODE = 0x4C4D;
    private static PermissionsUtils mInstance;
    private IPermissionsResult mPermissionsResult;
    private String mTip;

    public static synchronized PermissionsUtils getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionsUtils();
        }
        return mInstance;
    }

    /**
     * @param tip 权限被拒绝时的提示
     */
    public void chekPermissions(Activity activity, String[] permissions, IPermissionsResult result, String tip) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When nothing is missing, the callback fires at once with no system dialog and no stored
        // state; an empty permissions array also ends here.
        if (missing.isEmpty()) {
            result.passPermissions();
            return;
        }
        mPermissionsResult = result;
        mTip = tip;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mPermissionsResult == null) {
            return;
        }
        IPermissionsResult result = mPermissionsResult;
        // Cleared before calling back, so a repeated or late result for the same code is ignored.
        mPermissionsResult = null;
        // The system delivers empty result arrays when the request is cancelled. That counts as a
        // refusal, without the tip toast.
        if (grantResults.length == 0) {
            result.forbidPermission();
            return;
        }
        // One denied permission refuses the whole request: the tip is shown and the callback gets
        // forbidPermission.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                TToast.shortToast(activity, mTip);
                result.forbidPermission();
                return;
            }
        }
        result.passPermissions();
    }

    public interface IPermissionsResult {
        void passPermissions();

        void forbidPermission();
    }
}
