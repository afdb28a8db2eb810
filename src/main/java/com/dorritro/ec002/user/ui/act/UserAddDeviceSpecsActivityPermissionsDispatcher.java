/*
 * Routes the camera-permission flow of UserAddDeviceSpecsActivity to the activity's callbacks,
 * following the PermissionsDispatcher library pattern. getCameraWithPermissionCheck calls
 * getCamera when CAMERA is already held, shows the rationale when the system asks for one, and
 * otherwise requests the permission with code 0. onRequestPermissionsResult then maps the outcome
 * to getCamera, showDeniedToCamera or showNeverAskToCamera.
 */
package com.dorritro.ec002.user.ui.act;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserAddDeviceSpecsActivityPermissionsDispatcher {
  /**
   * The same code is used by both request paths and checked in onRequestPermissionsResult, which
   * only matches if the activity forwards its results.
   */
  private static final int REQUEST_GETCAMERA = 0;

  private static final String[] PERMISSION_GETCAMERA = new String[]{"android.permission.CAMERA"};

  private UserAddDeviceSpecsActivityPermissionsDispatcher() {
  }

  static void getCameraWithPermissionCheck(UserAddDeviceSpecsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCAMERA)) {
      target.getCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCAMERA)) {
        target.showRationaleToCamera(new UserAddDeviceSpecsActivityGetCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETCAMERA, REQUEST_GETCAMERA
          );
      }
    }
  }

  static void onRequestPermissionsResult(UserAddDeviceSpecsActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETCAMERA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getCamera();
      } else {
        // After a denial, a missing rationale is taken to mean the user chose not to be asked
        // again, so the settings route is offered; otherwise a retry dialog is shown.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCAMERA)) {
                      target.showNeverAskToCamera();
                    } else {
                      target.showDeniedToCamera();
                    }
      }
      break;
      default:
      break;
    }
  }

  private static final class UserAddDeviceSpecsActivityGetCameraPermissionRequest implements PermissionRequest {
    /**
     * The activity is held weakly so a pending rationale dialog does not keep a finished activity
     * alive; proceed and cancel do nothing once it has been collected.
     */
    private final WeakReference<UserAddDeviceSpecsActivity> weakTarget;

    private UserAddDeviceSpecsActivityGetCameraPermissionRequest(UserAddDeviceSpecsActivity target) {
      this.weakTarget = new WeakReference<UserAddDeviceSpecsActivity>(target);
    }

    @Override
    public void proceed() {
      UserAddDeviceSpecsActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETCAMERA, REQUEST_GETCAMERA);
    }

    @Override
    public void cancel() {
      UserAddDeviceSpecsActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedToCamera();
    }
  }
}
