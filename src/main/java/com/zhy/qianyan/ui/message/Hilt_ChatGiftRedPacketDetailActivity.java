/*
 * Supplies a BaseActivity subclass with a per-activity dependency component, a view-model factory
 * routed through DefaultViewModelFactories, and a saved-state holder. A HiltGiftInjectCallback,
 * given the activity, is registered in the constructor as a context-available listener.
 * componentManager() creates the ActivityComponentManager once, and both generatedComponent() and
 * onCreate rely on it. onCreate obtains the holder from that manager, and onDestroy clears it.
 */
package com.zhy.qianyan.ui.message;

import app.message.HiltGiftInjectCallback;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ChatGiftRedPacketDetailActivity extends BaseActivity
        implements GeneratedComponentManager {
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so the lock-free read in componentManager() sees only a fully initialised manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ChatGiftRedPacketDetailActivity() {
        // Registered in the constructor, so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new HiltGiftInjectCallback(this));
    }

    /**
     * The first null check avoids locking once the manager exists, and the second, under
     * componentManagerLock, stops concurrent first calls from creating two.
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
        // The activity and the superclass factory are passed to DefaultViewModelFactories; final
        // blocks overrides.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is taken only for a GeneratedComponentManager application, and extras are
        // stored only when needed.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Final, so no subclass can override teardown and leave the holder uncleared.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
