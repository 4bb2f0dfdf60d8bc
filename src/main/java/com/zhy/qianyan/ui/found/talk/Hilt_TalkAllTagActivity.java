package com.zhy.qianyan.ui.found.talk;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.talk.TalkAllTagInjector;

import com.zhy.qianyan.ui.base.BaseTitleActivity;

import viewmodel.HiltViewModelFactory;

import managers.ActivityComponentManager;
import managers.SavedStateHandleHolder;

import components.GeneratedComponentHolder;

/**
 * Activity base whose component manager is created on first use and whose view models come from
 * HiltViewModelFactory.
 */
public abstract class Hilt_TalkAllTagActivity extends BaseTitleActivity implements GeneratedComponentHolder {

    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_TalkAllTagActivity() {
        // Registered in the constructor so the listener is in place before the activity first
        // receives its context.
        addOnContextAvailableListener(new TalkAllTagInjector(this));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking. Volatile publishes a fully built manager to other threads, and
        // the lock keeps it to one instance.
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
        // Without a GeneratedComponentHolder application the holder stays null, so onDestroy must
        // check it.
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
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.extras = null;
        }
    }
}
