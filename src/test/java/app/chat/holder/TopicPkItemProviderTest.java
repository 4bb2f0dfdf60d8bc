/*
 * Tests a topic PK card in a one-to-one chat against the app's local API state, driving the UI
 * from the main screen's chat tab. The friend sends a custom PK message, and the test opens the
 * chat and votes on the card's right-hand button twice. The first vote must be paid and its tip
 * shown when the chat is reopened. The second must be refused with a charge dialog, leaving votes
 * and balance unchanged. The shared server is started once per class, and the state's user,
 * balance and topic are set before the UI runs.
 */
package app.chat.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;
import app.chat.attachment.TopicPkMessage;
import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A topic PK card in a chat that the message tab opens: a vote for a side is paid from the
 * voter's balance and its tip goes into the chat; a vote the balance can't pay is refused with a
 * charge offer.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPkItemProviderTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /**
     * Climbs from the title text's view up to the direct child of the RecyclerView, so that later
     * lookups by id search only that row and not another row's buttons.
     */
    private static View card(Activity chat) {
        View row = AppStart.findText(chat.getWindow().getDecorView(), "猫和狗谁更可爱");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void aVoteIsPaidAndToldInTheChatAndAShortBalanceIsRefused() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小桃");
        ApiState.User friend = state.addUser("阿杏");
        // Worked numbers: a balance of 8 pays one vote of 5 and leaves 3, which cannot pay a
        // second vote of 5.
        me.balance = 8;
        // The server's topic uses the same id, 4, as the message's pkId, so that a vote from the
        // card reaches this topic.
        state.topicPk = new ApiState.TopicPk(4, "猫和狗谁更可爱", "猫", "狗", 5);
        TopicPkMessage pk = new TopicPkMessage();
        pk.setPkId(4);
        pk.setTitle("猫和狗谁更可爱");
        pk.setRedTitle("猫");
        pk.setRedId(7);
        pk.setBlueTitle("狗");
        pk.setBlueId(8);
        pk.setPayNewcoinUnit(2);
        // The card's vote price, 5, matches the server topic's price and the 8 − 5 = 3 checked
        // after the vote.
        pk.setPayNewcoinVal(5);
        ImServer.get().sendAs(String.valueOf(friend.userId),
                MessageBuilder.createCustomMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, pk));

        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.chat_tab).performClick();
        assertTrue(AppStart.settle(() -> AppStart.findText(main.getWindow().getDecorView(), "阿杏") != null, 15000));
        AppStart.clickText(main.getWindow().getDecorView(), "阿杏");
        Activity chat = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> AppStart.findText(chat.getWindow().getDecorView(), "猫和狗谁更可爱") != null, 15000));

        // The right-hand button votes for the blue side, as the blueVotes list checked below
        // shows.
        card(chat).findViewById(R.id.item_pk_right_btn).performClick();
        assertTrue(AppStart.settle(() -> "投票成功，-5浅币".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals(List.of(me.userId), state.topicPk.blueVotes);
        // Balance is compared with a delta of 0, so the deduction must be exactly 5.
        assertEquals(3, me.balance, 0);
        // the vote's tip is in the chat when it is opened again
        chat.finish();
        AppStart.clickText(main.getWindow().getDecorView(), "阿杏");
        Activity again = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(again).contains("小桃投票成功，选择蓝方"), 15000));

        card(again).findViewById(R.id.item_pk_right_btn).performClick();
        // The refusal shows up as the charge dialog fragment being added under its tag, waited for
        // as it may come after the server's reply.
        assertTrue(AppStart.settle(() -> ((androidx.fragment.app.FragmentActivity) again).getSupportFragmentManager()
                .findFragmentByTag("CoinChargeDialogFragment") != null, 15000));
        assertTrue(ShadowToast.showedToast("账户余额不足，请充值~"));
        // The refused vote leaves the voter list and the balance as they were after the first
        // vote.
        assertEquals(List.of(me.userId), state.topicPk.blueVotes);
        assertEquals(3, me.balance, 0);
    }
}
