package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import app.cache.ClubCache;

import com.netease.nimlib.ImServer;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.club.ClubSearchFragment;
import com.zhy.qianyan.ui.club.InviteActivity;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A group chat's detail (issue 12, J) with the API and IM stand-ins: opened from the message tab's
 * group chats, the group's conversation and its setting icon, it lists the group's members, and its
 * invite button adds a mutual friend, whom the picker offers, to the group and its IM team.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatDetailActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void theDetailOfAGroupListsItsMembersAndInvitesAFriend() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("群主");
        ApiState.User first = state.addUser("乙方");
        ApiState.User second = state.addUser("丙方");
        ApiState.User friend = state.addUser("丁方");
        state.follows(owner.userId).add(friend.userId);
        state.follows(friend.userId).add(owner.userId);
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

        detail.findViewById(R.id.action_button).performClick();
        Intent inviteIntent = AppStart.started();
        assertEquals(InviteActivity.class.getName(), inviteIntent.getComponent().getClassName());
        Activity invite = AppStart.start(inviteIntent).get();
        ClubSearchFragment[] picker = new ClubSearchFragment[1];
        assertTrue(AppStart.settle(() -> {
            for (Fragment fragment : ((FragmentActivity) invite).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ClubSearchFragment && fragment.getView() != null) picker[0] = (ClubSearchFragment) fragment;
            }
            return picker[0] != null;
        }, 10000));
        assertTrue(AppStart.clickText(AppStart.row(picker[0].getBinding().recyclerView, "丁方"), "丁方"));
        assertTrue(AppStart.clickText(invite.getWindow().getDecorView(), "邀请"));
        assertTrue(AppStart.settle(() -> group.members.contains(friend.userId) && invite.isFinishing(), 15000));
    }
}
