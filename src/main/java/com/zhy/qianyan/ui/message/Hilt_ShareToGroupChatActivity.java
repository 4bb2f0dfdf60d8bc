/*
 * Abstract title-activity base that hooks the activity into Hilt. The constructor registers a
 * ShareToGroupInjector built from just this activity. getComponentManager creates the
 * ActivityComponentManager once, under a lock, for generatedComponent and onCreate. onCreate gets
 * a SavedStateHandleHolder and onDestroy clears it.
 */
package com.zhy.qianyan.ui.message;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.message.ShareToGroupInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseTitleActivity;


import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ShareToGroupChatActivity extends BaseTitleActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder extrasHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_ShareToGroupChatActivity() {
        super();

        addOnContextAvailableListener(new ShareToGroupInjector(this));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: once the manager is set, this check returns it without locking.
        // The inner check makes sure racing threads create only one instance.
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
        // ViewModels from this activity come from Hilt's activity factory, which falls back to the
        // superclass factory given here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getApplication() instanceof GeneratedComponentManager)) {
            // Created only for a GeneratedComponentManager application, so extrasHolder may stay
            // null.
            extrasHolder = getComponentManager().getSavedStateHandleHolder();
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers activities whose application is not a GeneratedComponentManager,
        // where onCreate left the holder unset.
        if ((extrasHolder != null)) {
            extrasHolder.clear();
        }
    }
}
