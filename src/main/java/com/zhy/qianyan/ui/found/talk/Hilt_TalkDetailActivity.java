/*
 * Equips a BaseActivity subclass with a lazily created per-activity dependency component, a
 * view-model factory routed through Hilt's DefaultViewModelFactories, and a saved-state holder. A
 * DetailActivityInjector, given the activity and 0, is registered as a context-available listener
 * in the constructor. The one ActivityComponentManager from componentManager() serves both
 * generatedComponent() and onCreate. onCreate fetches the holder from that manager, and onDestroy
 * clears it.
 */
package com.zhy.qianyan.ui.found.talk;

import app.talk.DetailActivityInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TalkDetailActivity extends BaseActivity implements GeneratedComponentManager {

    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile, so a manager assigned under the lock is visible to threads that check it without
     * locking.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_TalkDetailActivity() {
        addOnContextAvailableListener(new DetailActivityInjector(this, 0));
    }

    /**
     * Lazy double-checked creation: once the manager exists no lock is taken, and the re-check
     * under componentManagerLock keeps racing callers to a single instance.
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
        // Final, so every subclass gets this wrapped factory, with the superclass factory passed
        // as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // The holder gets the activity's default creation extras only when it reports itself
            // invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Final, so subclasses cannot override teardown and skip clearing the holder.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when the application is not a GeneratedComponentManager, because onCreate then never
        // assigns it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
