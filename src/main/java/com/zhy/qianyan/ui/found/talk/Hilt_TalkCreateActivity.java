/*
 * Adds a per-activity dependency component, a wrapped view-model factory and a saved-state holder
 * to a BaseTitleActivity subclass. The constructor registers a CreateActivityInjector, built from
 * the activity and 0, as a context-available listener. componentManager() lazily creates the one
 * ActivityComponentManager that generatedComponent() and onCreate share. onCreate takes the
 * saved-state holder from it, and onDestroy clears that holder.
 */
package com.zhy.qianyan.ui.found.talk;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.talk.CreateActivityInjector;

import com.zhy.qianyan.ui.base.BaseTitleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TalkCreateActivity extends BaseTitleActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * This field is read without the lock on the fast path, so it is volatile to publish only a
     * fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_TalkCreateActivity() {
        addOnContextAvailableListener(new CreateActivityInjector(this, 0));
    }


    /**
     * Returns the same manager on every call: the outer check skips locking after the first build,
     * and the inner check settles races.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a GeneratedComponentManager application the holder is never assigned, which is
        // why onDestroy tests it for null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

}
