package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import app.cache.ClubCache;

import com.netease.nimlib.ImServer;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A group chat's detail (issue 12, J) with the API and IM stand-ins: opened from the message tab's
 * group chats, the group's conversation and its setting icon, it lists the group's members.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatDetailActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void theDetailOfAGroupFromTheGroupChatsListsItsMembers() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("群主");
        ApiState.User first = state.addUser("乙方");
        ApiState.User second = state.addUser("丙方");
        ApiState.Group group = state.addGroup("周末小组", owner.userId);
        group.members.addAll(Arrays.asList(owner.userId, first.userId, second.userId));
        ImServer.get().createTeam(group.tid, group.name, String.valueOf(owner.userId),
                Arrays.asList(String.valueOf(first.userId), String.valueOf(second.userId)));

        Activity main = AppStart.signedInMain(owner);
        main.findViewById(R.id.chat_tab).performClick();
        // the message tab connects the IM
        assertTrue(AppStart.settle(() -> ImServer.get().account() != null, 15000));
        main.findViewById(R.id.group_chat_list_button).performClick();
        Activity groups = AppStart.start(AppStart.started()).get();
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        assertTrue(AppStart.clickText(AppStart.row(list, "周末小组"), "周末小组"));

        Intent conversation = AppStart.started();
        assertEquals(GroupConversationActivity.class.getName(), conversation.getComponent().getClassName());
        Activity chat = AppStart.start(conversation).get();
        assertTrue(AppStart.settle(() -> ClubCache.getTeamInfo(group.tid) != null, 15000));
        chat.findViewById(R.id.iv_setting).performClick();
        Intent detailIntent = AppStart.started();
        assertEquals(GroupChatDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = AppStart.start(detailIntent).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(detail).containsAll(Arrays.asList("乙方", "丙方")), 15000));
    }
}
