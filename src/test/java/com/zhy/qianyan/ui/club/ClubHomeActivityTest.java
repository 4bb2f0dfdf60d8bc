/*
 * Each test seeds users and a club in the server state, signs one user in, routes to club_home
 * through DRouter with the club's id, starts the routed activity, and waits for the club's name
 * before clicking anything. The club objects come from the same state the server answers from, so
 * membership, invitations, icon and switches are asserted by reading them directly. The tests
 * cover joining and chatting, the uncertified look, the guest page for non-members, inviting a
 * followed user, editing the icon, and a star's entry effect. The server is started once per
 * class, and newProcess runs before each test.
 */
package com.zhy.qianyan.ui.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


import apiserver.ApiState;

import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.message.ClubConversationActivity;
import com.zhy.qianyan.ui.message.ClubGuestConversationActivity;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A club's home (/app/club_home) with the API and IM stand-ins: a visitor
 * joins the club, becomes a member of its IM team, and its chat button opens the club's
 * conversation; a visitor who has not joined gets the guest page, which joins the club; the club's
 * creator invites a friend from the home's invite button.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubHomeActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @Test
    public void aVisitorJoinsTheClubAndOpensItsChat() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长");
        ApiState.User me = state.addUser("新人");
        ApiState.Club club = state.addClub("读书会", owner.userId);

        AppStart.signedInMain(me);
        // The route is started with no context and no callback; the intent it produces is
        // collected with nextStarted and started by hand.
        DRouter.build("qianyan://app/app/club_home").putExtra("club_id", club.id).start(null, null);
        Activity home = AppStart.start(AppStart.nextStarted()).get();
        TextView name = home.findViewById(R.id.club_name_text);
        // The name showing means the club's details have arrived; clicking earlier could act on a
        // page that has not loaded yet.
        assertTrue(AppStart.settle(() -> "读书会".contentEquals(name.getText()), 10000));

        home.findViewById(R.id.joinView).performClick();
        assertTrue(AppStart.settle(() -> club.members.contains(me.userId), 5000));

        home.findViewById(R.id.chatView).performClick();
        // The one-element array lets the lambda store the intent it found, since a captured local
        // variable cannot be assigned.
        Intent[] chat = new Intent[1];
        assertTrue(AppStart.settle(() -> (chat[0] = AppStart.nextStarted()) != null, 10000));
        assertEquals(ClubConversationActivity.class.getName(), chat[0].getComponent().getClassName());
        // The conversation is keyed by the club's tid, and the club's name serves as the group
        // name.
        assertEquals(club.tid, chat[0].getStringExtra("session_id"));
        assertEquals("读书会", chat[0].getStringExtra("group_name"));
    }

    @Test
    public void aClubThatIsNotCertifiedShowsItsHomeWithoutTheCertifiedMark() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.Club club = state.addClub("合唱团", state.addUser("指挥").userId);

        AppStart.signedInMain(state.addUser("听众"));
        DRouter.build("qianyan://app/app/club_home").putExtra("club_id", club.id).start(null, null);
        Activity home = AppStart.start(AppStart.nextStarted()).get();
        TextView name = home.findViewById(R.id.club_name_text);
        assertTrue(AppStart.settle(() -> "合唱团".contentEquals(name.getText()), 10000));
        assertTrue(name.isShown());
        // A club made by addClub is not marked as certified here, so the name shows while the
        // certified image stays hidden.
        assertFalse(home.findViewById(R.id.auth_image).isShown());
    }

    @Test
    public void aVisitorWhoHasNotJoinedGetsTheGuestPageAndJoinsFromIt() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("团长");
        ApiState.User me = state.addUser("路人");
        ApiState.Club club = state.addClub("登山队", owner.userId);

        AppStart.signedInMain(me);
        DRouter.build("qianyan://app/app/club_home").putExtra("club_id", club.id).start(null, null);
        Activity home = AppStart.start(AppStart.nextStarted()).get();
        TextView name = home.findViewById(R.id.club_name_text);
        assertTrue(AppStart.settle(() -> "登山队".contentEquals(name.getText()), 10000));

        // This user has not joined, so the chat button leads to the guest conversation, unlike in
        // the first test, which joins before pressing chat.
        home.findViewById(R.id.chatView).performClick();
        Intent[] guest = new Intent[1];
        assertTrue(AppStart.settle(() -> (guest[0] = AppStart.nextStarted()) != null, 10000));
        assertEquals(ClubGuestConversationActivity.class.getName(), guest[0].getComponent().getClassName());
        Activity page = AppStart.start(guest[0]).get();
        assertTrue(AppStart.visibleTexts(page).contains("登山队"));

        TextView join = page.findViewById(R.id.join_button);
        join.performClick();
        // Both conditions must hold at once: the server lists the user as a member, and the guest
        // page's button text has changed to "申请加入".
        assertTrue(AppStart.settle(() -> club.members.contains(me.userId) && "申请加入".contentEquals(join.getText()), 10000));
    }

    @Test
    public void theCreatorInvitesAFriendFromTheClubHome() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社主");
        ApiState.User friend = state.addUser("好友");
        // The owner follows the friend, which is what puts the friend in the invite picker.
        state.follows(owner.userId).add(friend.userId);
        ApiState.Club club = state.addClub("棋社", owner.userId);

        AppStart.signedInMain(owner);
        DRouter.build("qianyan://app/app/club_home").putExtra("club_id", club.id).start(null, null);
        Activity home = AppStart.start(AppStart.nextStarted()).get();
        TextView name = home.findViewById(R.id.club_name_text);
        assertTrue(AppStart.settle(() -> "棋社".contentEquals(name.getText()), 10000));

        // For the club's creator the join button opens InviteActivity instead of joining.
        home.findViewById(R.id.joinView).performClick();
        Intent inviteIntent = AppStart.started();
        assertEquals(InviteActivity.class.getName(), inviteIntent.getComponent().getClassName());
        Activity invite = AppStart.start(inviteIntent).get();
        ClubSearchFragment picker = AppStart.fragment(invite, ClubSearchFragment.class);
        // The friend's row is chosen in the picker, and the "邀请" text in the window sends the
        // invitation, after which the screen finishes.
        assertTrue(AppStart.clickText(AppStart.row(picker.getBinding().recyclerView, "好友"), "好友"));
        assertTrue(AppStart.clickText(invite.getWindow().getDecorView(), "邀请"));
        assertTrue(AppStart.settle(() -> invite.isFinishing(), 15000));
        // Invitations are stored per club id, so the friend's id must be under this club.
        assertTrue(state.clubInvitations.get(club.id).contains(friend.userId));
    }

    /** The creator edits the club from its home; a new icon is picked from the album, cropped and uploaded. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCreatorGivesTheClubACroppedIcon() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("画社长");
        ApiState.Club club = state.addClub("画社", owner.userId);
        // The tag and declaration are set before the home loads, so the edit form receives them
        // along with the name.
        state.clubTags.put(7, "艺术");
        club.tagId = 7;
        club.declaration = "一起画画";

        AppStart.signedInMain(owner);
        DRouter.build("qianyan://app/app/club_home").putExtra("club_id", club.id).start(null, null);
        Activity home = AppStart.start(AppStart.nextStarted()).get();
        TextView name = home.findViewById(R.id.club_name_text);
        assertTrue(AppStart.settle(() -> "画社".contentEquals(name.getText()), 10000));
        // The more button opens the club's edit form, taken as the next started intent.
        home.findViewById(R.id.more_button).performClick();
        FragmentActivity edit = (FragmentActivity) AppStart.start(AppStart.started()).get();

        edit.findViewById(R.id.club_icon_image).performClick();
        Fragment dialog = edit.getSupportFragmentManager().findFragmentByTag("ChoosePhotoDialogFragment");
        // The picture is 300 by 200, so it is not square when the cropper receives it.
        assertTrue(AppStart.pickCropped(edit, dialog.getView().findViewById(R.id.action), "club.png", 300, 200));
        // The dialog is removed from the fragment manager once it has passed the cropped icon to
        // the form.
        assertTrue("the photo dialog hands the icon to the form", AppStart.settle(
                () -> edit.getSupportFragmentManager().findFragmentByTag("ChoosePhotoDialogFragment") == null, 10000));

        edit.findViewById(R.id.submit_button).performClick();
        // The server's upload path puts "qyresource/img/" into the stored icon address, and the
        // name must be left unchanged.
        assertTrue("the cropped icon is uploaded and saved", AppStart.settle(() -> club.icon.contains("qyresource/img/"), 15000));
        assertEquals("画社", club.name);
    }

    /** A star of the club turns their entry effect on from its home, and the club keeps that. */
    @Test
    public void aStarTurnsTheirEntryEffectOnFromTheClubHome() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("星社长");
        ApiState.User star = state.addUser("明星");
        ApiState.Club club = state.addClub("星光社", owner.userId);
        // The user must be both a member and in the club's stars for the star area and its switch
        // to apply.
        club.members.add(star.userId);
        club.stars.add(star.userId);

        AppStart.signedInMain(star);
        DRouter.build("qianyan://app/app/club_home").putExtra("club_id", club.id).start(null, null);
        Activity home = AppStart.start(AppStart.nextStarted()).get();
        CompoundButton effect = home.findViewById(R.id.entry_effect_switch);
        // the stars container shows from the start; the hint comes with the club, once the switch listens
        TextView hint = home.findViewById(R.id.stars_hint_text);
        assertTrue(AppStart.settle(() -> home.getString(R.string.club_star_member_hint).contentEquals(hint.getText()), 10000));
        assertTrue(home.findViewById(R.id.stars_container).isShown());
        assertFalse(effect.isChecked());
        effect.performClick();
        // Turning the switch on stores 1 for the star's user id in the club's entryEffectSwitches.
        assertTrue(AppStart.settle(() -> Integer.valueOf(1).equals(club.entryEffectSwitches.get(star.userId)), 10000));
        assertTrue(effect.isChecked());
    }
}
