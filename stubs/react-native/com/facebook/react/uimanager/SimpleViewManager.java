// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// A view manager of one kind of native view that JS places in its pages (no page is drawn here:
// the bundle is absent).
package com.facebook.react.uimanager;

import android.view.View;
import com.facebook.react.bridge.ReadableArray;
import java.util.Map;

public abstract class SimpleViewManager<T extends View> extends ViewManager {
    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public void onDropViewInstance(T view) {
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public void receiveCommand(T view, int commandId, ReadableArray args) {
    }

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }
}
