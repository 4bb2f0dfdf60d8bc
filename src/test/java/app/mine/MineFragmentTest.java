package app.mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab (issue 14, G1): the signed-in account as the stand-in server holds it. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void mineTabShowsTheSignedInAccountAndItsCounts() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        ApiState.User star = state.addUser("星星");
        me.focus.add(friend.userId);
        me.focus.add(star.userId);
        friend.focus.add(me.userId);

        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.mine_tab).performClick();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(main).contains("小言"), 10000));
        // two followed, one of them mutual
        assertTrue(AppStart.visibleTexts(main).contains("2"));
        assertTrue(AppStart.visibleTexts(main).contains("1"));
    }
}
