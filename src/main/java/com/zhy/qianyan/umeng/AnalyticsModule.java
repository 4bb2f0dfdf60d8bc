package com.zhy.qianyan.umeng;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.zhy.qianyan.utils.MobClickAgentUtil;

/**
 * React Native module exposed to JS as "UMAnalyticsModule" (数据统计): JS's events and pages go to
 * Umeng, as the native screens' do.
 */
public class AnalyticsModule extends ReactContextBaseJavaModule {

    public AnalyticsModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "UMAnalyticsModule";
    }

    @ReactMethod
    public void onEvent(String eventId, String label) {
        MobClickAgentUtil.onEvent(getReactApplicationContext(), eventId, label);
    }

    @ReactMethod
    public void onPageStart(String pageName) {
        MobClickAgentUtil.onPageStart(pageName);
    }
}
