package com.zhy.qianyan.ui.found.talk;

import app.talk.DetailActivityInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

import viewmodel.HiltViewModelFactory;

import managers.ActivityComponentManager;
import managers.SavedStateHandleHolder;

import components.GeneratedComponentHolder;

/**
 * Activity base with a lazily created component manager and view models supplied through
 * HiltViewModelFactory.
 */
public abstract class Hilt_TalkDetailActivity extends BaseActivity implements GeneratedComponentHolder {

    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_TalkDetailActivity() {
        // Registering in the constructor guarantees the listener is attached before the context
        // becomes available.
        addOnContextAvailableListener(new DetailActivityInjector(this, 0));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking. Volatile ensures a thread that sees a non-null manager sees it
        // fully constructed.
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
        // Runs first, so the context-available listener added in the constructor has already
        // fired.
        super.onCreate(savedInstanceState);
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
        // Null when the application is not a GeneratedComponentHolder, because onCreate then never
        // assigns it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.extras = null;
        }
    }
}
