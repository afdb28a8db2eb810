/*
 * Routes the fine-location request for UserManualConnectIConnectorWifiActivity. If the permission
 * is already held, it runs getAccessFineLocation at once. Otherwise it shows the activity's
 * rationale dialog or asks the system directly under request code 7. The activity forwards results
 * to onRequestPermissionsResult, which picks the granted, denied or never-ask callback.
 */
package com.dorritro.ec002.user.ui.act;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({"WeakerAccess", "unused"})
final class UserManualConnectIConnectorWifiActivityPermissionsDispatcher {
  // Only result callbacks carrying this code are handled; any other code falls to the default
  // branch and is ignored.
  private static final int REQUEST_GETACCESSFINELOCATION = 7;

  private static final String[] PERMISSION_GETACCESSFINELOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

  private UserManualConnectIConnectorWifiActivityPermissionsDispatcher() {
  }

  static void getAccessFineLocationWithPermissionCheck(UserManualConnectIConnectorWifiActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETACCESSFINELOCATION)) {
      target.getAccessFineLocation();
    } else {
      // When the system wants a rationale, the request is wrapped in an object so the activity's
      // dialog can later trigger the system prompt through proceed.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETACCESSFINELOCATION)) {
        target.showRationaleToAccessFineLocation(new UserManualConnectIConnectorWifiActivityGetAccessFineLocationPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETACCESSFINELOCATION, REQUEST_GETACCESSFINELOCATION);
      }
    }
  }

  static void onRequestPermissionsResult(UserManualConnectIConnectorWifiActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETACCESSFINELOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getAccessFineLocation();
      } else {
        // A denial for which the system no longer offers a rationale is treated as permanent. The
        // user is then sent toward settings instead of being asked again.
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

  private static final class UserManualConnectIConnectorWifiActivityGetAccessFineLocationPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep a destroyed activity alive. proceed and
     * cancel do nothing once the activity has been collected.
     */
    private final WeakReference<UserManualConnectIConnectorWifiActivity> weakTarget;

    private UserManualConnectIConnectorWifiActivityGetAccessFineLocationPermissionRequest(UserManualConnectIConnectorWifiActivity target) {
      this.weakTarget = new WeakReference<UserManualConnectIConnectorWifiActivity>(target);
    }

    @Override
    public void proceed() {
      UserManualConnectIConnectorWifiActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETACCESSFINELOCATION, REQUEST_GETACCESSFINELOCATION);
    }

    @Override
    public void cancel() {
      UserManualConnectIConnectorWifiActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedToAccessFineLocation();
    }
  }
}
