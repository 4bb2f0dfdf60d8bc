/*
 * Wires dependency injection into an activity built on BaseTitleActivity. The constructor
 * registers a listener that calls generatedComponent once a context is available, and the injected
 * flag limits this to the first callback. componentManager() lazily builds one
 * ActivityComponentManager, which both generatedComponent and onCreate use. onCreate takes the
 * saved-state holder from that manager, and onDestroy clears the holder again.
 */
package com.zhy.qianyan.ui.setting.black;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseTitleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_BlackListActivity extends BaseTitleActivity
        implements GeneratedComponentManager {
    public SavedStateHandleHolder viewModelComponent;
    /**
     * volatile lets the unlocked null check in componentManager see a manager that another thread
     * has already published.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set to true before the component is requested, so a repeated context callback does nothing.
     */
    public boolean injected = false;

    public Hilt_BlackListActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                if (!injected) {
                    injected = true;
                    // The result is discarded; the call is made only for its effect through
                    // componentManager().
                    generatedComponent();
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the inner null check stops two threads that both saw null from each
     * creating a manager.
     */
    public final ActivityComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Hilt's activity factory wraps the superclass factory and falls back to it.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hand the default creation extras to the holder when the application provides components.
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelComponent = componentManager().getSavedStateHandleHolder();
            // Extras are replaced only while the holder reports itself invalid.
            if (viewModelComponent.isInvalid()) {
                viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stays null when the application is not a GeneratedComponentManager, so the check is needed; clearing a
        // drops the held extras with the activity.
        if (viewModelComponent != null) {
            viewModelComponent.clear();
        }
    }
}
