package com.zhy.qianyan.ui.setting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import apiserver.ApiState;

import app.account3.CandyFragment;
import app.account3.VipFragment;

import com.alipay.sdk.app.PayTask;
import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import java.util.ArrayList;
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
 * The account screen that the Mine tab's VIP banner opens (issue 15): buying VIP (B1) and recharging
 * coins (B2) through the billing stand-ins, which answer unpaid until the test lets them pay, and the
 * month's bill (B4).
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    private static MyAccountActivity open(ApiState.User me) throws ClassNotFoundException {
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.mine_tab).performClick();
        AppStart.settle(() -> main.findViewById(R.id.vip_bg) != null, 5000);
        main.findViewById(R.id.vip_bg).performClick();
        return (MyAccountActivity) AppStart.start(AppStart.started()).get();
    }

    private static <T> T tab(MyAccountActivity account, Class<T> type) {
        List<T> found = new ArrayList<>();
        AppStart.settle(() -> {
            for (Object f : account.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found.add(type.cast(f));
            return !found.isEmpty();
        }, 10000);
        return found.get(0);
    }

    private static List<ApiState.Order> orders(ApiState.User user) {
        List<ApiState.Order> mine = new ArrayList<>();
        for (ApiState.Order order : AppStart.server.state.orders.values()) if (order.userId == user.userId) mine.add(order);
        return mine;
    }

    @Test
    public void buyingVipNeedsTheAgreementEndsUnpaidAndCompletesOncePaid() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小言");
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("vipNum", 12);
        plan.put("content", "年费会员");
        plan.put("price", 98);
        plan.put("discountPrice", 10);
        plan.put("discountNumber", 100);
        plan.put("recommend", 1);
        AppStart.server.state.vipPrices.add(plan);
        VipFragment vip = tab(open(me), VipFragment.class);
        assertTrue(AppStart.settle(() -> !vip.getPriceAdapter().getPrices().isEmpty(), 10000));

        // without the agreement checked nothing is ordered
        vip.binding.buyVip.performClick();
        AppStart.settle(() -> false, 500);
        assertTrue(orders(me).isEmpty());

        // WeChat's stand-in answers unpaid: the order stays open and is never checked
        vip.binding.vipAgreementCheck.setChecked(true);
        vip.binding.buyVip.performClick();
        assertTrue(AppStart.settle(() -> orders(me).size() == 1, 10000));
        AppStart.settle(() -> false, 1000);
        assertFalse(orders(me).get(0).paid);
        assertEquals(0, me.vip);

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
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("projectId", "coin60");
        pack.put("price", 6.0);
        pack.put("purse", 60.0);
        pack.put("recommend", 1);
        pack.put("coinUnit", 0);
        pack.put("originalPrice", 6.0);
        pack.put("giveParam", new LinkedHashMap<>(Map.of("growup", 0, "newcoinT", 0, "newcoinQ", 0, "vipM", 0, "vipY", "")));
        pack.put("cornerMark", "");
        pack.put("cornerType", 0);
        AppStart.server.state.coinPrices.add(pack);
        MyAccountActivity account = open(me);
        account.binding.pager.setCurrentItem(1);
        CandyFragment candy = tab(account, CandyFragment.class);
        assertTrue(AppStart.settle(() -> !candy.getCoinAdapter().getPrices().isEmpty(), 10000));

        // Alipay's stand-in answers unpaid: the order stays open and no coins come
        candy.getBinding().rechargeButton.performClick();
        assertTrue(AppStart.settle(() -> orders(me).size() == 1, 10000));
        AppStart.settle(() -> false, 1000);
        assertFalse(orders(me).get(0).paid);
        assertEquals(0, me.balance, 0);

        PayTask.resultStatus = "9000";
        candy.getBinding().rechargeButton.performClick();
        assertTrue(AppStart.settle(() -> me.balance == 60, 10000));

        DRouter.build("qianyan://app/app/my_bill").start(null, null);
        Activity bill = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(bill).contains("充值"), 10000));
    }
}
