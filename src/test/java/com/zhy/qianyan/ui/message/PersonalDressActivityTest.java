package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager2.widget.ViewPager2;

import apiserver.ApiState;
import app.message.EnterChatAnimFragment;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A club chat's dress-up (/app/personal_dress), opened from the club chat's detail:
 * a member chooses the entry effect shown when they enter the club's chat.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDressActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void aMemberChoosesTheClubsEntryEffect() throws Exception {
        AppStart.server.state.entryEffects.put(5, AppStart.server.baseUrl() + "avatar.png");
        ApiState.Club club = ClubChatDetailActivityTest.clubWithMember("舞蹈社", "社员小赵");
        Activity detail = ClubChatDetailActivityTest.openDetail(club);
        AppStart.row(detail.findViewById(R.id.recycler_view), "聊天背景").findViewById(R.id.backgroundRow).performClick();
        Activity dress = AppStart.start(AppStart.started()).get();
        ((ViewPager2) dress.findViewById(R.id.pager)).setCurrentItem(1, false);
        EnterChatAnimFragment effects = AppStart.fragment(dress, EnterChatAnimFragment.class);
        // the first effect on offer is chosen once the list has come
        assertTrue(AppStart.settle(() -> effects.getEnterChatAnim() != null, 15000));
        effects.binding.actionButton.performClick();
        assertTrue(AppStart.settle(dress::isFinishing, 10000));
        assertEquals(Integer.valueOf(5), club.entryEffects.get(club.owner));
    }
}
