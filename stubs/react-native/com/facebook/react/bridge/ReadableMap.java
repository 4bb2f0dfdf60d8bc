// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// A map that JS handed to native code.
package com.facebook.react.bridge;

public interface ReadableMap {
    boolean hasKey(String name);

    String getString(String name);

    int getInt(String name);

    double getDouble(String name);

    boolean getBoolean(String name);

    ReadableMap getMap(String name);

    ReadableArray getArray(String name);
}
