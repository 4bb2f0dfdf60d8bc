/*
 * Waits for the main activity's context, then on the first callback marks the activity injected
 * and has its generated component inject it. The flag is on the activity, not on this listener, so
 * later callbacks do nothing.
 */
package main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.di.ActivityComponent;

import com.zhy.qianyan.ui.main.Hilt_MainActivity;
import com.zhy.qianyan.ui.main.MainActivity;

/** Injects the main activity's members once, when its context is first available. */
public final class MainActivityInjector implements OnContextAvailableListener {
    public final Hilt_MainActivity owner;

    public MainActivityInjector(Hilt_MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!owner.injected) {
            owner.injected = true;
            ((ActivityComponent) owner.generatedComponent()).injectMainActivity((MainActivity) owner);
        }
    }
}
