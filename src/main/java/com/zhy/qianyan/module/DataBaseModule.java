package com.zhy.qianyan.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * React Native module exposed to JS as "DataBaseModule" (数据库). Its JS-facing methods are not in
 * the code base (the JS bundle is absent), so it offers none.
 */
public class DataBaseModule extends ReactContextBaseJavaModule {

    public DataBaseModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "DataBaseModule";
    }
}
