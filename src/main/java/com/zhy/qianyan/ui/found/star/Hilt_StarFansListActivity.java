/*
 * Binds the fans list screen to Hilt: the first context callback builds the activity component and
 * casts it, injecting nothing, onCreate gives the retained saved-state holder default creation
 * extras when it reports invalid, and onDestroy clears the holder. Each step reaches the component
 * through componentManager(), which makes the manager once under componentManagerLock.
 */
package com.zhy.qianyan.ui.found.star;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityComponent;

import com.zhy.qianyan.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The Hilt base of StarFansListActivity (a star's fans list): its component, made on demand, and view models through
 * HiltViewModelFactory. It has no members to inject; the component is only cast.
 */
public abstract class Hilt_StarFansListActivity extends BaseActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so the lock-free null check sees a manager another thread finished building.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_StarFansListActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                // Flag first, then the component is built and cast; a component that is not an
                // ActivityComponent throws ClassCastException here.
                injected = true;
                ((ActivityComponent) generatedComponent()).getClass();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check under the lock keeps the manager single.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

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
        // Under a non-Hilt application the holder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is read once into a local before the null check and clear.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
