/*
 * Checks that a diary card shared through the group-chat share route reaches the group. A
 * signed-in member picks the group from the list, confirms in the send dialog and lands in that
 * group's conversation. The other member then logs into the IM client and finds the group among
 * their recent contacts. The users and the group are added to the test server's state, which every
 * test of the class shares.
 */
package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing into one of my group chats (/app/share_to_group_chat), in a class of its own
 * (the group chat that opens leaves DRouter starting nothing for a later test).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToGroupChatActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        // Runs once before the class's tests, so the server and its state are shared by them.
        AppStart.serve();
    }

    @Test
    public void aDiarysCardIsSentIntoMyGroupsChat() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("群里的我");
        ApiState.User member = state.addUser("群友小周");
        ApiState.Group group = GroupChatDetailActivityTest.group(me, member);

        AppStart.signedInMain(me);
        // Waits up to ten seconds for the IM server to hold an account for the signed-in user,
        // since the share goes out over IM.
        assertTrue(AppStart.settle(() -> ImServer.get().account() != null, 10000));
        // The card carries id 7, a title and the author's user id under the extra key the share
        // screen reads.
        DRouter.build("qianyan://app/app/share_to_group_chat")
                .putExtra("share_simple_info", new ShareSimpleInfo(7, "今天的日记", "", 0, 0, me.userId)).start(null, null);
        // Takes the intent the route started and launches it, so the share list is an activity the
        // test can reach.
        FragmentActivity share = (FragmentActivity) AppStart.start(AppStart.started()).get();
        RecyclerView groups = share.findViewById(R.id.recycler_view);
        // Finds the group's row by its name and taps that name; the tap opens the send dialog,
        // which is looked up below by its tag.
        assertTrue(AppStart.clickText(AppStart.row(groups, group.name), group.name));
        Fragment send = share.getSupportFragmentManager().findFragmentByTag("ChatShareDialogFragment");
        assertTrue(AppStart.clickText(send.requireView(), "发送"));
        Intent chat = AppStart.started();
        assertEquals(GroupConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation gets the group id with a group_ prefix, so a group with id 5 is opened
        // as group_5.
        assertEquals("group_" + group.id, chat.getStringExtra("group_id"));

        // Switching the IM session to the other member makes the recent contacts below theirs,
        // which shows that the message reached someone else.
        NIMClient.getService(AuthService.class).logout();
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(member.userId), member.imToken));
        boolean received = false;
        for (RecentContact recent : NIMClient.getService(MsgService.class).queryRecentContactsBlock()) {
            // A match on any recent contact sets the flag, and later non-matches cannot clear it.
            received |= recent.getContactId().equals(group.tid);
        }
        assertTrue(received);
    }
}
