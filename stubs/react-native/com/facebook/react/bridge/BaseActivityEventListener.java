// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// An ActivityEventListener that ignores what it is not given a body for.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

public class BaseActivityEventListener implements ActivityEventListener {
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
