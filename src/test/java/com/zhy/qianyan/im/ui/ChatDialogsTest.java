package com.zhy.qianyan.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import com.alipay.sdk.app.PayTask;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.zhy.qianyan.chatroom.activity.MineDiaryActivity;
import com.zhy.qianyan.chatroom.activity.MineTopicActivity;
import com.zhy.qianyan.im.activity.BindingAlipayActivity;
import com.zhy.qianyan.im.activity.CashRedPacketDetailActivity;
import com.zhy.qianyan.im.activity.ChooseFriendActivity;
import com.zhy.qianyan.im.activity.GiftRedPacketDetailActivity;
import com.zhy.qianyan.im.activity.NIMConversationActivity;
import com.zhy.qianyan.im.activity.PreviewEmoticonActivity;
import com.zhy.qianyan.im.activity.SendCashRedPacketActivity;
import com.zhy.qianyan.im.activity.VipRedPacketDetailActivity;
import com.zhy.qianyan.im.extension.CashRedPicketMessage;
import com.zhy.qianyan.im.extension.EmoticonMessage;
import com.zhy.qianyan.im.extension.GiftRedPacketMessage;
import com.zhy.qianyan.im.extension.VipRedPacketMessage;
import com.zhy.qianyan.im.fragment.MineFaceFragment;
import com.zhy.qianyan.im.fragment.UploadFaceFragment;
import com.zhy.qianyan.im.fragment.WarmUpFaceFragment;
import com.zhy.qianyan.im.repository.local.NIMUserInfoDBManager;
import com.zhy.qianyan.scrap.activity.ImageCropActivity;
import com.zhy.qianyan.view.ChatSendDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The React Native version's chat dialogs in a 1:1 chat opened as JS opens it, with the
 * API and IM stand-ins: gift and VIP red packets, the user card, the dice game,
 * gifts, cash red packets, the topic PK, stickers and a share from
 * JS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ChatDialogsTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The test's screens close with it, so that none handles the next test's events. */
    @After
    public void closeActivities() {
        AppStart.closeActivities();
    }

    private static ReactInstanceManager host() {
        return ((ReactApplication) ApplicationProvider.getApplicationContext()).getReactNativeHost().getReactInstanceManager();
    }

    private static void signedInAs(ApiState.User me) throws Throwable {
        // the user has agreed to the privacy policy (the SDKs start) and allowed the phone permission
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.INTERNET");
        Robolectric.buildActivity(MainActivity.class).setup();
        NIMClient.getService(AuthService.class).logout();
        host().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":" + me.userId + ",\"nickname\":\"" + me.nickname + "\",\"vip\":" + me.vip + "}");
        host().callFromJs("UtilModule", "agreeToUseQianYan");
        host().callFromJs("RongIM", "initRongIM", (Callback) args -> { });
        assertTrue(AppStart.settle(() -> NIMClient.getStatus() == StatusCode.LOGINED, 15000));
    }

    private static Activity chatAs(ApiState.User me, ApiState.User with) throws Throwable {
        signedInAs(me);
        return chatWith(with);
    }

    private static Activity chatWith(ApiState.User with) throws Throwable {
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

    /** Waits for the sender's profile, which the chat loads for its rows and a packet's dialog reads: without it, the dialog closes as it opens. */
    private static void senderLoaded(ApiState.User sender) {
        assertTrue(AppStart.settle(() -> NIMUserInfoDBManager.INSTANCE.queryUserInfo(String.valueOf(sender.userId)) != null, 15000));
    }

    private static void tapCard(Activity chat) {
        tapCard(chat, "阿树的礼物红包");
    }

    private static void tapCard(Activity chat, String text) {
        View row = AppStart.findText(chat.getWindow().getDecorView(), text);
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

    /** A VIP red packet the other account sent opens from its card and makes the taker a member. */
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
        senderLoaded(friend);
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

    /** A VIP red packet's dialog closes with the back key while nothing is being opened. */
    @Test
    public void theBackKeyClosesAVipRedPacket() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        VipRedPacketMessage card = new VipRedPacketMessage();
        card.setRedId(state.addVipRedPacket(friend.userId, 1, String.valueOf(me.userId)).id);
        card.setSendUserId(friend.userId);
        card.setTotalNum(1);
        Activity chat = chatAs(me, friend);
        ImServer.get().sendAs(String.valueOf(friend.userId),
                MessageBuilder.createCustomMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, card));
        assertTrue(AppStart.settle(() -> chat.findViewById(R.id.message_item_content) != null, 15000));
        senderLoaded(friend);
        chat.findViewById(R.id.message_item_content).performClick();
        Dialog[] dialog = new Dialog[1];
        assertTrue(AppStart.settle(() -> (dialog[0] = AppStart.showingDialog()) instanceof VipRedPacketDialog, 15000));

        dialog[0].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog[0].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertFalse(dialog[0].isShowing());
    }

    /** The other account's avatar in the chat opens their card, from which they are followed. */
    @Test
    public void theUserCardFollowsTheOtherAccount() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        Activity chat = chatAs(me, friend);
        IMMessage text = MessageBuilder.createTextMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, "在吗");
        ImServer.get().sendAs(String.valueOf(friend.userId), text);
        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), "在吗") != null, 15000));
        // the avatar to tap shows once the sender's profile has loaded (the card reads it then)
        senderLoaded(friend);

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

    /**
     * A member sponsors a dice game from the chat's more panel with the six rules it offers;
     * the game's card comes back into the chat, and a throw on it sends the face's rule.
     */
    @Test
    public void aMemberSponsorsADiceGameAndThrowsIt() throws Throwable {
        ApiState state = AppStart.server.state;
        List<String> rules = Arrays.asList("唱一首歌", "讲个笑话", "说句真心话", "夸夸对方", "发个表情", "学猫叫");
        state.diceRules.addAll(rules);
        ApiState.User me = state.addUser("小言");
        me.vip = 1;
        ApiState.User friend = state.addUser("阿树");
        Activity chat = chatAs(me, friend);

        chat.findViewById(R.id.tvMoreMsg).performClick();
        assertTrue(AppStart.clickText(chat.getWindow().getDecorView(), "掷骰子"));
        Dialog[] offer = new Dialog[1];
        assertTrue(AppStart.settle(() -> (offer[0] = AppStart.showingDialog()) != null
                && AppStart.findText(offer[0].getWindow().getDecorView(), "唱一首歌") != null, 15000));
        offer[0].findViewById(R.id.ivSponsor).performClick();

        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), "小言发起了骰子游戏") != null, 15000));
        assertEquals(rules, state.diceGames.get(1));
        chat.findViewById(R.id.ivRightDice).performClick();
        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), "已投掷") != null, 15000));
        assertTrue(AppStart.settle(() -> rules.stream().anyMatch(rule -> AppStart.findText(chat.getWindow().getDecorView(), rule) != null), 15000));
    }

    /**
     * A gift sent from the chat's gift sheet goes to the other account as a gift red packet:
     * its price comes off the purse and its card shows in the chat.
     */
    @Test
    public void aGiftPickedInTheChatIsSentAsAGiftRedPacket() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        me.balance = 100;
        ApiState.User friend = state.addUser("阿树");
        AppStart.gift(72, "星星", 30, 3);
        Activity chat = chatAs(me, friend);

        chat.findViewById(R.id.tvMoreMsg).performClick();
        assertTrue(AppStart.clickText(chat.getWindow().getDecorView(), "礼物"));
        Dialog[] sheet = new Dialog[1];
        assertTrue(AppStart.settle(() -> (sheet[0] = AppStart.showingDialog()) != null
                && AppStart.findText(sheet[0].getWindow().getDecorView(), "星星") != null, 15000));
        View item = AppStart.findText(sheet[0].getWindow().getDecorView(), "星星");
        while (item.findViewById(R.id.ivSend) == null) item = (View) item.getParent();
        item.findViewById(R.id.ivSend).performClick();

        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), "小言的礼物红包") != null, 15000));
        assertEquals(70, me.balance, 0);
        ApiState.RedPacket sent = state.redPackets.values().stream().filter(red -> red.owner == me.userId).findFirst().get();
        assertEquals(Arrays.asList(72), sent.shares);
        assertEquals(String.valueOf(friend.userId), sent.refVal);
    }

    /**
     * A gift sent short of coins opens the coin recharge sheet with the packs on offer; the
     * Alipay stand-in's own answer (cancelled) adds nothing, and once a test's own call makes
     * Alipay pay, the order is completed and the pack's coins are in the purse.
     */
    @Test
    public void aGiftShortOfCoinsOpensTheRechargeWhosePaidPackAddsItsCoins() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        AppStart.gift(73, "月亮", 30, 3);
        AppStart.coinPack("coin_60", 6, 60);
        Activity chat = chatAs(me, friend);

        chat.findViewById(R.id.tvMoreMsg).performClick();
        assertTrue(AppStart.clickText(chat.getWindow().getDecorView(), "礼物"));
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null
                && AppStart.findText(AppStart.showingDialog().getWindow().getDecorView(), "月亮") != null, 15000));
        View item = AppStart.findText(AppStart.showingDialog().getWindow().getDecorView(), "月亮");
        while (item.findViewById(R.id.ivSend) == null) item = (View) item.getParent();
        item.findViewById(R.id.ivSend).performClick();
        Dialog[] recharge = new Dialog[1];
        assertTrue(AppStart.settle(() -> (recharge[0] = AppStart.showingDialog()) != null && recharge[0].findViewById(R.id.rvCoinRecharge) != null
                && AppStart.findText(recharge[0].getWindow().getDecorView(), "¥6") != null, 15000));
        assertTrue(ShadowToast.showedToast("浅币不足，请充值~"));
        recharge[0].findViewById(R.id.constraintAliPay).performClick();

        recharge[0].findViewById(R.id.btn).performClick();
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast("支付已取消"), 15000));
        assertEquals(0, me.balance, 0);
        try {
            PayTask.resultStatus = "9000";
            recharge[0].findViewById(R.id.btn).performClick();
            assertTrue(AppStart.settle(() -> me.balance == 60 && !recharge[0].isShowing(), 15000));
        } finally {
            PayTask.resultStatus = "6001";
        }
        assertEquals(2, state.orders.values().stream().filter(order -> order.userId == me.userId).count());
        assertEquals(1, state.orders.values().stream().filter(order -> order.userId == me.userId && order.paid && order.money == 600).count());
    }

    /**
     * The chat's PK sheet shows the running topic PK; a vote for the red side costs its price
     * and counts on the server, and sharing puts the PK's card into the chat.
     */
    @Test
    public void aTopicPkIsVotedOnAndSharedIntoTheChat() throws Throwable {
        ApiState state = AppStart.server.state;
        state.topicPk = new ApiState.TopicPk(3, "猫和狗谁更可爱", "猫", "狗", 5);
        ApiState.User me = state.addUser("小言");
        me.balance = 12;
        ApiState.User friend = state.addUser("阿树");
        Activity chat = chatAs(me, friend);

        chat.findViewById(R.id.tvMoreMsg).performClick();
        assertTrue(AppStart.clickText(chat.getWindow().getDecorView(), "PK赛"));
        Dialog[] sheet = new Dialog[1];
        assertTrue(AppStart.settle(() -> (sheet[0] = AppStart.showingDialog()) != null
                && AppStart.findText(sheet[0].getWindow().getDecorView(), "猫和狗谁更可爱") != null, 15000));
        sheet[0].findViewById(R.id.ivRedVote).performClick();
        assertTrue(AppStart.settle(() -> "1".contentEquals(((TextView) sheet[0].findViewById(R.id.tvRedUnits)).getText()), 15000));
        assertEquals(Arrays.asList(me.userId), state.topicPk.redVotes);
        assertEquals(7, me.balance, 0);

        sheet[0].findViewById(R.id.tvShare).performClick();
        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), "猫和狗谁更可爱") != null, 15000));
    }

    /**
     * A diary that JS shares goes to the friend picked among those who follow back, as its
     * card, which then shows in the 1:1 chat with them.
     */
    @Test
    public void aDiarySharedFromJsReachesTheFriendPicked() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        state.follows(me.userId).add(friend.userId);
        state.follows(friend.userId).add(me.userId);
        signedInAs(me);

        WritableMap share = Arguments.createMap();
        share.putInt("id", 9);
        share.putInt("type", 1);
        share.putString("recommendation", "今天的浅记");
        host().callFromJs("RongIM", "stationShareFriend", share);
        Intent opened = AppStart.started();
        assertEquals(ChooseFriendActivity.class.getName(), opened.getComponent().getClassName());
        Activity picker = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.clickText(picker.getWindow().getDecorView(), "阿树"), 15000));
        Dialog[] send = new Dialog[1];
        assertTrue(AppStart.settle(() -> (send[0] = AppStart.showingDialog()) instanceof ChatSendDialog
                && AppStart.findText(send[0].getWindow().getDecorView(), "今天的浅记") != null, 15000));
        send[0].findViewById(R.id.tvSend).performClick();
        assertTrue(AppStart.settle(picker::isFinishing, 15000));

        Activity chat = chatWith(friend);
        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), "今天的浅记") != null, 15000));
    }

    /**
     * A cash red packet ordered from the chat's red packet page goes to Alipay; left unpaid
     * the page stays with Alipay's word, paid it closes and the server sends the packet's card into the chat.
     */
    @Test
    public void aCashRedPacketIsOrderedAndItsPageClosesOncePaid() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        state.alipayBound.add(me.userId);
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        alipay.applicationInfo.enabled = true;
        Shadows.shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(alipay);
        Activity chat = chatAs(me, friend);

        chat.findViewById(R.id.tvMoreMsg).performClick();
        assertTrue(AppStart.clickText(chat.getWindow().getDecorView(), "红包"));
        Intent opened = AppStart.started();
        assertEquals(SendCashRedPacketActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = AppStart.start(opened).get();
        EditText remark = page.findViewById(R.id.etRemark);
        assertTrue(AppStart.settle(() -> "恭喜发财，大吉大利".equals(String.valueOf(remark.getHint())), 15000));
        ((EditText) page.findViewById(R.id.etAmount)).setText("5.2");
        page.findViewById(R.id.tvSend).performClick();

        assertTrue(AppStart.settle(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()), 15000));
        ApiState.CashRedPacket order = state.cashRedPackets.get(state.cashRedPackets.size() - 1);
        assertEquals(520, order.rmb);
        assertEquals(1, order.count);
        assertEquals(String.valueOf(friend.userId), order.imId);
        assertEquals("恭喜发财，大吉大利", order.content);
        assertFalse(page.isFinishing());

        PayTask.resultStatus = "9000";
        try {
            page.findViewById(R.id.tvSend).performClick();
            assertTrue(AppStart.settle(page::isFinishing, 15000));
        } finally {
            PayTask.resultStatus = "6001";
        }
        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), "恭喜发财，大吉大利") != null, 15000));
    }

    /** A user with Alipay bound, in a chat with a friend, taps 红包: its page, once it shows its default remark. */
    private static Activity redPacketPage() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        state.alipayBound.add(me.userId);
        Activity chat = chatAs(me, friend);
        chat.findViewById(R.id.tvMoreMsg).performClick();
        assertTrue(AppStart.clickText(chat.getWindow().getDecorView(), "红包"));
        Activity page = AppStart.start(AppStart.started()).get();
        EditText remark = page.findViewById(R.id.etRemark);
        assertTrue(AppStart.settle(() -> "恭喜发财，大吉大利".equals(String.valueOf(remark.getHint())), 15000));
        return page;
    }

    /** The red packet page's 规则 shows the rules with the day's cap and refund hours the server set; its close dismisses them. */
    @Test
    public void theRedPacketRulesShowTheServersCapAndRefundHours() throws Throwable {
        Activity page = redPacketPage();

        AppStart.forgetFastClicks();
        assertTrue(AppStart.clickText(page.getWindow().getDecorView(), "规则"));
        Dialog[] rules = new Dialog[1];
        assertTrue(AppStart.settle(() -> (rules[0] = AppStart.showingDialog()) instanceof RedPacketRuleDialog, 15000));
        assertTrue(((TextView) rules[0].findViewById(R.id.tvContent)).getText().toString().endsWith("每天累计发放红包金额不得超过20000元。"));
        assertTrue(((TextView) rules[0].findViewById(R.id.tvBottom)).getText().toString().startsWith("发放的红包24小时未被领取"));
        rules[0].findViewById(R.id.ivClose).performClick();
        assertFalse(rules[0].isShowing());
    }

    /** The red packet's amount takes a digit typed over its selected text in place of it, and refuses a pasted text that is no number. */
    @Test
    public void theRedPacketAmountTakesATypedDigitForItsSelectionAndRefusesNoNumber() throws Throwable {
        Activity page = redPacketPage();
        EditText amount = page.findViewById(R.id.etAmount);
        amount.setText("5.2");
        amount.getText().replace(0, 3, "8");
        assertEquals("8", amount.getText().toString());
        amount.setText("");
        amount.getText().replace(0, 0, "1.2.3");
        assertEquals("", amount.getText().toString());
    }

    /**
     * A cash red packet the other account sent asks the taker to bind Alipay first; once bound,
     * its dialog opens it, the whole of its one share is the taker's and its page says so.
     */
    @Test
    public void aReceivedCashRedPacketIsTakenOnceAlipayIsBound() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        ApiState.CashRedPacket red = new ApiState.CashRedPacket(friend.userId, 520, 1, "阿树的现金红包", 1, String.valueOf(me.userId));
        CashRedPicketMessage card = new CashRedPicketMessage();
        synchronized (state.cashRedPackets) {
            state.cashRedPackets.add(red);
            card.setRedId(String.valueOf(state.cashRedPackets.size()));
        }
        card.setContent(red.content);
        card.setSendUserId(friend.userId);
        card.setTotalNum(1);
        card.setTotalAmount(520);
        Activity chat = chatAs(me, friend);
        ImServer.get().sendAs(String.valueOf(friend.userId),
                MessageBuilder.createCustomMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, card));
        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), "阿树的现金红包") != null, 15000));

        tapCard(chat, "阿树的现金红包");
        assertEquals(BindingAlipayActivity.class.getName(), AppStart.started().getComponent().getClassName());

        state.alipayBound.add(me.userId);
        senderLoaded(friend);
        tapCard(chat, "阿树的现金红包");
        Dialog[] dialog = new Dialog[1];
        assertTrue(AppStart.settle(() -> (dialog[0] = AppStart.showingDialog()) instanceof CashRedPacketDialog, 15000));
        dialog[0].findViewById(R.id.ivOpen).performClick();
        Intent detail = AppStart.started();
        assertEquals(CashRedPacketDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity page = AppStart.start(detail).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("红包金额5.20元，领取成功~"), 15000));
        assertEquals(Integer.valueOf(520), red.taken.get(me.userId));
    }

    /** A group's cash red packet of three shares, one of them taken, tells its taker that two are left. */
    @Test
    public void aGroupCashRedPacketsPageTellsItsTakerTheSharesLeft() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        ApiState.CashRedPacket red = new ApiState.CashRedPacket(friend.userId, 300, 3, "阿树的现金红包", 2, "club_8");
        red.taken.put(me.userId, 100);
        String id;
        synchronized (state.cashRedPackets) {
            state.cashRedPackets.add(red);
            id = String.valueOf(state.cashRedPackets.size());
        }
        signedInAs(me);
        CashRedPacketDetailActivity.Companion.start(MainActivity.currentActivity.get(), friend.userId, id, false, 2, 300, 3, red.content);
        Activity page = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("已领取，剩余2/3个现金红包"), 15000));
    }

    /**
     * A recommended sticker is sent from the chat's sticker sheet: its use is counted, and
     * its row in the chat opens its preview.
     */
    @Test
    public void aStickerIsSentFromTheSheetAndPreviewedFromTheChat() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        ApiState.Emoticon sticker = new ApiState.Emoticon(5, "比心", 0);
        state.emoticons.add(sticker);
        Activity chat = chatAs(me, friend);

        chat.findViewById(R.id.tvMoreMsg).performClick();
        assertTrue(AppStart.clickText(chat.getWindow().getDecorView(), "热图"));
        Dialog[] sheet = new Dialog[1];
        assertTrue(AppStart.settle(() -> (sheet[0] = AppStart.showingDialog()) != null, 15000));
        assertTrue(AppStart.clickText(sheet[0].getWindow().getDecorView(), "推荐表情"));
        assertTrue(AppStart.settle(() -> AppStart.findText(sheet[0].getWindow().getDecorView(), "比心") != null, 15000));
        assertTrue(AppStart.clickText(sheet[0].getWindow().getDecorView(), "比心"));

        assertTrue(AppStart.settle(() -> !sheet[0].isShowing() && chat.findViewById(R.id.message_item_content) != null, 15000));
        assertEquals(1, sticker.uses);
        chat.findViewById(R.id.message_item_content).performClick();
        Intent[] preview = new Intent[1];
        assertTrue(AppStart.settle(() -> (preview[0] = AppStart.nextStarted()) != null, 15000));
        assertEquals(PreviewEmoticonActivity.class.getName(), preview[0].getComponent().getClassName());
    }

    /**
     * The chat's diary action lists my diaries, not those in my recycle bin; the one picked
     * goes through the send dialog and its card shows in the chat.
     */
    @Test
    public void myDiaryIsPickedFromTheDiaryActionAndSharedIntoTheChat() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        for (String content : new String[] {"窗外的雨", "扔掉的草稿"}) {
            ApiState.Diary diary = state.addDiary(me.userId);
            diary.content = content;
            diary.createTime = "2026-12-01 08:00:00";
            diary.status = content.equals("扔掉的草稿") ? 0 : 1;
        }
        Activity chat = chatAs(me, friend);

        chat.findViewById(R.id.tvMoreMsg).performClick();
        assertTrue(AppStart.clickText(chat.getWindow().getDecorView(), "浅记"));
        Intent opened = AppStart.started();
        assertEquals(MineDiaryActivity.class.getName(), opened.getComponent().getClassName());
        Activity mine = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.findText(mine.getWindow().getDecorView(), "窗外的雨") != null, 15000));
        assertEquals(null, AppStart.findText(mine.getWindow().getDecorView(), "扔掉的草稿"));
        View row = AppStart.findText(mine.getWindow().getDecorView(), "窗外的雨");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.clItem).performClick();
        Dialog[] send = new Dialog[1];
        assertTrue(AppStart.settle(() -> (send[0] = AppStart.showingDialog()) instanceof ChatSendDialog, 15000));
        send[0].findViewById(R.id.tvSend).performClick();

        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), "窗外的雨") != null, 15000));
    }

    /** The diary action's 手帐 tab lists my scrap sheets; the one picked goes through the send dialog and its card shows in the chat. */
    @Test
    public void myScrapSheetIsPickedFromTheDiaryActionsScrapTabAndSharedIntoTheChat() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        ApiState.Sheet sheet = state.addSheet(me.userId, state.addBook(me.userId).bookId);
        sheet.name = "秋日手帐";
        sheet.createTime = "2026-12-01 08:00:00";
        Activity chat = chatAs(me, friend);

        chat.findViewById(R.id.tvMoreMsg).performClick();
        assertTrue(AppStart.clickText(chat.getWindow().getDecorView(), "浅记"));
        Activity mine = AppStart.start(AppStart.started()).get();
        mine.findViewById(R.id.rlScrap).performClick();
        assertTrue(AppStart.settle(() -> AppStart.findText(mine.getWindow().getDecorView(), "秋日手帐") != null, 15000));
        ((View) AppStart.findText(mine.getWindow().getDecorView(), "秋日手帐").getParent()).performClick();
        Dialog[] send = new Dialog[1];
        assertTrue(AppStart.settle(() -> (send[0] = AppStart.showingDialog()) instanceof ChatSendDialog, 15000));
        send[0].findViewById(R.id.tvSend).performClick();

        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), "秋日手帐") != null, 15000));
    }

    /**
     * The chat's topic action lists the talks I follow; the one picked goes through the send
     * dialog, the picker closes, and its card shows in the chat and in the other account's.
     */
    @Test
    public void aTalkIFollowIsPickedFromTheTopicActionAndReachesTheOtherAccount() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        state.addTalk(friend.userId, 1, "早起打卡").followers.add(me.userId);
        state.addTalk(friend.userId, 2, "没关注的话题");
        Activity chat = chatAs(me, friend);

        chat.findViewById(R.id.tvMoreMsg).performClick();
        assertTrue(AppStart.clickText(chat.getWindow().getDecorView(), "话题"));
        Intent opened = AppStart.started();
        assertEquals(MineTopicActivity.class.getName(), opened.getComponent().getClassName());
        Activity mine = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.findText(mine.getWindow().getDecorView(), "早起打卡") != null, 15000));
        assertEquals(null, AppStart.findText(mine.getWindow().getDecorView(), "没关注的话题"));
        AppStart.clickText(mine.getWindow().getDecorView(), "早起打卡");
        Dialog[] send = new Dialog[1];
        assertTrue(AppStart.settle(() -> (send[0] = AppStart.showingDialog()) instanceof ChatSendDialog, 15000));
        send[0].findViewById(R.id.tvSend).performClick();
        assertTrue(AppStart.settle(mine::isFinishing, 15000));
        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), "早起打卡") != null, 15000));
        chat.finish();

        signedInAs(friend);
        Activity chatOfFriend = chatWith(me);
        assertTrue(AppStart.settle(() -> AppStart.findText(chatOfFriend.getWindow().getDecorView(), "早起打卡") != null, 15000));
    }

    /**
     * The chat's sticker action opens its sheet on 浅友上传, the stickers users uploaded; a
     * long press on the other account's one offers 收藏, which collects it among my stickers.
     */
    @Test
    public void theStickerActionOpensOnUploadsWhereAnotherUsersStickerIsCollected() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        state.emoticons.add(new ApiState.Emoticon(12, "点赞", 0));
        ApiState.Emoticon uploaded = new ApiState.Emoticon(10, "摸鱼", friend.userId);
        state.emoticons.add(uploaded);
        Activity chat = chatAs(me, friend);

        chat.findViewById(R.id.tvMoreMsg).performClick();
        assertTrue(AppStart.clickText(chat.getWindow().getDecorView(), "热图"));
        View page = AppStart.fragment(chat, UploadFaceFragment.class).getView();
        assertTrue(AppStart.settle(() -> page.isShown(), 15000));
        RecyclerView list = page.findViewById(R.id.rv);
        AppStart.row(list, uploaded.name).performLongClick();
        Dialog sheet = AppStart.showingDialog();
        assertTrue(sheet.findViewById(R.id.alertView).isShown());
        assertEquals(null, AppStart.findText(sheet.getWindow().getDecorView(), "点赞"));
        sheet.findViewById(R.id.alertViewCollect).performClick();

        assertTrue(AppStart.settle(() -> uploaded.collectors.contains(me.userId), 15000));
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast("收藏成功"), 15000));
        assertFalse(sheet.findViewById(R.id.alertView).isShown());
    }

    /** The user leaves the chat before the sheet's 浅友上传 list has come: the list's late answer is taken without touching the page's gone view. */
    @Test
    public void theUploadsListThatComesAfterTheChatIsLeftIsTakenWithoutACrash() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        state.emoticons.add(new ApiState.Emoticon(10, "摸鱼", friend.userId));
        ApiState.Emoticon warmUp = new ApiState.Emoticon(11, "早安", 0);
        warmUp.warmUp = true;
        state.emoticons.add(warmUp);
        Activity chat = chatAs(me, friend);
        // the chat's warm-up bar, which the server reads from the stickers too, has come
        assertTrue(AppStart.settle(() -> ((RecyclerView) chat.findViewById(R.id.rvWarmUp)).getChildCount() > 0, 15000));
        RecyclerView.Adapter<?> adapter;
        // the server reads the stickers under this lock: held, the list's answer waits until the user has left
        synchronized (state.emoticons) {
            int asked = Collections.frequency(state.requests, "GET api/emoticon/getEmoticonList");
            chat.findViewById(R.id.tvMoreMsg).performClick();
            assertTrue(AppStart.clickText(chat.getWindow().getDecorView(), "热图"));
            UploadFaceFragment page = AppStart.fragment(chat, UploadFaceFragment.class);
            adapter = ((RecyclerView) page.getView().findViewById(R.id.rv)).getAdapter();
            assertTrue(AppStart.settle(() -> Collections.frequency(state.requests, "GET api/emoticon/getEmoticonList") > asked, 15000));
            // the chat's more panel has closed behind the sheet; then the user closes the sheet and leaves the chat
            assertTrue(AppStart.settle(() -> !chat.findViewById(R.id.actionsLayout).isShown(), 15000));
            AppStart.showingDialog().onBackPressed();
            AppStart.closeActivities();
            assertEquals(null, page.getView());
        }
        // the list's answer: the upload entry, then the stickers uploaded
        assertTrue(AppStart.settle(() -> adapter.getItemCount() > 1, 15000));
    }

    /**
     * The sheet's 暖场热图 tab lists the warm-up stickers alone, without their names; a tap
     * sends one into the chat and counts its use.
     */
    @Test
    public void aWarmUpStickerIsSentFromItsOwnPage() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        state.emoticons.add(new ApiState.Emoticon(13, "晚安", 0));
        ApiState.Emoticon warmUp = new ApiState.Emoticon(11, "早安", 0);
        warmUp.warmUp = true;
        state.emoticons.add(warmUp);
        Activity chat = chatAs(me, friend);

        chat.findViewById(R.id.tvMoreMsg).performClick();
        assertTrue(AppStart.clickText(chat.getWindow().getDecorView(), "热图"));
        Dialog[] sheet = new Dialog[1];
        assertTrue(AppStart.settle(() -> (sheet[0] = AppStart.showingDialog()) != null, 15000));
        assertTrue(AppStart.clickText(sheet[0].getWindow().getDecorView(), "暖场热图"));
        RecyclerView list = AppStart.fragment(chat, WarmUpFaceFragment.class).getView().findViewById(R.id.rv);
        assertTrue(AppStart.settle(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1, 15000));
        assertEquals(null, AppStart.findText(list, warmUp.name));
        list.getChildAt(0).performClick();

        assertTrue(AppStart.settle(() -> !sheet[0].isShowing() && chat.findViewById(R.id.message_item_content) != null, 15000));
        assertEquals(1, warmUp.uses);
    }

    /** A warm-up sticker tapped in the bar under the chat shows in it once, its send's status changes adding no second row. */
    @Test
    public void aWarmUpStickerTappedUnderTheChatShowsOnce() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        ApiState.Emoticon warmUp = new ApiState.Emoticon(11, "早安", 0);
        warmUp.warmUp = true;
        state.emoticons.add(warmUp);
        Activity chat = chatAs(me, friend);
        RecyclerView bar = chat.findViewById(R.id.rvWarmUp);
        RecyclerView list = chat.findViewById(R.id.messageListView);
        assertTrue(AppStart.settle(() -> bar.getChildCount() > 0, 15000));
        int rows = list.getAdapter().getItemCount();

        bar.getChildAt(0).performClick();
        assertTrue(AppStart.settle(() -> list.getAdapter().getItemCount() == rows + 1, 15000));
        assertFalse(AppStart.settle(() -> list.getAdapter().getItemCount() > rows + 1, 2000));
    }

    /** A sticker the other account sent opens its preview from the chat, whose 收藏 collects it among my stickers. */
    @Test
    public void aStickerFromTheOtherAccountIsCollectedFromItsPreview() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        ApiState.Emoticon sticker = new ApiState.Emoticon(6, "摸鱼", friend.userId);
        state.emoticons.add(sticker);
        EmoticonMessage card = new EmoticonMessage();
        card.setEid(sticker.id);
        card.setName(sticker.name);
        card.setIcon(AppStart.server.baseUrl() + "avatar.png");
        card.setSourceId(friend.userId);
        Activity chat = chatAs(me, friend);
        ImServer.get().sendAs(String.valueOf(friend.userId), MessageBuilder.createCustomMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, card));
        assertTrue(AppStart.settle(() -> chat.findViewById(R.id.message_item_content) != null, 15000));

        chat.findViewById(R.id.message_item_content).performClick();
        Intent opened = AppStart.started();
        assertEquals(PreviewEmoticonActivity.class.getName(), opened.getComponent().getClassName());
        Activity preview = AppStart.start(opened).get();
        // the chat's last tap was within PhoneUtils.isFastClick's 800 ms, which drops the next one
        AppStart.forgetFastClicks();
        preview.findViewById(R.id.collect).performClick();
        assertTrue(AppStart.settle(() -> sticker.collectors.contains(me.userId), 15000));
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast("收藏成功"), 15000));
    }

    /** The chat's sticker sheet (热图), turned by its 我的表情 tab to my stickers, once that page shows; the sheet's edit button is shown with it. */
    private static View myStickers(Activity chat) {
        chat.findViewById(R.id.tvMoreMsg).performClick();
        assertTrue(AppStart.clickText(chat.getWindow().getDecorView(), "热图"));
        Dialog[] sheet = new Dialog[1];
        assertTrue(AppStart.settle(() -> (sheet[0] = AppStart.showingDialog()) != null, 15000));
        assertTrue(AppStart.clickText(sheet[0].getWindow().getDecorView(), "我的表情"));
        View page = AppStart.fragment(chat, MineFaceFragment.class).getView();
        View edit = sheet[0].findViewById(R.id.tvCancel);
        assertTrue(AppStart.settle(() -> page.isShown() && edit.isShown(), 15000));
        return page;
    }

    /**
     * On my stickers' page one I uploaded is chosen in the sheet's edit mode (编辑) and
     * deleted: the server holds it no more, and the page lists it no more.
     */
    @Test
    public void myStickerIsDeletedFromTheSheetsOwnPage() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        ApiState.Emoticon mine = new ApiState.Emoticon(9, "我的猫", me.userId);
        state.emoticons.add(mine);
        Activity chat = chatAs(me, friend);
        View page = myStickers(chat);
        assertTrue(AppStart.row(page.findViewById(R.id.rv), mine.name) != null);

        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        // entering edit mode binds the rows again: the sticker is chosen from its new row
        AppStart.row(page.findViewById(R.id.rv), mine.name).performClick();
        page.findViewById(R.id.tvDelete).performClick();

        assertTrue(AppStart.settle(() -> !state.emoticons.contains(mine), 15000));
        assertTrue(AppStart.settle(() -> AppStart.findText(page, mine.name) == null, 15000));
    }

    /**
     * A VIP's first cell on my stickers' page (+) picks a picture from the album and crops it
     * square: the cropped picture is uploaded, the server holds it as my sticker, and the page lists it.
     */
    @Test
    public void myPictureIsCroppedAndUploadedAsMySticker() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        me.vip = 1;
        ApiState.User friend = state.addUser("阿树");
        Activity chat = chatAs(me, friend);
        View page = myStickers(chat);

        AppStart.row(page.findViewById(R.id.rv), "+").performClick();
        Intent album = AppStart.started();
        assertEquals(PictureSelectorActivity.class.getName(), album.getComponent().getClassName());
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File picture = new File(chat.getCacheDir(), "cat.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture.getPath());
        Shadows.shadowOf(chat).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(picked))));
        Intent crop = AppStart.started();
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        Activity cropper = AppStart.start(crop).get();
        assertTrue(AppStart.confirmCrop(chat, cropper));

        assertTrue(AppStart.settle(() -> state.emoticons.stream().anyMatch(sticker -> sticker.uploader == me.userId), 15000));
        RecyclerView list = page.findViewById(R.id.rv);
        assertTrue(AppStart.settle(() -> list.getAdapter().getItemCount() == 2, 15000));
    }
}
