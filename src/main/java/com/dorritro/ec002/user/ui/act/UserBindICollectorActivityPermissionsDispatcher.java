/*
 * Runs the camera permission flow for the collector-scan screen. getCameraWithPermissionCheck
 * calls getCamera at once if CAMERA is granted. Otherwise it either hands the activity a
 * PermissionRequest so it can explain first, or asks the system directly. The system's answer
 * comes back through the activity's onRequestPermissionsResult into the method of the same name
 * here. That method opens the scanner on a grant, or picks the never-ask or denied dialog
 * depending on whether a rationale should still be shown.
 */
package com.dorritro.ec002.user.ui.act;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserBindICollectorActivityPermissionsDispatcher {
  /**
   * Used by both requestPermissions calls and matched in onRequestPermissionsResult; other codes
   * are ignored there.
   */
  private static final int REQUEST_GETCAMERA = 1;

  private static final String[] PERMISSION_GETCAMERA = new String[] {"android.permission.CAMERA"};

  private UserBindICollectorActivityPermissionsDispatcher() {
  }

  static void getCameraWithPermissionCheck(@NonNull UserBindICollectorActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCAMERA)) {
      target.getCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCAMERA)) {
        target.showRationaleToCamera(new UserBindICollectorActivityGetCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETCAMERA, REQUEST_GETCAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull UserBindICollectorActivity target,
      int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETCAMERA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getCamera();
      } else {
        // After a denial, a false rationale check is taken as the never-ask case and the user is
        // pointed to settings; otherwise the retry dialog is shown.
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

  private static final class UserBindICollectorActivityGetCameraPermissionRequest implements PermissionRequest {
    /**
     * Holds the activity weakly so a pending rationale dialog does not keep a finished activity
     * reachable; proceed and cancel do nothing once it is collected.
     */
    private final WeakReference<UserBindICollectorActivity> weakTarget;

    private UserBindICollectorActivityGetCameraPermissionRequest(UserBindICollectorActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      UserBindICollectorActivity target = weakTarget.get();
      if (target == null) return;
      // Makes the same system request, with the same request code, as the direct path.
      ActivityCompat.requestPermissions(target, PERMISSION_GETCAMERA, REQUEST_GETCAMERA);
    }

    @Override
    public void cancel() {
      UserBindICollectorActivity target = weakTarget.get();
      if (target == null) return;
      // Cancelling the rationale is handled like a denial.
      target.showDeniedToCamera();
    }
  }
}
