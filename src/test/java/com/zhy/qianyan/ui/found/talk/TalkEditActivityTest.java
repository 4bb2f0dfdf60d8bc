/*
 * Robolectric tests edit the user's own talk from its row on the discover tab's talk list, and
 * check the save against the test server's state. editScreen reaches the editor through the
 * signed-in main screen and waits until the server's tags have loaded. One test saves a new tag
 * and introduction and reads back the stored talk. The other saves with no tag chosen and expects
 * a toast, an unchanged talk and an editor that stays open.
 */
package com.zhy.qianyan.ui.found.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Editing one's own talk: opened from its row on the discover tab's talk page. */
@RunWith(RobolectricTestRunner.class)
public class TalkEditActivityTest {

    /**
     * Served once for the class, so both tests use the same API server.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /**
     * Runs before and after each test, giving each a new app process.
     */
    @Before
    @After
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /** The edit screen of the user's own talk, opened by its 编辑 button, with the server's tags showing. */
    private static TalkEditActivity editScreen(ApiState.Talk talk, ApiState.User me) throws Exception {
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.circle_tab).performClick();
        View screen = main.getWindow().getDecorView();
        assertTrue(AppStart.settle(() -> AppStart.clickText(screen, "论坛"), 15000));
        // Talks are listed by their names wrapped in '#', so the lookup text is built the same way
        // from talk.name.
        assertTrue(AppStart.settle(() -> AppStart.findText(screen, "#" + talk.name + "#") != null, 15000));
        // The title's direct parent is taken as the row, so the "编辑" click below is limited to
        // this talk's row and cannot hit another talk's button.
        View row = (View) AppStart.findText(screen, "#" + talk.name + "#").getParent();
        assertTrue(AppStart.clickText(row, "编辑"));
        TalkEditActivity edit = (TalkEditActivity) AppStart.start(AppStart.started()).get();
        // The editor is only usable once its tag list has loaded; "校园" is one of the server's tags
        // and serves as the sign of that.
        assertTrue(AppStart.settle(() -> AppStart.findText(edit.getWindow().getDecorView(), "校园") != null, 15000));
        return edit;
    }

    /**
     * The talk starts with tagId 1; choosing "校园" must store tagId 3, the id the server gives that
     * tag.
     */
    @Test
    public void editedTalkIsKeptWithItsNewTagAndIntroduction() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.Talk talk = state.addTalk(me.userId, 1, "早起打卡");
        talk.content = "每天六点起床";
        talk.iconUrl = "https://cdn.example/talk/icon.png";

        TalkEditActivity edit = editScreen(talk, me);
        // The name field shows the name in hashes, yet after the save talk.name is still the bare
        // "早起打卡", so the hashes do not end up stored.
        assertEquals("#早起打卡#", ((EditText) edit.findViewById(R.id.name_edit)).getText().toString());
        assertEquals("每天六点起床", ((EditText) edit.findViewById(R.id.content_edit)).getText().toString());
        assertTrue(AppStart.clickText(edit.getWindow().getDecorView(), "校园"));
        ((EditText) edit.findViewById(R.id.content_edit)).setText("每天五点半起床");
        edit.getMMenuText().performClick();

        assertTrue(AppStart.settle(edit::isFinishing, 15000));
        assertEquals("早起打卡", talk.name);
        assertEquals("每天五点半起床", talk.content);
        assertEquals(3, talk.tagId);
        // The icon URL is not touched on the screen, and the save must keep it as it was.
        assertEquals("https://cdn.example/talk/icon.png", talk.iconUrl);
    }

    /**
     * Although the talk was created with tagId 1, the editor starts with no tag chosen, so saving
     * without tapping one is refused.
     */
    @Test
    public void talkSavedWithoutATagIsRefusedAndTheScreenStays() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.Talk talk = state.addTalk(me.userId, 1, "晚安日记");
        talk.iconUrl = "https://cdn.example/talk/icon.png";

        TalkEditActivity edit = editScreen(talk, me);
        edit.getMMenuText().performClick();
        // The refusal is read from the latest toast, waited for because the save's check may run
        // after the click returns.
        assertTrue(AppStart.settle(() -> "请选择话题标签".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals(1, talk.tagId);
        // Read right after the toast: the screen has stayed open rather than finishing as a
        // successful save does.
        assertFalse(edit.isFinishing());
    }
}
