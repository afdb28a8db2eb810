/*
 * Runs the fine-location permission gate for UserConfigNetTwoActivity.
 * getAccessFineLocationWithPermissionCheck calls the activity's getAccessFineLocation at once if
 * the permission is held, and otherwise requests it under request code 3. The activity must
 * forward its onRequestPermissionsResult here, so that a grant under code 3 runs the same method;
 * a denial or any other code does nothing.
 */
package com.dorritro.ec002.user.ui.act;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("all")
final class UserConfigNetTwoActivityPermissionsDispatcher {
  private static final int REQUEST_GETACCESSFINELOCATION = 3;

  private static final String[] PERMISSION_GETACCESSFINELOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private UserConfigNetTwoActivityPermissionsDispatcher() {
  }

  static void getAccessFineLocationWithPermissionCheck(UserConfigNetTwoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETACCESSFINELOCATION)) {
      target.getAccessFineLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETACCESSFINELOCATION, REQUEST_GETACCESSFINELOCATION);
    }
  }

  static void onRequestPermissionsResult(UserConfigNetTwoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETACCESSFINELOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getAccessFineLocation();
      }
      break;
      default:
      break;
    }
  }
}
