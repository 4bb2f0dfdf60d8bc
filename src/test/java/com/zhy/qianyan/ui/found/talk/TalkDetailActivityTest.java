/*
 * Robolectric tests open a talk's page against the test API server's state and check what it
 * lists, following the talk, how the collapsing header changes the toolbar, listing again after
 * recreation, and the action button's two paths. Each test first fills AppStart.server.state with
 * users, a talk, diaries and comments, then drives the real screens through AppStart's helpers.
 * The server state is read back to prove what the app sent. Most tests reach the page through
 * openFromTheTalkTab, which goes from the signed-in main screen to the discover tab's talk list
 * and taps the talk's title.
 */
package com.zhy.qianyan.ui.found.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A talk's page: opened from the discover tab's talk list, with its diaries and comments, followed from there. */
@RunWith(RobolectricTestRunner.class)
public class TalkDetailActivityTest {

    /**
     * Runs once for the class, before any test, so every test talks to the same served API.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    @After
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /**
     * Adds a diary by the given author with fixed colour and time fields. Only the content differs
     * between calls, so the tests can tell diaries apart by their text alone.
     */
    private static void diary(ApiState.User author, String content) {
        ApiState.Diary diary = AppStart.server.state.addDiary(author.userId);
        diary.content = content;
        diary.feelColor = "#FFA3C9";
        diary.createTime = "2026-12-01 08:00:00";
        // The chained assignment gives all four fields the same value.
        diary.address = diary.tag = diary.audio = diary.audioContent = "";
    }

    /**
     * Matches by substring, so shows(activity, "关注") would already be true once "取消关注" shows; the
     * tests check the longer text when the difference matters.
     */
    private static boolean shows(Activity activity, String text) {
        return AppStart.settle(() -> AppStart.visibleTexts(activity).stream().anyMatch(t -> t.contains(text)), 15000);
    }

    /** The talk's page, opened from the discover tab's talk page by its title. */
    private static Activity openFromTheTalkTab(ApiState.User me, String title) throws Exception {
        // circle_tab opens the discover tab, whose "论坛" entry lists the talks by their titles.
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.circle_tab).performClick();
        View screen = main.getWindow().getDecorView();
        // The click itself is retried under settle, because the "论坛" text may not be laid out yet
        // when the tab opens.
        assertTrue(AppStart.settle(() -> AppStart.clickText(screen, "论坛"), 15000));
        assertTrue(AppStart.settle(() -> AppStart.findText(screen, title) != null, 15000));
        assertTrue(AppStart.clickText(screen, title));
        // The title's tap only records an Intent; AppStart.start builds the activity from it, and
        // the instanceof check proves the tap led to TalkDetailActivity.
        Activity detail = AppStart.start(AppStart.started()).get();
        assertTrue(detail instanceof TalkDetailActivity);
        return detail;
    }

    /**
     * Of two diaries by the talk's author, the one whose content carries "#早起打卡#" is listed and
     * the other is not. The page therefore picks diaries by the talk's name in hashes, not by
     * author.
     */
    @Test
    public void talkOpenedFromTheTalkPageShowsItsDiariesAndIsFollowed() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User author = state.addUser("阿树");
        // The talk is stored as "早起打卡" but shown and looked up as "#早起打卡#", the form
        // openFromTheTalkTab is given below.
        ApiState.Talk talk = state.addTalk(author.userId, 1, "早起打卡");
        talk.content = "每天六点起床";
        diary(author, "五点半就醒了 #早起打卡#");
        diary(author, "今天睡到中午");
        state.addComment(5, talk.talkId, author.userId, author.userId, "我也六点起");

        Activity detail = openFromTheTalkTab(me, "#早起打卡#");
        assertTrue(shows(detail, "每天六点起床"));
        assertTrue(shows(detail, "五点半就醒了"));
        assertTrue(shows(detail, "我也六点起"));
        // Read once, without settle: by now the other texts have shown, so the untagged diary
        // would have had its time to appear.
        assertFalse(AppStart.visibleTexts(detail).stream().anyMatch(t -> t.contains("今天睡到中午")));

        // Following is proved on the server side: me.userId must reach the talk's followers before
        // the button's text changes to "取消关注".
        assertTrue(AppStart.clickText(detail.getWindow().getDecorView(), "关注"));
        assertTrue(AppStart.settle(() -> talk.followers.contains(me.userId), 15000));
        assertTrue(shows(detail, "取消关注"));

        // the header collapsed: the toolbar takes the talk's name on a white background; expanded, neither
        com.google.android.material.appbar.AppBarLayout appBar = detail.findViewById(R.id.app_bar_layout);
        android.widget.TextView title = detail.findViewById(R.id.title_text);
        // The second false turns off the animation, so the header is at its end state at once and
        // only the page's reaction to the offset needs waiting for.
        appBar.setExpanded(false, false);
        assertTrue(AppStart.settle(() -> "#早起打卡#".equals(title.getText().toString()), 15000));
        assertTrue(detail.findViewById(R.id.toolbar_background).getBackground() != null);
        // Expanding again must undo both changes: the title is emptied and the background removed.
        appBar.setExpanded(true, false);
        assertTrue(AppStart.settle(() -> title.getText().length() == 0, 15000));
        assertTrue(detail.findViewById(R.id.toolbar_background).getBackground() == null);
    }

    /**
     * A talk with no diaries still loads its comments, so an empty diary list does not stop the
     * rest of the page.
     */
    @Test
    public void talkWithoutDiariesShowsItsComments() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小雨");
        ApiState.Talk talk = state.addTalk(me.userId, 1, "读书会");
        state.addComment(5, talk.talkId, me.userId, me.userId, "这周读完了");
        Activity detail = openFromTheTalkTab(me, "#读书会#");
        assertTrue(shows(detail, "这周读完了"));
    }

    /** Made again on a configuration change, while its view model still holds the talk, the page lists its diaries again. */
    @Test
    public void talkPageMadeAgainListsItsDiariesAgain() throws Exception {
        // signIn is used in place of signedInMain because the page is started directly below, not
        // reached through the main screen.
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signIn(state.addUser("小言"));
        ApiState.Talk talk = state.addTalk(me.userId, 1, "早起打卡");
        diary(me, "五点半就醒了 #早起打卡#");
        // The page is opened by Intent with only the "talk_id" extra, the form the talk list's tap
        // also carries.
        ActivityController<Activity> page = AppStart.start(new Intent(ApplicationProvider.getApplicationContext(), TalkDetailActivity.class)
                .putExtra("talk_id", talk.talkId));
        assertTrue(shows(page.get(), "五点半就醒了"));
        // ActivityController.recreate() destroys and rebuilds the activity as a configuration
        // change does, while ViewModel instances survive, so the second check covers the path
        // where the view model already holds the talk.
        assertTrue(shows(page.recreate().get(), "五点半就醒了"));
    }

    /** The action button: on another user's talk its sheet reports the talk; on one's own it opens the editor, whose save shows on the page. */
    @Test
    public void actionButtonReportsAnotherUsersTalkAndEditsOnesOwn() throws Exception {
        // The first half works on another user's talk, where the action button opens a sheet; the
        // second half works on the user's own talk, where it opens TalkEditActivity.
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User author = state.addUser("阿树");
        ApiState.Talk other = state.addTalk(author.userId, 1, "早起打卡");
        Activity detail = openFromTheTalkTab(me, "#早起打卡#");
        assertTrue(shows(detail, "#早起打卡#"));
        detail.findViewById(R.id.action_button).performClick();
        androidx.fragment.app.FragmentManager manager = ((androidx.fragment.app.FragmentActivity) detail).getSupportFragmentManager();
        // Dialog fragments are committed asynchronously, so the sheet is looked up by tag only
        // after settle sees it added.
        assertTrue(AppStart.settle(() -> manager.findFragmentByTag("TalkActionDialogFragment") != null, 5000));
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) manager.findFragmentByTag("TalkActionDialogFragment");
        assertTrue(AppStart.clickText(sheet.requireView(), "举报"));
        assertTrue(AppStart.settle(() -> manager.findFragmentByTag("ReportDialogFragment") != null, 5000));
        androidx.fragment.app.DialogFragment report = (androidx.fragment.app.DialogFragment) manager.findFragmentByTag("ReportDialogFragment");
        // The report dialog's view may be created after the fragment is added; requireView() below
        // would throw while it is still null.
        AppStart.settle(() -> report.getView() != null, 5000);
        assertTrue(AppStart.clickText(report.requireView(), "抄袭"));
        report.requireView().findViewById(R.id.submitView).performClick();
        assertTrue(AppStart.settle(() -> !state.reports.isEmpty(), 15000));
        // Map.equals compares entries, not order, but needs equal value types too: obj_id is
        // compared as a String, while obj_type, type and user_id are compared as boxed ints.
        assertEquals(java.util.Map.of("obj_type", 5, "obj_id", String.valueOf(other.talkId), "type", 4, "user_id", me.userId), state.reports.get(0));

        // A fresh app process for the second half; the talk below is added to the same state
        // object as the first half used.
        AppStart.newProcess();
        ApiState.Talk mine = state.addTalk(me.userId, 1, "晚安日记");
        mine.iconUrl = "https://cdn.example/talk/icon.png";
        Activity page = openFromTheTalkTab(me, "#晚安日记#");
        assertTrue(shows(page, "#晚安日记#"));
        page.findViewById(R.id.action_button).performClick();
        // On one's own talk the same button starts the editor by Intent instead of showing the
        // sheet.
        TalkEditActivity edit = (TalkEditActivity) AppStart.start(AppStart.started()).get();
        // A tag has to be chosen: as TalkEditActivityTest shows, a save without one is refused and
        // the screen stays.
        assertTrue(AppStart.settle(() -> AppStart.clickText(edit.getWindow().getDecorView(), "校园"), 15000));
        ((android.widget.EditText) edit.findViewById(R.id.content_edit)).setText("十点前睡觉");
        edit.getMMenuText().performClick();
        // The latest toast's text is the failure message, so a refused save reports why the editor
        // did not finish.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), AppStart.settle(edit::isFinishing, 15000));
        assertEquals("十点前睡觉", mine.content);
        // The editor's result is fed back to the page, which must then show the saved introduction
        // without being reopened.
        AppStart.returnResult(page, edit);
        assertTrue(shows(page, "十点前睡觉"));
    }
}
