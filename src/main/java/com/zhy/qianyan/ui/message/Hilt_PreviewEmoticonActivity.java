package com.zhy.qianyan.ui.message;

import app.article.collection.ContextHandler;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

import viewmodels.HiltViewModelFactory;

import managers.ActivityComponentManager;
import managers.SavedStateHandleHolder;

import components.GeneratedComponentHolder;

public abstract class Hilt_PreviewEmoticonActivity extends BaseActivity implements GeneratedComponentHolder {
    public SavedStateHandleHolder extrasHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_PreviewEmoticonActivity() {
        super();

        // Registered in the constructor so the listener is in place before onCreate makes the
        // context available.
        addOnContextAvailableListener(new ContextHandler(this, 1));
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking: the volatile field and the lock mean only one manager is
            // ever created, even when threads race here.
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
            // Only set when the application is a GeneratedComponentHolder, so extrasHolder can
            // stay null.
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
        // Null when onCreate skipped the holder. Clearing drops the extras once the activity is
        // gone.
        if ((extrasHolder != null)) {
            extrasHolder.extras = null;
        }
    }
}
