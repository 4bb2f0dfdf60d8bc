/*
 * Bridges a React Native screen to the native GuardTransmitActivity and reports the outcome back
 * to JavaScript. JavaScript calls startDefenderSenderPage with a map holding msgId and index, and
 * these are passed on as intent extras. When native code later calls the static
 * defenderSendSuccess, the index goes back as a defender_send_success event. The constructor
 * stores the bridge context in a static field so that this static callback can reach JavaScript
 * without an instance.
 */
package com.zhy.qianyan.module;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.activity.GuardTransmitActivity;

public class DefenderUtil extends ReactContextBaseJavaModule {
    /**
     * Shared by all instances and overwritten by each construction, so it holds the most recently
     * created bridge context; defenderSendSuccess reads it.
     */
    public static ReactContext reactContext;

    public DefenderUtil( ReactApplicationContext context) {
        super(context); //required by React Native
        ClubModule.reactContext = context;
        DefenderUtil.reactContext = context;
    }

    @Override
    public String getName() {
        return "DefenderUtil";
    }




    //开启豆介传送页面
    @ReactMethod
    public void startDefenderSenderPage(ReadableMap reaMap) {
        // 获取当前Activity
        Activity activity = getCurrentActivity();
        // Nothing opens, and JavaScript gets no signal, when there is no foreground activity or
        // either key is missing.
        if(activity != null && reaMap.hasKey("msgId")&& reaMap.hasKey("index") ){
            int msg = reaMap.getInt("msgId");
            int index = reaMap.getInt("index");
            Intent guard = new Intent(activity, GuardTransmitActivity.class);
            // The receiving activity must read these under the keys object and object2; a map with
            // msgId 5 and index 2 arrives as object=5 and object2=2.
            guard.putExtra("object", msg);
            guard.putExtra("object2", index);
            activity.startActivity(guard);
        }
    }


    //传送成功回调
    public static void defenderSendSuccess(int index) {
        WritableMap paramsWrite = Arguments.createMap();
        paramsWrite.putInt("index", index);
        // Relies on a constructor having set reactContext; while it is still null, sendTransMisson
        // falls back to MainActivity's context.
        sendTransMisson(DefenderUtil.reactContext, "defender_send_success", paramsWrite);
    }

    //推送事件到RN
    public static void sendTransMisson(ReactContext reactContext, String eventName, @Nullable WritableMap params) {
        try {
            // Prefers the passed context and otherwise uses MainActivity.reactContextActivity; if
            // that is also null, the resulting NullPointerException is caught below, so the event
            // is lost with only a log line.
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
