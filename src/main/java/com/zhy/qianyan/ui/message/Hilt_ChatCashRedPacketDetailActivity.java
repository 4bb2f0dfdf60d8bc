package com.zhy.qianyan.ui.message;

import app.message.HiltActivityInjectCallback;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

import viewmodel.HiltViewModelFactory;

import managers.ActivityComponentManager;
import managers.SavedStateHandleHolder;

import components.GeneratedComponentHolder;

/**
 * Activity base with a lazily built component manager and view models created through
 * HiltViewModelFactory.
 */
public abstract class Hilt_ChatCashRedPacketDetailActivity extends BaseActivity
        implements GeneratedComponentHolder {

    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ChatCashRedPacketDetailActivity() {
        // Must be registered in the constructor. A listener added after the context arrives misses
        // that event.
        addOnContextAvailableListener(new HiltActivityInjectCallback(this));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking. Volatile guarantees a reader that sees the manager sees it
        // completely initialized.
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
        return HiltViewModelFactory.provide(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the listener registered in the constructor has already
        // run.
        if (getApplication() instanceof GeneratedComponentHolder) {
            savedStateHandleHolder = componentManager().savedStateHandleHolder();
            if (savedStateHandleHolder.needsExtras()) {
                savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when the application is not a GeneratedComponentHolder, since onCreate then skips
        // assignment.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.extras = null;
        }
    }
}
