package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import apiserver.ApiState;
import app.message.ChatSessionFragment;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.setting.syvinex.SyviNexActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A chat's background (/app/personal_dress's first page), opened from the club chat's detail, in a
 * class of its own (a club chat leaves DRouter starting nothing for a later test of the JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBackgroundTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The chat background page buys the background chosen with candy, then sets it for the club's chat. */
    @Test
    public void aMemberBuysAChatBackgroundAndSetsIt() throws Exception {
        ApiState state = AppStart.server.state;
        SyviNexActivityTest.goods(611, "晚霞背景", 11, 20);
        ApiState.Club club = ClubChatDetailActivityTest.clubWithMember("读书社", "社员小周");
        ApiState.User owner = state.user(club.owner);
        owner.balance = 50;
        Activity detail = ClubChatDetailActivityTest.openDetail(club);
        AppStart.row(detail.findViewById(R.id.recycler_view), "聊天背景").findViewById(R.id.backgroundRow).performClick();
        Activity dress = AppStart.start(AppStart.started()).get();
        ChatSessionFragment backgrounds = AppStart.fragment(dress, ChatSessionFragment.class);
        // the first background on offer is chosen once the list has come
        assertTrue(AppStart.settle(() -> backgrounds.product != null, 15000));
        backgrounds.getBinding().actionButton.performClick();
        assertTrue(AppStart.settle(dress::isFinishing, 15000));
        assertEquals(30, owner.balance, 0);
        assertEquals(Integer.valueOf(611), state.chatBackgrounds.get(club.owner + ":3:" + club.id));
    }
}
