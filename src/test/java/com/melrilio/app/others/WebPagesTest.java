/*
 * Checks the screens that open web pages. Settings and the Mine tab each start WebActivity through
 * an implicit action with title and address extras, and web() takes the next started intent and
 * asserts those three. Before a config is cached, the settings agreement and policy rows use fixed
 * addresses. After sign-in, Mine's service, about and notice links use addresses under the local
 * server's web/ root. WebActivity itself is also run to check its title, its loaded URL, its
 * geolocation prompt and that it closes on an empty address.
 */
package com.melrilio.app.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.melrilio.app.AppTest;
import com.melrilio.app.R;
import com.melrilio.app.home.MainActivity;
import com.melrilio.app.settings.SettingActivity;
import com.melrilio.app.utils.Constants;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.MallState;

/** Legal and info pages and customer service, opened in WebActivity. */
public class WebPagesTest extends AppTest {

    private static Intent web(Activity from, String title, String url) {
        // Returns the checked intent so a caller can launch WebActivity from it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals("android.intent.action.lzyc.WebActivity", intent.getAction());
        assertEquals(title, intent.getStringExtra(Constants.H5_TITLE));
        assertEquals(url, intent.getStringExtra(Constants.H5_VALUE));
        return intent;
    }

    @Test
    public void settingsFallbacksWithoutConfigThenMinePagesFromCachedConfig() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_agreement).performClick();
        // The agreement intent is kept so the page can be run from it below.
        Intent agreement = web(settings, settings.getString(R.string.user_agreement_), "https://web.example/v1/agree/user");
        settings.findViewById(R.id.setting_policy).performClick();
        web(settings, settings.getString(R.string.privacy_policy_), "https://web.example/v1/agree/secret");

        // The page itself: its title, and the address loaded; an empty address closes it.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, agreement).setup().get();
        assertEquals(settings.getString(R.string.user_agreement_), ((TextView) page.findViewById(R.id.h5_title_text)).getText().toString());
        assertEquals("https://web.example/v1/agree/user", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // A page asking for the location gets the user's answer, not a grant.
        List<Boolean> answers = new ArrayList<>();
        // Calls the page's chrome client directly, with a callback that records only the allow
        // flag.
        shadowOf((WebView) page.findViewById(R.id.web_view)).getWebChromeClient()
                .onGeolocationPermissionsShowPrompt("https://web.example", (origin, allow, retain) -> answers.add(allow));
        // Nothing is answered while the prompt's dialog waits for the user.
        assertTrue(answers.isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_cancel_btn).performClick();
        // Cancel answers exactly once, with false.
        assertEquals(List.of(false), answers);
        // A copy of the agreement intent with an empty address makes the page finish during setup.
        assertTrue(Robolectric.buildActivity(WebActivity.class, new Intent(agreement).putExtra(Constants.H5_VALUE, "")).setup().get().isFinishing());

        // Signed in on the Mine tab, with the config the launch cached.
        signIn();
        // Stored before MainActivity is built, so the Mine tab can read it when it loads.
        MMKV.defaultMMKV().encode("serviceKey", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Waits for all four tabs and the cached appConfig, so the links below come from that
        // config.
        waitFor(() -> tabs.getTabCount() == 4 && MMKV.defaultMMKV().decodeString("appConfig") != null);
        tabs.getTabAt(3).select();
        ViewGroup notices = main.findViewById(R.id.mine_notice);
        // Notices arrive asynchronously; waits until one is shown and clickable.
        waitFor(() -> firstClickable(notices) != null);
        String web = server.state().root + "web/";
        main.findViewById(R.id.mine_service_btn).performClick();
        web(main, main.getString(R.string.service), web + "kefu");
        main.findViewById(R.id.mine_about_tx).performClick();
        web(main, main.getString(R.string.about_us), web + "about");
        firstClickable(notices).performClick();
        MallState.Notice first = server.state().notices.get(0);
        // A notice's address carries its id as the query, here the first notice's id.
        web(main, first.title, web + "notice?id=" + first.id);
    }

    /** The first view under the banner that answers a click (the shown notice). */
    private static View firstClickable(View view) {
        // A view matches only if it has a listener, is shown and has a laid-out width, so hidden
        // or zero-width banner pages are skipped; the search is depth-first, in child order.
        if (view.hasOnClickListeners() && view.isShown() && view.getWidth() > 0) return view;
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = firstClickable(group.getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
