/*
 * Tests the talk lists that are opened from the discover tab's forum page. One test follows a talk
 * from the all-tags page, and the other checks that the my-talks page lists only the followed
 * talk. talkPage signs the user in and waits for the forum page's rows. shows polls the visible
 * texts for a substring for up to 15 s.
 */
package app.talk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.found.talk.TalkAllTagActivity;
import com.zhy.qianyan.ui.found.talk.TalkMyListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The talk lists, my talks among them, opened from the discover tab's talk page. */
@RunWith(RobolectricTestRunner.class)
public class TalkListFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /**
     * Runs before and after each test, so each one signs in a new user in a fresh process.
     */
    @Before
    @After
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /** The discover tab's talk page, for the signed-in user, once it shows its rows. */
    private static View talkPage(ApiState.User me) throws Exception {
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.circle_tab).performClick();
        View screen = main.getWindow().getDecorView();
        // The 论坛 tab appears only after the discover tab loads, so the click is retried.
        assertTrue(AppStart.settle(() -> AppStart.clickText(screen, "论坛"), 15000));
        assertTrue(AppStart.settle(() -> AppStart.findText(screen, "我的话题") != null, 15000));
        return screen;
    }

    private static boolean shows(Activity activity, String text) {
        // Matches on a substring, so a talk's name is found inside its #name# text.
        return AppStart.settle(() -> AppStart.visibleTexts(activity).stream().anyMatch(t -> t.contains(text)), 15000);
    }

    @Test
    public void allTagsPageListsTheTalksAndFollowsOne() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.Talk talk = state.addTalk(state.addUser("阿树").userId, 2, "失眠互助");

        assertTrue(AppStart.clickText(talkPage(me), "更多话题"));
        Activity tags = AppStart.start(AppStart.started()).get();
        assertTrue(tags instanceof TalkAllTagActivity);
        assertTrue(shows(tags, "情感"));
        assertTrue(shows(tags, "#失眠互助#"));

        // The parent of the talk's title text holds that talk's buttons.
        View row = (View) AppStart.findText(tags.getWindow().getDecorView(), "#失眠互助#").getParent();
        // The 分享 text in the talk's row is tapped, and the follow is then checked on the server.
        assertTrue(AppStart.clickText(row, "分享"));
        assertTrue(AppStart.settle(() -> talk.followers.contains(me.userId), 15000));
        assertTrue(shows(tags, "已关注"));
    }

    @Test
    public void myTalksListsOnlyTheTalksFollowed() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        int author = state.addUser("阿树").userId;
        state.addTalk(author, 1, "早起打卡").followers.add(me.userId);
        // This second talk by the same author is not followed, so it must not be listed.
        state.addTalk(author, 1, "晚安日记");

        assertTrue(AppStart.clickText(talkPage(me), "我的话题"));
        Activity mine = AppStart.start(AppStart.started()).get();
        assertTrue(mine instanceof TalkMyListActivity);
        assertTrue(shows(mine, "#早起打卡#"));
        // No visible text may contain the unfollowed talk's name.
        assertFalse(AppStart.visibleTexts(mine).stream().anyMatch(t -> t.contains("晚安日记")));
    }
}
