/*
 * Layers a per-activity dependency component, a view-model factory wrapped by
 * DefaultViewModelFactories and a saved-state holder onto a BaseActivity subclass. The constructor
 * registers a ChatVipRedPacketDetailInjector, given the activity, as a context-available listener.
 * componentManager() lazily creates the shared ActivityComponentManager behind
 * generatedComponent() and onCreate. onCreate takes the saved-state holder from it and supplies
 * extras when the holder is invalid, and onDestroy clears it.
 */
package com.zhy.qianyan.ui.message;

import app.message.ChatVipRedPacketDetailInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ChatVipRedPacketDetailActivity extends BaseActivity
        implements GeneratedComponentManager {

    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile, since the unlocked check in componentManager() must not observe a half-initialised
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ChatVipRedPacketDetailActivity() {
        addOnContextAvailableListener(new ChatVipRedPacketDetailInjector(this));
    }

    /**
     * Returns the same manager every time: the check under componentManagerLock settles races on
     * the first call, and later calls skip the lock.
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
        // Final, so subclasses always receive the factory wrapped around the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder is given the activity's default view-model creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Final, so every subclass goes through the holder clearing below.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null-checked because onCreate assigns the holder only for a GeneratedComponentManager
        // application.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
