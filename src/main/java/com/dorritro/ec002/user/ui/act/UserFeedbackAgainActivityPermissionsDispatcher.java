/*
 * Runs the storage-permission flow for the activity's album picker. If both storage permissions
 * are held it opens the picker at once. If a rationale should be shown it hands the activity a
 * request object to proceed or cancel. Otherwise it asks the system with code 5. Results for that
 * code come back through onRequestPermissionsResult: full grant opens the picker, and a denial
 * opens the denied dialog or the never-ask dialog, depending on whether a rationale is still
 * allowed.
 */
package com.dorritro.ec002.user.ui.act;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserFeedbackAgainActivityPermissionsDispatcher {
  private static final int REQUEST_GETREADSDCARD = 5;

  private static final String[] PERMISSION_GETREADSDCARD = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private UserFeedbackAgainActivityPermissionsDispatcher() {
  }

  static void getReadSdCardWithPermissionCheck(UserFeedbackAgainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETREADSDCARD)) {
      target.getReadSdCard();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETREADSDCARD)) {
        target.showRationaleToReadSdCard(new UserFeedbackAgainActivityGetReadSdCardPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETREADSDCARD, REQUEST_GETREADSDCARD);
      }
    }
  }

  /**
   * Any request code other than 5 is ignored here.
   */
  static void onRequestPermissionsResult(UserFeedbackAgainActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETREADSDCARD:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getReadSdCard();
      } else {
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
   * Holds the activity weakly so a pending rationale dialog does not keep a finished activity
   * alive. Both methods do nothing once it has been collected.
   */
  private static final class UserFeedbackAgainActivityGetReadSdCardPermissionRequest implements PermissionRequest {
    private final WeakReference<UserFeedbackAgainActivity> weakTarget;

    private UserFeedbackAgainActivityGetReadSdCardPermissionRequest(UserFeedbackAgainActivity target) {
      this.weakTarget = new WeakReference<UserFeedbackAgainActivity>(target);
    }

    @Override
    public void proceed() {
      UserFeedbackAgainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, UserFeedbackAgainActivityPermissionsDispatcher.PERMISSION_GETREADSDCARD, REQUEST_GETREADSDCARD);
    }

    @Override
    public void cancel() {
      UserFeedbackAgainActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedToReadSdCard();
    }
  }
}
