package com.zhy.qianyan.pay.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.mine.backpack.fragment.GiftFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiState;

/**
 * M1: the React Native version's VIP dialog, opened from the backpack of a user who is no member:
 * the Alipay stand-in's own answer (cancelled) leaves the order open; once a test's own call makes
 * Alipay pay, the order is completed and the user is a member.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RechargeVipDialogTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    private static List<ApiState.Order> orders(ApiState.User user) {
        List<ApiState.Order> mine = new ArrayList<>();
        for (ApiState.Order order : AppStart.server.state.orders.values()) if (order.userId == user.userId) mine.add(order);
        return mine;
    }

    /** Opens the VIP dialog from the signed-in user's backpack, as its button does for one who is no member. */
    private static Dialog vipDialog(ApiState.User me) throws Throwable {
        AppStart.reactHost().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":" + me.userId + ",\"nickname\":\"" + me.nickname + "\",\"vip\":0}");
        WritableMap params = Arguments.createMap();
        params.putInt("userId", me.userId);
        params.putInt("type", 0);
        AppStart.reactHost().callFromJs("UtilModule", "routeKnapsackPage", params);
        Activity page = AppStart.start(AppStart.started()).get();
        AppStart.fragment(page, GiftFragment.class).requireView().findViewById(R.id.btnBottom).performClick();
        Dialog dialog = AppStart.showingDialog();
        assertTrue(dialog instanceof RechargeVipDialog);
        assertTrue(AppStart.settle(() -> AppStart.findText(dialog.getWindow().getDecorView(), "季度会员") != null, 15000));
        dialog.findViewById(R.id.clAliPay).performClick();
        return dialog;
    }

    @Test
    public void vipIsBoughtFromTheBackpackOnceAlipayPaysAndStaysUnpaidWhenItDoesNot() throws Throwable {
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("vipNum", 3);
        plan.put("content", "季度会员");
        plan.put("price", 30);
        plan.put("recommend", 1);
        AppStart.server.state.vipPrices.add(plan);

        // the Alipay stand-in's own answer: cancelled, the order stays open; the user closes the dialog
        ApiState.User other = AppStart.signedInFromJs("竹马");
        Dialog unpaid = vipDialog(other);
        unpaid.findViewById(R.id.btnBottom).performClick();
        assertTrue(AppStart.settle(() -> orders(other).size() == 1, 15000));
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast("支付已取消"), 15000));
        assertFalse(orders(other).get(0).paid);
        assertEquals(0, other.vip);
        unpaid.dismiss();

        // a later payment's result still reaches its dialog (the cancel's toast keeps its thread looping)
        ApiState.User me = AppStart.signedInFromJs("青梅");
        Dialog dialog = vipDialog(me);
        try {
            PayTask.resultStatus = "9000";
            dialog.findViewById(R.id.btnBottom).performClick();
            assertTrue(AppStart.settle(() -> me.vip == 1 && !dialog.isShowing(), 15000));
        } finally {
            PayTask.resultStatus = "6001";
        }
        assertTrue(orders(me).get(0).paid);
        assertEquals(3000, orders(me).get(0).money);
        assertEquals(3, orders(me).get(0).months);
    }
}
