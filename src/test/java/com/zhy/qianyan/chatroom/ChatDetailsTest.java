package com.zhy.qianyan.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import apiserver.ApiState;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.chatroom.activity.ClubDetailActivityKt;
import com.zhy.qianyan.chatroom.activity.ClubRemoveMemberActivity;
import com.zhy.qianyan.chatroom.activity.ClubTitleActivity;
import com.zhy.qianyan.chatroom.activity.CreateChatActivity;
import com.zhy.qianyan.chatroom.activity.ChooseManagerActivity;
import com.zhy.qianyan.chatroom.activity.EditChatNameActivity;
import com.zhy.qianyan.chatroom.activity.EditNicknameActivity;
import com.zhy.qianyan.chatroom.activity.GiveVipToClubActivity;
import com.zhy.qianyan.chatroom.activity.GroupChatDetailActivity;
import com.zhy.qianyan.chatroom.activity.InviteClubMemberActivity;
import com.zhy.qianyan.chatroom.activity.InviteMemberActivity;
import com.zhy.qianyan.chatroom.activity.RemoveMemberActivity;
import com.zhy.qianyan.chatroom.activity.SetBackgroundActivity;
import com.zhy.qianyan.chatroom.fragment.QianYanFriendFragment;
import com.zhy.qianyan.chatroom.viewmodel.ClubDetailViewModel;
import com.zhy.qianyan.im.activity.ChooseGroupActivity;
import com.zhy.qianyan.im.activity.NIMConversationActivity;
import com.zhy.qianyan.im.activity.RemindMemberActivity;
import com.zhy.qianyan.im.extension.UserMicrophoneMessage;
import com.zhy.qianyan.im.manager.NIMChatMicrophoneManager;
import com.zhy.qianyan.im.manager.NIMRtcClient;
import com.zhy.qianyan.im.ui.MicrophoneSeatView;
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager;
import com.zhy.qianyan.ui.setting.syvinex.SyviNexActivityTest;
import com.zhy.qianyan.view.ProgressLoading;

import java.util.Collections;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The React Native version's chat details, reached from its group chat, which JS opens by
 * sharing into it (RongIM.stationShareGroupChat, then the chat shared into), with the API and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ChatDetailsTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /**
     * Animations run again, and the user leaves any mic seat, so that each test starts off the mic as a new start of the app does;
     * the screens left open close, and the windows left showing (dialogs, popups) go, so that neither their bus subscriptions
     * nor a late answer lay out the last test's screens in the next test.
     */
    @After
    public void resumeAnimationsAndLeaveTheMic() {
        ShadowChoreographer.setPaused(false);
        NIMChatMicrophoneManager.INSTANCE.closeMicrophone(() -> null, () -> null);
        AppStart.closeActivities();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) windows.removeView(windows.getRootView(name), true);
    }

    /** The user signed in by JS, who has agreed to the privacy policy, logged into IM. */
    private static void signedInAs(ApiState.User me) throws Throwable {
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.INTERNET");
        Robolectric.buildActivity(MainActivity.class).setup();
        NIMClient.getService(AuthService.class).logout();
        AppStart.reactHost().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":" + me.userId + ",\"nickname\":\"" + me.nickname + "\"}");
        AppStart.reactHost().callFromJs("UtilModule", "agreeToUseQianYan");
        AppStart.reactHost().callFromJs("RongIM", "initRongIM", (Callback) args -> { });
        assertTrue(AppStart.settle(() -> NIMClient.getStatus() == StatusCode.LOGINED, 15000));
    }

    /**
     * The user signed in, with a message from the sender in the team's chat, which JS shares a diary
     * into (shopId -1, its name picked in the picker): that chat.
     */
    private static Activity chatOpened(ApiState.User me, ApiState.User sender, String tid, String name) throws Throwable {
        signedInAs(me);
        ImServer.get().sendAs(String.valueOf(sender.userId), MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, "大家好"));
        // the chat shows in the conversation list and the app has stored the team's group (on its own thread; the picker offers a stored one) before JS shares into it
        assertTrue(AppStart.settle(() -> AppStart.sentToJs("CHAT_UPDATE_CONVERSATION_LIST").toString().contains(name)
                && NIMGroupInfoDBManager.INSTANCE.queryGroupInfoByTid(tid) != null, 15000));
        Activity choose = sharePicker();
        assertTrue(AppStart.settle(() -> AppStart.findText(choose.getWindow().getDecorView(), name) != null, 15000));
        AppStart.clickText(choose.getWindow().getDecorView(), name);
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null, 15000));
        AppStart.showingDialog().findViewById(R.id.tvSend).performClick();
        Intent opened = AppStart.started();
        assertEquals(NIMConversationActivity.class.getName(), opened.getComponent().getClassName());
        Activity chat = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> chat.findViewById(R.id.ivManger) != null && chat.findViewById(R.id.ivManger).isShown(), 15000));
        return chat;
    }

    /**
     * The club's chat that JS shares into, once it has the club's details from the server, which set its sweetness: till then
     * it drops a tap on its manage and rush buttons, takes the voice for off, and knows no creator to seat.
     */
    private static Activity clubChatOpened(ApiState.User me, ApiState.User sender, ApiState.Club club) throws Throwable {
        Activity chat = chatOpened(me, sender, club.tid, club.name);
        assertTrue(AppStart.settle(() -> ((TextView) chat.findViewById(R.id.tvSweat)).length() > 0, 15000));
        return chat;
    }

    /** The group picker that JS opens to share a diary (shopId -1) into a group chat. */
    private static Activity sharePicker() throws Throwable {
        WritableMap share = Arguments.createMap();
        share.putInt("shopId", -1);
        share.putInt("type", 1);
        share.putInt("id", 1);
        share.putString("recommendation", "一篇浅记");
        AppStart.reactHost().callFromJs("RongIM", "stationShareGroupChat", share);
        Intent picker = AppStart.started();
        assertEquals(ChooseGroupActivity.class.getName(), picker.getComponent().getClassName());
        return AppStart.start(picker).get();
    }

    /** The details that the manage button of the chat that JS shares into opens, once the chat has its club's details. */
    private static Intent detailsOpened(ApiState.User me, ApiState.User sender, String tid, String name) throws Throwable {
        Activity chat = chatOpened(me, sender, tid, name);
        Intent[] opened = new Intent[1];
        assertTrue(AppStart.settle(() -> {
            chat.findViewById(R.id.ivManger).performClick();
            return (opened[0] = AppStart.nextStarted()) != null;
        }, 15000));
        return opened[0];
    }

    /** The owner's group with the friend, and its chat that JS shares into. */
    private static Activity groupChat(ApiState.User owner, ApiState.User friend, ApiState.Group group) throws Throwable {
        withTeam(owner, friend, group);
        return chatOpened(owner, friend, group.tid, group.name);
    }

    /** The owner's group with the friend in it and in its IM team. */
    private static void withTeam(ApiState.User owner, ApiState.User friend, ApiState.Group group) {
        group.members.add(owner.userId);
        group.members.add(friend.userId);
        ImServer.get().createTeam(group.tid, group.name, String.valueOf(owner.userId),
                Collections.singletonList(String.valueOf(friend.userId)), "{\"group_id\":\"group_" + group.id + "\"}");
    }

    /** The owner's group with the friend, whose details the owner opens from its chat. */
    private static Activity groupDetail(ApiState.User owner, ApiState.User friend, ApiState.Group group) throws Throwable {
        return details(groupChat(owner, friend, group), friend);
    }

    /** The chat's details, opened from its manage button, once they list the friend. */
    private static Activity details(Activity chat, ApiState.User friend) throws Throwable {
        chat.findViewById(R.id.ivManger).performClick();
        Intent opened = AppStart.started();
        assertEquals(GroupChatDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity detail = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(detail).contains(friend.nickname), 15000));
        return detail;
    }

    /** The owner's club with the member in it and in its IM team, its voice (the mic seats) on (1) or off (0), and recording allowed. */
    private static ApiState.Club club(ApiState.User owner, ApiState.User member, String name, int ifVoice) {
        ApiState.Club club = AppStart.server.state.addClub(name, owner.userId);
        club.members.add(member.userId);
        club.ifVoice = ifVoice;
        ImServer.get().addTeamMembers(club.tid, Collections.singletonList(String.valueOf(member.userId)));
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        return club;
    }

    /** The owner opens the group's details from its chat, sees its members and renames it. */
    @Test
    public void theOwnerRenamesTheGroupFromItsChatDetails() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("书友阿甘");
        ApiState.User friend = state.addUser("书友阿友");
        ApiState.Group group = state.addGroup("读书会", owner.userId);
        Activity detail = groupDetail(owner, friend, group);

        detail.findViewById(R.id.rlChatName).performClick();
        Intent rename = AppStart.started();
        assertEquals(EditChatNameActivity.class.getName(), rename.getComponent().getClassName());
        Activity edit = AppStart.start(rename).get();
        ((EditText) edit.findViewById(R.id.etName)).setText("读书会二群");
        // the version drops a tap that comes soon after the last one (here the privacy consent's): a test's tap comes first
        AppStart.forgetFastClicks();
        edit.findViewById(R.id.llMenu).performClick();
        assertTrue(AppStart.settle(() -> "读书会二群".equals(group.name) && edit.isFinishing(), 15000));
    }

    /** InviteOutSideFragment: the group's invite, outside the app, sends the owner's link by SMS. */
    @Test
    public void anInviteFromOutsideTheAppSendsTheOwnersLink() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("群主小满");
        ApiState.User friend = state.addUser("群友小暑");
        Activity detail = groupDetail(owner, friend, state.addGroup("夏天小组", owner.userId));

        detail.findViewById(R.id.ivInviteFriend).performClick();
        Intent opened = AppStart.started();
        assertEquals(InviteMemberActivity.class.getName(), opened.getComponent().getClassName());
        Activity invite = AppStart.start(opened).get();
        invite.findViewById(R.id.rlOutside).performClick();
        assertTrue(AppStart.settle(() -> invite.findViewById(R.id.ivInvite) != null && invite.findViewById(R.id.ivInvite).isShown(), 15000));
        invite.findViewById(R.id.ivInvite).performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null, 15000));
        AppStart.showingDialog().findViewById(R.id.rlSms).performClick();
        Intent sms = AppStart.started();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains(String.valueOf(owner.userId)));
    }

    /** A member leaves the club from its club chat's details (their menu's 退出社团): the club no longer holds them, and the details close. */
    @Test
    public void aMemberLeavesTheClubFromItsChatDetails() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长阿秋");
        ApiState.User member = state.addUser("社员阿冬");
        ApiState.Club club = state.addClub("冬日社", owner.userId);
        club.members.add(member.userId);
        ImServer.get().addTeamMembers(club.tid, Collections.singletonList(String.valueOf(member.userId)));
        Intent opened = detailsOpened(member, owner, club.tid, club.name);
        assertEquals(ClubDetailActivityKt.class.getName(), opened.getComponent().getClassName());
        Activity detail = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(detail).contains(owner.nickname), 15000));
        AppStart.forgetFastClicks();
        detail.findViewById(R.id.llMenu).performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null && AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "退出社团"), 15000));
        assertTrue(AppStart.settle(() -> !club.members.contains(member.userId) && detail.isFinishing(), 15000));
    }

    /** An "@" typed in the group chat opens the member picker; the member picked is written in and the text sent is pushed to them. */
    @Test
    public void anAtPicksTheMemberTheTextIsPushedTo() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("群主立春");
        ApiState.User friend = state.addUser("群友雨水");
        ApiState.Group group = state.addGroup("春天小组", owner.userId);
        Activity chat = groupChat(owner, friend, group);

        EditText input = chat.findViewById(R.id.etMsg);
        input.getText().append("@");
        Intent opened = AppStart.started();
        assertEquals(RemindMemberActivity.class.getName(), opened.getComponent().getClassName());
        Activity remind = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.findText(remind.getWindow().getDecorView(), friend.nickname) != null, 15000));
        assertFalse(AppStart.visibleTexts(remind).contains(owner.nickname));
        AppStart.clickText(remind.getWindow().getDecorView(), friend.nickname);
        AppStart.returnResult(chat, remind);
        assertEquals("@" + friend.nickname + " ", input.getText().toString());

        input.getText().append("春天来了");
        chat.findViewById(R.id.flSendMsg).performClick();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(chat).contains("@" + friend.nickname + " 春天来了"), 15000));
        MsgService messages = NIMClient.getService(MsgService.class);
        String sentId = messages.queryRecentContact(group.tid, SessionTypeEnum.Team).getRecentMessageId();
        IMMessage sent = messages.queryMessageListByUuidBlock(Collections.singletonList(sentId)).get(0);
        assertEquals(Collections.singletonList(String.valueOf(friend.userId)), sent.getMemberPushOption().getForcePushList());
    }

    /** The give button of the gift of that price on the rush list that the chat's rush button opens. */
    private static View rushGift(Activity chat, String price) {
        chat.findViewById(R.id.ivRush).performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null
                && AppStart.findText(AppStart.showingDialog().getWindow().getDecorView(), price) != null, 15000));
        return ((View) AppStart.findText(AppStart.showingDialog().getWindow().getDecorView(), price).getParent()).findViewById(R.id.btnRush);
    }

    /** In the club's chat a member gives a gift from the rush list, refused while short of its candy; its candy is taken, the club's sweetness grows, a toast tells of it and its barrage rises in the chat. */
    @Test
    public void aClubGiftFromTheRushListRaisesTheClubsSweetness() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长白露");
        ApiState.Club club = state.addClub("打榜社", owner.userId);
        state.clubGifts.add(new java.util.HashMap<>(java.util.Map.of("id", 5, "icon", "", "name", "棒棒糖", "type", 1, "val", 10, "sweetness", 7)));
        Activity chat = chatOpened(owner, owner, club.tid, club.name);
        TextView sweetness = chat.findViewById(R.id.tvSweat);
        assertTrue(AppStart.settle(() -> "0".equals(sweetness.getText().toString()), 15000));

        View give = rushGift(chat, "10糖豆");
        owner.balance = 5;
        give.performClick();
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast("糖豆不足，请充值~"), 15000));
        assertEquals(0, club.sweetness);

        owner.balance = 25;
        // the barrage's animation, paused, keeps it on the screen
        ShadowChoreographer.setPaused(true);
        give.performClick();
        assertTrue(AppStart.settle(() -> "7".equals(sweetness.getText().toString()), 15000));
        assertEquals(15, (int) owner.balance);
        assertEquals(7, club.sweetness);
        assertEquals("社团打榜成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvOneDesc)).getText().toString());
        assertTrue(AppStart.settle(() -> AppStart.findText(chat.findViewById(R.id.mRushBarrageView), "社长白露为社团送出了棒棒糖") != null, 15000));
    }

    /**
     * Short of candy for a rush-list gift, the member is offered candy for coins: too few coins
     * for it open the coin recharge; with enough, the candy picked by its box (with its given candy)
     * is in the purse for its coins.
     */
    @Test
    public void candyIsBoughtWithCoinsWhenARushGiftIsShortOfIt() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长青禾");
        ApiState.Club club = state.addClub("糖豆社", owner.userId);
        state.clubGifts.add(new java.util.HashMap<>(java.util.Map.of("id", 6, "icon", "", "name", "冰淇淋", "type", 1, "val", 20, "sweetness", 3)));
        state.candyProducts.add(new java.util.HashMap<>(java.util.Map.of("id", 1, "candy_num", 50, "val", 30, "give_num", 5, "create_time", "")));
        state.candyProducts.add(new java.util.HashMap<>(java.util.Map.of("id", 2, "candy_num", 120, "val", 50, "give_num", 0, "create_time", "")));
        AppStart.coinPack("coin_60", 6, 60);
        owner.balance = 5;
        Activity chat = clubChatOpened(owner, owner, club);
        View give = rushGift(chat, "20糖豆");

        give.performClick();
        android.app.Dialog[] candy = new android.app.Dialog[1];
        java.util.function.BooleanSupplier offered = () -> (candy[0] = AppStart.showingDialog()) != null && candy[0].findViewById(R.id.rvCandyList) != null
                && AppStart.findText(candy[0].getWindow().getDecorView(), "送5糖豆") != null;
        assertTrue(AppStart.settle(offered, 15000));
        assertTrue(AppStart.clickText(candy[0].getWindow().getDecorView(), "立即充值"));
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null && AppStart.showingDialog().findViewById(R.id.rvCoinRecharge) != null, 15000));
        assertTrue(ShadowToast.showedToast("浅币不足，请充值~"));
        AppStart.showingDialog().dismiss();

        give.performClick();
        assertTrue(AppStart.settle(offered, 15000));
        owner.balance = 60;
        View sheet = candy[0].getWindow().getDecorView();
        // the product's candy and coins stand in its box
        View box = (View) AppStart.findText(sheet, "120").getParent();
        assertEquals(R.id.clContent, box.getId());
        assertNotNull(AppStart.findText(box, "50"));
        assertTrue(AppStart.clickText(box, "120"));
        assertTrue(AppStart.clickText(sheet, "立即充值"));
        assertTrue(AppStart.settle(() -> !candy[0].isShowing(), 15000));
        assertEquals(130, (int) owner.balance);
    }

    /** The owner turns the group's voice on in its details, then takes the owner's mic seat in its chat (on the RTC stand-in) and leaves it. */
    @Test
    public void theOwnerTurnsTheVoiceOnAndTakesTheMicSeat() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("群主谷雨");
        ApiState.User friend = state.addUser("群友清明");
        ApiState.Group group = state.addGroup("谷雨小组", owner.userId);
        Activity chat = groupChat(owner, friend, group);
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        Activity detail = details(chat, friend);
        // the settings open once the details have loaded
        assertTrue(AppStart.settle(() -> detail.findViewById(R.id.llSetting).performClick() && AppStart.showingDialog() != null && AppStart.showingDialog().findViewById(R.id.ivSwitchMicrophone) != null, 15000));
        AppStart.showingDialog().findViewById(R.id.ivSwitchMicrophone).performClick();
        // the details close once they have taken the server's answer, which tells the chat
        assertTrue(AppStart.settle(() -> group.ifVoice == 1 && NIMGroupInfoDBManager.INSTANCE.queryGroupInfoByTargetId("group_" + group.id).getMicrophoneStatus() == 1, 15000));
        detail.finish();

        // the chat shows its seats once the IM tells it that the voice is on; a tap before that is refused
        assertTrue(AppStart.settle(chat.findViewById(R.id.mGroupMicrophoneSeatView)::isShown, 15000));
        chat.findViewById(R.id.ivMicrophone).performClick();
        View ownerSeat = chat.findViewById(R.id.mGroupMicrophoneSeatView).findViewById(R.id.rlOwner);
        assertTrue(AppStart.settle(ownerSeat::isShown, 15000));
        assertTrue(NIMChatMicrophoneManager.INSTANCE.isAtMsk());
        // the seats' sound switch turns the others' voices off
        assertFalse(NIMRtcClient.INSTANCE.isMute());
        chat.findViewById(R.id.rlChangeSound).performClick();
        assertTrue(AppStart.settle(NIMRtcClient.INSTANCE::isMute, 5000));
        chat.findViewById(R.id.ivMicrophone).performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null && AppStart.findText(AppStart.showingDialog().getWindow().getDecorView(), "是否确认下麦\n聊天室喊麦模式将自动关闭") != null, 15000));
        AppStart.showingDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(AppStart.settle(() -> !ownerSeat.isShown(), 15000));
        assertFalse(NIMChatMicrophoneManager.INSTANCE.isAtMsk());
    }

    /** In a group's chat, a wired headset plugged in takes the voice off the speaker, and unplugged gives it back. */
    @Test
    public void aWiredHeadsetTakesTheChatsVoiceOffTheSpeaker() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("群主白露");
        ApiState.User friend = state.addUser("群友秋分");
        Activity chat = groupChat(owner, friend, state.addGroup("白露小组", owner.userId));
        AudioManager audio = (AudioManager) chat.getSystemService(Context.AUDIO_SERVICE);
        audio.setSpeakerphoneOn(true);
        audio.setWiredHeadsetOn(true);
        chat.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertTrue(AppStart.settle(() -> !audio.isSpeakerphoneOn(), 5000));
        audio.setWiredHeadsetOn(false);
        chat.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertTrue(AppStart.settle(audio::isSpeakerphoneOn, 5000));
    }

    /** With the club's voice on and no owner, manager or vip on a seat, a member pays 99 coins for a mic seat in its chat, refused while short of them. */
    @Test
    public void aMemberPaysForAMicSeatInTheClubsChat() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长小满");
        ApiState.User member = state.addUser("社员芒种");
        ApiState.Club club = club(owner, member, "小满社", 1);
        Activity chat = clubChatOpened(member, owner, club);
        MicrophoneSeatView seats = chat.findViewById(R.id.microphoneSeatView);
        assertTrue(AppStart.settle(seats::isShown, 15000));

        member.balance = 50;
        chat.findViewById(R.id.ivMicrophone).performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null && AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "浅币开通"), 15000));
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast("浅币不足，请充值~"), 15000));
        // the recharge sheet that comes up with it loads its packs: their answer comes before the test ends
        assertTrue(AppStart.settle(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressLoading && d.isShowing()), 15000));
        assertFalse(NIMChatMicrophoneManager.INSTANCE.isAtMsk());

        member.balance = 150;
        chat.findViewById(R.id.ivMicrophone).performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null && AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "浅币开通"), 15000));
        assertTrue(AppStart.settle(() -> NIMChatMicrophoneManager.INSTANCE.isAtMsk() && seats.getMskUserNum() == 1, 15000));
        assertEquals(51, (int) member.balance);
    }

    /** The React Native version's main screen, resumed under the chat. */
    private static Activity mainScreen() {
        return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(MainActivity.class::isInstance).findFirst().get();
    }

    /** The system destroys the finished screen. */
    private static void destroyed(Activity screen) {
        android.app.Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnStop(screen);
        instrumentation.callActivityOnDestroy(screen);
    }

    /** A member minimises the club's voice chat; the main screen shows its floating bubble, whose tap opens that chat again. */
    @Test
    public void theMinimisedVoiceChatFloatsAsABubbleThatOpensItAgain() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长立夏");
        ApiState.User member = state.addUser("社员小暑");
        ApiState.Club club = club(owner, member, "立夏社", 1);
        Activity chat = chatOpened(member, owner, club.tid, club.name);
        assertTrue(AppStart.settle(chat.findViewById(R.id.microphoneSeatView)::isShown, 15000));
        Activity main = mainScreen();

        chat.findViewById(R.id.ivMinimize).performClick();
        assertTrue(chat.isFinishing());
        destroyed(chat);
        View bubble = main.findViewById(R.id.ivEnter);
        assertTrue(bubble != null && bubble.isShown());

        AppStart.forgetFastClicks();
        bubble.performClick();
        Intent again = AppStart.started();
        assertEquals(NIMConversationActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(chat.getIntent().getStringExtra("object"), again.getStringExtra("object"));
        Activity reopened = AppStart.start(again).get();
        assertTrue(AppStart.settle(() -> AppStart.findText(reopened.getWindow().getDecorView(), "大家好") != null, 15000));
    }

    /** A Bluetooth headset that connects while the voice chat floats as a bubble takes its sound; leaving the voice chat, reopened from the bubble, takes Bluetooth off it. */
    @Test
    public void leavingTheMinimisedVoiceChatStopsTheBluetoothSoundThatItsBubbleStarted() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长谷雨");
        ApiState.User member = state.addUser("社员清明");
        ApiState.Club club = club(owner, member, "谷雨社", 1);
        Activity chat = clubChatOpened(member, owner, club);
        assertTrue(AppStart.settle(chat.findViewById(R.id.microphoneSeatView)::isShown, 15000));
        Activity main = mainScreen();
        chat.findViewById(R.id.ivMinimize).performClick();
        destroyed(chat);
        assertTrue(main.findViewById(R.id.ivEnter).isShown());
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        boolean speaker = audio.isSpeakerphoneOn();

        main.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
        assertTrue(AppStart.settle(() -> audio.isBluetoothScoOn() && !audio.isSpeakerphoneOn(), 15000));
        AppStart.forgetFastClicks();
        main.findViewById(R.id.ivEnter).performClick();
        Activity reopened = AppStart.start(AppStart.started()).get();
        reopened.findViewById(R.id.ivBack).performClick();
        assertTrue(reopened.isFinishing());
        destroyed(reopened);

        assertTrue(AppStart.settle(() -> main.findViewById(R.id.ivEnter) == null, 15000));
        assertFalse(audio.isBluetoothScoOn());
        assertEquals(speaker, audio.isSpeakerphoneOn());
    }

    /** The club chat's manage button hands the club's details its member count, on a second tap too. */
    @Test
    public void theManageButtonCountsTheClubsMembersOnEveryTap() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长白露");
        ApiState.User member = state.addUser("社员秋分");
        ApiState.Club club = club(owner, member, "白露社", 0);
        Activity chat = clubChatOpened(owner, member, club);
        for (int tap = 0; tap < 2; tap++) {
            AppStart.forgetFastClicks();
            chat.findViewById(R.id.ivManger).performClick();
            assertEquals(2, AppStart.started().getIntExtra("name_club_member_size", 0));
        }
    }

    /** The club's creator turns its voice on in the details of its chat, then takes the creator's mic seat there. */
    @Test
    public void theClubsCreatorTurnsTheVoiceOnAndTakesTheMicSeat() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长夏至");
        ApiState.User member = state.addUser("社员小暑");
        ApiState.Club club = club(owner, member, "夏至社", 0);
        Activity chat = clubChatOpened(owner, member, club);
        chat.findViewById(R.id.ivManger).performClick();
        Activity detail = AppStart.start(AppStart.started()).get();
        assertTrue(detail instanceof ClubDetailActivityKt);
        // the settings open once the details have taken the server's club, whose voice would set a switch made before back
        assertTrue(AppStart.settle(() -> new ViewModelProvider((ComponentActivity) detail).get(ClubDetailViewModel.class).getGetGroupInfoSuccessLiveData().getValue() != null, 15000));
        assertTrue(AppStart.settle(() -> detail.findViewById(R.id.llSetting).performClick() && AppStart.showingDialog() != null && AppStart.showingDialog().findViewById(R.id.ivSwitchMicrophone) != null, 15000));
        AppStart.showingDialog().findViewById(R.id.ivSwitchMicrophone).performClick();
        // the details close once they have taken the server's answer, which tells the chat
        assertTrue(AppStart.settle(() -> club.ifVoice == 1 && NIMGroupInfoDBManager.INSTANCE.queryGroupInfoByTargetId("club_" + club.id).getMicrophoneStatus() == 1, 15000));
        detail.finish();

        // the chat shows its seats once the IM tells it that the voice is on; a tap before that is refused
        assertTrue(AppStart.settle(chat.findViewById(R.id.microphoneSeatView)::isShown, 15000));
        chat.findViewById(R.id.ivMicrophone).performClick();
        View ownerSeat = chat.findViewById(R.id.microphoneSeatView).findViewById(R.id.rlOwner);
        assertTrue(AppStart.settle(ownerSeat::isShown, 15000));
        assertTrue(NIMChatMicrophoneManager.INSTANCE.isAtMsk());
    }

    /** A member gives the club's creator, on their mic seat, a gift from the chat's gift panel: its price comes off the member's coins and the creator holds it. */
    @Test
    public void aMemberGivesTheCreatorOnTheMicSeatAGift() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长大暑");
        ApiState.User member = state.addUser("社员立秋");
        ApiState.Club club = club(owner, member, "大暑社", 1);
        AppStart.gift(81, "西瓜", 6, 6);
        member.balance = 20;
        Activity chat = clubChatOpened(member, owner, club);
        // the creator takes their seat on their own phone, whose app tells the club's chat
        UserMicrophoneMessage seated = new UserMicrophoneMessage();
        seated.setUserId(String.valueOf(owner.userId));
        seated.setGroupId("club_" + club.id);
        seated.setUserType(0);
        ImServer.get().sendAs(String.valueOf(owner.userId), MessageBuilder.createCustomMessage(club.tid, SessionTypeEnum.Team, seated));
        assertTrue(AppStart.settle(() -> chat.findViewById(R.id.microphoneSeatView).findViewById(R.id.rlOwner).isShown(), 15000));

        chat.findViewById(R.id.ivOpenGiftView).performClick();
        View panel = chat.findViewById(R.id.chatSendGiftView);
        assertTrue(AppStart.settle(() -> panel.isShown() && ((android.view.ViewGroup) panel.findViewById(R.id.mRecyclerView)).getChildCount() > 0, 15000));
        panel.findViewById(R.id.ivSend).performClick();
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast("礼物赠送成功"), 15000));
        assertEquals(14, (int) member.balance);
        assertEquals(Integer.valueOf(1), state.bag(owner.userId).held.get(81));
    }

    /** The club's details, opened by its creator from its club chat's manage button, once they count its two members. */
    private static Activity clubDetails(ApiState.User owner, ApiState.User member, ApiState.Club club) throws Throwable {
        Activity detail = AppStart.start(detailsOpened(owner, member, club.tid, club.name)).get();
        assertTrue(detail instanceof ClubDetailActivityKt);
        // the chat hands the details its club without members: they have them once the server's details have come
        assertTrue(AppStart.settle(() -> detail.findViewById(R.id.tvMemberCount) != null
                && ((TextView) detail.findViewById(R.id.tvMemberCount)).getText().toString().startsWith("(2/")
                && new ViewModelProvider((ComponentActivity) detail).get(ClubDetailViewModel.class).getGetGroupInfoSuccessLiveData().getValue() != null, 15000));
        return detail;
    }

    /** The screen that a tap on the view of the given screen opens. */
    private static Activity openedFrom(Activity screen, int id, Class<?> expected) throws Throwable {
        AppStart.forgetFastClicks();
        screen.findViewById(id).performClick();
        Intent opened = AppStart.started();
        assertEquals(expected.getName(), opened.getComponent().getClassName());
        return AppStart.start(opened).get();
    }

    /** The club's creator invites a friend into it from its chat's details (邀请好友): the server holds the invitation. */
    @Test
    public void theCreatorInvitesAFriendIntoTheClub() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长寒露");
        ApiState.User member = state.addUser("社员霜降");
        ApiState.User friend = state.addUser("好友立冬");
        state.follows(friend.userId).add(owner.userId);
        ApiState.Club club = club(owner, member, "寒露社", 0);
        Activity invite = openedFrom(clubDetails(owner, member, club), R.id.btnBottom, InviteClubMemberActivity.class);
        View row = AppStart.row(invite.findViewById(R.id.xRecyclerView), friend.nickname);
        row.findViewById(R.id.rlItem).performClick();
        AppStart.forgetFastClicks();
        invite.findViewById(R.id.llMenu).performClick();
        assertTrue(AppStart.settle(() -> invite.isFinishing(), 15000));
        assertTrue(state.clubInvitations.get(club.id).contains(friend.userId));
    }

    /** The club's creator removes a member from its chat's details (移除): the club and its team no longer hold them. */
    @Test
    public void theCreatorRemovesAMemberFromTheClub() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长小雪");
        ApiState.User member = state.addUser("社员大雪");
        ApiState.Club club = club(owner, member, "小雪社", 0);
        Activity remove = openedFrom(clubDetails(owner, member, club), R.id.tvRemoveMember, ClubRemoveMemberActivity.class);
        View row = AppStart.row(remove.findViewById(R.id.rv_remove_member), member.nickname);
        AppStart.forgetFastClicks();
        remove.findViewById(R.id.llMenu).performClick();
        row.findViewById(R.id.rlItem).performClick();
        AppStart.forgetFastClicks();
        remove.findViewById(R.id.llMenu).performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null, 15000));
        AppStart.showingDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(AppStart.settle(() -> !club.members.contains(member.userId), 15000));
        assertTrue(AppStart.settle(remove::isFinishing, 15000));
    }

    /** The club's creator renames a title from its chat's details (社团头衔), then wears another title and saves it. */
    @Test
    public void theCreatorRenamesATitleAndWearsAnother() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长冬至");
        ApiState.User member = state.addUser("社员小寒");
        ApiState.Club club = club(owner, member, "冬至社", 0);
        Activity titles = openedFrom(clubDetails(owner, member, club), R.id.rlClubTitle, ClubTitleActivity.class);
        AppStart.row(titles.findViewById(R.id.rvClubTitle), "萌新").performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null, 15000));
        ((EditText) AppStart.showingDialog().findViewById(R.id.etTitle)).setText("新社员");
        AppStart.showingDialog().findViewById(R.id.tvComment).performClick();
        assertTrue(AppStart.settle(() -> "新社员".equals(club.titles.get(1)), 15000));

        AppStart.row(titles.findViewById(R.id.rvMineClubTitle), "骨干").performClick();
        AppStart.forgetFastClicks();
        titles.findViewById(R.id.llMenu).performClick();
        assertTrue(AppStart.settle(() -> titles.isFinishing(), 15000));
        assertEquals(Integer.valueOf(3), club.selectedTitles.get(owner.userId));
    }

    /** The club's creator who holds no title yet still sees the club's titles to rename, and whether titles show. */
    @Test
    public void theCreatorHoldingNoTitleSeesTheClubsTitles() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长无衔");
        ApiState.User member = state.addUser("社员初来");
        ApiState.Club club = club(owner, member, "无衔社", 0);
        club.withoutTitles.add(owner.userId);
        club.showTitles.put(owner.userId, 1);
        Activity titles = openedFrom(clubDetails(owner, member, club), R.id.rlClubTitle, ClubTitleActivity.class);
        assertNotNull(AppStart.row(titles.findViewById(R.id.rvClubTitle), "萌新"));
        ImageView shown = titles.findViewById(R.id.ivSwitchClubTitle);
        assertEquals(R.mipmap.btn_choose, Shadows.shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    /**
     * The club's creator buys the chat background on offer from its chat's details (聊天背景) and sets it for the club's chat;
     * short of coins, the recharge sheet lists its packs, WeChat's own answer (cancelled) adds nothing, and the pack picked, once a
     * test's own call makes WeChat pay, adds its coins, which buy the background.
     */
    @Test
    public void theCreatorBuysAndSetsTheClubChatsBackground() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长大寒");
        ApiState.User member = state.addUser("社员立春");
        ApiState.Club club = club(owner, member, "大寒社", 0);
        SyviNexActivityTest.goods(612, "雪夜背景", 11, 20);
        AppStart.coinPack("coin_60", 6, 60);
        AppStart.coinPack("coin_300", 30, 300);
        owner.balance = 10;
        Activity background = openedFrom(clubDetails(owner, member, club), R.id.rlBackground, SetBackgroundActivity.class);
        // the first background on offer is chosen once the list has come
        assertTrue(AppStart.settle(() -> ((android.view.ViewGroup) background.findViewById(R.id.mRecyclerView)).getChildCount() > 0, 15000));
        background.findViewById(R.id.btnBottom).performClick();
        android.app.Dialog[] recharge = new android.app.Dialog[1];
        assertTrue(AppStart.settle(() -> (recharge[0] = AppStart.showingDialog()) != null && recharge[0].findViewById(R.id.rvCoinRecharge) != null
                && AppStart.findText(recharge[0].getWindow().getDecorView(), "¥30") != null, 15000));
        assertTrue(ShadowToast.showedToast("浅币不足，请充值~"));
        View sheet = recharge[0].getWindow().getDecorView();
        assertTrue(AppStart.clickText(sheet, "60"));
        assertTrue(AppStart.clickText(sheet, "微信支付"));
        assertTrue(AppStart.clickText(sheet, "立即充值"));
        AppStart.start(AppStart.started());
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast("支付已取消") && recharge[0].isShowing(), 15000));
        assertEquals(10, owner.balance, 0);
        try {
            WXAPIFactory.resultCode = BaseResp.ErrCode.ERR_OK;
            assertTrue(AppStart.clickText(sheet, "立即充值"));
            AppStart.start(AppStart.started());
            assertTrue(AppStart.settle(() -> !recharge[0].isShowing(), 15000));
        } finally {
            WXAPIFactory.resultCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        }
        assertEquals(70, owner.balance, 0);

        background.findViewById(R.id.btnBottom).performClick();
        assertTrue(AppStart.settle(background::isFinishing, 15000));
        assertEquals(50, owner.balance, 0);
        assertEquals(Integer.valueOf(612), state.chatBackgrounds.get(owner.userId + ":3:" + club.id));
    }

    /** From the picker that JS opens to share into a group chat, the user creates a group chat with two friends, whose chat opens. */
    @Test
    public void aGroupChatIsCreatedWithTwoFriends() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("群主惊蛰");
        ApiState.User one = state.addUser("好友春雷");
        ApiState.User two = state.addUser("好友细雨");
        for (ApiState.User friend : new ApiState.User[] {one, two}) {
            state.follows(me.userId).add(friend.userId);
            state.follows(friend.userId).add(me.userId);
        }
        signedInAs(me);
        Activity create = openedFrom(sharePicker(), R.id.clCreateNewGroup, CreateChatActivity.class);
        androidx.recyclerview.widget.RecyclerView friends = AppStart.fragment(create, QianYanFriendFragment.class).getView().findViewById(R.id.mRecyclerView);
        AppStart.row(friends, one.nickname).findViewById(R.id.rlItem).performClick();
        AppStart.row(friends, two.nickname).findViewById(R.id.rlItem).performClick();
        AppStart.forgetFastClicks();
        create.findViewById(R.id.llMenu).performClick();
        Intent chat = AppStart.started();
        assertEquals(NIMConversationActivity.class.getName(), chat.getComponent().getClassName());
        ApiState.Group group = state.groups.values().stream().reduce((a, b) -> b).get();
        assertEquals(java.util.Arrays.asList(me.userId, one.userId, two.userId), group.members);
    }

    /**
     * JS opens the week's club rank reward to give (RongIM.clubRankWeekGive): the club's members by the
     * sweetness they gave, less its creator, who gives the VIP to the club's chat as a VIP red packet, once.
     */
    @Test
    public void theCreatorGivesTheWeeksRankRewardToTheClub() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长谷雨");
        ApiState.User member = state.addUser("社员立夏");
        ApiState.Club club = club(owner, member, "谷雨社", 0);
        club.contributions.put(member.userId, 40);
        state.rankRewards.put(7, new ApiState.RankReward(club.id, 2));
        signedInAs(owner);

        WritableMap reward = Arguments.createMap();
        reward.putInt("clubId", club.id);
        reward.putString("clubName", club.name);
        reward.putInt("vipNumber", 2);
        reward.putInt("rewardId", 7);
        reward.putString("group_id_str", "club_" + club.id);
        AppStart.reactHost().callFromJs("RongIM", "clubRankWeekGive", reward);
        Intent opened = AppStart.started();
        assertEquals(GiveVipToClubActivity.class.getName(), opened.getComponent().getClassName());
        Activity give = AppStart.start(opened).get();
        assertTrue(AppStart.row(give.findViewById(R.id.mRecyclerView), member.nickname) != null);
        assertEquals(null, AppStart.findText(give.getWindow().getDecorView(), owner.nickname));

        AppStart.forgetFastClicks();
        give.findViewById(R.id.llMenu).performClick();
        assertTrue(AppStart.settle(give::isFinishing, 15000));
        assertTrue(ShadowToast.showedToast("赠送成功"));
        ApiState.RedPacket packet = state.vipRedPackets.get(state.rankRewards.get(7).packet);
        assertEquals(java.util.Arrays.asList(30, 30), packet.shares);
        assertEquals("club_" + club.id, packet.refVal);
    }

    /** Taps the screen's title menu, confirms the dialog it opens, and waits for the screen to close. */
    private static void menuConfirmed(Activity screen) throws Throwable {
        AppStart.forgetFastClicks();
        screen.findViewById(R.id.llMenu).performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null, 15000));
        AppStart.showingDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(AppStart.settle(screen::isFinishing, 15000));
    }

    /** The club's creator makes a member its chat's manager from its details (设置管理员), once confirmed. */
    @Test
    public void theCreatorMakesAMemberTheClubsManager() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长芒种");
        ApiState.User member = state.addUser("社员夏至");
        ApiState.Club club = club(owner, member, "芒种社", 0);
        Activity choose = openedFrom(clubDetails(owner, member, club), R.id.rlSetManager, ChooseManagerActivity.class);
        AppStart.row(choose.findViewById(R.id.mRecyclerView), member.nickname).findViewById(R.id.rlItem).performClick();
        menuConfirmed(choose);
        assertEquals(member.userId, club.manager);
    }

    /** The club's creator sets their nickname in its chat from its details (修改昵称): the server holds it and the details show it. */
    @Test
    public void theCreatorSetsTheirNicknameInTheClubsChat() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长小暑");
        ApiState.User member = state.addUser("社员大暑");
        ApiState.Club club = club(owner, member, "小暑社", 0);
        Activity detail = clubDetails(owner, member, club);
        Activity edit = openedFrom(detail, R.id.rlNickname, EditNicknameActivity.class);
        ((EditText) edit.findViewById(R.id.etName)).setText("荷花社长");
        AppStart.forgetFastClicks();
        edit.findViewById(R.id.llMenu).performClick();
        assertTrue(AppStart.settle(edit::isFinishing, 15000));
        assertEquals("荷花社长", club.nicknames.get(owner.userId));
        assertTrue(AppStart.settle(() -> "荷花社长".contentEquals(((TextView) detail.findViewById(R.id.tvNickname)).getText()), 15000));
    }

    /** The group's owner removes the friend from its chat's details (移除), once confirmed: the group and its team no longer hold them. */
    @Test
    public void theOwnerRemovesTheFriendFromTheGroup() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("群主白露");
        ApiState.User friend = state.addUser("群友秋分");
        ApiState.Group group = state.addGroup("秋天小组", owner.userId);
        Activity remove = openedFrom(groupDetail(owner, friend, group), R.id.tvRemoveMember, RemoveMemberActivity.class);
        AppStart.row(remove.findViewById(R.id.mRecyclerView), friend.nickname).findViewById(R.id.rlItem).performClick();
        menuConfirmed(remove);
        assertEquals(Collections.singletonList(owner.userId), group.members);
    }

    /** The friend leaves the owner's group from its chat's details (the menu's 退出群聊), once confirmed: the group and its team no longer hold them, and the details close. */
    @Test
    public void aMemberLeavesTheGroupFromItsChatDetails() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("群主寒露");
        ApiState.User friend = state.addUser("群友霜降");
        ApiState.Group group = state.addGroup("霜降小组", owner.userId);
        withTeam(owner, friend, group);
        Activity detail = details(chatOpened(friend, owner, group.tid, group.name), owner);
        AppStart.forgetFastClicks();
        detail.findViewById(R.id.llMenu).performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null && AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "退出群聊"), 15000));
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null && AppStart.showingDialog().findViewById(R.id.btnConfirm) != null, 15000));
        AppStart.showingDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(AppStart.settle(() -> detail.isFinishing(), 15000));
        assertEquals(Collections.singletonList(owner.userId), group.members);
        assertFalse(ImServer.get().groupMembers("group_" + group.id).contains(String.valueOf(friend.userId)));
    }

    /** The friend mutes the group from its chat's details (the settings' 消息免打扰 switch), then unmutes it: the server holds each. */
    @Test
    public void aMemberMutesTheGroupAndUnmutesIt() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("群主大雪");
        ApiState.User friend = state.addUser("群友冬至");
        ApiState.Group group = state.addGroup("大雪小组", owner.userId);
        withTeam(owner, friend, group);
        Activity detail = details(chatOpened(friend, owner, group.tid, group.name), owner);
        // the settings open once the details have loaded
        assertTrue(AppStart.settle(() -> detail.findViewById(R.id.llSetting).performClick() && AppStart.showingDialog() != null && AppStart.showingDialog().findViewById(R.id.ivSwitchRemind) != null, 15000));
        View remind = AppStart.showingDialog().findViewById(R.id.ivSwitchRemind);
        remind.performClick();
        assertTrue(AppStart.settle(() -> group.muted.contains(friend.userId), 15000));
        remind.performClick();
        assertTrue(AppStart.settle(() -> !group.muted.contains(friend.userId), 15000));
    }

    /** The owner disbands the group from its chat's details (the menu's 解散群聊), once confirmed: the server holds it no more, and the details close. */
    @Test
    public void theOwnerDisbandsTheGroupFromItsChatDetails() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("群主立冬");
        ApiState.User friend = state.addUser("群友小雪");
        ApiState.Group group = state.addGroup("立冬小组", owner.userId);
        Activity detail = groupDetail(owner, friend, group);
        AppStart.forgetFastClicks();
        detail.findViewById(R.id.llMenu).performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null && AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "解散群聊"), 15000));
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null && AppStart.showingDialog().findViewById(R.id.btnConfirm) != null, 15000));
        AppStart.showingDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(AppStart.settle(() -> detail.isFinishing(), 15000));
        assertFalse(state.groups.containsValue(group));
    }

    /** The club's members show by the sweetness they gave it, and in the order they joined once the creator sorts them so (按加入时间). */
    @Test
    public void theCreatorSortsTheMembersByWhenTheyJoined() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长秋分");
        ApiState.User first = state.addUser("社员寒衣");
        ApiState.User giver = state.addUser("社员重阳");
        ApiState.Club club = club(owner, first, "秋分社", 0);
        club.members.add(giver.userId);
        ImServer.get().addTeamMembers(club.tid, Collections.singletonList(String.valueOf(giver.userId)));
        club.contributions.put(giver.userId, 40);
        Activity detail = AppStart.start(detailsOpened(owner, first, club.tid, club.name)).get();
        androidx.recyclerview.widget.RecyclerView members = detail.findViewById(R.id.rvMember);
        assertTrue(place(members, giver) < place(members, first));

        detail.findViewById(R.id.tvSort).performClick();
        android.widget.PopupWindow sort = Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(AppStart.clickText(sort.getContentView(), "按加入时间"));
        assertEquals("按加入时间", ((TextView) detail.findViewById(R.id.tvSort)).getText().toString());
        assertTrue(AppStart.settle(() -> place(members, first) < place(members, giver), 15000));
    }

    /** The place of the user's row in the list, once it shows. */
    private static int place(androidx.recyclerview.widget.RecyclerView list, ApiState.User user) {
        return list.getChildAdapterPosition(AppStart.row(list, user.nickname));
    }

    /** The club's creator reports the club from its chat's details (the menu's reasons, then the report's own): the server holds the report of the club. */
    @Test
    public void theCreatorReportsTheClubFromItsChatDetails() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长立秋");
        ApiState.User member = state.addUser("社员处暑");
        ApiState.Club club = club(owner, member, "立秋社", 0);
        Activity detail = clubDetails(owner, member, club);
        AppStart.forgetFastClicks();
        detail.findViewById(R.id.llMenu).performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null && AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "广告骚扰"), 15000));
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null && AppStart.showingDialog().findViewById(R.id.confirm_btn) != null, 15000));
        android.app.Dialog report = AppStart.showingDialog();
        report.findViewById(R.id.adverts).performClick();
        report.findViewById(R.id.confirm_btn).performClick();
        assertTrue(AppStart.settle(() -> state.reports.stream().anyMatch(r -> r.get("user_id").equals(owner.userId)), 15000));
        assertEquals(java.util.Map.of("obj_type", 4, "obj_id", String.valueOf(club.id), "type", 1, "user_id", owner.userId), state.reports.get(state.reports.size() - 1));
    }

    /** The chat's use tips (聊天室使用小贴士) in the club's details open the club chat's rules page in the app's web view. */
    @Test
    public void theUseTipsOpenTheClubChatsRulesPage() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("社长白露");
        ApiState.User member = state.addUser("社员寒露");
        clubDetails(owner, member, club(owner, member, "白露社", 0)).findViewById(R.id.rlRoomTip).performClick();
        Intent page = AppStart.started();
        assertEquals(com.zhy.qianyan.activity.BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(com.zhy.qianyan.constant.URLConstant.INSTANCE.getClubUseTipUrl(), page.getStringExtra("url"));
    }
}
