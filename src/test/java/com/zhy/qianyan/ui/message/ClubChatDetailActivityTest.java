package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import apiserver.ApiState;
import app.cache.ClubCache;

import com.didi.drouter.api.DRouter;
import com.netease.nimlib.ImServer;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The club chat's detail (/app/club_chat_detail, issue 13, K3), opened from the settings of the
 * club's chat, with the API and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubChatDetailActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** K3: the chat's settings open the club chat's detail, whose member list is the club's. */
    @Test
    public void theChatsSettingsListTheClubsMembers() throws Exception {
        ApiState.Club club = clubWithMember("摄影社", "社员小王");
        Activity detail = openDetail(club);
        assertTrue(AppStart.row(detail.findViewById(R.id.recycler_view), "社员小王") != null);
    }

    static Activity main;

    /** A club of a new creator, signed in on main, with one more member. */
    public static ApiState.Club clubWithMember(String name, String memberName) throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser(name + "社长");
        ApiState.User member = state.addUser(memberName);
        ApiState.Club club = state.addClub(name, owner.userId);
        club.members.add(member.userId);
        ImServer.get().addTeamMembers(club.tid, java.util.Collections.singletonList(String.valueOf(member.userId)));
        main = AppStart.signedInMain(owner);
        assertTrue(AppStart.settle(() -> ImServer.get().account() != null, 10000));
        return club;
    }

    /** The club's chat opened by its route, as the club info sheet opens it, and then its settings. */
    public static Activity openDetail(ApiState.Club club) throws Exception {
        DRouter.build("qianyan://app/app/club_conversation").putExtra("session_id", club.tid)
                .putExtra("group_id", "club_" + club.id).start(main, null);
        Activity chat = AppStart.start(AppStart.started()).get();
        // the club's info has come once the team knows its club
        assertTrue(AppStart.settle(() -> ClubCache.getTeamInfo(club.tid) != null && ClubCache.getTeamInfo(club.tid).clubId == club.id, 15000));
        assertTrue(club.name.contentEquals(((android.widget.TextView) chat.findViewById(R.id.tv_title)).getText()));
        chat.findViewById(R.id.iv_setting).performClick();
        return AppStart.start(AppStart.started()).get();
    }
}
