/*
 * Attaches dependency injection to an activity based on BaseActivity. A MyListActivityInjector,
 * created with this activity and the value 2, is registered in the constructor to run once a
 * context is available. componentManager() lazily creates the one ActivityComponentManager.
 * generatedComponent returns that manager's component. onCreate stores the manager's saved-state
 * holder, and onDestroy clears it.
 */
package com.zhy.qianyan.ui.setting.cancellation;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.talk.MyListActivityInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_AccountCancellationVerifyActivity extends BaseActivity
        implements GeneratedComponentManager {
    /**
     * Null until onCreate assigns it from the component manager.
     */
    public SavedStateHandleHolder viewModelComponent;
    /**
     * volatile so the first, unsynchronized null check in componentManager sees a completed
     * manager.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AccountCancellationVerifyActivity() {
        // Registered during construction, so it is in place before the context-available callback
        // fires.
        addOnContextAvailableListener(new MyListActivityInjector(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The outer check skips locking once a manager exists, and the inner check prevents two
     * managers being created.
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
     * Final; Hilt's activity factory is used, with the superclass factory as the fallback.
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
            // The holder takes the default extras only while it reports itself invalid.
            if (viewModelComponent.isInvalid()) {
                viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Not final; an overriding subclass must call super, or the holder is never cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not a GeneratedComponentManager; clearing a drops the held extras.
        if (viewModelComponent != null) {
            viewModelComponent.clear();
        }
    }
}
