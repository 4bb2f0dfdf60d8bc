// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// A native view that JS can place, known to JS by its name.
package com.facebook.react.uimanager;

public abstract class ViewManager {
    public abstract String getName();
}
