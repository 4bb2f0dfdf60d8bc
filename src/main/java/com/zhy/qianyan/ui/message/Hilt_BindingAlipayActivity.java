/*
 * Equips a BaseActivity subclass with a per-activity dependency component, a view-model factory
 * wrapped by DefaultViewModelFactories, and a saved-state holder. In the constructor, a
 * MyListActivityInjector made from the activity and 1 is registered as a context-available
 * listener. componentManager() lazily builds one ActivityComponentManager that
 * generatedComponent() and onCreate share. The holder fetched in onCreate is cleared in onDestroy.
 */
package com.zhy.qianyan.ui.message;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.talk.MyListActivityInjector;

import com.zhy.qianyan.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BindingAlipayActivity extends BaseActivity implements GeneratedComponentManager {

    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that threads reading it without the lock only ever see a complete manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_BindingAlipayActivity() {
        // Registering in the constructor puts the listener in place before the activity's context
        // exists.
        addOnContextAvailableListener(new MyListActivityInjector(this, 1));
    }

    /**
     * Returns one shared manager: the unlocked check is the fast path, and the locked re-check
     * settles concurrent first calls.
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
        // Final, so subclasses always use this factory built from the activity and the superclass
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is assigned only when the application is a GeneratedComponentManager. Extras
        // are set only on demand.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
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
