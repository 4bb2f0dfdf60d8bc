// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// The view that shows a JS component. With no JS engine it stays empty; starting a component is recorded, as
// the call to the JS side's AppRegistry.runApplication, in the context's sentToJs.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.Arrays;

public class ReactRootView extends FrameLayout {
    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle initialProperties) {
        manager.getCurrentReactContext().sentToJs.add(Arrays.asList("AppRegistry", "runApplication", moduleName, initialProperties));
    }

    public void unmountReactApplication() {
        removeAllViews();
    }
}
