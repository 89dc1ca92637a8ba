/*
 * Walks the identity verification screen through its checks and both photo paths against the test
 * server. Each submit tap is checked against a toast naming the first missing input: front photo,
 * back photo, name, then card number. The front photo arrives through the camera intent's output
 * URI, the back as a gallery result, and the server must hold two uploaded files before the text
 * fields are tried. After a successful submit the user's new state goes back through start, and
 * the screen must show its result view in place of the form.
 */
package com.melrilio.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrilio.app.R;

import backend.MallState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;

/** Both ID photos uploaded (camera and gallery), name and number, submit; next time the result view. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificationActivityTest extends ScreenTest {

    @Test
    public void uploadsBothSidesSubmitsThenShowsResult() throws Exception {
        signIn();
        // Both permissions the picker may need are granted before any tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        MallState.User user = server.state().userByMobile("13800138000");
        // start reads the seed user's ident fields, which here lead to the form view.
        CertificationActivity activity = Robolectric.buildActivity(CertificationActivity.class, start(user)).setup().get();
        View submit = activity.findViewById(R.id.certification_submit_btn);
        // With nothing filled in, the front photo is the first check to fail.
        submit.performClick();
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());

        // Front: the camera writes its picture into the file the app hands it.
        activity.findViewById(R.id.certification_front_image).performClick();
        dialogView(activity, "pick_picture").findViewById(R.id.camera_btn).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the camera's part: the photo's bytes are copied into the EXTRA_OUTPUT URI before
        // the result arrives, so the activity finds the file filled.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(photo(800, 500));
             OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            in.transferTo(out);
        }
        // The data intent is null, as with a camera that writes to EXTRA_OUTPUT; the activity has
        // only the file it handed out to read.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The picture appears asynchronously, so waitFor polls until showsPhoto sees the blue of
        // photo at the centre pixel.
        waitFor(() -> showsPhoto(activity.findViewById(R.id.certification_front_image)));
        submit.performClick();
        assertEquals("请上传身份证背面照", ShadowToast.getTextOfLatestToast());

        // Back: picked from the gallery.
        activity.findViewById(R.id.certification_back_image).performClick();
        dialogView(activity, "pick_picture").findViewById(R.id.album_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery returns the picture's URI as the result's data; 640 gives a file name apart
        // from the front's 800, since photo names files by width.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo(640, 400)));
        waitFor(() -> showsPhoto(activity.findViewById(R.id.certification_back_image)));
        // Two files on the server show that each side was uploaded when picked, before any submit.
        assertEquals(2, server.state().files.size());

        submit.performClick();
        // With both photos present the name is checked next, then the card number.
        assertEquals(activity.getString(R.string.input_name_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.certification_name_et)).setText("张三");
        submit.performClick();
        assertEquals(activity.getString(R.string.input_ic_card_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.certification_card_et)).setText("440305199001010011");
        submit.performClick();
        // A valid submit finishes with RESULT_OK, and the user's server record then holds the card
        // number and both photo URLs under the server's files path.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("440305199001010011", user.cardnum);
        assertTrue(user.identFront.startsWith(server.root + "files/") && user.identBack.startsWith(server.root + "files/"));

        // Next time the Mine page passes the new state, and the screen shows the result view.
        CertificationActivity next = Robolectric.buildActivity(CertificationActivity.class, start(user)).setup().get();
        assertEquals(View.VISIBLE, next.findViewById(R.id.certification_result_layout).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.certification_layout).getVisibility());
        assertEquals(user.identInfo, ((TextView) next.findViewById(R.id.certification_result_tx)).getText().toString());
    }

    /** The intent MineFragment builds from member/index (is_ident, is_ident_info, is_ident_img). */
    private static Intent start(MallState.User user) {
        // Passes identState, identInfo and identFront under the keys state, stateInfo and
        // stateImage.
        return new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class)
                .putExtra("state", user.identState).putExtra("stateInfo", user.identInfo).putExtra("stateImage", user.identFront);
    }
}
