/*
 * Gives a BaseActivity subclass a per-activity dependency component, a wrapped default view-model
 * factory and a saved-state holder. The constructor registers a HiltActivityInjectCallback, given
 * the activity, as a context-available listener. componentManager() lazily creates the single
 * ActivityComponentManager used by generatedComponent() and onCreate. onCreate takes the
 * saved-state holder from the manager and supplies extras when it is invalid, and onDestroy clears
 * it.
 */
package com.zhy.qianyan.ui.message;

import app.message.HiltActivityInjectCallback;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ChatCashRedPacketDetailActivity extends BaseActivity
        implements GeneratedComponentManager {

    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile, since the first check in componentManager() happens without the lock and must not
     * see a half-built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ChatCashRedPacketDetailActivity() {
        addOnContextAvailableListener(new HiltActivityInjectCallback(this));
    }

    /**
     * Double-checked locking: once the manager is set the lock is skipped, and the re-check under
     * componentManagerLock keeps racing callers to a single manager.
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
        // Final, so subclasses cannot replace the wrapped factory, which delegates to the
        // superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default view-model creation extras; a
            // valid one is left unchanged.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Final, so the clear() below runs for every subclass.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when the application is not a GeneratedComponentManager, since onCreate then skips
        // assignment.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
