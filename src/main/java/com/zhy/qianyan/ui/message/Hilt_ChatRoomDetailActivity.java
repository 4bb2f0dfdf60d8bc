/*
 * Gives a BaseActivity subclass a per-activity dependency component, a wrapped default view-model
 * factory and a saved-state holder. A ChatRoomDetailInjector, given the activity, is registered in
 * the constructor to run once context is available. componentManager() builds one
 * ActivityComponentManager on first use, which generatedComponent() and onCreate share. The holder
 * fetched from it in onCreate is cleared in onDestroy.
 */
package com.zhy.qianyan.ui.message;

import app.message.ChatRoomDetailInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ChatRoomDetailActivity extends BaseActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that readers skipping the lock in componentManager() see a completely
     * constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ChatRoomDetailActivity() {
        // Adding the listener in the constructor ensures it exists before the activity's context
        // does.
        addOnContextAvailableListener(new ChatRoomDetailInjector(this));
    }

    /**
     * The lock is only taken while the manager is still null, and the re-check inside it stops two
     * threads from each creating one.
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
        // Final, so every subclass uses this wrapped factory, built from the activity and the
        // superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a GeneratedComponentManager application yields a holder. Otherwise the field stays
        // null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Final, so subclasses cannot bypass the holder cleanup that follows.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
