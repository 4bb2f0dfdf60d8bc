/*
 * Uses the helpers of ClubChatDetailActivityTest to make a club with one named member and open its
 * chat detail as the creator. From the detail's "移除成员" row it opens the remove page, picks the
 * member, presses the menu and confirms with "确定" in the dialog. The test expects the club's
 * member count to drop to 1 and the member's name to leave the list.
 */
package com.zhy.qianyan.ui.club;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.message.ClubChatDetailActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Removing club members (/app/club_remove), from the club chat's detail, with the
 * API and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubRemoveActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The creator removes a chosen member from the detail's remove entry, once confirmed. */
    @Test
    public void theCreatorRemovesAChosenMember() throws Exception {
        ApiState.Club club = ClubChatDetailActivityTest.clubWithMember("读书社", "社员小李");
        Activity detail = ClubChatDetailActivityTest.openDetail(club);
        AppStart.row(detail.findViewById(R.id.recycler_view), "移除成员").findViewById(R.id.removeRow).performClick();
        Activity remove = AppStart.start(AppStart.started()).get();
        androidx.recyclerview.widget.RecyclerView list = remove.findViewById(R.id.recycler_view);
        AppStart.row(list, "社员小李").performClick();
        remove.findViewById(R.id.tv_menu).performClick();
        assertTrue(AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "确定"));
        // The count is read from the club object that the server changes, not from the screen.
        assertTrue(AppStart.settle(() -> club.members.size() == 1, 10000));
        assertTrue(AppStart.settle(() -> !AppStart.visibleTexts(remove).contains("社员小李"), 10000));
    }
}
