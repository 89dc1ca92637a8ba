/*
 * Exercises the settings area against the local server: password change, logout, account deletion,
 * an expired session, and the cache, address and push rows. Helpers build each screen as the app
 * reaches it, and account() follows the intent that the 账号管理 row starts. logsIn drives the real
 * login screen, so each password change or deletion is proven by whether logging in still works.
 * Every test signs in first and reads results from the server's MallState and from token().
 */
package com.melrilio.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.melrilio.app.R;
import com.melrilio.app.address.AddressListActivity;
import com.melrilio.app.login.LoginActivity;
import com.melrilio.app.mine.ScreenTest;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import backend.MallState;

/** Settings, change password, log out, log off and an expired session. */
public class SettingActivityTest extends ScreenTest {

    /**
     * The seed account, whose password before any change is abc123.
     */
    private static final String SEED = "13800138000";

    private static SettingActivity settings() {
        // Builds a fresh settings screen on each call, so a later call reads stored values anew.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Settings "账号管理" → the change-password screen its row starts. */
    private static UseAccountActivity account() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.setting_account).performClick();
        // Follows the intent the row really starts instead of building the account screen
        // directly.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(UseAccountActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UseAccountActivity.class, next).setup().get();
    }

    private static void changePassword(UseAccountActivity a, String old, String pwd, String confirm) {
        // Fills the old, new and confirm fields in that order, then taps modify; callers check the
        // toast or the finish.
        type(a, R.id.modify_password_old_et, old);
        type(a, R.id.modify_password_new_et, pwd);
        type(a, R.id.modify_password_new_confirm_et, confirm);
        a.findViewById(R.id.setting_modify_btn).performClick();
    }

    /** Signs the seed user in through the login screen; true when it closed with a token. */
    private static boolean logsIn(String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.sign_in_btn) != null);
        // Clears earlier toasts so the wait below cannot end on a stale one.
        ShadowToast.reset();
        type(a, R.id.sign_in_phone_et, SEED);
        type(a, R.id.sign_in_password_et, password);
        a.findViewById(R.id.sign_in_agreement_cb).performClick();
        a.findViewById(R.id.sign_in_btn).performClick();
        // Ends on either outcome: the login screen finishing or any toast appearing.
        waitFor(() -> a.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        // Success needs both the screen closing and the server knowing the token the client now
        // holds.
        return a.isFinishing() && server.state().tokens.containsKey(token());
    }

    private static void assertLoginOpened(Activity from) {
        waitFor(from::isFinishing);
        // Signing out leaves an empty token string and starts the login screen.
        assertEquals("", token());
        assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksFieldsThenOnlyTheNewOneLogsIn() {
        signIn();
        UseAccountActivity a = account();
        // A mismatch is refused first; then the 5-character "new45" fails the length check, while
        // the 6-character "new456" below is accepted.
        changePassword(a, "abc123", "new456", "new457");
        assertEquals(a.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());
        changePassword(a, "abc123", "new45", "new45");
        assertEquals(a.getString(R.string.error_password_length), ShadowToast.getTextOfLatestToast());

        changePassword(a, "abc123", "new456", "new456");
        waitFor(a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The server stores the md5 of the new password.
        assertEquals(MallState.md5("new456"), server.state().userByMobile(SEED).password);
        // The old password now fails with 手机号或密码错误, and only the new one logs in.
        assertFalse(logsIn("abc123"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(logsIn("new456"));
    }

    @Test
    public void logoutAfterConfirmClearsTokenAndOpensLogin() {
        signIn();
        SettingActivity s = settings();
        assertEquals(s.getString(R.string.logout), ((TextView) s.findViewById(R.id.setting_logout)).getText().toString());
        // Cancel runs first and must keep test-token; then sure logs out.
        for (int button : new int[]{R.id.alert_dialog_cancel_btn, R.id.alert_dialog_sure_btn}) {
            s.findViewById(R.id.setting_logout).performClick();
            // Logout uses a DialogFragment tagged logout; the wait covers both its add and its
            // removal.
            waitFor(() -> s.getSupportFragmentManager().findFragmentByTag("logout") != null);
            DialogFragment dialog = (DialogFragment) s.getSupportFragmentManager().findFragmentByTag("logout");
            assertEquals("确定退出当前账户？", ((TextView) dialog.getDialog().findViewById(R.id.alert_dialog_text)).getText().toString());
            dialog.getDialog().findViewById(button).performClick();
            waitFor(() -> s.getSupportFragmentManager().findFragmentByTag("logout") == null);
            if (button == R.id.alert_dialog_cancel_btn) assertEquals("test-token", token());
        }
        assertLoginOpened(s);
        // Logout also removes the token on the server.
        assertFalse(server.state().tokens.containsKey("test-token"));
    }

    @Test
    public void logOffAfterWarningDeletesAccountSoItCannotLogIn() {
        signIn();
        SettingActivity s = settings();
        for (int button : new int[]{R.id.alert_dialog_cancel_btn, R.id.alert_dialog_sure_btn}) {
            s.findViewById(R.id.setting_log_off).performClick();
            // Log off uses a plain AlertDialog instead of a fragment, so it is fetched as the
            // latest alert.
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(((TextView) dialog.findViewById(R.id.alert_dialog_text)).getText().toString().startsWith("注销账户后"));
            dialog.findViewById(button).performClick();
            // Both buttons close the dialog.
            assertFalse(dialog.isShowing());
        }
        assertLoginOpened(s);
        // The account is gone from the server, so logging in with abc123 fails.
        assertNull(server.state().userByMobile(SEED));
        assertFalse(logsIn("abc123"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredTokenOpensLoginAndOtherErrorsToast() {
        signIn();
        UseAccountActivity a = account();
        // A wrong old password brings the server's 原密码错误 toast and keeps the screen open.
        changePassword(a, "wrong1", "new456", "new456");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        // Clearing the server's tokens makes the client's token expired.
        server.state().tokens.clear();
        changePassword(a, "abc123", "new456", "new456");
        // The client clears its token and opens login, and the password stays unchanged.
        waitFor(() -> "".equals(token()));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MallState.md5("abc123"), server.state().userByMobile(SEED).password);
    }

    /** The cache size drops when cleared; the address row; the push switch shows the stored value. */
    @Test
    public void clearCacheAddressesAndPushSwitch() throws Exception {
        signIn();
        File images = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images");
        images.mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(new File(images, "big.jpg"), "rw")) {
            // 2 × 1024 × 1024 bytes is shown as 2.00M, so the size label counts in 1024s.
            file.setLength(2 * 1024 * 1024);
        }
        // Stored before the screen is built, so the switch starts off.
        MMKV.defaultMMKV().encode("pushMessage", false);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor(() -> text(activity, R.id.setting_cache).equals("2.00M"));
        activity.findViewById(R.id.setting_cache).performClick();
        // Clearing deletes the file and the label falls to 0K.
        waitFor(() -> text(activity, R.id.setting_cache).equals("0K"));
        assertFalse(new File(images, "big.jpg").exists());
        assertFalse(((SwitchCompat) activity.findViewById(R.id.setting_message)).isChecked());
        // Flipped on, the switch is on again when settings open next.
        activity.findViewById(R.id.setting_message).performClick();
        // A newly built settings screen shows the flipped value, so the switch's state was stored,
        // not just toggled on screen.
        assertTrue(((SwitchCompat) settings().findViewById(R.id.setting_message)).isChecked());

        activity.findViewById(R.id.setting_address).performClick();
        assertEquals(AddressListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
