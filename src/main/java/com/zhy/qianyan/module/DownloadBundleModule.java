/*
 * Exposes one JavaScript call, checkHotUploadBundle, which launches HotUploadRNManager with
 * whatever activity it can find.
 */
package com.zhy.qianyan.module;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.manager.HotUploadRNManager;

import javax.annotation.Nonnull;

public class DownloadBundleModule extends ReactContextBaseJavaModule {
    public ReactContext reactContext;

    public DownloadBundleModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext); //required by React Native
        this.reactContext = reactContext;
    }

    @ReactMethod
    public void checkHotUploadBundle() {
        Activity activity  = getCurrentActivity();
        // When the bridge has no current activity, this falls back to the activity MainActivity
        // holds by reference; if neither is available, null is passed to getInstance.
        if(activity == null && MainActivity.currentActivity != null){
            activity = MainActivity.currentActivity.get();
        }
        HotUploadRNManager.getInstance(activity).launch();
    }

    @Nonnull
    @Override
    public String getName() {
        return "downloadBundle";
    }
}
