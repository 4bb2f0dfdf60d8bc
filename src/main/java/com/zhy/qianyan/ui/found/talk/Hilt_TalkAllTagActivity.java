/*
 * Gives a BaseTitleActivity subclass a per-activity dependency component, plus a view-model
 * factory and a saved-state holder tied to it. The constructor's listener asks for the component
 * once. componentManager() lazily builds the single ActivityComponentManager that
 * generatedComponent() and onCreate both use. onCreate then takes the saved-state holder from that
 * manager, and onDestroy clears it.
 */
package com.zhy.qianyan.ui.found.talk;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


import com.zhy.qianyan.ui.base.BaseTitleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TalkAllTagActivity extends BaseTitleActivity implements GeneratedComponentManager {

    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that the unlocked first check in componentManager() only ever sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_TalkAllTagActivity() {
        addOnContextAvailableListener(context -> {
            // The flag turns any later context-available event into a no-op, so only the first
            // event requests the component.
            if (!injected) {
                injected = true;
                generatedComponent();
            }
        });
    }

    /**
     * Double-checked locking: the second null check, made under componentManagerLock, stops two
     * racing callers from each building a manager.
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
        // The superclass factory is passed to DefaultViewModelFactories as the delegate; the
        // method is final, so subclasses cannot swap the factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a GeneratedComponentManager application the holder stays null, so onDestroy must
        // check it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder receives this activity's default view-model creation extras;
            // a valid one keeps what it has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Final, so no subclass teardown can bypass the clear() below.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
