/*
 * Runs the fine-location permission check for the step-one activity. The check method runs the
 * activity's action when the permission is held, offers a rationale callback when the system says
 * one is due, and otherwise requests the permission. The result handler maps the outcome onto the
 * activity's granted, denied or never-ask methods. Request code 6 links each request to its
 * result.
 */
package com.dorritro.ec002.user.ui.act;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserICollectorConfigNetOneActivityPermissionsDispatcher {
  /**
   * Both requestPermissions calls use this code, and onRequestPermissionsResult matches against
   * it.
   */
  private static final int REQUEST_GETACCESSFINELOCATION = 6;

  private static final String[] PERMISSION_GETACCESSFINELOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private UserICollectorConfigNetOneActivityPermissionsDispatcher() {
  }

  static void getAccessFineLocationWithPermissionCheck(@NonNull UserICollectorConfigNetOneActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETACCESSFINELOCATION)) {
      target.getAccessFineLocation();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETACCESSFINELOCATION)) {
        target.showRationaleToAccessFineLocation(new UserICollectorConfigNetOneActivityGetAccessFineLocationPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETACCESSFINELOCATION, REQUEST_GETACCESSFINELOCATION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull UserICollectorConfigNetOneActivity target,
      int requestCode, @NonNull int[] grantResults) {
    // Results with any other request code are ignored.
    switch (requestCode) {
      case REQUEST_GETACCESSFINELOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getAccessFineLocation();
      } else {
        // After a denial, a false rationale flag means the system will not show the prompt again,
        // so the user is sent to settings. A true flag means a plain denial that can be retried.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETACCESSFINELOCATION)) {
          target.showNeverAskToAccessFineLocation();
        } else {
          target.showDeniedToAccessFineLocation();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the activity only weakly so that a pending rationale dialog does not keep a finished
   * activity alive. Both callbacks do nothing once the activity has been collected.
   */
  private static final class UserICollectorConfigNetOneActivityGetAccessFineLocationPermissionRequest implements PermissionRequest {
    private final WeakReference<UserICollectorConfigNetOneActivity> weakTarget;

    private UserICollectorConfigNetOneActivityGetAccessFineLocationPermissionRequest(UserICollectorConfigNetOneActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      UserICollectorConfigNetOneActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETACCESSFINELOCATION, REQUEST_GETACCESSFINELOCATION);
    }

    /**
     * Treats cancelling the rationale the same as a denial, by showing the activity's denied
     * dialog.
     */
    @Override
    public void cancel() {
      UserICollectorConfigNetOneActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedToAccessFineLocation();
    }
  }
}
