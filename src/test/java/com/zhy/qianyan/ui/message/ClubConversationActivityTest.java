/*
 * Drives a club's chat from sign-in to delivery: openClubChat signs a user in, waits for the IM
 * account, routes to the club home and follows its chat button into the conversation, and both
 * tests enter the chat that way. The first test sends a text as the owner, then logs the same IM
 * client in as the other member and looks for the club's team among that member's recent contacts
 * with the text as its content. The second test has the member post before the chat opens, then
 * climbs from the message text to its row and taps the left avatar to open the member's card.
 */
package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import apiserver.ApiState;
import app.chat.sticker.UserProfileDialog;

import com.didi.drouter.api.DRouter;
import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A club's chat (/app/club_conversation), opened from the club home's chat button,
 * with the API and IM stand-ins: a member's text goes out to the club's IM team and reaches the
 * other member.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubConversationActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /** Signs the user in, lets the message tab connect the IM and opens the club's chat with its home's chat button. */
    static Activity openClubChat(ApiState.User user, ApiState.Club club) throws Exception {
        AppStart.signedInMain(user);
        // The route is only followed once the IM has an account, so the chat opened below can
        // reach its team.
        assertTrue(AppStart.settle(() -> ImServer.get().account() != null, 10000));
        // The route is started with no context, and the home screen is then built from the intent
        // it produced.
        DRouter.build("qianyan://app/app/club_home").putExtra("club_id", club.id).start(null, null);
        Activity home = AppStart.start(AppStart.nextStarted()).get();
        // the chat button acts once the club has loaded
        assertTrue(AppStart.settle(() -> club.name.contentEquals(((android.widget.TextView) home.findViewById(R.id.club_name_text)).getText()), 10000));
        home.findViewById(R.id.chatView).performClick();
        // The chat button may start the conversation only after some work, so the intent is polled
        // and kept in a one-element array, the holder a lambda can assign to.
        Intent[] next = new Intent[1];
        assertTrue(AppStart.settle(() -> (next[0] = AppStart.nextStarted()) != null, 10000));
        return AppStart.start(next[0]).get();
    }

    @Test
    public void aMembersTextReachesTheOtherMember() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("团长");
        ApiState.User member = state.addUser("团员");
        ApiState.Club club = state.addClub("登山社", owner.userId);
        // A member must be added both to the club's member list and to the IM team, whose account
        // ids are strings, hence String.valueOf.
        club.members.add(member.userId);
        ImServer.get().addTeamMembers(club.tid, java.util.Collections.singletonList(String.valueOf(member.userId)));

        Activity chat = openClubChat(owner, club);
        assertTrue(AppStart.settle(() -> chat.findViewById(R.id.content_edit) != null, 10000));
        ((EditText) chat.findViewById(R.id.content_edit)).setText("周末爬山");
        chat.findViewById(R.id.send_msg_layout).performClick();
        // The sender's own chat must show the text before the member's side is checked.
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(chat).contains("周末爬山"), 5000));

        // Logging out and back in with the member's id and imToken makes the recent-contact query
        // below read the member's view instead of the owner's.
        NIMClient.getService(AuthService.class).logout();
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(member.userId), member.imToken));
        boolean received = false;
        for (RecentContact recent : NIMClient.getService(MsgService.class).queryRecentContactsBlock()) {
            // The flag is OR-ed over every recent contact, so only the entry whose contact id is
            // the club's tid and whose content is the text turns it true; a contact with a
            // matching id but other content leaves it false.
            received |= recent.getContactId().equals(club.tid) && "周末爬山".equals(recent.getContent());
        }
        assertTrue(received);
    }

    /** Another member's message shows their name, and a tap on their avatar opens their card. */
    @Test
    public void aMembersAvatarOpensTheirCard() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长");
        ApiState.User member = state.addUser("社员");
        ApiState.Club club = state.addClub("摄影社", owner.userId);
        club.members.add(member.userId);
        ImServer.get().addTeamMembers(club.tid, java.util.Collections.singletonList(String.valueOf(member.userId)));
        // Posted before the chat opens, so the message is already in the team's history when the
        // chat loads.
        ImServer.get().sendAs(String.valueOf(member.userId), MessageBuilder.createTextMessage(club.tid, SessionTypeEnum.Team, "早上好"));

        Activity chat = openClubChat(owner, club);
        // the member's name shows once the chat has looked them up
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(chat).contains("早上好") && AppStart.visibleTexts(chat).contains("社员"), 10000));
        View item = AppStart.findText(chat.getWindow().getDecorView(), "早上好");
        while (item != null && item.findViewById(R.id.avatar_left) == null) item = (View) item.getParent();
        item.findViewById(R.id.avatar_left).performClick();
        // The card is fetched right after the tap, and the wait below covers the time until it is
        // added and shows the member's name.
        UserProfileDialog card = AppStart.fragment(chat, UserProfileDialog.class);
        assertTrue(AppStart.settle(() -> card.isAdded() && AppStart.findText(card.requireView(), "社员") != null, 10000));
        // The card opened for another member must show its focusLayout.
        assertTrue(card.binding.focusLayout.isShown());
    }
}
