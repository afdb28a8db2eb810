/*
 * Gates the activity's fine-location action behind Android's runtime permission flow.
 * getAccessFineLocationWithPermissionCheck runs the action at once when the permission is held.
 * When the system says an explanation is due, it hands the activity a request object whose proceed
 * or cancel decides what happens next. Otherwise it requests the permission directly. The activity
 * must forward its permission results to onRequestPermissionsResult, which either runs the action,
 * reports a never-ask denial or reports a plain denial.
 */
package com.dorritro.ec002.user.ui.act;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserManualConnectWifiActivityPermissionsDispatcher {
    private static final String[] PERMISSION_GETACCESSFINELOCATION = {"android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Every requestPermissions call and the result filter use the literal 8, so this code and
     * those literals must stay equal or results will be ignored.
     */
    private static final int REQUEST_GETACCESSFINELOCATION = 8;

    private static final class UserManualConnectWifiActivityGetAccessFineLocationPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale request does not keep the activity strongly
         * reachable; once it is collected, proceed and cancel do nothing.
         */
        private final WeakReference<UserManualConnectWifiActivity> weakTarget;

        private UserManualConnectWifiActivityGetAccessFineLocationPermissionRequest(UserManualConnectWifiActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            UserManualConnectWifiActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, UserManualConnectWifiActivityPermissionsDispatcher.PERMISSION_GETACCESSFINELOCATION, 8);
        }

        @Override
        public void cancel() {
            UserManualConnectWifiActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedToAccessFineLocation();
        }
    }

    private UserManualConnectWifiActivityPermissionsDispatcher() {
    }

    static void getAccessFineLocationWithPermissionCheck(UserManualConnectWifiActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETACCESSFINELOCATION)) {
            target.getAccessFineLocation();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETACCESSFINELOCATION)) {
            target.showRationaleToAccessFineLocation(new UserManualConnectWifiActivityGetAccessFineLocationPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETACCESSFINELOCATION, 8);
        }
    }

    /**
     * Results for any other request code are left alone, so the activity can route several
     * requests through its own callback.
     */
    static void onRequestPermissionsResult(UserManualConnectWifiActivity target, int requestCode, int[] grantResults) {
        if (requestCode != 8) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.getAccessFineLocation();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETACCESSFINELOCATION)) {
            target.showNeverAskToAccessFineLocation();
        } else {
            target.showDeniedToAccessFineLocation();
        }
    }
}
