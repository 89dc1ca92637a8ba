/*
 * Runs MainActivity twice against the same store. The first launch waits for the app config, finds
 * the privacy dialog fragment and no tabs yet, follows the agreement link, then agrees and waits
 * for four tabs and the stored consent flag. The second launch must build its tabs without showing
 * the dialog, because it reads the consent flag the first launch wrote to MMKV.
 */
package com.melrilio.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;
import com.melrilio.app.AppTest;
import com.melrilio.app.R;
import com.melrilio.app.entities.AppConfigBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** First run shows the privacy dialog; agreeing stores consent and builds the four tabs. */
public class MainActivityTest extends AppTest {

    @Test
    public void firstRunAgreeBuildsTabsAndNextRunSkipsDialog() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitFor(() -> MMKV.defaultMMKV().decodeParcelable("appConfig", AppConfigBean.class) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy");
        assertNotNull(dialog);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // No tabs exist until consent is given, so the tab layout starts empty.
        assertEquals(0, tabs.getTabCount());

        // The user agreement link opens the configured page in WebActivity.
        TextView text = dialog.getDialog().findViewById(R.id.pp_info_dialog_text);
        // Spans come back in text order. The test takes the second one, links[1], and expects it
        // to point at the user agreement URL.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[1].onClick(text);
        Intent web = shadowOf(activity).getNextStartedActivity();
        AppConfigBean config = MMKV.defaultMMKV().decodeParcelable("appConfig", AppConfigBean.class);
        // The URL is accepted whether it travels in the intent's data or in its extras.
        assertTrue(web.toUri(0).contains(config.getUser_agree()) || String.valueOf(web.getExtras()).contains(config.getUser_agree()));

        dialog.getDialog().findViewById(R.id.pp_agree_btn).performClick();
        waitFor(() -> tabs.getTabCount() == 4);
        // Agreeing stores serviceKey as true. This flag is what lets the next launch skip the
        // dialog.
        assertTrue(MMKV.defaultMMKV().decodeBool("serviceKey", false));

        // A new activity in the same test shares MMKV with the first, so it sees the consent just
        // stored.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((TabLayout) next.findViewById(R.id.tab_layout)).getTabCount() == 4);
        assertNull(next.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy"));
    }
}
