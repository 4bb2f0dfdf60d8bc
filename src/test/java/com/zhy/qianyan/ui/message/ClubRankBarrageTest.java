package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiState;
import app.chat.attachment.QYClubGiftSendMessage;

import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rank barrage over a club's chat (issue 13, E10), with the API and IM stand-ins: a gift sent
 * for the club's rank, noticed in its team, rises over that club's chat and no other.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubRankBarrageTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void aGiftForTheClubsRankRisesOverItsChatOnly() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("晨曦");
        ApiState.User member = state.addUser("阿木");
        ApiState.Club club = state.addClub("读书社", owner.userId);
        ApiState.Club other = state.addClub("棋社", member.userId);
        club.members.add(member.userId);
        ImServer.get().addTeamMembers(club.tid, Collections.singletonList(String.valueOf(member.userId)));
        Activity chat = ClubConversationActivityTest.openClubChat(owner, club);
        // a card rises and fades as it comes: what each card said when it came
        List<String> risen = new ArrayList<>();
        ((ViewGroup) chat.findViewById(R.id.rank_container)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                texts(child, risen);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        ImServer.get().sendAs(String.valueOf(member.userId), MessageBuilder.createCustomMessage(club.tid, SessionTypeEnum.Team, notice(other, "阿木为棋社冲榜送出玫瑰")));
        ImServer.get().sendAs(String.valueOf(member.userId), MessageBuilder.createCustomMessage(club.tid, SessionTypeEnum.Team, notice(club, "阿木为读书社冲榜送出玫瑰")));

        assertTrue(AppStart.settle(() -> risen.contains("阿木为读书社冲榜送出玫瑰"), 15000));
        assertFalse(risen.contains("阿木为棋社冲榜送出玫瑰"));
    }

    private static QYClubGiftSendMessage notice(ApiState.Club club, String content) {
        QYClubGiftSendMessage notice = new QYClubGiftSendMessage();
        notice.setContent(content);
        notice.setTargetId(club.tid);
        return notice;
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
    }
}
