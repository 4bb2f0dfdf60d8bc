/*
 * Drives club creation end to end: each test adds a founder to the server state, starts the app
 * from the launcher with the club_create link, fills the form and presses submit. The founder's
 * presence in state.verified decides the outcome: a verified founder gets a new club and its home
 * opens, while an unverified one is sent to AuthenticationActivity and the club count stays the
 * same. The server is started once for the class, newProcess runs before each test, and filledForm
 * is where every test builds its form.
 */
package com.zhy.qianyan.ui.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Creating a club on the form that a pushed link ("uri", qianyan://app/app/club_create)
 * opens from the app's start: name, icon through the cropper, the first tag and a declaration; the
 * server asks for the real-name check first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubEditActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @Test
    public void aCheckedFounderCreatesTheClubAndItsHomeOpens() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User founder = state.addUser("创始人");
        // Adding the founder to state.verified is what lets the server accept the club; the second
        // test leaves it out to take the other path.
        state.verified.add(founder.userId);

        FragmentActivity edit = filledForm(founder, "观星");
        edit.findViewById(R.id.submit_button).performClick();

        Intent home = AppStart.started();
        assertNotNull(home);
        assertEquals(ClubHomeActivity.class.getName(), home.getComponent().getClassName());
        // The new club is looked up in the same state the server writes to, by the id the app
        // passes to the home screen.
        ApiState.Club created = state.club(home.getIntExtra("club_id", 0));
        assertEquals("观星社", created.name);
        assertEquals("一起看星星", created.declaration);
        assertTrue(created.members.contains(founder.userId));
    }

    @Test
    public void aFounderWithoutTheRealNameCheckIsSentToItAndNoClubIsMade() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User founder = state.addUser("无名氏");
        // The count is taken before submitting, so the comparison at the end shows that the
        // refused request added no club.
        int clubs = state.clubs.size();

        FragmentActivity edit = filledForm(founder, "潜水");
        edit.findViewById(R.id.submit_button).performClick();

        Intent next = AppStart.started();
        assertNotNull(next);
        assertEquals("com.zhy.qianyan.ui.setting.AuthenticationActivity", next.getComponent().getClassName());
        assertEquals(clubs, state.clubs.size());
    }

    /** Starts the app from the launcher with the pushed link, signed in, and fills its club form. */
    private static FragmentActivity filledForm(ApiState.User founder, String name) throws Exception {
        // The form needs at least one tag to show before it is filled; putIfAbsent keeps any tag
        // already stored under 8.
        AppStart.server.state.clubTags.putIfAbsent(8, "天文");
        AppStart.legacyAccount(founder);
        app.legacy.LocalStorageDb.instance = null;
        // The link takes two hops: the launcher's activity starts another, and that one starts the
        // form, which is why started() is read three times.
        AppStart.start(AppStart.launcherIntent(Uri.parse("qianyan://app/app/club_create")));
        AppStart.start(AppStart.started());
        Intent form = AppStart.started();
        assertEquals(ClubEditActivity.class.getName(), form.getComponent().getClassName());
        FragmentActivity edit = (FragmentActivity) AppStart.start(form).get();
        // the form is filled in once its tags show, the first one chosen
        assertTrue(AppStart.settle(() -> ((RecyclerView) edit.findViewById(R.id.tag_recycler_view)).getAdapter() != null, 15000));

        ((EditText) edit.findViewById(R.id.name_edit)).setText(name);
        ((EditText) edit.findViewById(R.id.declaration_edit)).setText("一起看星星");
        edit.findViewById(R.id.club_icon_image).performClick();
        Fragment dialog = edit.getSupportFragmentManager().findFragmentByTag("ChoosePhotoDialogFragment");
        // The icon goes through the photo dialog's action and the cropper with a 300 by 300
        // picture, and the call must report success.
        assertTrue(AppStart.pickCropped(edit, dialog.getView().findViewById(R.id.action), "new-club.png", 300, 300));
        // Submit is only pressed once the button is enabled, after name, declaration and icon are
        // in place.
        assertTrue(AppStart.settle(() -> edit.findViewById(R.id.submit_button).isEnabled(), 15000));
        return edit;
    }
}
