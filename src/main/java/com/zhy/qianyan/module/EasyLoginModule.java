/*
 * Wraps the one-key phone login SDK, OneKeyLoginManager, for React Native. gainPhoneInfo has to
 * succeed first, because only its success code sets phoneAble, and openLoginAuthView opens the
 * SDK's authorization screen only while that flag is set. Whether the screen opened resolves the
 * JavaScript promise with true or false. The later login outcome arrives separately, and a
 * successful token is pushed to JavaScript as a SHANYAN_LOGIN event through sendTransMisson.
 * destroyLoginAuthView closes the authorization screen on request from JavaScript.
 */
package com.zhy.qianyan.module;

import android.util.Log;

import androidx.annotation.Nullable;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.shanyan.ConfigUtils;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.MainProcessUtil;
import com.zhy.qianyan.utils.MobClickAgentUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EasyLoginModule extends ReactContextBaseJavaModule {
    private ReactContext reactContext;
    /**
     * Set only by a successful gainPhoneInfo callback and never reset in this class, so once true
     * it stays true for this module instance.
     */
    private boolean phoneAble = false;

    public EasyLoginModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext); //required by React Native
        this.reactContext = reactApplicationContext;
    }

    @Override
    public String getName() {
        return "EasyLogin";
    }

    @ReactMethod
    public  void isMainThread(Promise promise){
        // Resolves with whatever MainProcessUtil reports for the current activity, which can be
        // null when no activity is in front.
        promise.resolve(MainProcessUtil.INSTANCE.isMainProcess(getCurrentActivity()));
    }

    //获取號碼認證
    @ReactMethod
    public void gainPhoneInfo() {
        // The result arrives asynchronously and JavaScript gets no reply, so an openLoginAuthView
        // call made straight afterwards may still see phoneAble as false.
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                LogUtil.e("VVV", "预取号： code==" + code + "   result==" + result);
                // Any other code leaves phoneAble unchanged, so a later failed call does not undo
                // an earlier success.
                if (code == 1022) {
                    //预取号成功
                    phoneAble = true;
                }
            }
        });
    }

    //拉起授权登录
    @ReactMethod
    public void openLoginAuthView(Promise promise) {
        if (phoneAble) {
            // The theme config is rebuilt from the context on every open, and it must be set
            // before openLoginAuth.
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(reactContext));
            OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
                @Override
                public void getOpenLoginAuthStatus(int code, String result) {
                    // Only code 1000 counts as the screen having opened; any other code closes the
                    // auth activity and resolves false.
                    if (1000 == code) {
                        LogUtil.e("VVV", "拉起授权页成功：" + " _code==" + code + "   _result==" + result);
                        promise.resolve(true);
                    } else {
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        Log.e("VVV", "拉起授权页失败：" + " _code==" + code + "   _result==" + result);
                        promise.resolve(false);
                    }
                }
            }, new OneKeyLoginListener() {
                @Override
                public void getOneKeyLoginStatus(int code, String result) {
                    // The promise is already settled by now, so the login outcome reaches
                    // JavaScript only as an event. Code 1011 is only logged, 1000 sends the token,
                    // and any other code records a failure event and closes the screen.
                    if (1011 == code) {
                        Log.e("VVV", "用户点击授权页返回：" + " _code==" + code + "   _result==" + result);
                    } else if (1000 == code) {
                        LogUtil.e("VVV", "用户点击登录获取token成功：" + " _code==" + code + "   _result==" + result);
                        try {
                            MobClickAgentUtil.onEvent(getCurrentActivity(),"773", "点击一键登录");
                            // The result is parsed as JSON and its token field is read; if parsing
                            // fails or token is absent, the JSONException is printed and no event
                            // is sent. For a result of {"token":"abc"}, JavaScript receives
                            // {token: "abc"}.
                            JSONObject json = new JSONObject(result);
                            String token = json.getString("token");
                            WritableMap paramsWrite = Arguments.createMap();
                            paramsWrite.putString("token", token);
                            sendTransMisson(reactContext, "SHANYAN_LOGIN", paramsWrite);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        MobClickAgentUtil.onEvent(getCurrentActivity(), "773","一键登录-失败");
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        Log.e("VVV", "用户点击登录获取token失败：" + " _code==" + code + "   _result==" + result);
                    }
                }
            });
        } else {
            // Without a successful pre-fetch, no screen opens, yet the promise still resolves
            // true.
            promise.resolve(true);
        }
    }

    //销毁授权页
    @ReactMethod
    public void destroyLoginAuthView() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    @ReactMethod
    public void hideLoadingView() {
    }

    //推送事件到RN
    public static void sendTransMisson(ReactContext reactContext, String eventName, @Nullable WritableMap params) {
        try {
            // Prefers the passed context and otherwise uses MainActivity.reactContextActivity; if
            // both are null, the NullPointerException is caught and only logged, so the event is
            // dropped.
            if (reactContext != null) {
                reactContext.
                        getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).
                        emit(eventName, params);
            } else {
                MainActivity.reactContextActivity.
                        getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).
                        emit(eventName, params);
            }
        } catch (Exception e) {
            Log.e("ReactNative", "Caught Exception: " + e.getMessage());
        }
    }
}
