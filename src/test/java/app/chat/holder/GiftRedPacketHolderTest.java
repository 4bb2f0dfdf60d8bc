/*
 * Runs received red packets end to end under Robolectric. Each test seeds users and packets in the
 * server state and delivers the packet card from the sender to this user as a P2P custom message
 * through ImServer. It then signs in, opens the chat from the message tab and taps the card.
 * Assertions check both the server state (bag, receivers, VIP level, cash taken, bound accounts)
 * and the screens. Every wait goes through AppStart.settle, whose false result after the timeout
 * fails the assertion.
 */
package app.chat.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;
import app.chat.attachment.GiftRedPacketMessage;
import app.chat.attachment.SendCashRedMessage;
import app.chat.attachment.SendVipRedMessage;
import app.chat.sticker.RedPacketDetailDialog;
import app.chat.sticker.RedPacketDialog;
import app.chat.sticker.RedPacketDialog2;
import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.message.BindingAlipayActivity;
import com.zhy.qianyan.ui.message.ChatCashRedPacketDetailActivity;
import com.zhy.qianyan.ui.message.ChatGiftRedPacketDetailActivity;
import com.zhy.qianyan.ui.message.ChatVipRedPacketDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * A gift red packet that another user sent into a 1:1 chat, opened from its card in the chat
 * that the message tab opens: the packet's dialog takes its gift into the bag and its details list
 * the taker; a packet all taken says so. A VIP red packet there, checked, then opened. A
 * cash red packet there asks for an Alipay account, bound through the Alipay auth; opened, its
 * details list its takers.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftRedPacketHolderTest {

    /**
     * Started once for the class; every test reads and seeds the same state through
     * AppStart.server.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /**
     * Restarts the app process before each test, so no signed-in user, screen or dialog carries
     * over.
     */
    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /**
     * One test pauses frame callbacks; resuming them here keeps later tests running even when that
     * test fails before it resumes them itself.
     */
    @After
    public void unpause() {
        ShadowChoreographer.setPaused(false);
    }

    /** The 1:1 chat with the friend that the message tab lists, once the text has come in. */
    private static Activity chatWith(ApiState.User me, String friend, String text) throws Exception {
        // Returns only once the chat shows the given text, so callers pass the last card's text
        // and every earlier card is listed too.
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.chat_tab).performClick();
        // The conversation list fills asynchronously, so the friend's name is awaited before it is
        // clicked.
        assertTrue(AppStart.settle(() -> AppStart.findText(main.getWindow().getDecorView(), friend) != null, 15000));
        AppStart.clickText(main.getWindow().getDecorView(), friend);
        Activity chat = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), text) != null, 15000));
        return chat;
    }

    /**
     * Finds the card by its title and climbs parents up to the view directly under the
     * RecyclerView, which is the whole message row. It then clicks that row's message_content, so
     * the holder's own click handling runs. The title must be showing, or findText yields null and
     * the climb throws.
     */
    private static void tapCard(Activity chat, String title) {
        View row = AppStart.findText(chat.getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.message_content).performClick();
    }

    /** The cash red packet, ordered on the stand-in, sent by its owner into the 1:1 chat with imId. */
    private static SendCashRedMessage sendCashRedPacket(ApiState.CashRedPacket red) {
        // The packet's id is its 1-based position in cashRedPackets: the first packet added gets
        // "1", and the card carries that as redId.
        AppStart.server.state.cashRedPackets.add(red);
        SendCashRedMessage card = new SendCashRedMessage();
        card.setRedId(String.valueOf(AppStart.server.state.cashRedPackets.size()));
        card.setSendUserId(red.owner);
        card.setTotalNum(red.count);
        card.setTotalAmount(red.rmb);
        card.setContent(red.content);
        // Sent as the owner, so the chat shows it as received from that user in the red.imId
        // session.
        ImServer.get().sendAs(String.valueOf(red.owner),
                MessageBuilder.createCustomMessage(red.imId, SessionTypeEnum.P2P, card));
        return card;
    }

    private static RedPacketDialog packetDialog(Activity chat) {
        RedPacketDialog[] dialog = new RedPacketDialog[1];
        // Waits for the dialog's binding as well, since a fragment that has been found may not
        // have it yet.
        assertTrue(AppStart.settle(() -> (dialog[0] = AppStart.fragment(chat, RedPacketDialog.class)) != null
                && dialog[0].binding != null, 15000));
        return dialog[0];
    }

    @Test
    public void aReceivedGiftRedPacketIsTakenIntoTheBagOnceAndAFinishedOneSaysSo() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小橙");
        ApiState.User friend = state.addUser("阿柚");
        ApiState.User other = state.addUser("阿梨");
        // Registers gift 72, named 百合, which both packets share out and which the bag is checked
        // for.
        AppStart.gift(72, "百合", 10, 1);
        ApiState.RedPacket packet = state.addRedPacket(friend.userId, 0, String.valueOf(me.userId), 10, "阿柚的礼物红包");
        // The first packet's one share of gift 72, not yet taken.
        packet.shares.add(72);
        ApiState.RedPacket taken = state.addRedPacket(friend.userId, 0, String.valueOf(me.userId), 10, "阿柚的第二个红包");
        taken.shares.add(72);
        // The second packet's share has already gone to another user, so opening it must show the
        // finished state.
        taken.receivers.add(java.util.Map.of("userId", other.userId, "nickName", other.nickname, "avtar", "",
                "receiverTime", "2026-12-17 00:00:00", "giftId", 72, "giftTitle", "百合", "giftPrice", 10, "nice", 0));
        for (ApiState.RedPacket red : new ApiState.RedPacket[] {packet, taken}) {
            GiftRedPacketMessage card = new GiftRedPacketMessage();
            card.setRedPacketTitle(red.content);
            card.setRedpackId(red.id);
            ImServer.get().sendAs(String.valueOf(friend.userId),
                    MessageBuilder.createCustomMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, card));
        }

        Activity chat = chatWith(me, "阿柚", "阿柚的第二个红包");

        tapCard(chat, "阿柚的礼物红包");
        RedPacketDialog dialog = packetDialog(chat);
        // The arrow opens the packet; it is visible here for an open packet and gone below on the
        // finished one.
        assertEquals(View.VISIBLE, dialog.binding.arrowView.getVisibility());
        dialog.binding.arrowView.performClick();
        Intent[] detail = new Intent[1];
        // Opening starts the gift packet's details page; the wait polls until that intent appears.
        assertTrue(AppStart.settle(() -> (detail[0] = AppStart.nextStarted()) != null, 15000));
        assertEquals(ChatGiftRedPacketDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        // The taken share lands in the bag as one of gift 72, and the packet records one receiver.
        assertEquals(Integer.valueOf(1), state.bag(me.userId).held.get(72));
        assertEquals(1, packet.receivers.size());
        // The card in the chat is relabelled as taken.
        assertNotNull(AppStart.findText(chat.getWindow().getDecorView(), "已领取"));
        Activity details = AppStart.start(detail[0]).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(details).contains("小橙"), 15000));
        details.finish();

        // The finished packet shows its all-gone title with no arrow, and its card reads 已领完.
        tapCard(chat, "阿柚的第二个红包");
        assertTrue(AppStart.settle(() -> {
            RedPacketDialog finished = AppStart.fragment(chat, RedPacketDialog.class);
            return finished != null && finished.binding != null
                    && "手慢了，红包派完了~".contentEquals(finished.binding.titleView.getText())
                    && finished.binding.arrowView.getVisibility() == View.GONE
                    && AppStart.findText(chat.getWindow().getDecorView(), "已领完") != null;
        }, 15000));
        // The bag still holds one, so the finished packet added nothing.
        assertEquals(Integer.valueOf(1), state.bag(me.userId).held.get(72));
    }

    @Test
    public void aReceivedVipRedPacketIsCheckedThenOpenedAndItsDetailsListTheTaker() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小桃");
        ApiState.User friend = state.addUser("阿杏");
        // A VIP packet from the friend for this user, with one share added.
        ApiState.RedPacket vip = state.addVipRedPacket(friend.userId, 1, String.valueOf(me.userId));
        vip.shares.add(30);
        SendVipRedMessage card = new SendVipRedMessage();
        card.setRedId(vip.id);
        card.setSendUserId(friend.userId);
        card.setTotalNum(1);
        card.setContent("阿杏的会员红包");
        ImServer.get().sendAs(String.valueOf(friend.userId),
                MessageBuilder.createCustomMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, card));

        Activity chat = chatWith(me, "阿杏", "阿杏的会员红包");
        tapCard(chat, "阿杏的会员红包");
        // A VIP card opens a details dialog; the wait keeps its open icon once that icon is
        // visible, so it can be clicked afterwards.
        View[] open = new View[1];
        assertTrue(AppStart.settle(() -> {
            RedPacketDetailDialog dialog = AppStart.fragment(chat, RedPacketDetailDialog.class);
            return dialog != null && dialog.getView() != null
                    && (open[0] = dialog.getView().findViewById(R.id.open_icon)).getVisibility() == View.VISIBLE;
        }, 15000));
        // The user is not VIP before opening and is VIP afterwards, so the packet's share was
        // applied.
        assertEquals(0, me.vip);
        open[0].performClick();

        Intent[] detail = new Intent[1];
        assertTrue(AppStart.settle(() -> (detail[0] = AppStart.nextStarted()) != null, 15000));
        assertEquals(ChatVipRedPacketDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        assertEquals(1, me.vip);
        assertEquals(1, vip.receivers.size());
        Activity details = AppStart.start(detail[0]).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(details).contains("小桃")
                && AppStart.visibleTexts(details).contains("已领取1/1个"), 15000));
    }

    @Test
    public void aCashRedPacketWithoutAlipayOpensTheBindingWhichBindsOnceAlipayAuthorises() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小枣");
        ApiState.User friend = state.addUser("阿栗");
        // The user is not in alipayBound, so tapping the card leads to the binding page instead of
        // opening the packet.
        sendCashRedPacket(new ApiState.CashRedPacket(friend.userId, 520, 1, "阿栗的红包", 1, String.valueOf(me.userId)));

        Activity chat = chatWith(me, "阿栗", "阿栗的红包");
        tapCard(chat, "阿栗的红包");
        Intent[] binding = new Intent[1];
        assertTrue(AppStart.settle(() -> (binding[0] = AppStart.nextStarted()) != null, 15000));
        assertEquals(BindingAlipayActivity.class.getName(), binding[0].getComponent().getClassName());
        BindingAlipayActivity page = (BindingAlipayActivity) AppStart.start(binding[0]).get();
        // Waits until the page's account text is filled before the bind button is used.
        assertTrue(AppStart.settle(() -> !page.getAlipayAccount().isEmpty(), 15000));

        page.findViewById(R.id.binding_layout).performClick();
        // Without the property set below, the auth fails: the page toasts the code it got, stays
        // open, and binds nothing.
        assertTrue(AppStart.settle(() -> "6001".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertFalse(page.isFinishing());
        assertFalse(state.alipayBound.contains(me.userId));

        // With this property set, the auth answers with account ali-12, which the page binds to
        // this user before it finishes. It is cleared in finally so no later test sees it.
        System.setProperty("stub.signin.account", "ali-12");
        try {
            page.findViewById(R.id.binding_layout).performClick();
            assertTrue(AppStart.settle(page::isFinishing, 15000));
        } finally {
            System.clearProperty("stub.signin.account");
        }
        // The server now maps ali-12 to this user and lists the user as bound.
        assertEquals(Integer.valueOf(me.userId), state.alipayUsers.get("ali-12"));
        assertTrue(state.alipayBound.contains(me.userId));
    }

    @Test
    public void aCashRedPacketOpenedWithAlipayBoundGivesItsShareOnceAndOpensItsDetails() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小梨");
        ApiState.User friend = state.addUser("阿枣");
        // Bound beforehand, so tapping the card opens the cash packet dialog instead of the
        // binding page.
        state.alipayBound.add(me.userId);
        // 520 split into 2 shares: opening takes 260, and the details page shows 1 of 2 taken with
        // a total shown as 5.20.
        ApiState.CashRedPacket red = new ApiState.CashRedPacket(friend.userId, 520, 2, "阿枣的红包", 1, String.valueOf(me.userId));
        SendCashRedMessage card = sendCashRedPacket(red);

        Activity chat = chatWith(me, "阿枣", "阿枣的红包");
        tapCard(chat, "阿枣的红包");
        RedPacketDialog2[] dialog = new RedPacketDialog2[1];
        assertTrue(AppStart.settle(() -> (dialog[0] = AppStart.fragment(chat, RedPacketDialog2.class)) != null
                && dialog[0].binding != null, 15000));
        // Frames are held from the open click until the chat's label is checked, then resumed
        // before the details page starts.
        ShadowChoreographer.setPaused(true);
        dialog[0].binding.arrowView.performClick();

        Intent[] detail = new Intent[1];
        assertTrue(AppStart.settle(() -> (detail[0] = AppStart.nextStarted()) != null, 15000));
        assertEquals(ChatCashRedPacketDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        assertEquals(Integer.valueOf(260), red.taken.get(me.userId));
        // The details page is started for the id that the card carried.
        assertEquals(card.getRedId(), detail[0].getStringExtra("red_packet_id"));
        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), "已领取") != null, 15000));
        ShadowChoreographer.setPaused(false);
        Activity page = AppStart.start(detail[0]).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("小梨")
                && AppStart.visibleTexts(page).contains("已领取1/2个现金红包，红包金额合计5.20元"), 15000));
    }
}
