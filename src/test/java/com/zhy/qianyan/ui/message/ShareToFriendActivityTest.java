/*
 * Tests the share_to_friend route under Robolectric. Each test starts from a new process, and
 * every activity is closed afterwards. The sending test seeds two users who follow each other,
 * signs in, waits for the IM account and routes a diary card into the share list. It then hands
 * off to sendsToTheFriendsChat, which is public and static so other tests can reuse it. The empty
 * test routes a user with no follows and checks that only the hint shows.
 */
package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apiserver.ApiState;

import com.didi.drouter.api.DRouter;
import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.utils.share.ShareSimpleInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing into a chat (/app/share_to_friend), the route that the share sheet's
 * friend entry opens, with the API and IM stand-ins: a diary's card goes to a friend's chat,
 * which then opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToFriendActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        // Runs before each test, so no test starts in a process left over from the previous one.
        AppStart.newProcess();
        AppStart.forgetFastClicks();
    }

    @After
    public void close() {
        // Closing every activity after each test keeps one test's screens from being the ones the
        // next test finds.
        AppStart.closeActivities();
    }

    @Test
    public void aDiarysCardIsSentIntoAFriendsChat() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("分享者");
        ApiState.User friend = state.addUser("好友小林");
        // Follows are added in both directions, so each user follows the other.
        state.follows(me.userId).add(friend.userId);
        state.follows(friend.userId).add(me.userId);

        Activity main = AppStart.signedInMain(me);
        // The share is routed only after the IM server has a signed-in account, waiting up to
        // 10000 ms.
        assertTrue(AppStart.settle(() -> ImServer.get().account() != null, 10000));
        // The card's last argument is the sharer's own user id.
        DRouter.build("qianyan://app/app/share_to_friend")
                .putExtra("share_simple_info", new ShareSimpleInfo(7, "今天的日记", "", 0, 0, me.userId)).start(main, null);
        sendsToTheFriendsChat(me, friend);
    }

    @Test
    public void aUserWithNoFriendsSeesTheEmptyHintInPlaceOfTheList() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("独行者");
        Activity main = AppStart.signedInMain(me);
        // No share info is passed here, because the empty case only exercises the friend list.
        DRouter.build("qianyan://app/app/share_to_friend").start(main, null);
        Activity share = AppStart.start(AppStart.started()).get();
        View hint = share.findViewById(R.id.hint_view);
        // The hint's visibility is polled; the list and the refresh state are then checked once,
        // after the load has finished.
        assertTrue(AppStart.settle(() -> hint.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, share.findViewById(R.id.recycler_view).getVisibility());
        assertFalse(((SwipeRefreshLayout) share.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    /** The friend list just opened picks the friend and sends the card; their chat opens and the friend has it. */
    public static void sendsToTheFriendsChat(ApiState.User me, ApiState.User friend) throws Exception {
        // The share screen is taken from the intent that the caller's route has just started.
        Activity share = AppStart.start(AppStart.started()).get();
        RecyclerView friends = share.findViewById(R.id.recycler_view);
        assertTrue(AppStart.clickText(AppStart.row(friends, "好友小林"), "好友小林"));
        // The send button is looked for in a showing dialog if one is up, and in the activity's
        // own window otherwise.
        assertTrue(AppStart.clickText(AppStart.showingDialog() != null ? AppStart.showingDialog().getWindow().getDecorView() : share.getWindow().getDecorView(), "发送"));
        Intent chat = AppStart.started();
        assertEquals(PrivateConversationActivity.class.getName(), chat.getComponent().getClassName());
        // A missing user_id extra reads as 0, which matches no seeded user.
        assertEquals(friend.userId, chat.getIntExtra("user_id", 0));

        NIMClient.getService(AuthService.class).logout();
        // Logging in as the friend makes the query below list the friend's sessions.
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(friend.userId), friend.imToken));
        boolean received = false;
        for (RecentContact recent : NIMClient.getService(MsgService.class).queryRecentContactsBlock()) {
            // Private sessions are keyed by the peer's user id as a string, so the sharer's id is
            // compared in that form.
            received |= recent.getContactId().equals(String.valueOf(me.userId));
        }
        assertTrue(received);
    }
}
