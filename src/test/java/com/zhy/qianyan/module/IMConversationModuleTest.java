package com.zhy.qianyan.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.im.conversation.NIMConversation;
import com.zhy.qianyan.chatroom.activity.GiveVipToClubActivity;
import com.zhy.qianyan.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The React Native version's IM module ("RongIM"), called as its bridge calls it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class IMConversationModuleTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** A query that an earlier test left running never answers here: the list starts as a new process's, with none running. */
    @Before
    public void noQueryRunning() throws Exception {
        for (String name : new String[] {"isRequest", "requestCount"}) {
            java.lang.reflect.Field field = NIMConversation.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(NIMConversation.Companion.getInstance(), name.equals("isRequest") ? (Object) false : (Object) 0);
        }
    }

    /** The test's screens close with it, so that none handles the next test's events. */
    @After
    public void closeActivities() {
        AppStart.closeActivities();
    }

    /** JS hands over the signed-in user and logs it into IM, as it does after a sign-in. */
    private static void signIn(ApiState.User user) throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();
        NIMClient.getService(AuthService.class).logout();
        AppStart.reactHost().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":" + user.userId + ",\"nickname\":\"" + user.nickname + "\"}");
        AppStart.reactHost().callFromJs("RongIM", "initRongIM", (Callback) args -> { });
        assertTrue(AppStart.settle(() -> NIMClient.getStatus() == StatusCode.LOGINED, 15000));
    }

    /** RongIM.isUserLogin: JS hears true once IM is logged in. */
    @Test
    public void isUserLoginIsTrueOnceImIsLoggedIn() throws Throwable {
        signIn(AppStart.server.state.addUser("阿登"));
        List<Object> answers = new ArrayList<>();

        AppStart.reactHost().callFromJs("RongIM", "isUserLogin", (Callback) args -> answers.add(args[0]));

        assertEquals(List.of(true), answers);
    }

    /** JS's IM logout leaves IM and forgets the user. */
    @Test
    public void imLogoutLeavesImAndForgetsTheUser() throws Throwable {
        signIn(AppStart.server.state.addUser("阿退"));
        List<Object> answers = new ArrayList<>();

        AppStart.reactHost().callFromJs("RongIM", "IMLogout", (Callback) args -> answers.add(((ReadableMap) args[0]).getInt("errorCode")));

        assertEquals(List.of(0), answers);
        assertTrue(NIMClient.getStatus() != StatusCode.LOGINED);
        assertEquals(0, UserInfo.getUserInfo().getUserId());
    }

    /** JS's conversation list: a friend's message shows as their conversation, with its text and unread count. */
    @Test
    public void conversationListForJs() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿友");
        ImServer.get().sendAs(String.valueOf(friend.userId), MessageBuilder.createTextMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, "在吗"));
        signIn(me);

        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("RongIM", "getConversationList");

        assertTrue(AppStart.settle(() -> !AppStart.sentToJs("chat_info").isEmpty(), 15000));
        ReadableMap info = (ReadableMap) AppStart.sentToJs("chat_info").get(0);
        assertEquals(1, info.getInt("count"));
        ReadableMap conversation = info.getArray("result").getMap(0);
        assertEquals(0, conversation.getInt("conversationType"));
        assertEquals("阿友", conversation.getMap("user").getString("nickname"));
        assertEquals("在吗", conversation.getMap("message").getString("content"));
        assertEquals(1.0, conversation.getDouble("unreadCount"), 0);
    }

    /** A friend's conversation left out while the phone is offline (their details can't be had) is listed again once it is online. */
    @Test
    public void aConversationLeftOutOfflineIsListedOnceOnline() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小线");
        ApiState.User friend = state.addUser("阿网");
        ImServer.get().sendAs(String.valueOf(friend.userId), MessageBuilder.createTextMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, "还在吗"));
        signIn(me);
        ConnectivityManager connectivity = (ConnectivityManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("RongIM", "getConversationList");
        assertTrue(AppStart.settle(() -> !AppStart.sentToJs("chat_info").isEmpty(), 15000));
        assertEquals(0, ((ReadableMap) AppStart.sentToJs("chat_info").get(0)).getInt("count"));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("RongIM", "getConversationList");

        assertTrue(AppStart.settle(() -> AppStart.sentToJs("chat_info").size() == 2, 15000));
        ReadableMap info = (ReadableMap) AppStart.sentToJs("chat_info").get(1);
        assertEquals(1, info.getInt("count"));
        assertEquals("阿网", info.getArray("result").getMap(0).getMap("user").getString("nickname"));
    }

    /** Without an IM login JS hears an empty list rather than nothing. */
    @Test
    public void conversationListIsEmptyWhenNotLoggedIn() throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();
        NIMClient.getService(AuthService.class).logout();

        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("RongIM", "getConversationList");

        ReadableMap info = (ReadableMap) AppStart.sentToJs("chat_info").get(0);
        assertEquals(0, info.getInt("count"));
        assertEquals(0, info.getArray("result").size());
    }

    /** A list asked for while IM is logged out leaves the calls waiting as they were: a call made while the next query runs gets a query of its own. */
    @Test
    public void aCallDuringAQueryIsAnsweredAfterALoggedOutCall() throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();
        NIMClient.getService(AuthService.class).logout();
        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("RongIM", "getConversationList");
        signIn(AppStart.server.state.addUser("阿等"));
        shadowOf(Looper.getMainLooper()).idle();
        int answered = AppStart.sentToJs("chat_info").size();

        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("RongIM", "getConversationList");
        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("RongIM", "getConversationList");

        assertTrue(AppStart.settle(() -> AppStart.sentToJs("chat_info").size() == answered + 2, 5000));
    }

    /** A chat room counts as still joined only for the room left last, within its reconnection minutes. */
    @Test
    public void chatRoomIsOnlineOnlyForTheLastRoomWithinItsTime() throws Throwable {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.reactHost().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":31,\"nickname\":\"阿房\"}");
        List<Integer> answers = new ArrayList<>();
        Callback online = args -> answers.add(((ReadableMap) args[0]).getInt("isOnline"));
        SPUtils.put(main, "chat_room_time_out_31", 5);
        SPUtils.put(main, "chat_room_last_id_31", "room-1");
        SPUtils.put(main, "chat_room_quit_time_31", System.currentTimeMillis() - 60_000L);

        AppStart.reactHost().callFromJs("RongIM", "chatRoomIsOnline", "room-1", online);
        SPUtils.put(main, "chat_room_quit_time_31", System.currentTimeMillis() - 6 * 60_000L);
        AppStart.reactHost().callFromJs("RongIM", "chatRoomIsOnline", "room-1", online);
        SPUtils.put(main, "chat_room_last_id_31", "room-1");
        SPUtils.put(main, "chat_room_quit_time_31", System.currentTimeMillis());
        AppStart.reactHost().callFromJs("RongIM", "chatRoomIsOnline", "room-2", online);

        assertEquals(List.of(1, 0, 0), answers);
        assertEquals("", SPUtils.getString(main, "chat_room_last_id_31"));
    }

    /** The club ranking's weekly gift opens the VIP giving page for that club; a club without its ids is refused. */
    @Test
    public void clubWeeklyGiftOpensTheGivingPage() throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();
        WritableMap club = Arguments.createMap();
        club.putInt("clubId", 8);
        club.putString("clubName", "夜读");
        club.putInt("vipNumber", 3);

        AppStart.reactHost().callFromJs("RongIM", "clubRankWeekGive", club);
        assertEquals("参数错误！", ShadowToast.getTextOfLatestToast());
        club.putInt("rewardId", 2);
        club.putString("group_id_str", "club_8");
        AppStart.reactHost().callFromJs("RongIM", "clubRankWeekGive", club);

        Intent opened = AppStart.started();
        assertEquals(GiveVipToClubActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("club_8", opened.getStringExtra("clubIdStr"));
        assertEquals(3, opened.getIntExtra("vipNumber", 0));
    }

    /** RongIM.IMLogin hands JS's user to the native screens (IM itself logs in through initRongIM); isUserLogin is false while IM is logged out. */
    @Test
    public void imLoginHandsOverTheUser() throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();
        NIMClient.getService(AuthService.class).logout();
        List<Object> answers = new ArrayList<>();

        AppStart.reactHost().callFromJs("RongIM", "IMLogin", "{\"user_id\":44,\"nickname\":\"阿四\"}",
                (Callback) args -> answers.add(((ReadableMap) args[0]).getInt("errorCode")));
        AppStart.reactHost().callFromJs("RongIM", "isUserLogin", (Callback) args -> answers.add(args[0]));

        assertEquals(List.of(0, false), answers);
        assertEquals(44, UserInfo.getUserInfo().getUserId());
        assertEquals("阿四", UserInfo.getUserInfo().getNickname());
    }
}
