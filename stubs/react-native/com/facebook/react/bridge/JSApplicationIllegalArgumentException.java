// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// A bad argument from JS.
package com.facebook.react.bridge;

public class JSApplicationIllegalArgumentException extends RuntimeException {
    public JSApplicationIllegalArgumentException(String message) {
        super(message);
    }
}
