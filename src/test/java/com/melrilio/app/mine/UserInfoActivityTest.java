/*
 * Drives the profile editor from start to end. It starts UserInfoActivity with the current profile
 * in intent extras, then edits the avatar, nickname, gender, birthday and region in turn. Each
 * edit goes through the screen's own dialogs, which dialogView reaches by fragment tag. Each
 * result is checked on the server's MallState user record as well as on screen. All steps share
 * one activity and one user object, so each step starts from the state the previous one left, and
 * waitFor covers the asynchronous request behind every edit.
 */
package com.melrilio.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.yalantis.ucrop.UCropActivity;

import backend.MallState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Edit avatar (gallery, crop, compress, upload), nickname, gender, birthday and region. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest extends ScreenTest {

    @Test
    public void editsEveryProfileField() throws IOException {
        // Signs in first; the user whose record is checked below is the seed account with mobile
        // 13800138000.
        signIn();
        // Grants both permissions the avatar dialog may need, so the test follows the granted path
        // through picking and cropping.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // These extras are the profile the screen opens with: sex 1 and birth 1990-05-07 are the
        // starting values that later steps change to 2 and 1995-05-07, and the ids 44, 4403 and
        // 440305 match the three joined region names.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)
                .putExtra("avatar", server.root + "img/avatar.png").putExtra("nick", "文明小达人").putExtra("sex", 1)
                .putExtra("birth", "1990-05-07").putExtra("province_id", "44").putExtra("city_id", "4403")
                .putExtra("area_id", "440305").putExtra("area", "广东省,深圳市,南山区");
        // setup() runs the lifecycle through resume, so the views exist before the clicks below.
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, start).setup().get();
        // Keeps the server-side record itself, so its fields can be read after each edit to prove
        // the change reached the server.
        MallState.User user = server.state().userByMobile("13800138000");

        // Avatar: pick from the gallery; with no system crop app here the app crops with uCrop.
        activity.findViewById(R.id.user_info_avatar).performClick();
        dialogView(activity, "pick_picture").findViewById(R.id.album_btn).performClick();
        // The album button starts an activity for a result, and that activity must be the system
        // ACTION_PICK.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // From here on, starting an intent that no registered activity handles fails, as on a
        // device without such an app; the next activity started for a result is then the uCrop
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Answers the pick with a 600 by 400 image as the result's data Uri.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo(600, 400)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // Runs UCropActivity itself on the app's crop intent, and the next line hands back its
        // real result code and intent, so the app gets whatever uCrop produced.
        ActivityController<UCropActivity> cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper.get()).getResultCode(), shadowOf(cropper.get()).getResultIntent());
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(user.avatar.startsWith(server.root + "files/"));
        // Exactly one stored file shows a single upload for the single crop.
        assertEquals(1, server.state().files.size());
        // The avatar view shows the photo only after image loading finishes, so a second wait is
        // needed after the toast.
        waitFor(() -> showsPhoto(activity.findViewById(R.id.user_info_avatar)));

        // Nickname: empty is refused, then a new one is stored.
        activity.findViewById(R.id.user_nick).performClick();
        View input = dialogView(activity, "input_nick");
        ((EditText) input.findViewById(R.id.nick_et)).setText(" ");
        // A nickname of one space counts as empty: the input hint comes back as a toast instead of
        // the name being saved.
        input.findViewById(R.id.confirm_btn).performClick();
        assertEquals(activity.getString(R.string.input_nick_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.nick_et)).setText("新的昵称");
        input.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> user.nickname.equals("新的昵称"));

        // Gender.
        activity.findViewById(R.id.user_sex).performClick();
        dialogView(activity, "pick_gender").findViewById(R.id.gender_women).performClick();
        // The women button stores sex 2, and the row's label becomes 女.
        waitFor(() -> user.sex == 2);
        assertEquals("女", ((TextView) activity.findViewById(R.id.user_sex)).getText().toString());

        // Birthday: turn the year wheel from 1990 to 1995.
        activity.findViewById(R.id.user_birth).performClick();
        View date = dialogView(activity, "date");
        // Only the year wheel turns, to position 95; month and day keep their starting values, so
        // only the year part of 1995-05-07 changes.
        turn(date.findViewById(R.id.year_view), 95);
        date.findViewById(R.id.rite_date_sure_btn).performClick();
        waitFor(() -> user.birth.equals("1995-05-07"));
        // The server keeps the dashed form, while the label uses 年, 月 and 日 without leading zeros,
        // so 05 becomes 5.
        assertEquals("1995年5月7日", ((TextView) activity.findViewById(R.id.user_birth)).getText().toString());

        // Region: the picker opens on 深圳市, 南山区; turn the city wheel to 广州市 and the area wheel to its second area.
        activity.findViewById(R.id.user_area).performClick();
        View area = dialogView(activity, "area_picker");
        RecyclerView areas = area.findViewById(R.id.area_view);
        // Position 0 on the city wheel is 广州市.
        turn(area.findViewById(R.id.city_view), 0);
        // 广州市 has two areas: the area wheel, refilled, settles on the last from 南山区 (the third).
        assertEquals("天河区", shown(new LinearSnapHelper().findSnapView(areas.getLayoutManager())));
        // Position 1 is 天河区, the second of 广州市's two areas, so the final choice is set explicitly
        // rather than left to the refill.
        turn(areas, 1);
        area.findViewById(R.id.city_picker_sure_btn).performClick();
        // The area id and the comma-joined names are saved together, and the label shows the same
        // joined string.
        waitFor(() -> user.areaId.equals("440106"));
        assertEquals("广东省,广州市,天河区", user.areaNames);
        assertEquals("广东省,广州市,天河区", text(activity, R.id.user_area));
        // The screen reports RESULT_OK to whatever started it once the profile has changed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
