package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiState;

import app.cache.ClubCache;
import app.chat.attachment.GameDiceSponsorMessage;
import app.chat.attachment.RemoveMicrophoneMessage;
import app.chat.audio.AudioRecordPanel;
import app.chat.sticker.ChatSessionOptionsFragment;
import app.chat.sticker.TalkPkFragment;
import app.chat.sticker.UserProfileDialog;
import app.dialog2.AlertDialogBuilder;
import app.message.MessageFragment;

import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.club.ClubSearchFragment;
import com.zhy.qianyan.ui.club.InviteActivity;
import com.zhy.qianyan.view.CommonSearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A group chat's detail with the API and IM stand-ins: opened from the message tab's
 * group chats, the group's conversation and its setting icon, it lists the group's members, and its
 * invite button adds a mutual friend, whom the picker offers, to the group and its IM team; the
 * owner's manage button removes a chosen member, its search widening again as the query shortens,
 * and a member leaves from its menu; the group's
 * conversation sponsors a dice game, and a member throws in one from its card.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatDetailActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /** A group of the owner and the members, as the stand-ins hold one that the app created. */
    static ApiState.Group group(ApiState.User owner, ApiState.User... members) {
        ApiState.Group group = AppStart.server.state.addGroup(owner.nickname + "的小组", owner.userId);
        group.members.add(owner.userId);
        List<String> accounts = new ArrayList<>();
        for (ApiState.User member : members) {
            group.members.add(member.userId);
            accounts.add(String.valueOf(member.userId));
        }
        ImServer.get().createTeam(group.tid, group.name, String.valueOf(owner.userId), accounts, "{\"group_id\":\"group_" + group.id + "\"}");
        return group;
    }

    /**
     * The group's detail, opened as its owner goes: the message tab's group chats, the group's
     * conversation, its setting icon.
     */
    private static Activity detail(ApiState.User owner, ApiState.Group group) throws Exception {
        Activity chat = chat(owner, group);
        chat.findViewById(R.id.iv_setting).performClick();
        Intent detailIntent = AppStart.started();
        assertEquals(GroupChatDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        return AppStart.start(detailIntent).get();
    }

    /** The group's conversation, from the message tab's group chats. */
    static Activity chat(ApiState.User owner, ApiState.Group group) throws Exception {
        return chat(AppStart.signedInMain(owner), group);
    }

    static Activity chat(Activity main, ApiState.Group group) throws Exception {
        main.findViewById(R.id.chat_tab).performClick();
        // the message tab connects the IM
        assertTrue(AppStart.settle(() -> ImServer.get().account() != null, 15000));
        main.findViewById(R.id.group_chat_list_button).performClick();
        Activity groups = AppStart.start(AppStart.started()).get();
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        assertTrue(AppStart.clickText(AppStart.row(list, group.name), group.name));

        Intent conversation = AppStart.started();
        assertEquals(GroupConversationActivity.class.getName(), conversation.getComponent().getClassName());
        Activity chat = AppStart.start(conversation).get();
        assertTrue(AppStart.settle(() -> ClubCache.getTeamInfo(group.tid) != null, 15000));
        return chat;
    }

    @Test
    public void theDetailOfAGroupListsItsMembersAndInvitesAFriend() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("群主");
        ApiState.User friend = state.addUser("丁方");
        state.follows(owner.userId).add(friend.userId);
        state.follows(friend.userId).add(owner.userId);
        ApiState.Group group = group(owner, state.addUser("乙方"), state.addUser("丙方"));

        Activity detail = detail(owner, group);
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(detail).containsAll(Arrays.asList("乙方", "丙方")), 15000));

        detail.findViewById(R.id.action_button).performClick();
        Intent inviteIntent = AppStart.started();
        assertEquals(InviteActivity.class.getName(), inviteIntent.getComponent().getClassName());
        Activity invite = AppStart.start(inviteIntent).get();
        ClubSearchFragment picker = AppStart.fragment(invite, ClubSearchFragment.class);
        assertTrue(AppStart.clickText(AppStart.row(picker.getBinding().recyclerView, "丁方"), "丁方"));
        assertTrue(AppStart.clickText(invite.getWindow().getDecorView(), "邀请"));
        assertTrue(AppStart.settle(() -> group.members.contains(friend.userId) && invite.isFinishing(), 15000));
    }

    @Test
    public void theOwnerRemovesAMemberFromTheDetail() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("组长");
        ApiState.User stays = state.addUser("留下");
        ApiState.User leaves = state.addUser("移出");
        ApiState.Group group = group(owner, stays, leaves);

        Activity detail = detail(owner, group);
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(detail).contains("移出"), 15000));
        detail.findViewById(R.id.manage_text).performClick();
        Intent removeIntent = AppStart.started();
        assertEquals(RemoveGroupMemberActivity.class.getName(), removeIntent.getComponent().getClassName());
        Activity remove = AppStart.start(removeIntent).get();
        assertTrue(AppStart.clickText(AppStart.row(remove.findViewById(R.id.list_view), "移出"), "移出"));
        assertTrue(AppStart.clickText(remove.getWindow().getDecorView(), "删除"));
        assertTrue(AppStart.settle(() -> !group.members.contains(leaves.userId), 15000));
        assertTrue(group.members.contains(stays.userId));
    }

    @Test
    public void aBroaderSearchBringsBackTheMembersANarrowerOneLeftOut() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("管事");
        ApiState.Group group = group(owner, state.addUser("阿甲"), state.addUser("阿乙"));

        Activity detail = detail(owner, group);
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(detail).contains("阿乙"), 15000));
        detail.findViewById(R.id.manage_text).performClick();
        Activity remove = AppStart.start(AppStart.started()).get();
        RecyclerView list = remove.findViewById(R.id.list_view);
        CommonSearchView search = remove.findViewById(R.id.search_view);
        search.setText("阿甲");
        search.onEditorAction(null, EditorInfo.IME_ACTION_SEARCH, null);
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("阿");
        search.onEditorAction(null, EditorInfo.IME_ACTION_SEARCH, null);
        assertNotNull(AppStart.row(list, "阿乙"));
    }

    /** The editor that the detail's row opens, given the text and saved; it closes once saved. */
    private static Activity saveInEditor(Activity detail, int row, String text) throws Exception {
        detail.findViewById(row).performClick();
        Activity editor = AppStart.start(AppStart.started()).get();
        ((android.widget.EditText) editor.findViewById(R.id.edit_text).findViewById(R.id.input)).setText(text);
        assertTrue(AppStart.clickText(editor.getWindow().getDecorView(), "保存"));
        assertTrue(AppStart.settle(editor::isFinishing, 15000));
        return editor;
    }

    @Test
    public void theOwnerRenamesTheGroup() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("班长");
        ApiState.Group group = group(owner, state.addUser("同学甲"), state.addUser("同学乙"));
        saveInEditor(detail(owner, group), R.id.name_layout, "周末登山群");
        assertEquals("周末登山群", group.name);
    }

    @Test
    public void aBlankGroupNameIsRefusedWithTheServersMessage() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("班委");
        ApiState.Group group = group(owner, state.addUser("同学丙"), state.addUser("同学丁"));
        String name = group.name;
        detail(owner, group).findViewById(R.id.name_layout).performClick();
        Activity editor = AppStart.start(AppStart.started()).get();
        ((android.widget.EditText) editor.findViewById(R.id.edit_text).findViewById(R.id.input)).setText("  ");
        assertTrue(AppStart.clickText(editor.getWindow().getDecorView(), "保存"));
        assertTrue(AppStart.settle(() -> "请输入群聊名称".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertFalse(editor.isFinishing());
        assertEquals(name, group.name);
    }

    @Test
    public void aMemberSetsTheirNicknameInTheGroup() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("队长");
        ApiState.Group group = group(owner, state.addUser("队员甲"), state.addUser("队员乙"));
        Activity detail = detail(owner, group);
        AppStart.returnResult(detail, saveInEditor(detail, R.id.option_layout, "老队长"));
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(detail).contains("老队长"), 15000));
    }

    /** The sheet that the detail's menu icon opens; its view. */
    private static View menu(Activity detail) throws Exception {
        detail.findViewById(R.id.menu_icon).performClick();
        ChatSessionOptionsFragment[] sheet = new ChatSessionOptionsFragment[1];
        assertTrue(AppStart.settle(() -> (sheet[0] = AppStart.fragment(detail, ChatSessionOptionsFragment.class)) != null && sheet[0].getView() != null, 15000));
        return sheet[0].requireView();
    }

    /** A member leaves the group from its detail's menu, once confirmed: the group and its IM team lose them, and the detail closes. */
    @Test
    public void aMemberLeavesTheGroupFromTheDetailsMenu() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User member = state.addUser("退群者");
        ApiState.Group group = group(state.addUser("群主乙"), member);
        Activity detail = detail(member, group);
        assertTrue(AppStart.clickText(menu(detail), "退出群聊"));
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() instanceof AlertDialogBuilder, 10000));
        ((AlertDialogBuilder) AppStart.showingDialog()).binding.positiveButton.performClick();
        assertTrue(AppStart.settle(() -> !group.members.contains(member.userId) && detail.isFinishing(), 15000));
    }

    /** Reports for the reason on the report dialog that the activity shows, and waits for the server to hold the report. */
    public static void report(Activity activity, String reason) throws Exception {
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        assertTrue(AppStart.settle(() -> manager.findFragmentByTag("ReportDialogFragment") instanceof DialogFragment
                && ((DialogFragment) manager.findFragmentByTag("ReportDialogFragment")).getView() != null, 5000));
        View report = ((DialogFragment) manager.findFragmentByTag("ReportDialogFragment")).requireView();
        assertTrue(AppStart.clickText(report, reason));
        report.findViewById(R.id.submitView).performClick();
        assertTrue(AppStart.settle(() -> !AppStart.server.state.reports.isEmpty(), 10000));
    }

    /** A member reports the group from its detail's menu: the report names the group by its number. */
    @Test
    public void aMemberReportsTheGroupFromTheDetailsMenu() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User member = state.addUser("举报者");
        ApiState.Group group = group(state.addUser("群主丙"), member);
        Activity detail = detail(member, group);
        assertTrue(AppStart.clickText(menu(detail), "举报"));
        report(detail, "抄袭");
        assertEquals(Map.of("obj_type", 5, "obj_id", String.valueOf(group.id), "type", 4, "user_id", member.userId), state.reports.get(0));
    }

    /** The owner sponsors a dice game from the group chat's more panel (掷骰子) with the six rules that it offers. */
    @Test
    public void theOwnerSponsorsADiceGameFromTheChat() throws Exception {
        ApiState state = AppStart.server.state;
        List<String> rules = Arrays.asList("唱首歌", "跳支舞", "讲笑话", "喝杯水", "做十个俯卧撑", "夸夸大家");
        state.diceRules.addAll(rules);
        ApiState.User owner = state.addUser("骰主");
        owner.vip = 1;
        ApiState.Group group = group(owner, state.addUser("玩家"));
        // the class's earlier tests may have left games: this one is the next
        int game = state.diceGames.size() + 1;
        AudioRecordPanel input = ((GroupConversationActivity) chat(owner, group)).getConversationFragment().getInputController();
        input.inputViews.moreActionPanelIcon.performClick();
        ViewPager pager = input.panels.actionsPanelViews.root.findViewById(R.id.viewPager);
        assertTrue(AppStart.settle(() -> pager.getChildCount() > 0 && ((GridView) pager.getChildAt(0)).getChildCount() > 5, 5000));
        GridView grid = (GridView) pager.getChildAt(0);
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        TalkPkFragment sheet = AppStart.fragment(input.host.getActivity(), TalkPkFragment.class);
        assertTrue(AppStart.settle(() -> !sheet.groupName.isEmpty(), 15000));
        sheet.binding.sendButton.performClick();
        assertTrue(AppStart.settle(() -> rules.equals(state.diceGames.get(game)) && !sheet.isAdded(), 15000));
    }

    /**
     * A member throws in a dice game from its card in the group chat: the card's sheet lists the
     * game's rules, its throw goes into the chat, the card says thrown, and its sheet offers no
     * second throw.
     */
    @Test
    public void aMemberThrowsInADiceGameFromItsCard() throws Exception {
        ApiState state = AppStart.server.state;
        List<String> rules = Arrays.asList("唱首歌", "跳支舞", "讲笑话", "喝杯水", "做十个俯卧撑", "夸夸大家");
        state.diceGames.put(1, rules);
        ApiState.User owner = state.addUser("庄家");
        ApiState.User member = state.addUser("掷手");
        ApiState.Group group = group(owner, member);
        GameDiceSponsorMessage card = new GameDiceSponsorMessage();
        card.setId(1);
        card.setContent("庄家发起了骰子游戏");

        Activity chat = chat(member, group);
        ImServer.get().sendAs(String.valueOf(owner.userId), MessageBuilder.createCustomMessage(group.tid, SessionTypeEnum.Team, card));
        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), "庄家发起了骰子游戏") != null, 15000));
        View row = AppStart.findText(chat.getWindow().getDecorView(), "庄家发起了骰子游戏");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        View dice = row.findViewById(R.id.iv_inbound_dice);
        assertTrue(AppStart.settle(dice::hasOnClickListeners, 5000));
        dice.performClick();
        TalkPkFragment sheet = AppStart.fragment((FragmentActivity) chat, TalkPkFragment.class);
        assertTrue(AppStart.settle(() -> sheet.binding != null && sheet.binding.play.getVisibility() == View.VISIBLE
                && sheet.binding.recyclerView.getAdapter().getItemCount() == 6, 15000));
        sheet.binding.rulesButton.performClick();
        RecyclerView list = (RecyclerView) row.getParent();
        assertTrue(AppStart.settle(() -> {
            boolean thrown = false;
            for (int i = 0; i < list.getChildCount(); i++) {
                View play = list.getChildAt(i).findViewById(R.id.cl_dice_from_me);
                thrown |= play != null && play.getVisibility() == View.VISIBLE;
            }
            return thrown && !sheet.isAdded();
        }, 15000));
        // the play may have scrolled the card away and its row gone to another message: the card is found again
        View cardRow = AppStart.row(list, "庄家发起了骰子游戏");
        assertTrue(AppStart.settle(() -> "已投掷".contentEquals(((TextView) cardRow.findViewById(R.id.tv_inbound_status)).getText()), 15000));

        cardRow.findViewById(R.id.iv_inbound_dice).performClick();
        TalkPkFragment again = AppStart.fragment((FragmentActivity) chat, TalkPkFragment.class);
        assertTrue(AppStart.settle(() -> again.binding != null && again.binding.recyclerView.getAdapter().getItemCount() == 6, 15000));
        assertFalse(AppStart.settle(() -> again.binding.play.getVisibility() == View.VISIBLE, 1000));
    }

    /** A member taken off the mic in another group keeps this group's mic: only this group's notice bans them here. */
    @Test
    public void onlyThisGroupsMicNoticeBansTheMemberHere() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User member = state.addUser("麦客");
        ApiState.User owner = state.addUser("本组长");
        ApiState.User otherOwner = state.addUser("他组长");
        ApiState.Group here = group(owner, member);
        ApiState.Group other = group(otherOwner, member);
        Activity main = AppStart.signedInMain(member);
        chat(main, here);
        RemoveMicrophoneMessage off = new RemoveMicrophoneMessage();
        off.setUserId(member.userId);
        String banned = "你已被下麦，30分钟后才可再抢麦~";

        ImServer.get().sendAs(String.valueOf(otherOwner.userId), MessageBuilder.createCustomMessage(other.tid, SessionTypeEnum.Team, off));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast(banned));
        ImServer.get().sendAs(String.valueOf(owner.userId), MessageBuilder.createCustomMessage(here.tid, SessionTypeEnum.Team, off));
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast(banned), 5000));
        // the notices reload the message tab's list, which then shows this group; a test that ended before that
        // left the load's answer to lay out the list in the next test's setup, with no application
        RecyclerView list = AppStart.fragment(main, MessageFragment.class).requireView().findViewById(R.id.recycler_view);
        assertNotNull(AppStart.row(list, here.name));
    }

    /** Another member's message shows their name, and a tap on their avatar opens their card. */
    @Test
    public void aMembersAvatarOpensTheirCard() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("组长");
        ApiState.User member = state.addUser("组员");
        ApiState.Group group = group(owner, member);
        ImServer.get().sendAs(String.valueOf(member.userId), MessageBuilder.createTextMessage(group.tid, SessionTypeEnum.Team, "晚上好"));

        Activity chat = chat(owner, group);
        // the member's name shows once the group's detail has come
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(chat).contains("晚上好") && AppStart.visibleTexts(chat).contains("组员"), 15000));
        View item = AppStart.findText(chat.getWindow().getDecorView(), "晚上好");
        while (item != null && item.findViewById(R.id.avatar_left) == null) item = (View) item.getParent();
        item.findViewById(R.id.avatar_left).performClick();
        UserProfileDialog card = AppStart.fragment(chat, UserProfileDialog.class);
        assertTrue(AppStart.settle(() -> card.isAdded() && AppStart.findText(card.requireView(), "组员") != null, 10000));
        assertTrue(card.binding.focusLayout.isShown());
    }
}
