/*
 * Runs the runtime permission checks for the activity's two actions, camera and reading external
 * storage. Each check method calls the activity's action at once if the permission is held. If the
 * system says a rationale is due, it hands the activity's rationale handler a PermissionRequest.
 * Otherwise it asks the system directly with its own request code. onRequestPermissionsResult maps
 * that code back and calls the action on a grant; on a denial it calls the never-ask handler when
 * no rationale would be shown, or the denied handler otherwise. The request objects hold the
 * activity weakly and do nothing once it has been collected.
 */
package com.dorritro.ec002.user.ui.act;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserPersonalInfoActivityPermissionsDispatcher {
  /**
   * Request code 10 for the camera and 11 for storage. onRequestPermissionsResult tells the two
   * flows apart only by these values.
   */
  private static final int REQUEST_GETCAMERA = 10;

  private static final String[] PERMISSION_GETCAMERA = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_GETREADSDCARD = 11;

  private static final String[] PERMISSION_GETREADSDCARD = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private UserPersonalInfoActivityPermissionsDispatcher() {
  }

  static void getCameraWithPermissionCheck(@NonNull UserPersonalInfoActivity target) {
    // If the permission is already held, the action runs with no dialog.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCAMERA)) {
      target.getCamera();
    } else {
      // The system reports that a rationale is due after an earlier denial that did not include
      // "don't ask again"; the user then sees the activity's dialog before the prompt.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCAMERA)) {
        target.showRationaleToCamera(new UserPersonalInfoActivityGetCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETCAMERA, REQUEST_GETCAMERA);
      }
    }
  }

  /**
   * Example: the camera is denied and the system would not show a rationale. The code is 10,
   * verifyPermissions is false and the rationale check is false, so showNeverAskToCamera runs.
   */
  static void onRequestPermissionsResult(@NonNull UserPersonalInfoActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETCAMERA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getCamera();
      } else {
        // After a fresh denial, no rationale means the prompt will not appear again, so the user
        // is sent towards settings rather than offered a retry.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCAMERA)) {
          target.showNeverAskToCamera();
        } else {
          target.showDeniedToCamera();
        }
      }
      break;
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
      // Codes other than 10 and 11 are ignored here, so the activity must not reuse them for other
      // permission requests.
      default:
      break;
    }
  }

  static void getReadSdCardWithPermissionCheck(@NonNull UserPersonalInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETREADSDCARD)) {
      target.getReadSdCard();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETREADSDCARD)) {
        target.showRationaleToReadSdCard(new UserPersonalInfoActivityGetReadSdCardPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETREADSDCARD, REQUEST_GETREADSDCARD);
      }
    }
  }

  /**
   * Passed to showRationaleToCamera. proceed shows the system prompt; cancel shows the camera
   * denied dialog.
   */
  private static final class UserPersonalInfoActivityGetCameraPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so that a dialog still showing cannot keep a destroyed activity in memory.
     */
    private final WeakReference<UserPersonalInfoActivity> weakTarget;

    private UserPersonalInfoActivityGetCameraPermissionRequest(UserPersonalInfoActivity target) {
      this.weakTarget = new WeakReference<UserPersonalInfoActivity>(target);
    }

    @Override
    public void proceed() {
      UserPersonalInfoActivity target = weakTarget.get();
      // Once the activity has been collected there is nothing to prompt on, so the call returns
      // silently.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETCAMERA, REQUEST_GETCAMERA);
    }

    @Override
    public void cancel() {
      UserPersonalInfoActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedToCamera();
    }
  }

  /**
   * The storage counterpart of the camera request, with the same weak-reference rule.
   */
  private static final class UserPersonalInfoActivityGetReadSdCardPermissionRequest implements PermissionRequest {
    private final WeakReference<UserPersonalInfoActivity> weakTarget;

    private UserPersonalInfoActivityGetReadSdCardPermissionRequest(UserPersonalInfoActivity target) {
      this.weakTarget = new WeakReference<UserPersonalInfoActivity>(target);
    }

    @Override
    public void proceed() {
      UserPersonalInfoActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETREADSDCARD, REQUEST_GETREADSDCARD);
    }

    @Override
    public void cancel() {
      UserPersonalInfoActivity target = weakTarget.get();
      if (target == null) return;
      // Reached when the album rationale dialog is declined.
      target.showDeniedToReadSdCard();
    }
  }
}
