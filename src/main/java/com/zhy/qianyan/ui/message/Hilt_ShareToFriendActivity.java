/*
 * Abstract title-activity base carrying Hilt plumbing. At construction it adds a
 * ShareToFriendInjector context listener. A single ActivityComponentManager is created lazily and
 * reused for generatedComponent and for the SavedStateHandleHolder that onCreate binds. onDestroy
 * later clears that holder if it was obtained.
 */
package com.zhy.qianyan.ui.message;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import listeners.ShareToFriendInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseTitleActivity;


import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ShareToFriendActivity extends BaseTitleActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder extrasHolder;
    /**
     * Volatile so the null check made outside the lock sees the manager only after it is fully
     * constructed.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_ShareToFriendActivity() {
        super();

        addOnContextAvailableListener(new ShareToFriendInjector(this, 1));
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Replaces the default factory with Hilt's activity factory, which wraps the superclass
        // factory and uses it as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getApplication() instanceof GeneratedComponentManager)) {
            // Only when the application is a GeneratedComponentManager. Otherwise the field remains
            // null.
            extrasHolder = getComponentManager().getSavedStateHandleHolder();
            // Extras are applied only when the holder reports invalid, leaving a valid holder
            // untouched.
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if ((extrasHolder != null)) {
            extrasHolder.clear();
        }
    }
}
