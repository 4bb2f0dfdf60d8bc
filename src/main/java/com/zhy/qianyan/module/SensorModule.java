package com.zhy.qianyan.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * React Native module exposed to JS as "SensorModule" (传感器). Its JS-facing methods are not in
 * the code base (the JS bundle is absent), so it offers none.
 */
public class SensorModule extends ReactContextBaseJavaModule {

    public SensorModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "SensorModule";
    }
}
