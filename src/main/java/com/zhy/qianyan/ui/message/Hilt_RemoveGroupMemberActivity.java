/*
 * Abstract activity base that prepares Hilt injection. It registers an ArticleRankInjector
 * listener in the constructor and lazily creates one ActivityComponentManager for component
 * lookups. It replaces the default ViewModel factory. Across onCreate and onDestroy, it obtains a
 * SavedStateHandleHolder and then clears it, each time after the superclass call.
 */
package com.zhy.qianyan.ui.message;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.article.collection.ArticleRankInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;


import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_RemoveGroupMemberActivity extends BaseActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder extrasHolder;
    /**
     * Written at most once, under lock. It is volatile so the unlocked null check in
     * getComponentManager is reliable.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_RemoveGroupMemberActivity() {
        super();

        addOnContextAvailableListener(new ArticleRankInjector(this, 1));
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
        // The superclass factory is handed to Hilt's activity factory, which serves ViewModels
        // from this activity and uses it as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getApplication() instanceof GeneratedComponentManager)) {
            // Created only when the application is a GeneratedComponentManager. Otherwise the field
            // stays null.
            extrasHolder = getComponentManager().getSavedStateHandleHolder();
            // Extras are filled in only when the holder says it is invalid. A valid holder keeps
            // its current extras.
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if ((extrasHolder != null)) {
            extrasHolder.clear();
        }
    }
}
