/*
 * Drives the fine-location request for the activity. If already granted, it calls
 * getAccessFineLocation at once. If a rationale is due, it hands the activity a request object
 * whose proceed or cancel continues the flow; otherwise it shows the system prompt with request
 * code 9. The result callback then leads to the granted path, the never-ask dialog or the denied
 * dialog.
 */
package com.dorritro.ec002.user.ui.act;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserOwnConfigNetOneActivityPermissionsDispatcher {
    /**
     * The same code is used by requestPermissions and matched in onRequestPermissionsResult;
     * results carrying any other code are ignored.
     */
    private static final int REQUEST_GETACCESSFINELOCATION = 9;
    private static final String[] PERMISSION_GETACCESSFINELOCATION = {"android.permission.ACCESS_FINE_LOCATION"};

    private UserOwnConfigNetOneActivityPermissionsDispatcher() {
    }

    static void getAccessFineLocationWithPermissionCheck(UserOwnConfigNetOneActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETACCESSFINELOCATION)) {
            target.getAccessFineLocation();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETACCESSFINELOCATION)) {
            target.showRationaleToAccessFineLocation(new UserOwnConfigNetOneActivityGetAccessFineLocationPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETACCESSFINELOCATION, REQUEST_GETACCESSFINELOCATION);
        }
    }

    static void onRequestPermissionsResult(UserOwnConfigNetOneActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETACCESSFINELOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getAccessFineLocation();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETACCESSFINELOCATION)) {
                    target.showNeverAskToAccessFineLocation();
                } else {
                    target.showDeniedToAccessFineLocation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending rationale does not keep a destroyed activity alive;
     * both methods do nothing once it has been collected.
     */
    private static final class UserOwnConfigNetOneActivityGetAccessFineLocationPermissionRequest implements PermissionRequest {
        private final WeakReference<UserOwnConfigNetOneActivity> weakTarget;

        private UserOwnConfigNetOneActivityGetAccessFineLocationPermissionRequest(UserOwnConfigNetOneActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            UserOwnConfigNetOneActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GETACCESSFINELOCATION, REQUEST_GETACCESSFINELOCATION);
        }

        @Override
        public void cancel() {
            UserOwnConfigNetOneActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedToAccessFineLocation();
        }
    }
}
