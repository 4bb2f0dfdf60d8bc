package app.club;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import apiserver.ApiState;

import app.found.FoundFragment;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The discover tab's club rank with the API stand-in: the clubs show by member
 * count, the first three on the top row, and a later row's join button joins its club; the curtain
 * runs the gifts given for the clubs' ranks.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubRankFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @Test
    public void theRankShowsTheClubsAndJoinsOneFromItsRow() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长");
        ApiState.User me = state.addUser("社员");
        ApiState.Club last = state.addClub("围棋社", owner.userId);
        for (String name : new String[] {"书法社", "摄影社", "话剧社"}) {
            state.addClub(name, owner.userId).members.add(state.addUser(name + "员").userId);
        }

        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.circle_tab).performClick();
        AppStart.fragment(main, FoundFragment.class).binding.pager.setCurrentItem(2, false);
        ClubRankFragment rank = AppStart.fragment(main, ClubRankFragment.class);

        assertTrue(AppStart.row(rank.getBinding().recyclerView, "书法社") != null);
        View row = AppStart.row(rank.getBinding().recyclerView, "围棋社");
        assertTrue(AppStart.clickText(row, "加入"));
        assertTrue(AppStart.settle(() -> last.members.contains(me.userId), 15000));
        assertTrue(AppStart.row(rank.getBinding().recyclerView, "已加入") != null);
    }

    /** The rank's curtain runs the gifts given for the clubs' ranks. */
    @Test
    public void theCurtainRunsAGiftGivenForAClubsRank() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("幕社长");
        ApiState.Club club = state.addClub("弦乐社", owner.userId);
        AppStart.gift(9301, "百合", 1, 1);
        Map<String, Object> sent = new HashMap<>();
        sent.put("id", 1);
        sent.put("gift_id", 9301);
        sent.put("content", String.valueOf(club.id));
        sent.put("create_time", "2026-01-01 10:00:00");
        state.bag(owner.userId).sent.add(sent);

        Activity main = AppStart.signedInMain(state.addUser("看幕人"));
        main.findViewById(R.id.circle_tab).performClick();
        AppStart.fragment(main, FoundFragment.class).binding.pager.setCurrentItem(2, false);
        ClubRankFragment rank = AppStart.fragment(main, ClubRankFragment.class);
        assertTrue(AppStart.settle(() -> AppStart.findText(rank.getBinding().clubMsgView, " 幕社长为弦乐社冲榜送出百合") != null, 15000));
    }

    /** With no club news the rank's news line shows its placeholder, and a tap on it keeps the rank. */
    @Test
    public void aTapOnTheEmptyNewsLineKeepsTheRank() throws Exception {
        Activity main = AppStart.signedInMain(AppStart.server.state.addUser("看榜人"));
        main.findViewById(R.id.circle_tab).performClick();
        AppStart.fragment(main, FoundFragment.class).binding.pager.setCurrentItem(2, false);
        ClubRankFragment rank = AppStart.fragment(main, ClubRankFragment.class);
        assertTrue(AppStart.settle(() -> AppStart.findText(rank.getBinding().flipperView, "这里空间静悄悄~") != null, 15000));
        rank.getBinding().flipperView.performClick();
        assertTrue(rank.isResumed());
    }
}
