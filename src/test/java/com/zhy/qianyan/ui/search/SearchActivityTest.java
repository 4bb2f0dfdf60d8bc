/*
 * Robolectric tests of the global search screen, run against AppStart's API server. Each test puts
 * diaries or search counts into server state, signs a user in, opens search from the main screen's
 * search icon, types through the search helper and waits for result text with shows. The server
 * starts once for the class, while AppStart.newProcess runs both before and after every test. The
 * paths covered are a blank word refused with a toast, keyword matches, a history that searches
 * again and can be cleared, and the hot searches offered on an empty result.
 */
package com.zhy.qianyan.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

/** The global search, opened from the home tab's search icon: diaries by keyword; a blank word is refused. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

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
     * Puts the word in the input nested inside search_view and fires the IME search action on it,
     * the same path as the keyboard's search key, so no button is pressed.
     */
    private static void search(Activity search, String word) {
        EditText input = search.findViewById(R.id.search_view).findViewById(R.id.input);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Matches any visible text that contains the given text, not only equal texts, allowing up to
     * 15000 ms for it to appear.
     */
    private static boolean shows(Activity activity, String text) {
        return AppStart.settle(() -> AppStart.visibleTexts(activity).stream().anyMatch(t -> t.contains(text)), 15000);
    }

    @Test
    public void searchShowsTheDiariesHoldingTheWord() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User author = state.addUser("阿树");
        for (String content : new String[] {"今天的晚霞很好看", "下雨了"}) {
            ApiState.Diary diary = state.addDiary(author.userId);
            diary.content = content;
            diary.feelColor = "#FFA3C9";
            diary.createTime = "2026-12-01 08:00:00";
            // The chained assignment gives all four optional text fields the same empty string, so
            // each diary is complete apart from its content.
            diary.address = diary.tag = diary.audio = diary.audioContent = "";
        }

        Activity main = AppStart.signedInMain(me);
        // The search icon is waited for before the click, since it may not be in the main screen's
        // views yet.
        assertTrue(AppStart.settle(() -> main.findViewById(R.id.search_icon) != null, 15000));
        main.findViewById(R.id.search_icon).performClick();
        Activity search = AppStart.start(AppStart.started()).get();

        // A single space counts as blank: the screen must answer with the toast "请输入搜索内容" instead
        // of searching.
        search(search, " ");
        assertTrue(AppStart.settle(() -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()), 15000));

        search(search, "晚霞");
        assertTrue(shows(search, "今天的晚霞很好看"));
        // Checked once, right after the match shows, so the other diary must already be absent
        // from that same result.
        assertFalse(AppStart.visibleTexts(search).stream().anyMatch(t -> t.contains("下雨了")));
    }

    @Test
    public void searchedWordsShowAsHistoryThatSearchesAgainAndIsCleared() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小雨");
        ApiState.Diary diary = state.addDiary(state.addUser("阿木").userId);
        diary.content = "山顶的日出";
        diary.feelColor = "#FFA3C9";
        diary.createTime = "2026-12-01 08:00:00";
        diary.address = diary.tag = diary.audio = diary.audioContent = "";

        Activity main = AppStart.signedInMain(me);
        assertTrue(AppStart.settle(() -> main.findViewById(R.id.search_icon) != null, 15000));
        main.findViewById(R.id.search_icon).performClick();
        Activity first = AppStart.start(AppStart.started()).get();
        search(first, "日出");
        assertTrue(shows(first, "山顶的日出"));
        // Finishing the first search and opening a new one shows the word was kept as history
        // beyond that activity.
        first.finish();

        main.findViewById(R.id.search_icon).performClick();
        Activity again = AppStart.start(AppStart.started()).get();
        View history = again.findViewById(R.id.search_record_view);
        assertTrue(AppStart.settle(() -> AppStart.findText(history, "日出") != null && AppStart.findText(history, "日出").isShown(), 15000));
        assertTrue(AppStart.clickText(history, "日出"));
        assertTrue(shows(again, "山顶的日出"));
        // Clicking a history word runs the search again and hides the history view.
        assertFalse(history.isShown());

        again.finish();
        main.findViewById(R.id.search_icon).performClick();
        Activity third = AppStart.start(AppStart.started()).get();
        View records = third.findViewById(R.id.search_record_view);
        assertTrue(AppStart.settle(() -> AppStart.findText(records, "日出") != null && AppStart.findText(records, "日出").isShown(), 15000));
        records.findViewById(R.id.clear).performClick();
        // After clear, the word either has no view at all or is not shown, and both count as
        // cleared.
        assertTrue(AppStart.settle(() -> AppStart.findText(records, "日出") == null || !AppStart.findText(records, "日出").isShown(), 15000));
    }

    /** An empty result offers the hot searches, the words searched most first; a hot word opens its page. */
    @Test
    public void emptyResultOffersTheHotSearchesThatOpenTheirPage() throws Exception {
        ApiState state = AppStart.server.state;
        // Search counts put into server state: "日出" at 5 ranks above "晚霞" at 3, which gives the
        // labels "1 日出" and "2 晚霞".
        state.searchedWords.put("晚霞", 3);
        state.searchedWords.put("日出", 5);
        Activity main = AppStart.signedInMain(state.addUser("小言"));
        assertTrue(AppStart.settle(() -> main.findViewById(R.id.search_icon) != null, 15000));
        main.findViewById(R.id.search_icon).performClick();
        Activity search = AppStart.start(AppStart.started()).get();
        search(search, "流星");
        assertTrue(shows(search, "1 日出"));
        assertTrue(shows(search, "2 晚霞"));
        // A word that finds nothing is still counted by the server, so "流星" is recorded once.
        assertEquals(Integer.valueOf(1), state.searchedWords.get("流星"));

        assertTrue(AppStart.clickText(search.getWindow().getDecorView(), "1 日出"));
        android.content.Intent page = AppStart.started();
        // The hot word's page opens with a url extra made of the server's base URL, the path hot/
        // and the word in percent-encoded form.
        assertEquals(AppStart.server.baseUrl() + "hot/%E6%97%A5%E5%87%BA", page.getStringExtra("url"));
    }
}
