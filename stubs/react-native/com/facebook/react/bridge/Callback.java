// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// A JS function handed to a native method; the bridge calls it once with the given arguments.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
