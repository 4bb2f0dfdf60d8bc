/*
 * Club search, driven through CommonSearchView: the helper types a word and fires the keyboard's
 * search action. An unmatched word must show the quoted word with the not-found message, and a
 * part of the club's name must list the club. The row's join tag toggles between "加入" and "已加入",
 * and club.members follows each click.
 */
package com.zhy.qianyan.ui.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import apiserver.ApiState;

import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonSearchView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Club search (/app/club_search) with the API stand-in: a club is found by a part of
 * its name, joined from the result's tag and left again; a name that matches nothing says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubSearchActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    private static void search(Activity page, String word) {
        CommonSearchView view = ((ClubSearchActivity) page).getBinding().searchView;
        view.getBinding().input.setText(word);
        // Calling onEditorAction with IME_ACTION_SEARCH runs the same path as the search key on
        // the keyboard.
        view.onEditorAction(view.getBinding().input, EditorInfo.IME_ACTION_SEARCH, null);
    }

    /** The join tag of the result's row, as the list now shows it. */
    private static TextView status(Activity page) {
        // findViewById returns the first matching view, which is the single result row's tag here,
        // and it returns null until that row is laid out.
        return page.findViewById(R.id.join);
    }

    @Test
    public void aFoundClubIsJoinedAndLeftFromTheResult() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("馆长");
        ApiState.User me = state.addUser("读者");
        ApiState.Club club = state.addClub("夜读俱乐部", owner.userId);

        AppStart.signedInMain(me);
        DRouter.build("qianyan://app/app/club_search").start(null, null);
        Activity page = AppStart.start(AppStart.nextStarted()).get();
        search(page, "没有这个");
        // The empty result is one text: the word in quotes, a line break, then "没有找到相关内容".
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("\"没有这个\"\n没有找到相关内容"), 10000));

        search(page, "夜读");
        // The null check makes the wait cover the row's tag being laid out as well as the club's
        // name showing.
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("夜读俱乐部") && status(page) != null, 10000));
        assertEquals("加入", status(page).getText().toString());
        status(page).performClick();
        assertTrue(AppStart.settle(() -> club.members.contains(me.userId) && "已加入".contentEquals(status(page).getText()), 5000));
        // A second click on the same tag leaves the club, and the tag returns to "加入".
        status(page).performClick();
        assertTrue(AppStart.settle(() -> !club.members.contains(me.userId) && "加入".contentEquals(status(page).getText()), 5000));
    }
}
