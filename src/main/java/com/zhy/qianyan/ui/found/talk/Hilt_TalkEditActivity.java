/*
 * Supplies a BaseTitleActivity subclass with a per-activity dependency component, a wrapped
 * default view-model factory and a saved-state holder. In the constructor, an EditActivityInjector
 * built from the activity and 0 is registered as a context-available listener. componentManager()
 * creates the ActivityComponentManager once, and generatedComponent() and onCreate share it. The
 * holder that onCreate obtains from the manager is cleared in onDestroy.
 */
package com.zhy.qianyan.ui.found.talk;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.talk.EditActivityInjector;

import com.zhy.qianyan.ui.base.BaseTitleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TalkEditActivity extends BaseTitleActivity implements GeneratedComponentManager {

    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that the lock-free first read in componentManager() sees a complete object.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_TalkEditActivity() {
        // Registering in the constructor puts the listener in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new EditActivityInjector(this, 0));
    }

    /**
     * After the first call the lock is never taken; before that, the null re-check under
     * componentManagerLock ensures exactly one manager is built.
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
        // For any other application the holder remains null, and onDestroy guards against that.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only if the holder reports itself invalid.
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
