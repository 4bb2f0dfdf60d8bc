/*
 * Tests the discover tab's club pages. Each test fills the server state with users and clubs,
 * signs in and opens the circle tab. The test then finds the FoundFragment and its child fragments
 * and moves the pager: page 0 is my clubs, page 1 is hot. The checks cover the hot list's count,
 * the joined clubs, tag filtering and how a club row's avatar group binds. A new process is
 * started before each test.
 */
package app.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import apiserver.ApiState;

import app.club.ui.ClubTagAdapter;
import app.club.ui.MyClubAdapter;
import app.found.FoundFragment;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.AvatarGroupView;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The discover tab's club pages with the API stand-in: the hot page lists
 * every club, "my clubs" only the ones the account has joined.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubMyFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @Test
    public void hotClubsListEveryClubAndMyClubsTheJoinedOne() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长");
        ApiState.User me = state.addUser("社员");
        ApiState.Club joined = state.addClub("摄影社", owner.userId);
        joined.members.add(me.userId);
        state.addClub("围棋社", owner.userId);

        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.circle_tab).performClick();
        // The fragment found by the loop is copied into tab below, because the polling lambda can
        // only capture an effectively final variable.
        FoundFragment found = null;
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FoundFragment) found = (FoundFragment) fragment;
        }
        FoundFragment tab = found;
        // The pager creates its pages lazily, so the test waits for at least two child fragments
        // before looking for the hot and my-club pages.
        assertTrue(AppStart.settle(() -> tab.getChildFragmentManager().getFragments().size() >= 2, 10000));
        ClubMyFragment mine = null;
        ClubHotFragment hot = null;
        for (Fragment fragment : found.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ClubMyFragment) mine = (ClubMyFragment) fragment;
            if (fragment instanceof ClubHotFragment) hot = (ClubHotFragment) fragment;
        }
        ClubTagAdapter hotList = hot.getAdapter();
        // Two clubs exist, so the hot list must reach 2 items, one per club, whether or not the
        // account has joined it.
        assertTrue(AppStart.settle(() -> hotList.getItemCount() == state.clubs.size(), 10000));
        found.binding.pager.setCurrentItem(0, false);
        MyClubAdapter list = mine.getClubAdapter();
        assertTrue(AppStart.settle(() -> list.getItemCount() > 0, 10000));
        // Of the two clubs only 摄影社 has me as a member, so my list must hold exactly one item.
        assertEquals(1, list.getItemCount());
        assertEquals("摄影社", list.snapshot().get(0).getClubName());
    }

    /** A tag of the hot page's tag row keeps the clubs of that tag. */
    @Test
    public void aTagOfTheHotPageKeepsItsClubs() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("画社长");
        state.clubTags.put(7, "艺术");
        state.clubTags.put(8, "运动");
        // Each club gets its own tag, so filtering by tag 7 should leave one club.
        state.addClub("画社", owner.userId).tagId = 7;
        state.addClub("篮球社", owner.userId).tagId = 8;

        Activity main = AppStart.signedInMain(state.addUser("看客"));
        main.findViewById(R.id.circle_tab).performClick();
        AppStart.fragment(main, FoundFragment.class).binding.pager.setCurrentItem(1, false);
        ClubHotFragment hot = AppStart.fragment(main, ClubHotFragment.class);
        // Waits until both clubs are listed before tapping a tag, so that the later count of 1
        // shows the filter and not a partial load.
        assertTrue(AppStart.settle(() -> hot.getAdapter().getItemCount() >= 2, 10000));
        AppStart.row(hot.getBinding().tagList, "艺术").performClick();
        // After the tap the list must shrink to the one club with the chosen tag.
        assertTrue(AppStart.settle(() -> hot.getAdapter().getItemCount() == 1, 10000));
        assertEquals("画社", hot.getAdapter().snapshot().get(0).getClubName());
    }

    /** A club row's avatar group bound with no avatars, as a recycled row may be, shows the avatars of its next binding. */
    @Test
    public void aClubRowBoundWithNoAvatarsShowsThoseOfItsNextBinding() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("换行社员");
        state.addClub("书法社", state.addUser("书社长").userId).members.add(me.userId);

        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.circle_tab).performClick();
        AppStart.fragment(main, FoundFragment.class).binding.pager.setCurrentItem(0, false);
        ClubMyFragment mine = AppStart.fragment(main, ClubMyFragment.class);
        View row = AppStart.row(mine.requireView().findViewById(R.id.recycler_view), "书法社");
        AvatarGroupView avatars = row.findViewById(R.id.avatar_group);
        // Binding an empty list first copies a recycled row's state. The group must then be
        // visible again after the one-avatar binding.
        AvatarGroupView.bindAvatars(avatars, List.of());
        AvatarGroupView.bindAvatars(avatars, List.of("avatar.png"));
        assertEquals(View.VISIBLE, avatars.getVisibility());
    }
}
