/*
 * Runs the storage permission flow used below Android 13 for the feedback picker.
 * getReadSdCardWithPermissionCheck opens the picker when both storage permissions are held;
 * otherwise it shows the activity's rationale dialog or asks the system with code 4.
 * onRequestPermissionsResult routes that answer to the picker, the denied dialog or the never-ask
 * dialog.
 */
package com.dorritro.ec002.user.ui.act;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserFeedbackActivityPermissionsDispatcher {
  private static final int REQUEST_GETREADSDCARD = 4;

  /**
   * Both permissions must be granted before the picker opens.
   */
  private static final String[] PERMISSION_GETREADSDCARD = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private UserFeedbackActivityPermissionsDispatcher() {
  }

  static void getReadSdCardWithPermissionCheck(@NonNull UserFeedbackActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETREADSDCARD)) {
      target.getReadSdCard();
    } else {
      // The request object lets the rationale dialog resume or cancel the flow.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETREADSDCARD)) {
        target.showRationaleToReadSdCard(new UserFeedbackActivityGetReadSdCardPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETREADSDCARD, REQUEST_GETREADSDCARD);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull UserFeedbackActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETREADSDCARD:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getReadSdCard();
      } else {
        // After a denial where the system no longer asks for a rationale, the user is sent toward
        // settings; otherwise the denied dialog offers a retry.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETREADSDCARD)) {
          target.showNeverAskToReadSdCard();
        } else {
          target.showDeniedToReadSdCard();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the activity weakly so a pending rationale dialog does not keep it alive; both actions
   * do nothing once it is gone.
   */
  private static final class UserFeedbackActivityGetReadSdCardPermissionRequest implements PermissionRequest {
    private final WeakReference<UserFeedbackActivity> weakTarget;

    private UserFeedbackActivityGetReadSdCardPermissionRequest(UserFeedbackActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      UserFeedbackActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETREADSDCARD, REQUEST_GETREADSDCARD);
    }

    @Override
    public void cancel() {
      UserFeedbackActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedToReadSdCard();
    }
  }
}
