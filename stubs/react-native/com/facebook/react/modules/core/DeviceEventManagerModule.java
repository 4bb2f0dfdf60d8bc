// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// The JS module that receives device events (recorded by ReactContext.getJSModule).
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
