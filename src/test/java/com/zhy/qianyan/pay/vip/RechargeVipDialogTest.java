package com.zhy.qianyan.pay.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.mine.backpack.fragment.GiftFragment;
import com.zhy.qianyan.view.ProgressLoading;
import com.zhy.qianyan.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiState;

/**
 * The React Native version's VIP dialog, opened from the backpack of a user who is no member:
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
     * Opens the VIP dialog from the signed-in user's backpack, as its button does for one who is no member, picks the
     * 季度会员 plan (the server recommends the 月度会员 one) by its box and pays it with the channel picked by its row's word.
     */
    private static Dialog paying(ApiState.User me, String channel) throws Throwable {
        AppStart.vipPlan(3, "季度会员", 30, 0, 0);
        java.util.Map<String, Object> month = new java.util.LinkedHashMap<>(AppStart.server.state.vipPrices.get(0));
        month.put("vipNum", 1);
        month.put("content", "月度会员");
        month.put("price", 12);
        AppStart.server.state.vipPrices.get(0).put("recommend", 0);
        AppStart.server.state.vipPrices.add(month);
        AppStart.reactHost().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":" + me.userId + ",\"nickname\":\"" + me.nickname + "\",\"vip\":0}");
        WritableMap params = Arguments.createMap();
        params.putInt("userId", me.userId);
        params.putInt("type", 0);
        AppStart.reactHost().callFromJs("UtilModule", "routeKnapsackPage", params);
        Activity page = AppStart.start(AppStart.started()).get();
        AppStart.fragment(page, GiftFragment.class).requireView().findViewById(R.id.btnBottom).performClick();
        Dialog dialog = AppStart.showingDialog();
        assertTrue(dialog instanceof RechargeVipDialog);
        View sheet = dialog.getWindow().getDecorView();
        assertTrue(AppStart.settle(() -> AppStart.findText(sheet, "季度会员") != null && AppStart.findText(sheet, "月度会员") != null, 15000));
        // the plan's name, price and gifts stand in its box
        View box = (View) AppStart.findText(sheet, "季度会员").getParent();
        assertEquals(R.id.clContent, box.getId());
        assertNotNull(AppStart.findText(box, "30"));
        assertNotNull(AppStart.findText(box, "送0浅币"));
        assertTrue(AppStart.clickText(box, "季度会员"));
        assertTrue(AppStart.clickText(sheet, channel));
        assertTrue(AppStart.clickText(sheet, "立即支付"));
        return dialog;
    }

    @Test
    public void vipIsBoughtFromTheBackpackOnceAlipayPaysAndStaysUnpaidWhenItDoesNot() throws Throwable {
        // the Alipay stand-in's own answer: cancelled, the order stays open; the user closes the dialog
        ApiState.User other = AppStart.signedInFromJs("竹马");
        Dialog unpaid = paying(other, "支付宝支付");
        assertTrue(AppStart.settle(() -> orders(other).size() == 1, 15000));
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast("支付已取消"), 15000));
        // the pay thread that brought the cancel ends: its toast is shown on the main thread
        assertTrue(AppStart.settle(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> Arrays.stream(thread.getStackTrace())
                .anyMatch(frame -> frame.getClassName().split("\\$")[0].equals(RechargeVipDialog.class.getName()))), 15000));
        assertFalse(orders(other).get(0).paid);
        assertEquals(0, other.vip);
        unpaid.dismiss();

        // a later payment's result still reaches its dialog
        ApiState.User me = AppStart.signedInFromJs("青梅");
        try {
            PayTask.resultStatus = "9000";
            Dialog dialog = paying(me, "支付宝支付");
            assertTrue(AppStart.settle(() -> me.vip == 1 && !dialog.isShowing(), 15000));
        } finally {
            PayTask.resultStatus = "6001";
        }
        assertTrue(orders(me).get(0).paid);
        assertEquals(3000, orders(me).get(0).money);
        assertEquals(3, orders(me).get(0).months);
    }

    /** QQ wallet without QQ (its stand-in's own answer): the dialog says so and its loading goes, so another way can be picked. */
    @Test
    public void qqWalletWithoutQqSaysSoAndFreesTheDialog() throws Throwable {
        ApiState.User me = AppStart.signedInFromJs("竹叶");
        Dialog dialog = paying(me, "QQ钱包支付");
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast("请安装QQ客户端!"), 15000));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressLoading);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialog.isShowing());
    }

    /** WeChat answers through the app's wxapi.WXPayEntryActivity, which hands its result to the dialog. */
    @Test
    public void vipIsBoughtWithWeChatOnceItPaysAndStaysUnpaidWhenItDoesNot() throws Throwable {
        // the WeChat stand-in's own answer: cancelled, the dialog says so and the order stays open
        ApiState.User other = AppStart.signedInFromJs("竹影");
        Dialog unpaid = paying(other, "微信支付");
        Intent back = AppStart.started();
        assertEquals(WXPayEntryActivity.class.getName(), back.getComponent().getClassName());
        AppStart.start(back);
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast("支付已取消") && unpaid.isShowing(), 15000));
        assertEquals(0, other.vip);
        unpaid.dismiss();

        ApiState.User me = AppStart.signedInFromJs("梅影");
        try {
            WXAPIFactory.resultCode = BaseResp.ErrCode.ERR_OK;
            Dialog dialog = paying(me, "微信支付");
            AppStart.start(AppStart.started());
            assertTrue(AppStart.settle(() -> me.vip == 1 && !dialog.isShowing(), 15000));
        } finally {
            WXAPIFactory.resultCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        }
        assertTrue(orders(me).get(0).paid);
        assertEquals(3, orders(me).get(0).months);
    }
}
