// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// A native module, known to JS by its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
