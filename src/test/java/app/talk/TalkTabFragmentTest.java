package app.talk;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The discover tab's talk page: the talks of each tag, and following one, then unfollowing it. */
@RunWith(RobolectricTestRunner.class)
public class TalkTabFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        // The server and its base URL settings have to exist before Robolectric creates the
        // application for a test, so it starts once for the class.
        AppStart.serve();
    }

    @Test
    public void talkPageShowsTheTalksOfEachTagAndFollowsOneThenUnfollowsIt() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User author = state.addUser("阿树");
        ApiState.Talk talk = state.addTalk(author.userId, 1, "早起打卡");

        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.circle_tab).performClick();
        View screen = main.getWindow().getDecorView();
        assertTrue(AppStart.settle(() -> AppStart.clickText(screen, "论坛"), 10000));
        assertTrue(AppStart.settle(() -> AppStart.findText(screen, "#早起打卡#") != null, 10000));

        // The tag text's parent is taken as the row, so the click below finds only this talk's
        // follow button.
        View row = (View) AppStart.findText(screen, "#早起打卡#").getParent();
        assertTrue(AppStart.clickText(row, "关注"));
        // Passes only once the follow call reaches the server, within ten seconds of the looper
        // running.
        assertTrue(AppStart.settle(() -> talk.followers.contains(me.userId), 10000));

        // followed, its button unfollows it
        assertTrue(AppStart.settle(() -> AppStart.findText((View) AppStart.findText(screen, "#早起打卡#").getParent(), "取消关注") != null, 10000));
        assertTrue(AppStart.clickText((View) AppStart.findText(screen, "#早起打卡#").getParent(), "取消关注"));
        assertTrue(AppStart.settle(() -> !talk.followers.contains(me.userId), 10000));
    }
}
