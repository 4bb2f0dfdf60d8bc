package com.zhy.qianyan.ui.message;

import app.message.ShareToGroupInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseTitleActivity;

import viewmodels.HiltViewModelFactory;

import managers.ActivityComponentManager;
import managers.SavedStateHandleHolder;

import components.GeneratedComponentHolder;

public abstract class Hilt_ShareToGroupChatActivity extends BaseTitleActivity implements GeneratedComponentHolder {
    public SavedStateHandleHolder extrasHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_ShareToGroupChatActivity() {
        super();

        // Registered in the constructor so it is attached before the context becomes available.
        addOnContextAvailableListener(new ShareToGroupInjector(this));
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // Inner check under the lock avoids a second manager. Volatile publishes the instance
            // to other threads.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getApplication() instanceof GeneratedComponentHolder)) {
            // Created only for a GeneratedComponentHolder application, so extrasHolder may stay
            // null.
            extrasHolder = getComponentManager().createHolder();
            if (extrasHolder.isReady()) {
                // Extras are stored only when the holder reports ready.
                extrasHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guarded for the case where onCreate skipped the holder. Clearing releases the extras.
        if ((extrasHolder != null)) {
            extrasHolder.extras = null;
        }
    }
}
