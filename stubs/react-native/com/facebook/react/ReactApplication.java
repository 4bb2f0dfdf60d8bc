// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// An Application that hosts React Native.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
