/*
 * Drives the account screen end to end under Robolectric against the in-process server state in
 * AppStart.server.state. Each test adds a user, signs in, opens the screen through the Mine tab's
 * VIP banner, and then checks orders, the VIP flag, the balance and bag counts on that state.
 * serve runs once for the class and newProcess before each test, where both payment answers are
 * put back to unpaid so that a paid answer set by one test cannot reach the next. The helpers
 * open, tab, orders, bag and exchange chain screens and fragments, polling with AppStart.settle
 * until the UI reaches the expected state or the timeout runs out.
 */
package com.zhy.qianyan.ui.setting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import apiserver.ApiState;

import app.account3.CandyFragment;
import app.account3.VipFragment;

import com.alipay.sdk.app.PayTask;
import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.setting.bag.BagActivity;
import com.zhy.qianyan.ui.setting.bag.BagFragment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pay.WechatPay;

/**
 * The account screen that the Mine tab's VIP banner opens: buying VIP and recharging
 * coins through the billing stand-ins, which answer unpaid until the test lets them pay, the
 * month's bill, the history its menu opens, and the bag its exchange opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        // Run once for the whole class, unlike newProcess, which runs before every test.
        AppStart.serve();
    }

    /** The WeChat stand-in's own answer, which each test starts with. */
    private static final Map<String, Object> UNPAID = WechatPay.INSTANCE.getResult();

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
        // the payment stand-ins answer unpaid again, whatever the last test let them answer
        WechatPay.INSTANCE.setResult(UNPAID);
        // Puts the Alipay status back to the value under which a recharge ends unpaid; the
        // recharge test sets another value to let a payment through.
        PayTask.resultStatus = "6001";
    }

    /**
     * Signs in as the user, switches to the Mine tab, waits up to 15 s for the VIP banner view to
     * exist, taps it, and launches the intent that tap recorded. The wait is needed because the
     * banner is looked up right after the tab click. The cast fails if the banner started some
     * other activity.
     */
    private static MyAccountActivity open(ApiState.User me) throws ClassNotFoundException {
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.mine_tab).performClick();
        AppStart.settle(() -> main.findViewById(R.id.vip_bg) != null, 15000);
        main.findViewById(R.id.vip_bg).performClick();
        // started() is the intent the last tap asked for; start launches it and get yields the
        // activity it created.
        return (MyAccountActivity) AppStart.start(AppStart.started()).get();
    }

    /**
     * Polls the fragment manager for up to 10 s until a fragment of the given type is attached,
     * and returns the first one found. Only the pass that finds a match adds to the list, because
     * the wait ends on that pass. If the timeout passes with none found, get(0) throws
     * IndexOutOfBoundsException.
     */
    private static <T> T tab(FragmentActivity account, Class<T> type) {
        List<T> found = new ArrayList<>();
        AppStart.settle(() -> {
            for (Object f : account.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found.add(type.cast(f));
            return !found.isEmpty();
        }, 10000);
        return found.get(0);
    }

    /**
     * Filters every order in the server state by user id; the tests read get(0) and get(1) of this
     * list as the first and second purchase.
     */
    private static List<ApiState.Order> orders(ApiState.User user) {
        List<ApiState.Order> mine = new ArrayList<>();
        for (ApiState.Order order : AppStart.server.state.orders.values()) if (order.userId == user.userId) mine.add(order);
        return mine;
    }

    @Test
    public void buyingVipNeedsTheAgreementEndsUnpaidAndCompletesOncePaid() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小言");
        // The first argument is the months and the third the price: the assertions at the end
        // expect the order's money to be 9800, which is 98 × 100.
        AppStart.vipPlan(12, "年费会员", 98, 10, 100);
        VipFragment vip = tab(open(me), VipFragment.class);
        // Waits for the plan list to load from the server, so the taps below act on a filled list.
        assertTrue(AppStart.settle(() -> !vip.getPriceAdapter().getPrices().isEmpty(), 10000));

        // without the agreement checked nothing is ordered
        vip.binding.buyVip.performClick();
        // The condition never holds, so this waits out the full 500 ms and gives any order request
        // time to reach the server before the empty check.
        AppStart.settle(() -> false, 500);
        assertTrue(orders(me).isEmpty());

        // WeChat's stand-in answers unpaid: the order stays open and is never checked
        vip.binding.vipAgreementCheck.setChecked(true);
        vip.binding.buyVip.performClick();
        assertTrue(AppStart.settle(() -> orders(me).size() == 1, 10000));
        // The extra second lets any payment check that would follow the order run before paid is
        // asserted false.
        AppStart.settle(() -> false, 1000);
        assertFalse(orders(me).get(0).paid);
        assertEquals(0, me.vip);

        // From here on the WeChat object returns this map, so the next tap places a second order
        // that completes and the list grows to two.
        Map<String, Object> paid = new LinkedHashMap<>();
        paid.put("code", 0);
        WechatPay.INSTANCE.setResult(paid);
        vip.binding.buyVip.performClick();
        assertTrue(AppStart.settle(() -> me.vip == 1, 10000));
        assertEquals(9800, orders(me).get(1).money);
    }

    @Test
    public void rechargeEndsUnpaidAddsTheCoinsOncePaidAndTheBillShowsIt() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("阿树");
        // The balance of 60 asserted below comes from this pack's last argument.
        AppStart.coinPack("coin60", 6.0, 60.0);
        MyAccountActivity account = open(me);
        // Page 1 of the pager holds the candy tab; tab then waits for its fragment to be attached.
        account.binding.pager.setCurrentItem(1);
        CandyFragment candy = tab(account, CandyFragment.class);
        assertTrue(AppStart.settle(() -> !candy.getCoinAdapter().getPrices().isEmpty(), 10000));

        // Alipay's stand-in answers unpaid: the order stays open and no coins come
        candy.getBinding().rechargeButton.performClick();
        assertTrue(AppStart.settle(() -> orders(me).size() == 1, 10000));
        AppStart.settle(() -> false, 1000);
        assertFalse(orders(me).get(0).paid);
        // The third argument is the tolerance for comparing the double balance.
        assertEquals(0, me.balance, 0);

        // With this status the next recharge goes through and the balance reaches the pack's 60.
        PayTask.resultStatus = "9000";
        candy.getBinding().rechargeButton.performClick();
        assertTrue(AppStart.settle(() -> me.balance == 60, 10000));

        // Opens the bill by route with no context; started() then holds the intent that route
        // produced.
        DRouter.build("qianyan://app/app/my_bill").start(null, null);
        Activity bill = AppStart.start(AppStart.started()).get();
        // The bill must show a row whose text is the recharge's content.
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(bill).contains("充值"), 10000));
    }

    @Test
    public void theCandyTabsBagOpensTheBag() throws Exception {
        // Only the intent is checked; the bag activity itself is never created in this test.
        MyAccountActivity account = open(AppStart.server.state.addUser("翻背包的人"));
        account.binding.pager.setCurrentItem(1);
        tab(account, CandyFragment.class).getBinding().bagLayout.performClick();
        android.content.Intent page = AppStart.started();
        assertNotNull(page);
        assertEquals(BagActivity.class.getName(), page.getComponent().getClassName());
    }

    /** A membership that ends while the screen is open takes its expiry text with it. */
    @Test
    public void anEndedMembershipLeavesNoExpiryDate() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("到期的人");
        // Set before open, so the first account load shows an expiry date.
        me.vip = 1;
        MyAccountActivity account = open(me);
        assertTrue(AppStart.settle(() -> account.binding.expireDate.getText().length() > 0, 10000));
        me.vip = 0;
        // Reloads the account, which now reports vip 0; the label is then expected to change to
        // the plain string and the expiry text to be cleared.
        account.getAppViewModel().refreshAccountInfo();
        String plain = account.getString(R.string.my_account_vip_label_svip);
        assertTrue(AppStart.settle(() -> plain.contentEquals(account.binding.vipLabel.getText()), 10000));
        assertEquals("", account.binding.expireDate.getText().toString());
    }

    /**
     * Builds a coin or candy history row in the shape the server state stores. The id is one more
     * than the current count of coin records, used for both lists: the first coin record gets id
     * 1, and a candy record added after it gets id 2 because it counts coin records too. charge is
     * the coin amount and num the candy amount, null for a coin record; create_time is now, in
     * yyyy-MM-dd HH:mm:ss.
     */
    private static Map<String, Object> record(ApiState.User user, String content, int charge, Integer candy) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", AppStart.server.state.bag(user.userId).coinRecords.size() + 1);
        record.put("user_id", user.userId);
        record.put("content", content);
        record.put("charge", charge);
        record.put("type", 1);
        record.put("mode", 0);
        record.put("num", candy);
        record.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return record;
    }

    @Test
    public void theMenuOpensTheHistoryOfCoinsAndOfCandy() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小满");
        AppStart.server.state.bag(me.userId).coinRecords.add(record(me, "充值", 60, null));
        AppStart.server.state.bag(me.userId).candyRecords.add(record(me, "兑换玫瑰", 0, 5));
        MyAccountActivity account = open(me);
        // The screen's menu text opens the history activity.
        account.findViewById(R.id.menu_text).performClick();
        HistoryActivity history = (HistoryActivity) AppStart.start(AppStart.started()).get();
        // The first page lists coin records, where the charge of 60 shows with a sign as +60.
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(history).contains("+60"), 15000));
        assertTrue(AppStart.visibleTexts(history).contains("充值"));

        // Page 1 lists candy records, where the record's num of 5 shows as +5.
        history.binding.pager.setCurrentItem(1);
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(history).contains("+5"), 15000));
        assertTrue(AppStart.visibleTexts(history).contains("兑换玫瑰"));
    }

    /** The own bag, as the account's exchange opens it, holding three roses. */
    private static FragmentActivity bag(ApiState.User me) throws Exception {
        // Gift 7 is the key used in held; in the member test a single exchange of it raises the
        // balance from 0 to 5.
        AppStart.gift(7, "玫瑰", 10, 5);
        // The user holds 3 of gift 7.
        AppStart.server.state.bag(me.userId).held.put(7, 3);
        // open signs in and opens the account screen; its exchange view starts the bag.
        open(me).findViewById(R.id.exchange).performClick();
        return (FragmentActivity) AppStart.start(AppStart.started()).get();
    }

    /** Taps the row of the gift on the bag's first tab, then the exchange dialog's submit. */
    private static void exchange(FragmentActivity bag, String gift) {
        // Waits up to 5 s for the dialog tagged ExchangeDialogFragment. If it never appears, the
        // lookup returns null and requireView throws NullPointerException.
        BagFragment gifts = tab(bag, BagFragment.class);
        AppStart.row(gifts.mBinding.recyclerView, gift).performClick();
        AppStart.settle(() -> bag.getSupportFragmentManager().findFragmentByTag("ExchangeDialogFragment") != null, 5000);
        DialogFragment dialog = (DialogFragment) bag.getSupportFragmentManager().findFragmentByTag("ExchangeDialogFragment");
        dialog.requireView().findViewById(R.id.submit).performClick();
    }

    @Test
    public void aMemberExchangesPiecesOfTheBagForCandy() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小禾");
        me.vip = 1;
        FragmentActivity bag = bag(me);
        exchange(bag, "玫瑰");
        // One exchange takes the held count from 3 to 2 and the balance from 0 to 5.
        assertTrue(AppStart.settle(() -> me.balance == 5, 15000));
        assertEquals(2, (int) AppStart.server.state.bag(me.userId).held.get(7));
        // the bag shows the pieces left
        assertNotNull(AppStart.row(tab(bag, BagFragment.class).mBinding.recyclerView, "2"));
    }

    @Test
    public void exchangingIsForMembersOnly() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小苗");
        FragmentActivity bag = bag(me);
        exchange(bag, "玫瑰");
        // A non-member gets the become-VIP hint, while the held count and the balance stay
        // untouched.
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(bag).contains(bag.getString(R.string.become_vip_hint)), 5000));
        assertEquals(3, (int) AppStart.server.state.bag(me.userId).held.get(7));
        assertEquals(0, me.balance, 0);
    }

    /** A non-member's bag offers VIP in the VIP dialog, whose payment ends unpaid and, paid, makes them a member. */
    @Test
    public void theBagOffersVipWhoseDialogEndsUnpaidAndMakesAMemberOncePaid() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小芽");
        // A one-month plan priced 12, so the order below is expected to have months 1 and money
        // 1200.
        AppStart.vipPlan(1, "月度会员", 12, 2, 20);
        FragmentActivity bag = bag(me);
        exchange(bag, "玫瑰");
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(bag).contains(bag.getString(R.string.become_vip_hint)), 5000));
        // After the hint's got-it text is tapped, the test waits for the dialog tagged
        // MireRenDialogFragment.
        AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), bag.getString(R.string.got_it));
        // A one-element array lets the lambda keep the dialog it finds. The wait passes only once
        // the fragment is there, its binding exists and its price list has loaded.
        mireren.MireRenDialog[] vip = new mireren.MireRenDialog[1];
        assertTrue(AppStart.settle(() -> (vip[0] = (mireren.MireRenDialog) bag.getSupportFragmentManager().findFragmentByTag("MireRenDialogFragment")) != null
                && vip[0].getBinding() != null && !vip[0].getPriceAdapter().getPrices().isEmpty(), 15000));

        // the WeChat choice goes to WeChat, whose stand-in answers unpaid: the order, of the plan's month, stays open and is never checked
        vip[0].getBinding().mireRenAgreementCb.setChecked(true);
        vip[0].getBinding().mireRenWechatRadio.performClick();
        // the commit button takes no tap within half a second of the last
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        vip[0].getBinding().mireRenCommitBtn.performClick();
        assertTrue(AppStart.settle(() -> orders(me).size() == 1, 10000));
        AppStart.settle(() -> false, 1000);
        assertFalse(orders(me).get(0).paid);
        // The order takes its month count from the plan set up above.
        assertEquals(1, orders(me).get(0).months);
        assertEquals(0, me.vip);

        Map<String, Object> paid = new LinkedHashMap<>();
        paid.put("code", 0);
        WechatPay.INSTANCE.setResult(paid);
        // Again waits past the half-second gap since the last commit tap, or the second tap would
        // be taken as too soon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        vip[0].getBinding().mireRenCommitBtn.performClick();
        assertTrue(AppStart.settle(() -> me.vip == 1, 10000));
        assertEquals(1200, orders(me).get(1).money);
    }

    @Test
    public void theVipAgreementOpensAsAPlainWebPage() throws Exception {
        VipFragment vip = tab(open(AppStart.server.state.addUser("小读")), VipFragment.class);
        // The agreement text carries clickable spans; the first one is invoked directly, as a tap
        // on that span would be.
        android.text.Spanned agreement = (android.text.Spanned) vip.binding.vipAgreementText.getText();
        agreement.getSpans(0, agreement.length(), android.text.style.ClickableSpan.class)[0].onClick(vip.binding.vipAgreementText);
        android.content.Intent page = AppStart.started();
        assertEquals("com.zhy.qianyan.ui.web.PlainWebViewActivity", page.getComponent().getClassName());
        assertEquals(app.flags.AvatarList.agreementUrl, page.getStringExtra("url"));
        // Then launches the page, so creating that activity from this intent must not fail.
        AppStart.start(page);
    }

    @Test
    public void theVipTabsRechargeRecordOpensItsWebPage() throws Exception {
        VipFragment vip = tab(open(AppStart.server.state.addUser("查记录的人")), VipFragment.class);
        vip.binding.rechargeRecord.performClick();
        android.content.Intent page = AppStart.started();
        assertEquals("com.zhy.qianyan.ui.web.WebViewActivity", page.getComponent().getClassName());
        assertEquals(app.flags.AvatarList.rechargeRecordUrl, page.getStringExtra("url"));
    }

    @Test
    public void theBagsLinkOpensItsWebPage() throws Exception {
        BagActivity bag = (BagActivity) bag(AppStart.server.state.addUser("看说明的人"));
        // The bag's image view opens the web page whose url extra is AvatarList.openUrl.
        bag.mBinding.image.performClick();
        android.content.Intent page = AppStart.started();
        assertEquals("com.zhy.qianyan.ui.web.WebViewActivity", page.getComponent().getClassName());
        assertEquals(app.flags.AvatarList.openUrl, page.getStringExtra("url"));
    }
}
