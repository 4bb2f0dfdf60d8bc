package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The club chat's manager (/app/set_club_chat_manager), chosen by the club's creator
 * from the club chat's detail, with the API and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class SetClubChatManagerActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The creator picks a member in the manager list, confirms, and the member manages the chat. */
    @Test
    public void theCreatorAppointsAMemberTheChatsManager() throws Exception {
        ApiState.Club club = ClubChatDetailActivityTest.clubWithMember("书法社", "社员小李");
        Activity detail = ClubChatDetailActivityTest.openDetail(club);
        AppStart.row(detail.findViewById(R.id.recycler_view), "设置管理员").findViewById(R.id.managerRow).performClick();
        Activity managers = AppStart.start(AppStart.started()).get();
        assertTrue(managers instanceof SetClubChatManagerActivity);

        View member = AppStart.row((RecyclerView) managers.findViewById(R.id.recycler_view), "社员小李");
        member.performClick();
        assertTrue(AppStart.clickText(managers.getWindow().getDecorView(), "完成"));
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null, 5000));
        assertTrue(AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "确定"));

        assertTrue(AppStart.settle(managers::isFinishing, 15000));
        assertEquals(club.members.get(club.members.size() - 1).intValue(), club.manager);
    }
}
