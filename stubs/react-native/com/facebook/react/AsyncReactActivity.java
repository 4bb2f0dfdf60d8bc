// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// A ReactActivity that first loads its JS bundle from getScriptPath(): the component starts only when the bundle
// is there. The bundle is absent in this code base, so the screen stays empty; the React context (and its native
// modules) is made all the same, and reactContextActivity holds it for the app's code to send events to JS.
package com.facebook.react;

import android.util.Log;
import com.facebook.react.bridge.ReactContext;
import java.io.IOException;
import java.io.InputStream;

public abstract class AsyncReactActivity extends ReactActivity {
    public enum ScriptType { ASSET, FILE }

    public static ReactContext reactContextActivity;

    protected abstract ScriptType getScriptPathType();

    protected abstract String getScriptPath();

    @Override
    protected void loadApp(String appKey) {
        reactContextActivity = getReactInstanceManager().getCurrentReactContext();
        if (bundleExists()) {
            super.loadApp(appKey);
        } else {
            Log.w("AsyncReactActivity", "JS bundle " + getScriptPath() + " is absent");
        }
    }

    private boolean bundleExists() {
        if (getScriptPathType() == ScriptType.FILE) return new java.io.File(getScriptPath()).isFile();
        try (InputStream ignored = getAssets().open(getScriptPath())) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
