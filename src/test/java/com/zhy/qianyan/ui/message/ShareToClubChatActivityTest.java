/*
 * Drives a share, under Robolectric, from an article collection's reader into a club's chat.
 * ApiState seeds a club with a member and a collection by another user. Clicks then pass from the
 * reader to the share sheet, the club list and the send dialog. The test checks the chat intent's
 * session id, then signs the IM client in as the member to find the club among their recent
 * contacts. The server starts once for the class, and no step resets the process between tests.
 */
package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import apiserver.ApiState;
import app.article.collection.ArticleTabFragmentTest;

import com.didi.drouter.api.DRouter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing into one of my clubs' chats (/app/share_to_club_chat), the share sheet's group-chat
 * entry, in a class of its own (the club chat that opens leaves DRouter starting nothing for a later test).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToClubChatActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void aCollectionsCardIsSentIntoMyClubsChat() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.Club club = ClubChatDetailActivityTest.clubWithMember("诗社", "社员小吴");
        // The member is read from the last id in the club's member list, as the manager test in
        // this package also does.
        ApiState.User member = state.user(club.members.get(club.members.size() - 1));
        // The collection belongs to a separate new user, so the shared card is not the sharer's
        // own.
        ApiState.Collection collection = ArticleTabFragmentTest.published(state, state.addUser("阿树").userId, 11, "春日", "第一页的字");

        DRouter.build("qianyan://app/app/article").putExtra("coll_id", collection.collId).start(null, null);
        FragmentActivity reader = (FragmentActivity) AppStart.start(AppStart.started()).get();
        // The share icon is clicked only once the reader holds a loaded article detail; settle
        // polls for up to 15000 ms.
        assertTrue(AppStart.settle(() -> ((ArticleDetailActivity) reader).articleDetail != null, 15000));
        reader.findViewById(R.id.setup_icon).performClick();
        Fragment sheet = reader.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        // The click is retried inside settle, because the sheet's view may not exist yet when the
        // icon click returns.
        assertTrue(AppStart.settle(() -> AppStart.clickText(sheet.requireView(), "群聊"), 5000));
        FragmentActivity clubs = (FragmentActivity) AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> AppStart.row(clubs.findViewById(R.id.recycler_view), "诗社") != null, 15000));
        // The row is waited for first, since the club list fills in from the server after the
        // activity starts.
        assertTrue(AppStart.clickText(AppStart.row(clubs.findViewById(R.id.recycler_view), "诗社"), "诗社"));
        assertTrue(AppStart.settle(() -> clubs.getSupportFragmentManager().findFragmentByTag("ChatShareDialogFragment") != null, 15000));
        Fragment send = clubs.getSupportFragmentManager().findFragmentByTag("ChatShareDialogFragment");
        assertTrue(AppStart.clickText(send.requireView(), "发送"));
        // Sending starts the club's chat, whose session id must be the club's team id.
        assertEquals(club.tid, AppStart.started().getStringExtra("session_id"));

        NIMClient.getService(AuthService.class).logout();
        // Logging in as the member makes the recent-contact query show that member's sessions, not
        // the sender's.
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(member.userId), member.imToken));
        boolean received = false;
        for (RecentContact recent : NIMClient.getService(MsgService.class).queryRecentContactsBlock()) {
            // The flags are ORed, so any one match passes; an empty recent list leaves received
            // false.
            received |= recent.getContactId().equals(club.tid);
        }
        assertTrue(received);
    }
}
