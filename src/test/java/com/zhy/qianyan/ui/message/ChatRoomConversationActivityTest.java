package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import apiserver.ApiState;

import app.message.MessageFragment;

import com.netease.nimlib.ImServer;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The public chat rooms (issue 13, K7/K8, L3) with the API and IM stand-ins: the message tab lists the
 * rooms once the IM login is done; a tap joins a room and opens it, whose heartbeat keeps me in it,
 * and its detail lists the members and its quit icon leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomConversationActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void aRoomJoinedFromTheMessageTabIsLeftFromItsDetail() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User host = state.addUser("管理员");
        ApiState.User me = state.addUser("小言");
        ApiState.Group room = state.addGroup("深夜食堂", host.userId);
        room.chatRoom = true;
        room.members.add(host.userId);
        ImServer.get().createTeam(room.tid, room.name, String.valueOf(host.userId), new ArrayList<>());

        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.chat_tab).performClick();
        MessageFragment messageTab = AppStart.fragment(main, MessageFragment.class);
        assertTrue(AppStart.settle(() -> messageTab.getHeaderAdapter().getItemCount() == 1, 15000));
        assertTrue(AppStart.clickText(AppStart.row(messageTab.getBinding().recyclerView, "深夜食堂"), "深夜食堂"));

        Intent[] opened = new Intent[1];
        assertTrue(AppStart.settle(() -> (opened[0] = AppStart.nextStarted()) != null, 15000));
        assertEquals(ChatRoomConversationActivity.class.getName(), opened[0].getComponent().getClassName());
        assertTrue(room.members.contains(me.userId));
        Activity chat = AppStart.start(opened[0]).get();
        // the title: the room's name and its member count
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(chat).stream().anyMatch(text -> text.startsWith("深夜食堂(")), 15000));
        // the room's heartbeat, a second after it opens, tells the server that I am still in it
        assertTrue(AppStart.settle(() -> room.heartbeats.containsKey(me.userId), 10000));

        chat.findViewById(R.id.info_button).performClick();
        Intent detailIntent = AppStart.started();
        assertEquals(ChatRoomDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = AppStart.start(detailIntent).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(detail).contains("管理员"), 15000));
        detail.findViewById(R.id.menu_icon).performClick();
        assertTrue(AppStart.settle(detail::isFinishing, 15000));
        assertFalse(room.members.contains(me.userId));
    }
}
