/*
 * Attaches a per-activity dependency component, a wrapped default view-model factory and a
 * saved-state holder to a BaseActivity subclass. A LoginActivityInjector that receives only the
 * activity is registered in the constructor as a context-available listener. componentManager()
 * lazily builds the ActivityComponentManager that generatedComponent() and onCreate share.
 * onCreate pulls the saved-state holder from that manager, and onDestroy clears it.
 */
package com.zhy.qianyan.ui.login;

import login.LoginActivityInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LoginActivity extends BaseActivity implements GeneratedComponentManager {

    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * The fast path in componentManager() reads this without locking, so it is volatile to publish
     * only a complete manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_LoginActivity() {
        // Added in the constructor, so the listener exists before the activity's context is
        // available.
        addOnContextAvailableListener(new LoginActivityInjector(this));
    }

    /**
     * Once built the manager is returned without locking, and the second null check under
     * componentManagerLock means concurrent first callers still share one instance.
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
        // DefaultViewModelFactories receives the activity and the superclass factory; final
        // prevents overrides.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only for a GeneratedComponentManager application, and extras only
        // when it needs them.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Final, so teardown in subclasses cannot avoid clearing the holder.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
