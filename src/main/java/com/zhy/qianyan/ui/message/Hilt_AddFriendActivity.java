/*
 * Adds a per-activity dependency component, a wrapped view-model factory and a saved-state holder
 * to a BaseActivity subclass. The constructor registers an EditActivityInjector, built from the
 * activity and 1, as a context-available listener. componentManager() creates the shared
 * ActivityComponentManager on first use, and generatedComponent() and onCreate both go through it.
 * onCreate takes the saved-state holder from the manager, and onDestroy clears it.
 */
package com.zhy.qianyan.ui.message;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.talk.EditActivityInjector;

import com.zhy.qianyan.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AddFriendActivity extends BaseActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile, because componentManager() reads it outside the lock and must see a fully built
     * object.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AddFriendActivity() {
        addOnContextAvailableListener(new EditActivityInjector(this, 1));
    }

    /**
     * After the first creation no lock is taken; before that, the re-check under
     * componentManagerLock lets only one thread build the manager.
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
        // Final, and the superclass factory is passed to DefaultViewModelFactories as the
        // delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a GeneratedComponentManager application nothing is assigned, which is why
        // onDestroy checks for null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // The holder only receives creation extras when it reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Final, so the holder clearing cannot be bypassed by a subclass.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
