/*
 * Provides a BaseActivity subclass with a per-activity dependency component, a wrapped default
 * view-model factory and a saved-state holder. The constructor registers a
 * ChooseRemindMemberInjector, given the activity, as a context-available listener.
 * componentManager() builds the single ActivityComponentManager on first use, and both
 * generatedComponent() and onCreate depend on it. onCreate stores the manager's saved-state
 * holder, and onDestroy clears it.
 */
package com.zhy.qianyan.ui.message;

import app.message.ChooseRemindMemberInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ChooseRemindMemberActivity extends BaseActivity implements GeneratedComponentManager {

    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so the lock-free first read in componentManager() only sees a finished manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ChooseRemindMemberActivity() {
        addOnContextAvailableListener(new ChooseRemindMemberInjector(this));
    }

    /**
     * Double-checked locking: the null re-check under componentManagerLock keeps concurrent first
     * callers from building separate managers, and later calls skip the lock.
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
        // The activity and the superclass factory are given to DefaultViewModelFactories; final
        // prevents subclasses from replacing this.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a GeneratedComponentManager application the holder stays null, so onDestroy must
        // check it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Creation extras are supplied only when the holder reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Final, so subclass teardown cannot skip clearing the holder.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

}
