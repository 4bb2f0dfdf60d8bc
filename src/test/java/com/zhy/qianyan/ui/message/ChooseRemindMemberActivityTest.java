/*
 * Exercises the group chat's @ remind picker against the app's API and IM servers. The first test
 * types "@" into a group chat's input, which starts the picker; picking a member and returning the
 * picker's result to the chat puts the name into the input, and sending pushes that member. The
 * second test checks how the picker's search switches between the member list and its hint view.
 * Both tests build their group and chat through GroupChatDetailActivityTest's helpers.
 */
package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonSearchView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The @ remind of a group chat (/app/choose_remind_member), with the API and IM
 * stand-ins: "@" typed in the group's input picks a member, whose account the sent text pushes to.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseRemindMemberActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        // Started once for the class; each test then reads AppStart.server.state and adds its own
        // users and group to it.
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @Test
    public void aMemberPickedAfterAnAtIsRemindedByTheTextSent() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("群主");
        ApiState.User member = state.addUser("阿木");
        ApiState.Group group = GroupChatDetailActivityTest.group(owner, member, state.addUser("阿林"));
        Activity chat = GroupChatDetailActivityTest.chat(owner, group);
        // The input is polled for up to 15000 ms, since the chat's views may not exist as soon as
        // the activity starts.
        assertTrue(AppStart.settle(() -> chat.findViewById(R.id.content_edit) != null, 15000));
        EditText input = chat.findViewById(R.id.content_edit);
        // Text goes in before the "@", so the expected "明天见@阿木 " shows the typed "@" kept in
        // place, followed by the picked name and a trailing space.
        input.getText().append("明天见");
        input.getText().append("@");

        // Appending "@" alone starts the picker, so the most recently started intent is the
        // picker's.
        Activity picker = AppStart.start(AppStart.started()).get();
        assertTrue(picker instanceof ChooseRemindMemberActivity);
        AppStart.row((RecyclerView) picker.findViewById(R.id.recycler_view), "阿木").performClick();
        assertTrue(picker.isFinishing());
        // The row tap finishes the picker at once; returnResult then delivers its result to the
        // chat, and only this fills the input.
        AppStart.returnResult(chat, picker);
        assertTrue(AppStart.settle(() -> "明天见@阿木 ".equals(input.getText().toString()), 15000));
        chat.findViewById(R.id.send_msg_layout).performClick();

        IMMessage[] sent = new IMMessage[1];
        // Each poll scans the recent contacts for the group's team id and loads that contact's
        // latest message by its uuid, until the sent text has arrived.
        assertTrue(AppStart.settle(() -> {
            for (RecentContact recent : NIMClient.getService(MsgService.class).queryRecentContactsBlock()) {
                if (!recent.getContactId().equals(group.tid)) continue;
                sent[0] = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(Collections.singletonList(recent.getRecentMessageId())).get(0);
            }
            return sent[0] != null && "明天见@阿木 ".equals(sent[0].getContent());
        }, 15000));
        // The force-push list holds only the picked member's account id as a string, and not the
        // other member's id.
        assertEquals(Collections.singletonList(String.valueOf(member.userId)), sent[0].getMemberPushOption().getForcePushList());
    }

    @Test
    public void aSearchShowsTheMatchingMembersAndClearingItShowsAllAgain() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("群主");
        ApiState.Group group = GroupChatDetailActivityTest.group(owner, state.addUser("阿木"), state.addUser("阿林"));
        Activity chat = GroupChatDetailActivityTest.chat(owner, group);
        assertTrue(AppStart.settle(() -> chat.findViewById(R.id.content_edit) != null, 15000));
        ((EditText) chat.findViewById(R.id.content_edit)).getText().append("@");
        Activity picker = AppStart.start(AppStart.started()).get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        View hint = picker.findViewById(R.id.hint_view);
        CommonSearchView search = picker.findViewById(R.id.search_view);
        assertNotNull(AppStart.row(list, "阿林"));

        search.setText("阿木");
        // setText alone does not filter; the search runs on the keyboard's search action.
        search.onEditorAction(null, EditorInfo.IME_ACTION_SEARCH, null);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, hint.getVisibility());
        assertNotNull(AppStart.row(list, "阿木"));

        // A name with no match hides the list and shows the hint instead.
        search.setText("无此人");
        search.onEditorAction(null, EditorInfo.IME_ACTION_SEARCH, null);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, hint.getVisibility());

        // Clearing the field restores the full list without any search action.
        search.setText("");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, hint.getVisibility());
        assertNotNull(AppStart.row(list, "阿林"));
    }
}
