// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// A context of the React instance. With no JS engine here, every call that native code makes on a JS module
// (getJSModule) is recorded in order in sentToJs as the module's name, the method's name and its arguments.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReactContext extends ContextWrapper {
    public final List<List<Object>> sentToJs = Collections.synchronizedList(new ArrayList<>());
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public ReactContext(Context base) {
        super(base);
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    private final List<ActivityEventListener> activityEventListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void addActivityEventListener(ActivityEventListener listener) {
        activityEventListeners.add(listener);
    }

    /** The host activity's result, handed to each module that listens. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, android.content.Intent data) {
        for (ActivityEventListener listener : activityEventListeners) listener.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent(android.content.Intent intent) {
        for (ActivityEventListener listener : activityEventListeners) listener.onNewIntent(intent);
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            List<Object> call = new ArrayList<>(Arrays.asList(type.getSimpleName(), method.getName()));
            if (args != null) call.addAll(Arrays.asList(args));
            sentToJs.add(call);
            return null;
        }));
    }
}
