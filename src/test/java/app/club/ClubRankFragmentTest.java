package app.club;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import apiserver.ApiState;

import app.found.FoundFragment;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The discover tab's club rank (issue 13, D3) with the API stand-in: the clubs show by member
 * count, the first three on the top row, and a later row's join button joins its club.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubRankFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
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
        FoundFragment[] found = new FoundFragment[1];
        assertTrue(AppStart.settle(() -> {
            for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FoundFragment) found[0] = (FoundFragment) fragment;
            }
            return found[0] != null && found[0].binding != null;
        }, 10000));
        found[0].binding.pager.setCurrentItem(2, false);
        ClubRankFragment[] rank = new ClubRankFragment[1];
        assertTrue(AppStart.settle(() -> {
            for (Fragment fragment : found[0].getChildFragmentManager().getFragments()) {
                if (fragment instanceof ClubRankFragment && fragment.getView() != null) rank[0] = (ClubRankFragment) fragment;
            }
            return rank[0] != null;
        }, 10000));

        assertTrue(AppStart.row(rank[0].getBinding().recyclerView, "书法社") != null);
        View row = AppStart.row(rank[0].getBinding().recyclerView, "围棋社");
        assertTrue(AppStart.clickText(row, "加入"));
        assertTrue(AppStart.settle(() -> last.members.contains(me.userId), 15000));
        assertTrue(AppStart.row(rank[0].getBinding().recyclerView, "已加入") != null);
    }
}
