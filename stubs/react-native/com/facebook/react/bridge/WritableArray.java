// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// An array that native code fills for JS.
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushString(String value);

    void pushInt(int value);

    void pushMap(ReadableMap value);
}
