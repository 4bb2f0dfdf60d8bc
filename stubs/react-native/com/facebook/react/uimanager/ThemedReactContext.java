// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// The context that a view manager's views are made with.
package com.facebook.react.uimanager;

import android.content.Context;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
    public ThemedReactContext(Context base) {
        super(base);
    }
}
