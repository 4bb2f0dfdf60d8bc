package app.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.os.Looper;
import android.view.View.MeasureSpec;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import app.bag.BagRecordFragment;
import app.dialog2.AlertDialogBuilder;

import com.alipay.sdk.app.PayTask;
import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.diary.DiaryDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import mireren.CoinChargeDialog;

import pay.WechatPay;

/**
 * Giving a gift to another user's diary from its detail: the price comes off the
 * giver's balance, the gift lands in the author's bag and shows in the giver's bag records; a
 * balance short of the price offers the recharge, which pays for it once paid. VIP given on the sheet's second tab.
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
    public void aBalanceShortOfThePriceOffersTheRechargeWhoseCoinsThenPayForTheGift() throws Exception {
        AppStart.coinPack("coin60", 6.0, 60.0);
        ApiState.User author = AppStart.server.state.addUser("画画的人");
        ApiState.User giver = AppStart.server.state.addUser("没钱的人");
        GiveGiftFragment gifts = giftSheet(author, giver);
        FragmentActivity detail = gifts.requireActivity();
        gifts.requireView().findViewById(R.id.btn_pay).performClick();
        assertTrue(AppStart.settle(() -> detail.getSupportFragmentManager().findFragmentByTag("CoinChargeDialogFragment") != null, 15000));
        assertNull(AppStart.server.state.bag(author.userId).held.get(7));

        // the recharge, paid with Alipay (its box chosen: the order's 3, and the payment's), ends unpaid; WeChat's box pays
        // through WeChat, and paid, the coins come and the gift is given
        CoinChargeDialog charge = (CoinChargeDialog) detail.getSupportFragmentManager().findFragmentByTag("CoinChargeDialogFragment");
        assertTrue(AppStart.settle(() -> charge.getBinding() != null && !charge.getPriceAdapterDelegate().getPrices().isEmpty(), 15000));
        charge.getBinding().alipayCheck.performClick();
        PayTask.resultStatus = "6001";
        charge.getBinding().payButton.performClick();
        AppStart.settle(() -> false, 1000);
        assertEquals(0, giver.balance, 0);
        Map<String, Object> unpaid = WechatPay.INSTANCE.getResult();
        WechatPay.INSTANCE.setResult(Map.of("code", 0));
        try {
            charge.getBinding().wechatCheck.performClick();
            charge.getBinding().payButton.performClick();
            assertTrue(AppStart.settle(() -> giver.balance == 60, 15000));
        } finally {
            WechatPay.INSTANCE.setResult(unpaid);
        }
        gifts.requireView().findViewById(R.id.btn_pay).performClick();
        assertTrue(AppStart.settle(() -> giver.balance == 50 && Integer.valueOf(1).equals(AppStart.server.state.bag(author.userId).held.get(7)), 15000));
    }

    /** The VIP tab of the gift sheet over a diary of the author, with the one plan on offer loaded. */
    private static VipPurchaseFragment vipTab(ApiState.User author, ApiState.User giver, int vipNum, int price, int discountPrice, int discountNumber) throws Exception {
        AppStart.vipPlan(vipNum, "会员", price, discountPrice, discountNumber);
        GiveGiftFragment gifts = giftSheet(author, giver);
        ((GiveGiftOrVipDialogFragment) gifts.requireParentFragment()).binding.viewPager.setCurrentItem(1);
        VipPurchaseFragment vip = AppStart.fragment(gifts.requireActivity(), VipPurchaseFragment.class);
        assertTrue(AppStart.settle(() -> !vip.getAdapter().getPrices().isEmpty(), 15000));
        // a pause before the give button, which takes no second tap within half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return vip;
    }

    @Test
    public void vipGivenByWeChatEndsUnpaidAndMakesTheAuthorAMemberOncePaid() throws Exception {
        ApiState.User author = AppStart.server.state.addUser("收会员的人");
        ApiState.User giver = AppStart.server.state.addUser("送会员的人");
        VipPurchaseFragment vip = vipTab(author, giver, 12, 98, 10, 100);
        FragmentActivity detail = vip.requireActivity();
        // short of the discount's candy, WeChat is chosen and the full price is asked
        assertFalse(vip.getBinding().cbVipCheckbox.isChecked());
        assertTrue(vip.getBinding().cbWxPayCheckbox.isChecked());
        assertEquals("98", vip.getBinding().tvPrice.getText().toString());

        // WeChat's stand-in answers unpaid: the order stays open and the author gets nothing
        int before = AppStart.server.state.orders.size();
        vip.getBinding().etMsg.performClick();
        assertTrue(AppStart.settle(() -> AppStart.server.state.orders.size() == before + 1, 15000));
        AppStart.settle(() -> false, 1000);
        assertEquals(0, author.vip);

        Map<String, Object> unpaid = WechatPay.INSTANCE.getResult();
        Map<String, Object> paid = new LinkedHashMap<>();
        paid.put("code", 0);
        WechatPay.INSTANCE.setResult(paid);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            vip.getBinding().etMsg.performClick();
            assertTrue(AppStart.settle(() -> author.vip == 1, 15000));
        } finally {
            WechatPay.INSTANCE.setResult(unpaid);
        }
        assertEquals(0, giver.vip);
        assertTrue(AppStart.settle(() -> detail.getSupportFragmentManager().findFragmentByTag("SendGiftDialogFragment") == null, 5000));
    }

    @Test
    public void vipGivenWithTheCandyDiscountIsConfirmedAndPaidFromTheBalance() throws Exception {
        ApiState.User author = AppStart.server.state.addUser("被送的人");
        ApiState.User giver = AppStart.server.state.addUser("有糖的人");
        giver.balance = 300;
        VipPurchaseFragment vip = vipTab(author, giver, 1, 12, 12, 200);
        FragmentActivity detail = vip.requireActivity();
        // enough candy for the discount: it is chosen, and no other payment
        assertTrue(AppStart.settle(() -> vip.getBinding().cbVipCheckbox.isChecked(), 10000));
        assertFalse(vip.getBinding().cbWxPayCheckbox.isChecked());

        vip.getBinding().etMsg.performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() instanceof AlertDialogBuilder, 10000));
        ((AlertDialogBuilder) AppStart.showingDialog()).binding.positiveButton.performClick();
        assertTrue(AppStart.settle(() -> author.vip == 1 && giver.balance == 100, 15000));
        assertTrue(AppStart.settle(() -> detail.getSupportFragmentManager().findFragmentByTag("SendGiftDialogFragment") == null, 5000));
    }
}
