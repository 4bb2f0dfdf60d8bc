package com.zhy.qianyan.ui.message;

import app.article.collection.DetailPageInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

import viewmodels.HiltViewModelFactory;

import managers.ActivityComponentManager;
import managers.SavedStateHandleHolder;

import components.GeneratedComponentHolder;

public abstract class Hilt_PreviewPictureActivity extends BaseActivity implements GeneratedComponentHolder {
    public SavedStateHandleHolder extrasHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_PreviewPictureActivity() {
        super();

        // Added before onCreate so the listener fires when the context becomes available.
        addOnContextAvailableListener(new DetailPageInjector(this, 1));
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // The volatile read plus the lock ensure a single manager per activity, even when the
            // first calls race.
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
            // Skipped unless the application is a GeneratedComponentHolder, leaving extrasHolder
            // null.
            extrasHolder = getComponentManager().createHolder();
            if (extrasHolder.isReady()) {
                extrasHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null guard covers the case where onCreate never built the holder.
        if ((extrasHolder != null)) {
            extrasHolder.extras = null;
        }
    }
}
