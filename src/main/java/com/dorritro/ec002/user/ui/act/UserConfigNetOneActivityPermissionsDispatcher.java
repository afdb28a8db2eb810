/*
 * Runs the fine-location permission check for UserConfigNetOneActivity and routes each outcome
 * back to one of its callbacks. getAccessFineLocationWithPermissionCheck runs the action at once,
 * hands the activity a request object for its rationale dialog, or asks the system directly. The
 * activity must forward its permission result to onRequestPermissionsResult so that request code 2
 * maps back to the grant, denied or never-ask callback.
 */
package com.dorritro.ec002.user.ui.act;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserConfigNetOneActivityPermissionsDispatcher {
  private static final String[] PERMISSION_GETACCESSFINELOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  /**
   * Request code 2 ties the system result back to this permission; results with any other code
   * fall to the default branch and are ignored.
   */
  private static final int REQUEST_GETACCESSFINELOCATION = 2;

  private UserConfigNetOneActivityPermissionsDispatcher() {
  }

  static void getAccessFineLocationWithPermissionCheck(@NonNull UserConfigNetOneActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETACCESSFINELOCATION)) {
      target.getAccessFineLocation();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETACCESSFINELOCATION)) {
        target.showRationaleToAccessFineLocation(new UserConfigNetOneActivityGetAccessFineLocationPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETACCESSFINELOCATION, REQUEST_GETACCESSFINELOCATION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull UserConfigNetOneActivity target, int requestCode,
                                         @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETACCESSFINELOCATION:
        // verifyPermissions checks the grant results for this request; a pass runs the action as
        // if the permission had been held from the start.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getAccessFineLocation();
        } else {
          // After a refusal, a false rationale answer is treated as "never ask again", and a true
          // answer as a plain denial that can still be retried.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETACCESSFINELOCATION)) {
            target.showNeverAskToAccessFineLocation();
          } else  {
            target.showDeniedToAccessFineLocation();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class UserConfigNetOneActivityGetAccessFineLocationPermissionRequest implements PermissionRequest {
    /**
     * The activity is held weakly so that a pending request does not keep it alive; once it has
     * been collected, proceed and cancel return without doing anything.
     */
    private final WeakReference<UserConfigNetOneActivity> weakTarget;

    private UserConfigNetOneActivityGetAccessFineLocationPermissionRequest(UserConfigNetOneActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      UserConfigNetOneActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETACCESSFINELOCATION, REQUEST_GETACCESSFINELOCATION);
    }

    @Override
    public void cancel() {
      UserConfigNetOneActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedToAccessFineLocation();
    }
  }
}
