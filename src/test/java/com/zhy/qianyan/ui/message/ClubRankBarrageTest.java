package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiState;
import app.cache.ClubCache;
import app.chat.attachment.ChatGiftMessage;
import app.chat.attachment.QYClubGiftSendMessage;

import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.GiftInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rank barrage over a club's chat, with the API and IM stand-ins: a gift sent
 * for the club's rank, noticed in its team, rises over that club's chat and no other; a gift given
 * in the club's chat rises over it when it opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubRankBarrageTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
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

    @Test
    public void aGiftGivenInTheClubsChatRisesOverItWhenItOpensAgain() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("晓风");
        ApiState.User member = state.addUser("小溪");
        owner.balance = 100;
        AppStart.gift(9201, "月季", 1, 1);
        ApiState.Club club = state.addClub("书法社", owner.userId);
        club.members.add(member.userId);
        ImServer.get().addTeamMembers(club.tid, Collections.singletonList(String.valueOf(member.userId)));
        ClubConversationActivity chat = (ClubConversationActivity) ClubConversationActivityTest.openClubChat(owner, club);
        assertTrue(AppStart.settle(() -> ClubCache.getTeamInfo(chat.getTeamId()) != null, 10000));
        // the mic seats' gift view hands the chat the gift and whom it goes to
        chat.sendGift(Collections.singletonList(member.userId), new GiftInfo(9201, "月季", 1, 1.0, 0, 1, 0.0, 0, 0f, "", "", "", "", 1, false));
        // the chat closes once it has taken the server's answer and sent the gift into the club
        assertTrue(AppStart.settle(() -> !state.bag(owner.userId).sent.isEmpty() && ImServer.get().service(MsgService.class)
                .queryRecentContactsBlock().stream().anyMatch(recent -> recent.getAttachment() instanceof ChatGiftMessage), 10000));
        chat.finish();

        Activity again = AppStart.start(chat.getIntent()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(again).contains("晓风为社团冲榜送出月季"), 15000));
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
