/*
 * Gates opening the picture picker in CertificationActivity behind runtime permissions. Three
 * entry points each pair a permission array with a request code. Each calls the activity's show
 * method at once when the permissions are held; otherwise it asks the system.
 * onRequestPermissionsResult, fed from the activity, uses the request code to find the entry point
 * again and opens the picker when PermissionUtils accepts the grant results. Only the WithAll path
 * offers a rationale step and reports denial or never-ask-again back to the activity.
 */
package com.melrilio.app.mine;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CertificationActivityPermissionsDispatcher {
  /**
   * Request codes 0, 1 and 2 must stay distinct, because onRequestPermissionsResult switches on
   * them to learn which permission set was asked for.
   */
  private static final int REQUEST_SHOWPICTURE = 0;

  private static final int REQUEST_SHOWPICTUREWITHALL = 1;

  private static final int REQUEST_SHOWPICTUREWITHT = 2;

  /**
   * Set used below API 33: storage write, storage read and camera.
   */
  private static final String[] PERMISSION_SHOWPICTURE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private static final String[] PERMISSION_SHOWPICTUREWITHALL = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"};

  /**
   * Set used on API 33 and above, where READ_MEDIA_IMAGES takes the place of the storage pair.
   */
  private static final String[] PERMISSION_SHOWPICTUREWITHT = new String[] {"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"};

  private CertificationActivityPermissionsDispatcher() {
  }

  /**
   * Check permissions and dispatch the method call.
   *
   * @param target The target of this call.
   */
  static void showPictureWithAllWithPermissionCheck(
      @NonNull CertificationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPICTUREWITHALL)) {
      target.showPictureWithAll();
    } else {
      // When a rationale is due, the activity gets a request object and decides whether to
      // proceed; its showReason proceeds right away.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWPICTUREWITHALL)) {
        target.showReason(new CertificationActivityShowPictureWithAllPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWPICTUREWITHALL, REQUEST_SHOWPICTUREWITHALL);
      }
    }
  }

  @RequiresApi(api = 33)
  static void showPictureWithTWithPermissionCheck(
      @NonNull CertificationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPICTUREWITHT)) {
      target.showPictureWithT();
    } else {
      // No rationale step here; the request goes straight to the system.
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWPICTUREWITHT, REQUEST_SHOWPICTUREWITHT);
    }
  }

  static void showPictureWithPermissionCheck(
      @NonNull CertificationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPICTURE)) {
      target.showPicture();
    } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWPICTURE, REQUEST_SHOWPICTURE);
    }
  }

  /**
   * Handle permission results.
   *
   * @param target The target of this call.
   * @param requestCode requestCode argument to permission result callback.
   * @param grantResults grantResults argument to permission result callback.
   */
  static void onRequestPermissionsResult(@NonNull CertificationActivity target,
      int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWPICTURE:
        // A refusal on codes 0 and 2 calls nothing on the activity, so no message appears.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.showPicture();
        }
        break;
      case REQUEST_SHOWPICTUREWITHALL:
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.showPictureWithAll();
        } else {
          // After a refusal, a false rationale flag is taken as never-ask-again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWPICTUREWITHALL)) {
              target.showNeverAskAgain();
          } else {
              target.showDenied();
          }
        }
        break;
      case REQUEST_SHOWPICTUREWITHT:
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.showPictureWithT();
        }
        break;
      default:
        break;
    }
  }

  private static final class CertificationActivityShowPictureWithAllPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a finished activity alive. proceed and
     * cancel do nothing once the activity is collected.
     */
    private final WeakReference<CertificationActivity> weakTarget;

    private CertificationActivityShowPictureWithAllPermissionRequest(CertificationActivity target) {
      this.weakTarget = new WeakReference<CertificationActivity>(target);
    }

    @Override
    public void proceed() {
      CertificationActivity target = weakTarget.get();
      if (target == null) return;
      // Uses code 1 so the result lands in the WithAll branch.
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWPICTUREWITHALL, REQUEST_SHOWPICTUREWITHALL);
    }

    @Override
    public void cancel() {
      CertificationActivity target = weakTarget.get();
      if (target == null) return;
        target.showDenied();
    }
  }
}
