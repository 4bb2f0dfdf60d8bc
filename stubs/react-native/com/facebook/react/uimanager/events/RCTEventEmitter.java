// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// JS's receiver of a native view's events (each call is recorded in the context's sentToJs).
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableMap;

public interface RCTEventEmitter extends JavaScriptModule {
    void receiveEvent(int targetTag, String eventName, WritableMap event);
}
