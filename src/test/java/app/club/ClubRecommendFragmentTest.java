package app.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import apiserver.ApiState;

import app.found.FoundFragment;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The discover tab's "my clubs" for an account that has joined none, with the API
 * stand-in: it recommends the other clubs, and a tap opens that club's home.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubRecommendFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void anAccountWithoutClubsIsRecommendedTheOthersAndOpensOne() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("馆长");
        ApiState.User me = state.addUser("新人");
        ApiState.Club club = state.addClub("天文社", owner.userId);

        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.circle_tab).performClick();
        // the club pages open on the hot clubs; "my clubs" is the first page
        AppStart.fragment(main, FoundFragment.class).binding.pager.setCurrentItem(0, false);
        ClubRecommendFragment recommended = AppStart.fragment(main, ClubRecommendFragment.class);
        assertTrue(AppStart.clickText(AppStart.row(recommended.getBinding().list, "天文社"), "天文社"));
        Intent home = AppStart.started();
        assertEquals("com.zhy.qianyan.ui.club.ClubHomeActivity", home.getComponent().getClassName());
        assertEquals(club.id, home.getIntExtra("club_id", 0));
    }
}
