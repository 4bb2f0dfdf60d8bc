/*
 * Abstract activity base carrying Hilt injection plumbing. A PageListInjector listener is
 * registered when the object is built. getComponentManager creates the ActivityComponentManager
 * lazily and thread-safely, and generatedComponent and onCreate both go through it. The
 * SavedStateHandleHolder fetched in onCreate is cleared again in onDestroy.
 */
package com.zhy.qianyan.ui.message;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.article.collection.PageListInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;


import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PrivateConversationActivity extends BaseActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder extrasHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_PrivateConversationActivity() {
        super();

        addOnContextAvailableListener(new PageListInjector(this, 1));
    }

    public final ActivityComponentManager getComponentManager() {
        // The first check avoids locking once the manager exists. The repeated check under lock
        // ensures only one ActivityComponentManager is stored.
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
        // ViewModels requested through this activity use Hilt's activity factory, which falls back
        // to the superclass factory passed in here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getApplication() instanceof GeneratedComponentManager)) {
            // Runs after super.onCreate and only for a GeneratedComponentManager application, so
            // extrasHolder may remain null.
            extrasHolder = getComponentManager().getSavedStateHandleHolder();
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDestroy can run for an activity whose onCreate never set the holder, so clear() is
        // guarded by a null check.
        if ((extrasHolder != null)) {
            extrasHolder.clear();
        }
    }
}
