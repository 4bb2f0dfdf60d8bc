package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;
import app.cache.ClubCache;
import app.chat.sticker.ChatSessionInfoFragment;
import app.chat.sticker.ClubSettingsFragment;
import app.dialog2.AlertDialogBuilder;

import com.didi.drouter.api.DRouter;
import com.netease.nimlib.ImServer;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonSearchView;

import java.util.Map;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The club chat's detail (/app/club_chat_detail), opened from the settings of the
 * club's chat, with the API and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubChatDetailActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /** The chat's settings open the club chat's detail, whose member list is the club's. */
    @Test
    public void theChatsSettingsListTheClubsMembers() throws Exception {
        ApiState.Club club = clubWithMember("摄影社", "社员小王");
        Activity detail = openDetail(club);
        assertTrue(AppStart.row(detail.findViewById(R.id.recycler_view), "社员小王") != null);
    }

    /** The detail's settings sheet turns off the entry effects that the chat showed me, and the club keeps that. */
    @Test
    public void theSettingsSheetTurnsMyEntryEffectsOff() throws Exception {
        ApiState.Club club = clubWithMember("书法社", "社员小李");
        club.entryEffectSwitches.put(club.owner, 1);
        Activity detail = openDetail(club);
        detail.findViewById(R.id.setup_icon).performClick();
        ClubSettingsFragment[] sheet = new ClubSettingsFragment[1];
        assertTrue(AppStart.settle(() -> (sheet[0] = AppStart.fragment(detail, ClubSettingsFragment.class)) != null
                && sheet[0].getView() != null && sheet[0].getBinding().dynamicSwitch.isChecked(), 15000));
        sheet[0].getBinding().dynamicSwitch.performClick();
        assertTrue(AppStart.settle(() -> club.entryEffectSwitches.get(club.owner) == 0 && !ClubCache.getTeamInfo(club.tid).mineEnterChatAnim, 15000));
    }

    /** The sheet that the detail's menu icon opens; its view. */
    private static View menu(Activity detail) throws Exception {
        detail.findViewById(R.id.menu_icon).performClick();
        ChatSessionInfoFragment[] sheet = new ChatSessionInfoFragment[1];
        assertTrue(AppStart.settle(() -> (sheet[0] = AppStart.fragment(detail, ChatSessionInfoFragment.class)) != null
                && sheet[0].getBinding() != null, 15000));
        return sheet[0].getBinding().root;
    }

    /** A member reports the club from the detail's menu sheet: the report names the club by its number. */
    @Test
    public void aMemberReportsTheClubFromTheMenuSheet() throws Exception {
        ApiState.Club club = clubWithMember("象棋社", "社员小钱", true);
        int me = club.members.get(club.members.size() - 1);
        Activity detail = openDetail(club);
        assertTrue(AppStart.clickText(menu(detail), "举报"));
        GroupChatDetailActivityTest.report(detail, "抄袭");
        assertEquals(Map.of("obj_type", 4, "obj_id", String.valueOf(club.id), "type", 4, "user_id", me), AppStart.server.state.reports.get(0));
    }

    /** A member leaves the club from the detail's menu sheet, once they confirm. */
    @Test
    public void aMemberLeavesTheClubFromTheMenuSheet() throws Exception {
        ApiState.Club club = clubWithMember("围棋社", "社员小赵", true);
        int me = club.members.get(club.members.size() - 1);
        Activity detail = openDetail(club);
        assertTrue(AppStart.clickText(menu(detail), "退出社团"));
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() instanceof AlertDialogBuilder, 10000));
        ((AlertDialogBuilder) AppStart.showingDialog()).binding.positiveButton.performClick();
        assertTrue(AppStart.settle(() -> !club.members.contains(me), 15000));
    }

    /** The detail's search finds the members whose nickname holds the word, and only them. */
    @Test
    public void theSearchFindsTheMembersByNickname() throws Exception {
        ApiState.Club club = clubWithMember("书画社", "社员小孙");
        ApiState.User other = AppStart.server.state.addUser("社员老周");
        club.members.add(other.userId);
        ClubChatDetailActivity detail = (ClubChatDetailActivity) openDetail(club);
        CommonSearchView search = detail.mBinding.commonSearchView;
        search.getBinding().input.setText("小孙");
        search.onEditorAction(search.getBinding().input, EditorInfo.IME_ACTION_SEARCH, null);
        RecyclerView found = detail.mBinding.recyclerMember;
        assertTrue(AppStart.settle(() -> found.getAdapter().getItemCount() == 1, 10000));
        assertTrue(AppStart.row(found, "社员小孙") != null);
    }

    static Activity main;

    public static ApiState.Club clubWithMember(String name, String memberName) throws Exception {
        return clubWithMember(name, memberName, false);
    }

    /** A club of a new creator with one more member, the creator or that member signed in on main. */
    public static ApiState.Club clubWithMember(String name, String memberName, boolean asMember) throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser(name + "社长");
        ApiState.User member = state.addUser(memberName);
        ApiState.Club club = state.addClub(name, owner.userId);
        club.members.add(member.userId);
        ImServer.get().addTeamMembers(club.tid, java.util.Collections.singletonList(String.valueOf(member.userId)));
        main = AppStart.signedInMain(asMember ? member : owner);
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
