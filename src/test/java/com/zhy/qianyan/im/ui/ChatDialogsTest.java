package com.zhy.qianyan.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.GiftRedBeans;
import com.zhy.qianyan.im.activity.GiftRedPacketDetailActivity;
import com.zhy.qianyan.im.activity.NIMConversationActivity;
import com.zhy.qianyan.im.activity.VipRedPacketDetailActivity;
import com.zhy.qianyan.im.extension.GiftRedPacketMessage;
import com.zhy.qianyan.im.extension.VipRedPacketMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Issue 18: the React Native version's chat dialogs in a 1:1 chat opened as JS opens it, with the
 * API and IM stand-ins: gift and VIP red packets (M10, M11), the user card (K16) and the dice game
 * (K11).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ChatDialogsTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    private static ReactInstanceManager host() {
        return ((ReactApplication) ApplicationProvider.getApplicationContext()).getReactNativeHost().getReactInstanceManager();
    }

    private static Activity chatAs(ApiState.User me, ApiState.User with) throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();
        NIMClient.getService(AuthService.class).logout();
        host().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":" + me.userId + ",\"nickname\":\"" + me.nickname + "\"}");
        host().callFromJs("RongIM", "initRongIM", (Callback) args -> { });
        assertTrue(AppStart.settle(() -> NIMClient.getStatus() == StatusCode.LOGINED, 15000));
        WritableMap params = Arguments.createMap();
        params.putString("userId", String.valueOf(with.userId));
        params.putString("nickname", with.nickname);
        host().callFromJs("RongIM", "startChat", params);
        Intent opened = AppStart.started();
        assertEquals(NIMConversationActivity.class.getName(), opened.getComponent().getClassName());
        return AppStart.start(opened).get();
    }

    /** A gift red packet of one rose from "阿树" to "小言" (its chat, refVal, is 小言's id), sent as its card. */
    private static ApiState.RedPacket packet;

    private static Activity chatWithAPacket() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        AppStart.gift(71, "玫瑰", 10, 1);
        packet = state.addRedPacket(friend.userId, 0, String.valueOf(me.userId), 10, "阿树的礼物红包");
        packet.shares.add(71);
        GiftRedPacketMessage card = new GiftRedPacketMessage();
        card.setRedPacketTitle(packet.content);
        card.setRedPackId(String.valueOf(packet.id));
        Activity chat = chatAs(me, friend);
        ImServer.get().sendAs(String.valueOf(friend.userId),
                MessageBuilder.createCustomMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, card));
        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), "阿树的礼物红包") != null, 15000));
        return chat;
    }

    private static void tapCard(Activity chat) {
        View row = AppStart.findText(chat.getWindow().getDecorView(), "阿树的礼物红包");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.message_item_content).performClick();
    }

    private static GiftRedBeans openedDetails() {
        Intent[] detail = new Intent[1];
        assertTrue(AppStart.settle(() -> (detail[0] = AppStart.nextStarted()) != null, 15000));
        assertEquals(GiftRedPacketDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        return (GiftRedBeans) detail[0].getSerializableExtra("object");
    }

    /**
     * A gift red packet the other account sent shows as its card; a tap asks the server, the
     * packet's dialog opens it, the gift lands in the bag and its details open.
     */
    @Test
    public void aReceivedGiftRedPacketIsOpenedIntoTheBag() throws Throwable {
        Activity chat = chatWithAPacket();
        tapCard(chat);
        Dialog[] dialog = new Dialog[1];
        assertTrue(AppStart.settle(() -> (dialog[0] = AppStart.showingDialog()) instanceof GiftRedPacketDialog, 15000));
        dialog[0].findViewById(R.id.ivOpen).performClick();

        assertEquals(71, openedDetails().getGiftId());
        assertEquals(Integer.valueOf(1), AppStart.server.state.bag(Integer.parseInt(packet.refVal)).held.get(71));
        assertEquals(1, packet.receivers.size());
    }

    /**
     * Once opened, the packet is remembered on the device: a second tap goes straight to its
     * details, which name no new gift, and the bag still holds the one rose.
     */
    @Test
    public void anOpenedPacketIsTakenOnceAndASecondTapShowsItsDetails() throws Throwable {
        Activity chat = chatWithAPacket();
        tapCard(chat);
        Dialog[] dialog = new Dialog[1];
        assertTrue(AppStart.settle(() -> (dialog[0] = AppStart.showingDialog()) instanceof GiftRedPacketDialog, 15000));
        dialog[0].findViewById(R.id.ivOpen).performClick();
        openedDetails();

        tapCard(chat);
        GiftRedBeans again = openedDetails();
        assertEquals(0, again.getGiftId());
        assertEquals(1, again.getReceiverRed());
        assertEquals(Integer.valueOf(1), AppStart.server.state.bag(Integer.parseInt(packet.refVal)).held.get(71));
    }

    /** M11: a VIP red packet the other account sent opens from its card and makes the taker a member. */
    @Test
    public void aReceivedVipRedPacketMakesTheTakerAMember() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        ApiState.RedPacket vip = state.addVipRedPacket(friend.userId, 1, String.valueOf(me.userId));
        vip.shares.add(30);
        VipRedPacketMessage card = new VipRedPacketMessage();
        card.setRedId(vip.id);
        card.setSendUserId(friend.userId);
        card.setTotalNum(1);

        Activity chat = chatAs(me, friend);
        ImServer.get().sendAs(String.valueOf(friend.userId),
                MessageBuilder.createCustomMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, card));
        assertTrue(AppStart.settle(() -> chat.findViewById(R.id.message_item_content) != null, 15000));
        chat.findViewById(R.id.message_item_content).performClick();
        Dialog[] dialog = new Dialog[1];
        assertTrue(AppStart.settle(() -> (dialog[0] = AppStart.showingDialog()) instanceof VipRedPacketDialog, 15000));
        dialog[0].findViewById(R.id.ivOpen).performClick();

        Intent[] detail = new Intent[1];
        assertTrue(AppStart.settle(() -> (detail[0] = AppStart.nextStarted()) != null, 15000));
        assertEquals(VipRedPacketDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        assertEquals(1, me.vip);
        assertEquals(1, vip.receivers.size());
    }

    /** K16: the other account's avatar in the chat opens their card, from which they are followed. */
    @Test
    public void theUserCardFollowsTheOtherAccount() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        Activity chat = chatAs(me, friend);
        IMMessage text = MessageBuilder.createTextMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, "在吗");
        ImServer.get().sendAs(String.valueOf(friend.userId), text);
        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), "在吗") != null, 15000));

        View row = AppStart.findText(chat.getWindow().getDecorView(), "在吗");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.message_item_portrait_left).performClick();
        Dialog[] card = new Dialog[1];
        assertTrue(AppStart.settle(() -> (card[0] = AppStart.showingDialog()) instanceof ShowUserInfoDialog
                && "关注".contentEquals(((TextView) card[0].findViewById(R.id.tvFollow)).getText()), 15000));
        assertEquals("阿树", ((TextView) card[0].findViewById(R.id.tvName)).getText().toString());

        card[0].findViewById(R.id.rlFollow).performClick();
        assertTrue(AppStart.settle(() -> "已关注".contentEquals(((TextView) card[0].findViewById(R.id.tvFollow)).getText()), 15000));
        assertTrue(state.follows(me.userId).contains(friend.userId));
    }
}
