// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// The JS promise that a native method settles.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);
}
