/*
 * Exposes WeChat Pay to React Native JavaScript as a native module. pay copies the payment fields
 * from the JS options map into a WeChat PayReq and sends it through an IWXAPI built for the given
 * appid. It then tells the JS callback whether WeChat accepted the request. The constructor and
 * pay store the React context and app id in static fields.
 */
package com.zhy.qianyan.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.qianyan.pay.PayManager;
import com.zhy.qianyan.utils.MD5Util;
import com.zhy.qianyan.utils.PhoneUtils;

import java.util.Random;

public class WXPayModule extends ReactContextBaseJavaModule {

    /**
     * Sent to the JS callback when sendReq returns false.
     */
    private static final String INVOKE_FAILED = "WeChat API invoke returns false.";

    /**
     * A null first argument tells the JS side that the request was handed off.
     */
    private static final String INVOKE_SUCCESS = null;

    /**
     * Overwritten by every constructor call, so it holds the most recently created context.
     */
    public static ReactApplicationContext mReactContext;

    /**
     * Only updated when the options contain "appid".
     */
    public static String appId;

    public static boolean isPay;

    public WXPayModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript looks the module up under this name.
        return "WechatPay";
    }

    @ReactMethod
    public void pay(ReadableMap options, Callback callback) {
        // Taps within 2000 ms are dropped without ever invoking the callback.
        if (PhoneUtils.isFastClick(2000)) {
            return;
        }
        PayManager.INSTANCE.setFromRn(true);
        // The true argument asks the WeChat SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(getReactApplicationContext().getBaseContext(), options.getString("appid"), true);
        PayReq wxPayReq = new PayReq();

        if (options.hasKey("appid")) {
            appId = options.getString("appid");
            wxPayReq.appId = options.getString("appid");
        }
        if (options.hasKey("partnerid")) {
            wxPayReq.partnerId = options.getString("partnerid");
        }
        if (options.hasKey("prepayid")) {
            wxPayReq.prepayId = options.getString("prepayid");
        }
        if (options.hasKey("package")) {
            wxPayReq.packageValue = options.getString("package");
        }
        if (options.hasKey("code")) {
            wxPayReq.extData = options.getString("code");
        }
        if (options.hasKey("noncestr")) {
            wxPayReq.nonceStr = options.getString("noncestr");
        }
        if (options.hasKey("timestamp")) {
            wxPayReq.timeStamp = options.getString("timestamp");
        }
        if (options.hasKey("sign")) {
            wxPayReq.sign = options.getString("sign");
        }

        // The result says only whether WeChat took the request, not how the payment ended.
        boolean result = api.sendReq(wxPayReq);
        if (result) {
            callback.invoke(INVOKE_SUCCESS);
        } else {
            callback.invoke(INVOKE_FAILED);
        }
    }

    public String getNonceStr() {
        // MD5 of a random int from 0 to 9999, so there are at most 10000 distinct nonces.
        String s = MD5Util.MD5Encode(String.valueOf(new Random().nextInt(10000)), "GBK");
        return s;
    }

    public String getTimeStamp() {
        // Whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        return timeStamp;
    }
}
