/*
 * Takes an unpaid e-CNY order from newOrder to a voucher upload. The screen is built from the
 * intent that startUnPaidActivity starts. The test then checks the countdown and amount,
 * long-presses the code to save it, and picks a photo twice through pick. pick presses upload,
 * chooses the album in the picker dialog, and answers the gallery request with bytes registered on
 * the content resolver. After the accepted pick, the order is still UNPAID but has a voucher under
 * the server's files, and the screen finishes into the orders list.
 */
package com.melrilio.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;


import backend.MallState;

import com.melrilio.app.R;
import com.melrilio.app.orders.OrdersActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** E-CNY shows the QR code and amount, saves the code, and uploads a picked voucher. */
public class ECNYActivityTest extends ScreenSteps {

    @Test
    public void saveCodeAndUploadVoucher() throws IOException {
        signIn();
        String oid = newOrder("1008");
        Activity confirm = Robolectric.setupActivity(Activity.class);
        ECNYActivity.startUnPaidActivity(confirm, oid);
        ECNYActivity activity = Robolectric.buildActivity(ECNYActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The countdown text appears only once the order has loaded.
        waitFor(() -> text(screen, R.id.e_cny_countdown_tx).startsWith("请在"));
        assertEquals("¥199.00", text(screen, R.id.e_cny_amount));

        ImageView code = activity.findViewById(R.id.e_cny_code_image);
        waitFor(() -> code.getDrawable() != null);
        // A long press on the loaded code saves it.
        code.performLongClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());

        // the user allows camera and photos, backs out of the gallery once, then picks the voucher photo
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // A cancelled pick uploads nothing, so no file reaches the server.
        pick(activity, Activity.RESULT_CANCELED, new byte[0]);
        assertEquals(0, server.state().files.size());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 60 by 80 PNG, so the upload has a decodable image.
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "png", png);
        pick(activity, Activity.RESULT_OK, png.toByteArray());
        MallState.Order order = server.state().order(oid);
        waitFor(activity::isFinishing);
        assertTrue(order.voucher.startsWith(server.root + "files/"));
        assertEquals(1, server.state().files.size());
        // Attaching a voucher does not mark the order paid.
        assertEquals(MallState.UNPAID, order.status);
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrdersActivity.class.getName(), orders.getComponent().getClassName());
    }

    /** Upload, album in the picker sheet, and the gallery answers with this image. */
    private static void pick(ECNYActivity activity, int result, byte[] image) {
        click(activity.getWindow().getDecorView(), R.id.e_cny_upload_btn);
        click(dialogView(activity, "pick_picture"), R.id.album_btn);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The byte length ends the uri, so the empty pick and the PNG pick use different uris.
        Uri uri = Uri.parse("content://media/external/images/media/" + image.length);
        // Opening that uri through the content resolver now reads these bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        // Answers the started-for-result gallery intent with the chosen code and the uri.
        shadowOf(activity).receiveResult(gallery.intent, result, new Intent().setData(uri));
        // Runs the main-thread work the result posts before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
