/*
 * Shows VersionDialog from a bare AppCompatActivity, with a VersionBean parsed by Gson from JSON
 * that sets only type. Type 2 hides cancel and ignores back; type 1 shows cancel, and tapping it
 * removes the fragment.
 */
package com.melrilio.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.melrilio.app.R;
import com.melrilio.app.entities.VersionBean;
import com.melrilio.app.mine.ScreenTest;
import com.melrilio.app.others.VersionDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The version dialog, as far as its code goes (nothing shows it): a forced update hides cancel and keeps back. */
public class VersionDialogTest extends ScreenTest {

    @Test
    public void forcedUpdateHidesCancelOptionalOneCloses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Only type is set; every other field keeps its default.
        VersionDialog.newInstance(new Gson().fromJson("{\"type\":2}", VersionBean.class)).show(host.getSupportFragmentManager(), "forced");
        View forced = dialogView(host, "forced");
        assertEquals(View.GONE, forced.findViewById(R.id.version_cancel_btn).getVisibility());
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("forced");
        // Sends both key down and key up for back, since a dialog acts on back when the key is
        // released.
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Runs pending main-thread work, so any dismissal would already have happened before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.requireDialog().isShowing());
        // Dismisses the forced dialog before the optional one is shown on the same host.
        dialog.dismiss();

        VersionDialog.newInstance(new Gson().fromJson("{\"type\":1}", VersionBean.class)).show(host.getSupportFragmentManager(), "optional");
        View optional = dialogView(host, "optional");
        assertEquals(View.VISIBLE, optional.findViewById(R.id.version_cancel_btn).getVisibility());
        optional.findViewById(R.id.version_cancel_btn).performClick();
        // Waits for the fragment's removal, which finishes after the click rather than during it.
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("optional") == null);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("optional"));
    }
}
