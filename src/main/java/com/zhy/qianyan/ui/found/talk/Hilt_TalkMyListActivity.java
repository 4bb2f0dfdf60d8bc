/*
 * Layers a per-activity dependency component, a wrapped view-model factory and a saved-state
 * holder onto a BaseTitleActivity subclass. The constructor registers a MyListActivityInjector,
 * made from the activity and 0, to run once context is available. One lazily built
 * ActivityComponentManager backs generatedComponent() and onCreate. onCreate stores the manager's
 * saved-state holder, and onDestroy clears it.
 */
package com.zhy.qianyan.ui.found.talk;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.talk.MyListActivityInjector;

import com.zhy.qianyan.ui.base.BaseTitleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TalkMyListActivity extends BaseTitleActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile because componentManager() reads it first without locking, and that read must not
     * see a half-built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_TalkMyListActivity() {
        addOnContextAvailableListener(new MyListActivityInjector(this, 0));
    }

    /**
     * Double-checked locking: the check under componentManagerLock stops two threads from both
     * creating a manager, so every caller shares one.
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
        // The activity and the superclass factory go to DefaultViewModelFactories; final keeps
        // subclasses from replacing the result.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped entirely when the application is not a GeneratedComponentManager, leaving the
        // holder null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // When the holder reports itself invalid, the activity's default view-model creation
            // extras are handed to it.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Final, so the holder clearing below always runs after the superclass teardown.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
