package app.gift;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;



import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import app.bag.BagRecordFragment;

import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.diary.DiaryDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Giving a gift to another user's diary from its detail (issue 15, O1): the price comes off the
 * giver's balance, the gift lands in the author's bag and shows in the giver's bag records (B7); a
 * balance short of the price offers the recharge (O3).
 */
@RunWith(RobolectricTestRunner.class)
public class GiveGiftOrVipDialogFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /** The gift sheet over a diary of the author, opened by the signed-in giver from the gift icon of its detail. */
    private static GiveGiftFragment giftSheet(ApiState.User author, ApiState.User giver) throws Exception {
        AppStart.gift(7, "玫瑰", 10, 5);
        ApiState.Diary diary = AppStart.server.state.addDiary(author.userId);
        diary.content = "雪夜";
        diary.feelColor = "#FFA3C9";
        diary.createTime = "2026-12-01 08:00:00";
        diary.address = diary.tag = diary.audio = diary.audioContent = "";
        AppStart.signIn(giver);
        DRouter.build("qianyan://app/app/diary").putExtra("obj_id", diary.diaryId).start(ApplicationProvider.getApplicationContext());
        DiaryDetailActivity detail = (DiaryDetailActivity) AppStart.start(AppStart.started()).get();
        GiveGiftFragment gifts = AppStart.giftSheet(detail, detail.mBinding.recyclerView);
        assertNotNull(gifts);
        return gifts;
    }

    @Test
    public void aGiftForADiaryIsPaidFromTheBalanceAndLandsInTheAuthorsBag() throws Exception {
        ApiState.User author = AppStart.server.state.addUser("写信人");
        ApiState.User giver = AppStart.server.state.addUser("送礼人");
        giver.balance = 100;
        GiveGiftFragment gifts = giftSheet(author, giver);
        FragmentActivity detail = gifts.requireActivity();
        gifts.requireView().findViewById(R.id.btn_pay).performClick();
        assertTrue(AppStart.settle(() -> giver.balance == 90 && Integer.valueOf(1).equals(AppStart.server.state.bag(author.userId).held.get(7)), 15000));
        // the sheet closes once given
        assertTrue(AppStart.settle(() -> detail.getSupportFragmentManager().findFragmentByTag("SendGiftDialogFragment") == null, 5000));

        // the giver's bag records list it on the sent tab
        DRouter.build("qianyan://app/app/bag_record").start(ApplicationProvider.getApplicationContext());
        FragmentActivity records = (FragmentActivity) AppStart.start(AppStart.started()).get();
        BagRecordFragment[] sent = new BagRecordFragment[1];
        ((androidx.viewpager2.widget.ViewPager2) records.findViewById(R.id.pager)).setCurrentItem(1);
        assertTrue(AppStart.settle(() -> {
            for (Fragment f : records.getSupportFragmentManager().getFragments()) if (f instanceof BagRecordFragment && ((BagRecordFragment) f).getTabPosition() == 1) sent[0] = (BagRecordFragment) f;
            return sent[0] != null;
        }, 10000));
        assertNotNull(AppStart.row(sent[0].mBinding.recyclerView, "玫瑰1"));
    }

    @Test
    public void aBalanceShortOfThePriceOffersTheRecharge() throws Exception {
        ApiState.User author = AppStart.server.state.addUser("画画的人");
        ApiState.User giver = AppStart.server.state.addUser("没钱的人");
        GiveGiftFragment gifts = giftSheet(author, giver);
        FragmentActivity detail = gifts.requireActivity();
        gifts.requireView().findViewById(R.id.btn_pay).performClick();
        assertTrue(AppStart.settle(() -> detail.getSupportFragmentManager().findFragmentByTag("CoinChargeDialogFragment") != null, 15000));
        assertNull(AppStart.server.state.bag(author.userId).held.get(7));
    }
}
