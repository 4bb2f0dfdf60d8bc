/*
 * Exposes a React Native method that turns a JSON payment description into a QQ wallet pay request
 * and passes it to the QQ open API. It also has a static helper that emits named events to
 * JavaScript. `pay` finds an activity, parses the JSON with Gson, and lazily creates one IOpenApi
 * and one PayApi that later calls reuse. It then fills the request and checks that QQ is installed
 * and supports paying. Finally it marks PayManager as started from React Native and executes the
 * request.
 */
package com.zhy.qianyan.module;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.bean.QQWalletInfo;
import com.zhy.qianyan.pay.PayManager;
import com.zhy.qianyan.utils.ToastUtil;

public class QQWalletPayModule extends ReactContextBaseJavaModule {
    /**
     * Static and assigned by the constructor, so it holds the context of the most recently
     * constructed module.
     */
    public static ReactContext reactContext;
    public static String appId;

    /**
     * Read and then incremented in `pay`, so the first request gets serial "1" and the next "2".
     * The counter lives in this instance only.
     */
    private int paySerial = 1;
    private IOpenApi openApi = null;
    private PayApi api = null;

    public QQWalletPayModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @ReactMethod
    public void pay(String param) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            // With no bridge activity, the weak reference stored in MainActivity is used instead.
            // If that reference is null as well, `pay` returns without any message or event.
            if (MainActivity.currentActivity == null) {
                return;
            } else {
                currentActivity = MainActivity.currentActivity.get();
            }
        }
        QQWalletInfo qqWalletInfo = new Gson().fromJson(param, QQWalletInfo.class);
        // The open API is created once, with the app id of the first call. Later calls reuse it
        // even though `api.appId` below is refreshed every time.
        if (openApi == null) {
            openApi = OpenApiFactory.getInstance(currentActivity,
                    qqWalletInfo.getAppId());
        }
        if (api == null) {
            api = new PayApi();
        }
        api.appId = qqWalletInfo.getAppId();
        // The static field is overwritten on each call with the latest app id.
        appId = qqWalletInfo.getAppId();
        api.serialNumber = ""+paySerial++;
        // For example, package name "com.zhy.qianyan" gives the scheme "qwalletcom.zhy.qianyan".
        api.callbackScheme = "qwallet"+getReactApplicationContext().getPackageName();
        api.tokenId = qqWalletInfo.getTokenId();
        api.pubAcc = "";
        api.pubAccHint = "";
        api.nonce = String.valueOf(qqWalletInfo.getNonce());
        // Seconds since the epoch; the integer division drops the milliseconds.
        api.timeStamp = System.currentTimeMillis()/1000;
        api.bargainorId = qqWalletInfo.getBargainorId();
        api.sig = qqWalletInfo.getSig();
        api.sigType = qqWalletInfo.getSigType();

        // Both checks run after the request is filled; each one shows a toast and stops before the
        // PayManager flag is set.
        if (!openApi.isMobileQQInstalled()) {
            ToastUtil.showShort(currentActivity, "请安装QQ客户端!");
            return;
        }

        if (!openApi.isMobileQQSupportApi("pay")) {
            ToastUtil.showShort(currentActivity, "当前QQ版本不支持支付!");
            return;
        }
        PayManager.INSTANCE.setFromRn(true);
        // If `checkParams` fails, nothing is executed and this method reports nothing to
        // JavaScript.
        if (api.checkParams()) {
            openApi.execApi(api);
        }
    }

    @Override
    public String getName() {
        return "QQWalletPay";
    }

    /**
     * Emits through the given context, or through MainActivity's context when it is null. Any
     * exception, including one from a null fallback context, is logged and not rethrown.
     */
    public static void sendTransMisson(ReactContext context, String evenName, @Nullable WritableMap params){
        try {
            if(context != null){
                //注意这里是JSModuel而不是GPJSModule
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(evenName, params);
            }else{
                MainActivity.reactContextActivity.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(evenName, params);
            }
        }catch(Exception e) {
            Log.e("ReactNative", "Caught Exception: " + e.getMessage());
        }
    }

}
