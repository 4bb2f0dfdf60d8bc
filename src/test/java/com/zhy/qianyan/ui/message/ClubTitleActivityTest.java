/*
 * Builds on ClubChatDetailActivityTest's helpers, which make a club with its creator signed in and
 * open the club chat's detail. From there the 群头衔 row leads to the titles screen, where the 社员 row
 * opens an editor. The new name is typed, sent through the dialog's 提交 button, and the club's
 * titles must then hold it at index 2. Choosing that tag and pressing 保存 must record index 2 as
 * the owner's selected title.
 */
package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;
import club.ui.ClubTitleEditFragment;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A club chat's member titles (/app/club_title), opened from the club chat's detail:
 * the creator renames a title and chooses it as their own.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubTitleActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void theCreatorRenamesATitleAndChoosesIt() throws Exception {
        // The two-argument helper passes asMember false, so the creator is the one signed in and
        // allowed to rename.
        ApiState.Club club = ClubChatDetailActivityTest.clubWithMember("棋社", "社员小孙");
        Activity detail = ClubChatDetailActivityTest.openDetail(club);
        AppStart.row(detail.findViewById(R.id.recycler_view), "群头衔").findViewById(R.id.titleRow).performClick();
        Activity titles = AppStart.start(AppStart.started()).get();
        AppStart.row((RecyclerView) titles.findViewById(R.id.list_recycler), "社员").performClick();
        ClubTitleEditFragment editor = AppStart.fragment((androidx.fragment.app.FragmentActivity) titles, ClubTitleEditFragment.class);
        ((EditText) editor.binding.inputField).setText("老铁");
        editor.binding.titleText.performClick();
        assertTrue(AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "提交"));
        // The renamed title is read back from the club's titles at index 2, the index the
        // selection check below also expects.
        assertTrue(AppStart.settle(() -> "老铁".equals(club.titles.get(2)), 10000));
        // the renamed title is chosen and saved as the creator's own
        AppStart.row((RecyclerView) titles.findViewById(R.id.tag_recycler), "老铁").performClick();
        assertTrue(AppStart.clickText(titles.getWindow().getDecorView(), "保存"));
        assertTrue(AppStart.settle(() -> club.selectedTitles.containsKey(club.owner), 10000));
        // The expected value is boxed so that the object comparison matches the Integer held by
        // the map.
        assertEquals(Integer.valueOf(2), club.selectedTitles.get(club.owner));
    }
}
