/*
 * Puts the avatar picture dialog of UserInfoActivity behind runtime permissions. Each check method
 * opens the dialog at once when its permission set is held, and otherwise asks the system under
 * its own request code. onRequestPermissionsResult maps that code back to the matching show method
 * once the grant results pass verifyPermissions. Only the combined set also consults the rationale
 * state: it hands a PermissionRequest to showReason and reports denial or never-ask-again.
 */
package com.melrilio.app.mine;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserInfoActivityPermissionsDispatcher {
    /**
     * Storage read and write plus camera, requested under code 7.
     */
    private static final String[] PERMISSION_SHOWPICTURE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private static final int REQUEST_SHOWPICTURE = 7;

    /**
     * Camera plus READ_MEDIA_IMAGES, requested under code 9.
     */
    private static final String[] PERMISSION_SHOWPICTUREWITHT = new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"};

    private static final int REQUEST_SHOWPICTUREWITHT = 9;

    /**
     * The union of both sets under code 8; the three codes must stay distinct for the result
     * switch.
     */
    private static final String[] PERMISSION_SHOWPICTUREWITHALL = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"};

    private static final int REQUEST_SHOWPICTUREWITHALL = 8;

    private UserInfoActivityPermissionsDispatcher() {
    }

    /**
     * Unlike the other two checks, this one first offers a rationale when the system advises it
     * and leaves the decision to the activity through the request object.
     */
    static void showPictureWithAllWithPermissionCheck(@NonNull UserInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPICTUREWITHALL)) {
            target.showPictureWithAll();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWPICTUREWITHALL)) {
            target.showReason(new UserInfoActivityShowPictureWithAllPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWPICTUREWITHALL, REQUEST_SHOWPICTUREWITHALL);
        }
    }

    static void showPictureWithTWithPermissionCheck(@NonNull UserInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPICTUREWITHT)) {
            target.showPictureWithT();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWPICTUREWITHT, REQUEST_SHOWPICTUREWITHT);
        }
    }

    static void showPictureWithPermissionCheck(@NonNull UserInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPICTURE)) {
            target.showPicture();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWPICTURE, REQUEST_SHOWPICTURE);
        }
    }

    /**
     * For codes 7 and 9 a refusal does nothing. Code 8 tells a plain denial from never-ask-again,
     * because the rationale is no longer offered once the user has blocked the prompt.
     */
    static void onRequestPermissionsResult(@NonNull UserInfoActivity target, int requestCode,  @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWPICTURE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showPicture();
                }
                break;
            case REQUEST_SHOWPICTUREWITHALL:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showPictureWithAll();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWPICTUREWITHALL)) {
                    target.showNeverAskAgain();
                } else {
                    target.showDenied();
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

    private static final class UserInfoActivityShowPictureWithAllPermissionRequest implements PermissionRequest {
        /**
         * A weak reference keeps a pending request from holding a finished activity; proceed and
         * cancel do nothing once the activity is gone.
         */
        private final WeakReference<UserInfoActivity> weakTarget;

        private UserInfoActivityShowPictureWithAllPermissionRequest(@NonNull UserInfoActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            UserInfoActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWPICTUREWITHALL, REQUEST_SHOWPICTUREWITHALL);
        }

        @Override
        public void cancel() {
            UserInfoActivity target = weakTarget.get();
            if (target == null) return;
            target.showDenied();
        }
    }
}
