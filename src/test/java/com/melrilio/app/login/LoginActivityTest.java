/*
 * Drives the login screen with Robolectric against the test server held in AppTest's server field.
 * The tests fill the sign-in and sign-up forms, click buttons, and read back toasts, the activity
 * result, and the server's users and tokens. open builds the activity and waits until the sign-in
 * button exists before anything types into the form. web takes the next started activity and
 * checks it carries the web-page action. The last test checks the legal links twice: before
 * MainActivity has cached its config in MMKV under "appConfig", and after.
 */
package com.melrilio.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.melrilio.app.AppTest;
import com.melrilio.app.R;
import com.melrilio.app.entities.AppConfigBean;
import com.melrilio.app.home.MainActivity;
import com.melrilio.app.utils.Constants;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.MallState;

/** Sign in, register, forgot password and the login screen's legal pages. */
public class LoginActivityTest extends AppTest {

    private LoginActivity open() {
        // setup() runs the activity to resumed, but the sign-in button can still be missing, so
        // the wait is needed before any test touches the form.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.sign_in_btn) != null);
        return activity;
    }

    @Test
    public void signInChecksTheFormThenStoresTokenAndReturnsOk() {
        // Recreated (a rotation), the screen keeps the one restored form.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().recreate().get();
        waitFor(() -> activity.findViewById(R.id.sign_in_btn) != null);
        // A second form added on restore would make this count 2.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        type(activity, R.id.sign_in_phone_et, "13800138000");
        type(activity, R.id.sign_in_password_et, "abc");
        // The agreement box is still unchecked, so this click stops at the agreement toast before
        // the password is checked at all.
        activity.findViewById(R.id.sign_in_btn).performClick();
        assertEquals("请先阅读和同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());

        // With the box checked, the three-character password fails the length rule instead.
        activity.findViewById(R.id.sign_in_agreement_cb).performClick();
        activity.findViewById(R.id.sign_in_btn).performClick();
        assertEquals(activity.getString(R.string.error_password_length), ShadowToast.getTextOfLatestToast());
        // The rejected password is also cleared from its field, not only reported.
        assertEquals("", ((EditText) activity.findViewById(R.id.sign_in_password_et)).getText().toString());

        // abc123 passes the length rule, so this click reaches the server and the screen finishes
        // with RESULT_OK.
        type(activity, R.id.sign_in_password_et, "abc123");
        activity.findViewById(R.id.sign_in_btn).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The token the app kept, read through token(), must map on the server to the id of the
        // user with that phone.
        assertEquals(server.state().userByMobile("13800138000").id, server.state().tokens.get(token()));
    }

    @Test
    public void registerWithReloadedCaptchaStoresTokenForTheNewUser() throws InterruptedException {
        LoginActivity activity = open();
        activity.findViewById(R.id.sign_in_register_tx).performClick();
        waitFor(() -> activity.findViewById(R.id.sign_up_image_code) != null);
        ImageView image = activity.findViewById(R.id.sign_up_image_code);
        // The first captcha is loaded before the reload, and its drawable is kept to compare
        // against.
        waitFor(() -> image.getDrawable() != null);
        Object first = image.getDrawable();
        image.performClick();
        // Until the main thread sets the new picture, the one on screen stays drawable.
        for (long end = System.nanoTime() + 1_000_000_000L; System.nanoTime() < end; ) Thread.sleep(20);
        assertFalse(((BitmapDrawable) first).getBitmap().isRecycled());
        // Stored on the server before the screen has taken its id: wait for the new picture too.
        waitFor(() -> server.state().captchas.size() == 2 && image.getDrawable() != first);
        // The reloaded captcha, the newest one the server issued, is the one the screen shows.
        String code = server.state().captchas.values().stream().reduce((a, b) -> b).get();

        activity.findViewById(R.id.sign_up_agreement_cb).performClick();
        type(activity, R.id.sign_up_phone_et, "13900001111");
        type(activity, R.id.sign_up_nick_et, "小明");
        type(activity, R.id.sign_up_password_et, "pass1234");
        // Shown, then hidden again: the password is masked once more.
        activity.findViewById(R.id.sign_up_password_cb).performClick();
        activity.findViewById(R.id.sign_up_password_cb).performClick();
        assertTrue(((EditText) activity.findViewById(R.id.sign_up_password_et)).getTransformationMethod() instanceof PasswordTransformationMethod);
        type(activity, R.id.sign_up_image_et, code);
        // Every other field is valid here, so the toast names the missing invite code.
        activity.findViewById(R.id.sign_up_btn).performClick();
        assertEquals(activity.getString(R.string.input_invite_hint), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.sign_up_invite_et, "MALL01");
        activity.findViewById(R.id.sign_up_btn).performClick();
        waitFor(activity::isFinishing);
        MallState.User user = server.state().userByMobile("13900001111");
        assertEquals("小明", user.nickname);
        // The server stores the md5 of the password, so the plain text is compared through
        // MallState.md5.
        assertEquals(MallState.md5("pass1234"), user.password);
        assertEquals(user.id, server.state().tokens.get(token()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void forgotPasswordAndLegalLinksOpenConfiguredPagesOrFallbacks() {
        LoginActivity activity = open();
        activity.findViewById(R.id.sign_in_forget_tx).performClick();
        // With no cached config, forgot password opens nothing and only shows the parse error
        // toast.
        assertEquals(activity.getString(R.string.parse_data_error), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.sign_in_user_tx).performClick();
        // The user agreement still opens, on a fixed fallback address.
        assertEquals("https://web.app.example/v1/agree/user", web(activity).getStringExtra(Constants.H5_VALUE));

        // With the config the app cached at start, the same links open the configured pages.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The config is written asynchronously after MainActivity starts, so the test waits until
        // MMKV returns it.
        waitFor(() -> MMKV.defaultMMKV().decodeParcelable("appConfig", AppConfigBean.class) != null);
        AppConfigBean config = MMKV.defaultMMKV().decodeParcelable("appConfig", AppConfigBean.class);
        activity.findViewById(R.id.sign_in_forget_tx).performClick();
        Intent kefu = web(activity);
        assertEquals(activity.getString(R.string.service), kefu.getStringExtra(Constants.H5_TITLE));
        // The service page is the server root with web/kefu appended.
        assertEquals(server.state().root + "web/kefu", kefu.getStringExtra(Constants.H5_VALUE));
        activity.findViewById(R.id.sign_in_policy_tx).performClick();
        // The policy link now opens the secret_agree address from that same cached config.
        assertEquals(config.getSecret_agree(), web(activity).getStringExtra(Constants.H5_VALUE));
    }

    private static Intent web(Activity activity) {
        // Each call consumes one started activity; with none started the intent is null and
        // getAction throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.lzyc.WebActivity", intent.getAction());
        return intent;
    }
}
