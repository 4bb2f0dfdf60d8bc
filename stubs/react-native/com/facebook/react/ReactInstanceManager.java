// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// The React instance: its context and the native modules of the host's packages, each under its own name (a
// name given twice is refused, as React Native refuses it). With no JS engine, callFromJs is the bridge: it
// calls a module's @ReactMethod by name, as the JS side would through NativeModules.
package com.facebook.react;

import android.app.Application;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private ReactApplicationContext reactContext;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    public synchronized ReactApplicationContext getCurrentReactContext() {
        if (reactContext == null) {
            reactContext = new ReactApplicationContext(application);
            for (ReactPackage reactPackage : packages) {
                for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                    if (modules.put(module.getName(), module) != null) {
                        throw new IllegalStateException("Native module " + module.getName() + " is registered twice");
                    }
                }
            }
        }
        return reactContext;
    }

    public Object callFromJs(String moduleName, String methodName, Object... args) throws Throwable {
        getCurrentReactContext();
        NativeModule module = modules.get(moduleName);
        if (module == null) throw new IllegalArgumentException("No native module " + moduleName);
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
                    && method.getParameterCount() == args.length) {
                try {
                    return method.invoke(module, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new IllegalArgumentException(moduleName + " has no method " + methodName);
    }
}
