package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The entrance barrage over a club's chat, with the API and IM stand-ins: a member
 * who chose the club's entry effect is welcomed by a card sliding over the chat as they enter.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubEntranceBarrageTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void aMemberWithAnEntryEffectIsWelcomedOnEntering() throws Exception {
        ApiState state = AppStart.server.state;
        state.entryEffects.put(7, AppStart.server.baseUrl() + "avatar.png");
        ApiState.User owner = state.addUser("星光");
        ApiState.Club club = state.addClub("夜跑社", owner.userId);
        club.entryEffects.put(owner.userId, 7);

        Activity chat = ClubConversationActivityTest.openClubChat(owner, club);

        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(chat).contains("欢迎，星光来了~"), 15000));
    }
}
