package com.zhy.qianyan.pay.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.mine.backpack.fragment.GiftFragment;
import com.zhy.qianyan.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiState;

/**
 * M1: the React Native version's VIP dialog, opened from the backpack of a user who is no member:
 * the Alipay or WeChat stand-in's own answer (cancelled) leaves the order open; once a test's own call
 * makes it pay, the order is completed and the user is a member.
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

    /**
     * Opens the VIP dialog of the 季度会员 plan from the signed-in user's backpack, as its button does for one who is no
     * member, and pays it with the channel picked.
     */
    private static Dialog paying(ApiState.User me, int channel) throws Throwable {
        AppStart.vipPlan(3, "季度会员", 30, 0, 0);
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
        dialog.findViewById(channel).performClick();
        dialog.findViewById(R.id.btnBottom).performClick();
        return dialog;
    }

    @Test
    public void vipIsBoughtFromTheBackpackOnceAlipayPaysAndStaysUnpaidWhenItDoesNot() throws Throwable {
        // the Alipay stand-in's own answer: cancelled, the order stays open; the user closes the dialog
        ApiState.User other = AppStart.signedInFromJs("竹马");
        Dialog unpaid = paying(other, R.id.clAliPay);
        assertTrue(AppStart.settle(() -> orders(other).size() == 1, 15000));
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast("支付已取消"), 15000));
        assertFalse(orders(other).get(0).paid);
        assertEquals(0, other.vip);
        unpaid.dismiss();

        // a later payment's result still reaches its dialog (the cancel's toast keeps its thread looping)
        ApiState.User me = AppStart.signedInFromJs("青梅");
        try {
            PayTask.resultStatus = "9000";
            Dialog dialog = paying(me, R.id.clAliPay);
            assertTrue(AppStart.settle(() -> me.vip == 1 && !dialog.isShowing(), 15000));
        } finally {
            PayTask.resultStatus = "6001";
        }
        assertTrue(orders(me).get(0).paid);
        assertEquals(3000, orders(me).get(0).money);
        assertEquals(3, orders(me).get(0).months);
    }

    /** WeChat answers through the app's wxapi.WXPayEntryActivity, which hands its result to the dialog. */
    @Test
    public void vipIsBoughtWithWeChatOnceItPaysAndStaysUnpaidWhenItDoesNot() throws Throwable {
        // the WeChat stand-in's own answer: cancelled, the dialog says so and the order stays open
        ApiState.User other = AppStart.signedInFromJs("竹影");
        Dialog unpaid = paying(other, R.id.clWeChatPay);
        Intent back = AppStart.started();
        assertEquals(WXPayEntryActivity.class.getName(), back.getComponent().getClassName());
        AppStart.start(back);
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast("支付已取消") && unpaid.isShowing(), 15000));
        assertEquals(0, other.vip);
        unpaid.dismiss();

        ApiState.User me = AppStart.signedInFromJs("梅影");
        try {
            WXAPIFactory.resultCode = BaseResp.ErrCode.ERR_OK;
            Dialog dialog = paying(me, R.id.clWeChatPay);
            AppStart.start(AppStart.started());
            assertTrue(AppStart.settle(() -> me.vip == 1 && !dialog.isShowing(), 15000));
        } finally {
            WXAPIFactory.resultCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        }
        assertTrue(orders(me).get(0).paid);
    }
}
