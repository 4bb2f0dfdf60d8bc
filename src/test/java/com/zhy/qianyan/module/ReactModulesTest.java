package com.zhy.qianyan.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.pay.PayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 17: the React Native version's native modules, called as its bridge calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ReactModulesTest {

    private static ReactApplicationContext bridge() {
        return new ReactApplicationContext(ApplicationProvider.getApplicationContext());
    }

    /**
     * WechatPay.pay from JS hands the order to WeChat, whose stand-in answers unpaid to the app's
     * wxapi.WXPayEntryActivity, and JS hears that WeChat took it; a second tap within two seconds
     * gets no answer.
     */
    @Test
    public void wechatPayFromJs() {
        WXPayModule module = new WXPayModule(bridge());
        WritableMap order = Arguments.createMap();
        order.putString("appid", "wx-app");
        order.putString("prepayid", "prepay-1");
        List<Object> answers = new ArrayList<>();

        module.pay(order, args -> answers.add(Arrays.asList(args)));
        module.pay(order, args -> answers.add(Arrays.asList(args)));

        assertEquals("WechatPay", module.getName());
        assertEquals(Arrays.asList(Arrays.asList((Object) null)), answers);
        Intent toWeChat = AppStart.nextStarted();
        assertTrue(toWeChat.getComponent().getClassName().endsWith(".wxapi.WXPayEntryActivity"));
        assertEquals(new PayReq().getType(), toWeChat.getIntExtra("_wxapi_command_type", 0));
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, toWeChat.getIntExtra("_wxapi_baseresp_errcode", 0));
        assertNull(AppStart.nextStarted());
        assertEquals("wx-app", WXPayModule.appId);
        assertTrue(PayManager.fromRn);
    }
}
