package com.zhy.qianyan.module;

import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.zhy.qianyan.utils.SplashScreen;

/**
 * React Native module exposed to JS as "SplashScreen": JS hides the launch screen once its first
 * page is drawn.
 */
public class SplashScreenModule extends ReactContextBaseJavaModule {

    /** The banner ad loaded with the launch screen, for JS's banner place (none: no ad service runs). */
    public static View bannerRNView;

    public SplashScreenModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SplashScreen";
    }

    @ReactMethod
    public void show() {
        SplashScreen.show(getCurrentActivity(), true);
    }

    @ReactMethod
    public void hide() {
        SplashScreen.hide(getCurrentActivity());
    }
}
