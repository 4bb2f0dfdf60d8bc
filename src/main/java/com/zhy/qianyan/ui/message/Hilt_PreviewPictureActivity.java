/*
 * Abstract base that gives an activity Hilt injection support. A DetailPageInjector listener is
 * added at construction. The component manager is created once, on first use, and
 * generatedComponent reads through it. After super.onCreate the activity fetches a
 * SavedStateHandleHolder, and onDestroy clears it after super.onDestroy.
 */
package com.zhy.qianyan.ui.message;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.article.collection.DetailPageInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;


import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PreviewPictureActivity extends BaseActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder extrasHolder;
    /**
     * Volatile so a thread that reads it outside the lock in getComponentManager sees a fully
     * constructed manager rather than a half-built one.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_PreviewPictureActivity() {
        super();

        // Added before any lifecycle callback runs, so the listener is notified when the context
        // first becomes available.
        addOnContextAvailableListener(new DetailPageInjector(this, 1));
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getApplication() instanceof GeneratedComponentManager)) {
            // Skipped unless the application is a GeneratedComponentManager, leaving extrasHolder
            // null.
            extrasHolder = getComponentManager().getSavedStateHandleHolder();
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Needed because onCreate leaves extrasHolder unassigned when the application is not a
        // GeneratedComponentManager.
        if ((extrasHolder != null)) {
            extrasHolder.clear();
        }
    }
}
