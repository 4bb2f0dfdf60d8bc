package com.zhy.qianyan.ui.message;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.talk.MyListActivityInjector;

import com.zhy.qianyan.ui.base.BaseActivity;

import viewmodel.HiltViewModelFactory;

import managers.ActivityComponentManager;
import managers.SavedStateHandleHolder;

import components.GeneratedComponentHolder;

/**
 * Activity base whose component manager is created lazily and whose view models come from
 * HiltViewModelFactory.
 */
public abstract class Hilt_BindingAlipayActivity extends BaseActivity implements GeneratedComponentHolder {

    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_BindingAlipayActivity() {
        // Attached in the constructor so the listener is registered before the activity gets its
        // context.
        addOnContextAvailableListener(new MyListActivityInjector(this, 1));
    }

    public final ActivityComponentManager componentManager() {
        // The unlocked check avoids synchronizing after creation. The locked recheck prevents two
        // managers being built.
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
        // The holder is assigned only when the application is a GeneratedComponentHolder. Extras
        // are set only on demand.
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
        // Null-checked because onCreate may not have assigned the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.extras = null;
        }
    }


}
