/*
 * Bridges Alipay to React Native JavaScript. pay hands the order string to MainActivity.
 * authBinding runs Alipay authorization on a new thread, cuts the auth code and user id out of the
 * result text, and passes them with the current user id to ChatRepository for binding. A
 * successful binding reaches JavaScript as the alipay_auth_success event through sendTransMisson,
 * while failures end in analytics events or in toasts posted to the UI thread.
 */
package com.zhy.qianyan.module;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.AuthTask;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.http.ResponseException;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.ToastUtil;

import java.util.Map;

public class AliPayModule extends ReactContextBaseJavaModule {

    public static final int SDK_PAY_FLAG = 1;

    /**
     * Static, so each constructor call overwrites it, and the static sendTransMisson uses
     * whichever context was set last.
     */
    public static ReactContext reactContext;

    public AliPayModule(ReactApplicationContext reactContext) {
        super(reactContext);

        this.reactContext = reactContext;
    }


    @ReactMethod
    public void pay(String orderInfo) {
        MainActivity.pay(orderInfo);
    }

    @ReactMethod
    public void authBinding(String orderString) {

        final Activity currentActivity = getCurrentActivity();

        if (currentActivity == null) {
            return;
        }
        // The authorization and its parsing run off the calling thread, so every toast below is
        // posted back through runOnUiThread because it touches the UI.
        Thread payThread = new Thread() {
            @Override
            public void run() {
                Map<String, String> result = new AuthTask(currentActivity).authV2(orderString, true);

                String resultStatus = result.get("resultStatus");

                // Only the status "9000" leads to binding; any other status shows a toast with the
                // status appended.
                if (resultStatus.equals("9000")) {
                    String resultResult = result.get("result");

                    // Each value lies between its marker and the next one, so the text must hold
                    // &auth_code= before &scope= and &user_id= before &target_id=; 11 and 9 are
                    // the marker lengths. For "x&auth_code=AB&scope=y" the start is 1+11=12 and
                    // the end is 14, giving "AB".
                    String auth_code = resultResult.substring(resultResult.indexOf("&auth_code=") + 11, resultResult.indexOf("&scope="));
                    String user_id = resultResult.substring(resultResult.indexOf("&user_id=") + 9, resultResult.indexOf("&target_id="));
                    ChatRepository.getInstance().alipayAuthBinding(UserInfo.getUserInfo().getUserId(), auth_code, user_id, new OnRepositoryCallback<BaseApiBean>() {
                        @Override
                        public void onSuccess(BaseApiBean responseObj) {
                            sendTransMisson(reactContext,"alipay_auth_success", Arguments.createMap());
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // Only a ResponseException with status 4 or 5 records an analytics
                            // event. Any other failure, including one that fails the cast, shows
                            // a failure toast on the UI thread.
                            try {
                                // The toast is reached only through the catch, so a
                                // ResponseException whose status is neither 4 nor 5 ends with no
                                // event and no toast.
                                ResponseException responseException = (ResponseException) e;

                                if (responseException.getStatusCode() == 4) {
                                    MobClickAgentUtil.onEvent(currentActivity, "823", "绑定支付宝-已绑定其他账号提示");

                                } else if (responseException.getStatusCode() == 5) {
                                    MobClickAgentUtil.onEvent(currentActivity, "823", "绑定支付宝-7天更换限制提示");
                                }
                            } catch (Exception exception) {
                                currentActivity.runOnUiThread(() -> ToastUtil.showShort(currentActivity, "绑定支付宝失败"));
                            }
                        }
                    });

                } else {

                    currentActivity.runOnUiThread(() -> ToastUtil.showShort(currentActivity, "绑定支付宝失败:" + resultStatus));
                }
            }
        };
        payThread.start();

    }


    /**
     * Emits to JavaScript through RCTDeviceEventEmitter and falls back to
     * MainActivity.reactContextActivity when no context was stored. Any exception is logged and
     * swallowed, so callers never learn that the emit failed.
     */
    public static void sendTransMisson(ReactContext reactContext,String transactionName, @Nullable WritableMap writableMap) {
        try {
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(transactionName, writableMap);
            } else {
                MainActivity.reactContextActivity.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(transactionName, writableMap);
            }
        } catch (Exception exception) {
            Log.e("ReactNative", "Caught Exception: " + exception.getMessage());
        }
    }
    @Override
    public String getName() {
        return "AliPay";
    }
}
