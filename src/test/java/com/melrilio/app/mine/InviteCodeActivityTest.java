package com.melrilio.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melrilio.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The invite-code page, as far as its code goes (nothing starts it; only its title bar is wired). */
public class InviteCodeActivityTest extends ScreenTest {

    @Test
    public void showsTitleAndGoesBack() {
        InviteCodeActivity activity = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        assertEquals(activity.getString(R.string.invite_code), text(activity, R.id.title_tx));
        // Back finishes the activity at once, with no wait needed before the check.
        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
