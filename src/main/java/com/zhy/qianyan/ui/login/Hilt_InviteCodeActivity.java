/*
 * Gives a BaseActivity subclass a per-activity dependency component, a view-model factory wrapped
 * by DefaultViewModelFactories, and a saved-state holder. The constructor attaches an
 * InviteCodeActivityInjector, given the activity and 0, as a context-available listener.
 * componentManager() creates a single ActivityComponentManager on first use, which
 * generatedComponent() and onCreate both rely on. The holder taken in onCreate is cleared again in
 * onDestroy.
 */
package com.zhy.qianyan.ui.login;

import login.InviteCodeActivityInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_InviteCodeActivity extends BaseActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile, so a manager published under the lock is seen fully built by readers that skip the
     * lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_InviteCodeActivity() {
        addOnContextAvailableListener(new InviteCodeActivityInjector(this, 0));
    }

    /**
     * The unlocked check avoids synchronizing once the manager exists, and the locked re-check
     * keeps concurrent first calls to one instance.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    // Component getters.
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Final, so subclasses always get the wrapped factory, with the superclass factory passed
        // as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a GeneratedComponentManager application leads to a holder. Otherwise the field
        // remains null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are only applied when the holder reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Final here, so a subclass cannot skip the holder cleanup.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
