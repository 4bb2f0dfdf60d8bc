/*
 * Tests the discover search screen against the test server. Each test seeds users, clubs or talks
 * into ApiState, signs in, and opens the search from the main screen's circle tab. It then types a
 * word, fires the keyboard's search action and polls the screen's visible texts. The server starts
 * once for the class and the app gets a new process before each test, so every test begins signed
 * out and with no search records. One test checks that an entry holding the word shows while one
 * without it does not, both in the first list and under the 论坛 tab. The other checks that a
 * searched word comes back as a record that can be tapped.
 */
package com.zhy.qianyan.ui.found;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The discover search, opened from the discover tab's search button: clubs and talks by keyword, and the words searched before. */
@RunWith(RobolectricTestRunner.class)
public class FoundSearchActivityTest {

    /**
     * Runs once for the whole class, so every test shares one server and seeds its own users into
     * its state.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /**
     * Polls for up to 15000 ms and matches any visible text that contains the given text, so a
     * longer label such as a club name with extra words still counts.
     */
    private static boolean shows(Activity activity, String text) {
        return AppStart.settle(() -> AppStart.visibleTexts(activity).stream().anyMatch(t -> t.contains(text)), 15000);
    }

    @Before
    public void newProcess() throws Exception {
        // Each test starts from a new app process, so records and sign-in from an earlier test do
        // not carry over.
        AppStart.newProcess();
    }

    /** The discover search, opened from the discover tab's search button. */
    private static Activity openSearch(Activity main) throws Exception {
        // The search button belongs to the circle tab's page, so the tab is tapped first and the
        // button is waited for before it is clicked.
        main.findViewById(R.id.circle_tab).performClick();
        assertTrue(AppStart.settle(() -> main.findViewById(R.id.search_button) != null, 15000));
        main.findViewById(R.id.search_button).performClick();
        // The click only asks for an activity; it is launched here from the intent AppStart last
        // saw started, and the class check fails the test if the button opened anything else.
        Activity search = AppStart.start(AppStart.started()).get();
        assertTrue(search instanceof FoundSearchActivity);
        return search;
    }

    private static void search(Activity search, String word) {
        // The text field sits inside the searchView widget, so it is found through that view
        // rather than the activity.
        EditText input = search.findViewById(R.id.searchView).findViewById(R.id.input);
        input.setText(word);
        // Sends the same action as the keyboard's search key, which is what starts the query;
        // setting the text alone does not.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchShowsTheClubsAndTalksHoldingTheWord() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User author = state.addUser("阿树");
        state.addClub("夜跑俱乐部", author.userId);
        state.addClub("读书会", author.userId);
        // Only the first talk holds 夜跑, so the 论坛 tab should list it and leave out the 早读打卡 talk
        // added next.
        state.addTalk(author.userId, 1, "夜跑打卡");
        // a talk without an introduction, which the search passes over
        state.addTalk(author.userId, 1, "早读打卡");

        Activity main = AppStart.signedInMain(me);
        Activity search = openSearch(main);
        search(search, "夜跑");
        assertTrue(shows(search, "夜跑俱乐部"));
        // Checked only after the matching club has shown, so the results have already arrived and
        // an absent 读书会 means it was filtered out.
        assertFalse(AppStart.visibleTexts(search).stream().anyMatch(t -> t.contains("读书会")));

        View screen = search.getWindow().getDecorView();
        // Switches to the 论坛 tab by its label, and clickText reports whether any view took the
        // tap.
        assertTrue(AppStart.clickText(screen, "论坛"));
        assertTrue(shows(search, "夜跑打卡"));
        assertFalse(AppStart.visibleTexts(search).stream().anyMatch(t -> t.contains("早读打卡")));
    }

    /** A word searched shows as a record at the next discover search, and its tap searches it again. */
    @Test
    public void aWordSearchedShowsAsARecordThatSearchesAgain() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        state.addClub("晨读社", state.addUser("阿树").userId);

        Activity main = AppStart.signedInMain(me);
        Activity first = openSearch(main);
        search(first, "晨读");
        assertTrue(shows(first, "晨读社"));
        // Closing the first screen makes the next openSearch launch a new FoundSearchActivity,
        // which must read the record back rather than keep it in memory.
        first.finish();

        Activity again = openSearch(main);
        View records = ((FoundSearchActivity) again).mBinding.recordView;
        // The record view is searched on its own, so 晨读 inside the 晨读社 result cannot satisfy the
        // check.
        assertTrue(AppStart.settle(() -> AppStart.findText(records, "晨读") != null, 15000));
        assertTrue(AppStart.clickText(records, "晨读"));
        assertTrue(shows(again, "晨读社"));
    }
}
