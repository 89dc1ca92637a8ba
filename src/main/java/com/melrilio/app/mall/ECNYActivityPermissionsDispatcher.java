/*
 * Guards the activity's picker and save actions with runtime permission checks. Each check method
 * runs its action at once when all of its permissions are held; otherwise it asks the system,
 * using a request code tied to that action. onRequestPermissionsResult, forwarded from the
 * activity, maps the code back to its action and runs it only when
 * PermissionUtils.verifyPermissions accepts the grant results. Only the WithAll path checks for a
 * rationale and reports denial; the other three paths do nothing when permission is refused.
 */
package com.melrilio.app.mall;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ECNYActivityPermissionsDispatcher {

    /**
     * One request code per guarded action. onRequestPermissionsResult uses these codes to find
     * which action to resume.
     */
    private static final int REQUEST_SAVECODEIMAGE = 3;
    private static final int REQUEST_SHOWPICTURE = 4;
    private static final int REQUEST_SHOWPICTUREWITHALL = 5;
    private static final int REQUEST_SHOWPICTUREWITHT = 6;

    private static final String[] PERMISSION_SAVECODEIMAGE = new String[] {
            "android.permission.WRITE_EXTERNAL_STORAGE" };

    /**
     * The set checked below API 33: storage read and write plus camera.
     */
    private static final String[] PERMISSION_SHOWPICTURE = new String[] {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA" };

    private static final String[] PERMISSION_SHOWPICTUREWITHALL = new String[] {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES" };

    /**
     * The set checked on API 33 and above, where READ_MEDIA_IMAGES is used in place of the storage
     * permissions.
     */
    private static final String[] PERMISSION_SHOWPICTUREWITHT = new String[] {
            "android.permission.CAMERA","android.permission.READ_MEDIA_IMAGES"};

    private ECNYActivityPermissionsDispatcher() {
    }

    /**
     * When a permission is missing and the system says a rationale should be shown, a request
     * object goes to showReason, and the activity answers it by calling proceed. Otherwise the
     * permissions are requested directly.
     */
    static void showPictureWithAllWithPermissionCheck(@NonNull ECNYActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPICTUREWITHALL)) {
            target.showPictureWithAll();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWPICTUREWITHALL)) {
                target.showReason(new ECNYActivityShowPictureWithAllPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWPICTUREWITHALL, REQUEST_SHOWPICTUREWITHALL);
            }
        }
    }

    static void showPictureWithTWithPermissionCheck(@NonNull ECNYActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPICTUREWITHT)) {
            target.showPictureWithT();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWPICTUREWITHT, REQUEST_SHOWPICTUREWITHT);
        }
    }

    static void showPictureWithPermissionCheck(@NonNull ECNYActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPICTURE)) {
            target.showPicture();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWPICTURE, REQUEST_SHOWPICTURE);
        }
    }

    static void saveCodeImageWithPermissionCheck(@NonNull ECNYActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVECODEIMAGE)) {
            target.saveCodeImage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SAVECODEIMAGE, REQUEST_SAVECODEIMAGE);
        }
    }

    /**
     * Must be called with the same grant results the activity received, because the action runs
     * only when verifyPermissions accepts them.
     */
    static void onRequestPermissionsResult(@NonNull ECNYActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWPICTUREWITHALL:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showPictureWithAll();
                } else {
                    // After a refusal, the absence of a rationale means the user chose not to be
                    // asked again, so showNeverAskAgain runs instead of showDenied.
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
            case REQUEST_SHOWPICTURE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showPicture();
                }
                break;
            case REQUEST_SAVECODEIMAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.saveCodeImage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity only weakly, so a pending request does not keep a destroyed activity in
     * memory. Once the activity is collected, proceed and cancel do nothing.
     */
    private static final class ECNYActivityShowPictureWithAllPermissionRequest implements PermissionRequest {
        private final WeakReference<ECNYActivity> weakTarget;

        private ECNYActivityShowPictureWithAllPermissionRequest(ECNYActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ECNYActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWPICTUREWITHALL, REQUEST_SHOWPICTUREWITHALL);
        }

        @Override
        public void cancel() {
            ECNYActivity target = weakTarget.get();
            if (target == null) return;
            target.showDenied();
        }
    }
}
