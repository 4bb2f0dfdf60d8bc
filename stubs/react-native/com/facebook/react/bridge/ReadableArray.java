// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// An array that JS handed to native code.
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    String getString(int index);

    int getInt(int index);

    ReadableMap getMap(int index);
}
