package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import apiserver.ApiState;

import androidx.appcompat.widget.SwitchCompat;

import app.chat.sticker.ChatMuteFragment;
import app.message.MessageFragment;

import com.netease.nimlib.ImServer;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The public chat rooms with the API and IM stand-ins: the message tab lists the
 * rooms once the IM login is done; a tap joins a room and opens it, whose heartbeat keeps me in it,
 * and its detail lists the members and its quit icon leaves it; its settings sheet mutes it. The
 * rooms' notice shows on the first entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomConversationActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @Test
    public void aRoomJoinedFromTheMessageTabIsLeftFromItsDetail() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小言");
        ApiState.Group room = room("深夜食堂", "管理员");
        Activity detail = joinAndOpenDetail(me, room);
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(detail).contains("管理员"), 15000));
        detail.findViewById(R.id.menu_icon).performClick();
        assertTrue(AppStart.settle(detail::isFinishing, 15000));
        assertFalse(room.members.contains(me.userId));
    }

    /** The detail's settings sheet turns the room's sound off and on again, which the room keeps as my is_muted. */
    @Test
    public void theSettingsSheetMutesTheRoomAndUnmutesIt() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("静音者");
        ApiState.Group room = room("午夜电台", "台长");
        Activity detail = joinAndOpenDetail(me, room);
        detail.findViewById(R.id.setup_icon).performClick();
        ChatMuteFragment[] sheet = new ChatMuteFragment[1];
        assertTrue(AppStart.settle(() -> (sheet[0] = AppStart.fragment(detail, ChatMuteFragment.class)) != null
                && sheet[0].getView() != null, 15000));
        SwitchCompat sound = (SwitchCompat) sheet[0].getBinding().second;
        assertTrue(sound.isChecked());
        sound.performClick();
        assertTrue(AppStart.settle(() -> room.muted.contains(me.userId), 15000));
        sound.performClick();
        assertTrue(AppStart.settle(() -> !room.muted.contains(me.userId), 15000));
    }

    /** A public chat room of a new host, with its IM team. */
    private static ApiState.Group room(String name, String hostName) {
        ApiState state = AppStart.server.state;
        ApiState.User host = state.addUser(hostName);
        ApiState.Group room = state.addGroup(name, host.userId);
        room.chatRoom = true;
        room.members.add(host.userId);
        ImServer.get().createTeam(room.tid, room.name, String.valueOf(host.userId), new ArrayList<>());
        return room;
    }

    /** The room joined by me from the message tab, and its detail opened from its chat's info button. */
    private static Activity joinAndOpenDetail(ApiState.User me, ApiState.Group room) throws Exception {
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.chat_tab).performClick();
        MessageFragment messageTab = AppStart.fragment(main, MessageFragment.class);
        assertTrue(AppStart.settle(() -> messageTab.getHeaderAdapter().getItemCount() > 0, 15000));
        assertTrue(AppStart.clickText(AppStart.row(messageTab.getBinding().recyclerView, room.name), room.name));

        Intent[] opened = new Intent[1];
        assertTrue(AppStart.settle(() -> (opened[0] = AppStart.nextStarted()) != null, 15000));
        assertEquals(ChatRoomConversationActivity.class.getName(), opened[0].getComponent().getClassName());
        assertTrue(room.members.contains(me.userId));
        Activity chat = AppStart.start(opened[0]).get();
        // the title: the room's name and its member count
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(chat).stream().anyMatch(text -> text.startsWith(room.name + "(")), 15000));
        // the rooms' notice shows on the first entry
        assertTrue(AppStart.settle(((ChatRoomConversationActivity) chat).mBinding.noticeLayout::isShown, 5000));
        // the room's heartbeat, a second after it opens, tells the server that I am still in it
        assertTrue(AppStart.settle(() -> room.heartbeats.containsKey(me.userId), 10000));

        chat.findViewById(R.id.info_button).performClick();
        Intent detailIntent = AppStart.started();
        assertEquals(ChatRoomDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        return AppStart.start(detailIntent).get();
    }
}
