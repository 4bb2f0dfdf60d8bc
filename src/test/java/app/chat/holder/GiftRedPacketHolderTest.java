package app.chat.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;
import app.chat.attachment.GiftRedPacketMessage;
import app.chat.sticker.RedPacketDialog;
import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.message.ChatGiftRedPacketDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * F1: a gift red packet that another user sent into a 1:1 chat, opened from its card in the chat
 * that the message tab opens: the packet's dialog takes its gift into the bag and its details list
 * the taker; a packet all taken says so.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftRedPacketHolderTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    private static void tapCard(Activity chat, String title) {
        View row = AppStart.findText(chat.getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.message_content).performClick();
    }

    private static RedPacketDialog packetDialog(Activity chat) {
        RedPacketDialog[] dialog = new RedPacketDialog[1];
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
        AppStart.gift(72, "百合", 10, 1);
        ApiState.RedPacket packet = state.addRedPacket(friend.userId, 0, String.valueOf(me.userId), 10, "阿柚的礼物红包");
        packet.shares.add(72);
        ApiState.RedPacket taken = state.addRedPacket(friend.userId, 0, String.valueOf(me.userId), 10, "阿柚的第二个红包");
        taken.shares.add(72);
        taken.receivers.add(java.util.Map.of("userId", other.userId, "nickName", other.nickname, "avtar", "",
                "receiverTime", "2026-12-17 00:00:00", "giftId", 72, "giftTitle", "百合", "giftPrice", 10, "nice", 0));
        for (ApiState.RedPacket red : new ApiState.RedPacket[] {packet, taken}) {
            GiftRedPacketMessage card = new GiftRedPacketMessage();
            card.setRedPacketTitle(red.content);
            card.setRedpackId(red.id);
            ImServer.get().sendAs(String.valueOf(friend.userId),
                    MessageBuilder.createCustomMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, card));
        }

        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.chat_tab).performClick();
        assertTrue(AppStart.settle(() -> AppStart.findText(main.getWindow().getDecorView(), "阿柚") != null, 15000));
        AppStart.clickText(main.getWindow().getDecorView(), "阿柚");
        Activity chat = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), "阿柚的第二个红包") != null, 15000));

        tapCard(chat, "阿柚的礼物红包");
        RedPacketDialog dialog = packetDialog(chat);
        assertEquals(View.VISIBLE, dialog.binding.arrowView.getVisibility());
        dialog.binding.arrowView.performClick();
        Intent[] detail = new Intent[1];
        assertTrue(AppStart.settle(() -> (detail[0] = AppStart.nextStarted()) != null, 15000));
        assertEquals(ChatGiftRedPacketDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        assertEquals(Integer.valueOf(1), state.bag(me.userId).held.get(72));
        assertEquals(1, packet.receivers.size());
        Activity details = AppStart.start(detail[0]).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(details).contains("小橙"), 15000));
        details.finish();

        tapCard(chat, "阿柚的第二个红包");
        assertTrue(AppStart.settle(() -> {
            RedPacketDialog finished = AppStart.fragment(chat, RedPacketDialog.class);
            return finished != null && finished.binding != null
                    && "手慢了，红包派完了~".contentEquals(finished.binding.titleView.getText())
                    && finished.binding.arrowView.getVisibility() == View.GONE;
        }, 15000));
        assertEquals(Integer.valueOf(1), state.bag(me.userId).held.get(72));
    }
}
