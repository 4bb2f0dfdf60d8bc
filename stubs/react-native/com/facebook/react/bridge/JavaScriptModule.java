// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// A module of the JS side that native code calls through ReactContext.getJSModule.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
