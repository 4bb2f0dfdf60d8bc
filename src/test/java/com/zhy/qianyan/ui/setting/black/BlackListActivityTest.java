/*
 * Checks blocking and unblocking through the UI against the in-process server state. A user
 * blocked from another's personal home lands in me.blacklist and loses the follow, and the
 * blacklist page reached through Mine and settings removes them again. A second test does the same
 * for a club's blacklist, which its creator reaches from the club home. Each test starts a new
 * process after the class-wide server start, and moves between screens by launching the intent the
 * last tap recorded.
 */
package com.zhy.qianyan.ui.setting.black;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import apiserver.ApiState;

import app.navigation.RouteNavigator;

import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Blocking a user from the personal home's action sheet, unblocking in the blacklist, a club's blacklist from its home. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @Test
    public void visitorBlocksTheUserAndUnblocksItFromTheBlacklist() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User other = state.addUser("阿树");
        // The follow is set up so the test can check that blocking removes it.
        me.focus.add(other.userId);
        Activity main = AppStart.signedInMain(me);

        // Opened directly through the navigator for the other user; nextStarted gives the intent
        // this produced.
        RouteNavigator.INSTANCE.openPersonalHome(other.userId, null);
        Activity home = AppStart.start(AppStart.nextStarted()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(home).contains("阿树"), 10000));
        // The more icon opens an action sheet; tapping india in it brings up a second dialog whose
        // positive button confirms.
        home.findViewById(R.id.more_icon).performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null, 5000));
        AppStart.showingDialog().findViewById(R.id.india).performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null && AppStart.showingDialog().findViewById(R.id.positive_button) != null, 5000));
        AppStart.showingDialog().findViewById(R.id.positive_button).performClick();
        // The home closes once the block is done; only then are the blacklist and the follows
        // checked.
        assertTrue(AppStart.settle(home::isFinishing, 10000));
        assertTrue(me.blacklist.contains(other.userId));
        assertTrue("blocking ends the follow", me.focus.isEmpty());

        main.findViewById(R.id.mine_tab).performClick();
        AppStart.settle(() -> main.findViewById(R.id.setting_icon) != null, 15000);
        main.findViewById(R.id.setting_icon).performClick();
        Activity settings = AppStart.start(AppStart.nextStarted()).get();
        settings.findViewById(R.id.black).performClick();
        Activity blacklist = AppStart.start(AppStart.nextStarted()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(blacklist).contains("阿树"), 10000));
        // confirm on the blacklist page takes the listed user off; with one entry, the list
        // becomes empty.
        blacklist.findViewById(R.id.confirm).performClick();
        assertTrue(AppStart.settle(me.blacklist::isEmpty, 10000));
    }

    /** A club's creator opens the club's blacklist from its home and takes a user off it. */
    @Test
    public void theCreatorTakesAUserOffTheClubsBlacklist() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长");
        ApiState.User blocked = state.addUser("捣乱的人");
        ApiState.Club club = state.addClub("书社", owner.userId);
        // The club's blacklist starts with the one blocked user.
        state.clubBlacklists.put(club.id, new LinkedHashSet<>(List.of(blocked.userId)));
        AppStart.signedInMain(owner);
        DRouter.build("qianyan://app/app/club_home").putExtra("club_id", club.id).start(null, null);
        Activity home = AppStart.start(AppStart.started()).get();
        TextView name = home.findViewById(R.id.club_name_text);
        // Waits for the club's name so the home has loaded before its blacklist view is tapped.
        assertTrue(AppStart.settle(() -> "书社".contentEquals(name.getText()), 10000));
        home.findViewById(R.id.blackListView).performClick();
        Activity blacklist = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(blacklist).contains("捣乱的人"), 10000));
        blacklist.findViewById(R.id.confirm).performClick();
        assertTrue(AppStart.settle(() -> state.clubBlacklists.get(club.id).isEmpty(), 10000));
    }
}
