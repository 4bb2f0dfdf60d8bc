/*
 * Abstract activity base supplying Hilt injection support. A CollectionActivityInjector listener
 * is registered as the object is created. The ActivityComponentManager is built on first request
 * under a lock, and generatedComponent forwards to it. The SavedStateHandleHolder taken in
 * onCreate is cleared in onDestroy when present.
 */
package com.zhy.qianyan.ui.message;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.article.collection.CollectionActivityInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;


import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SetClubChatManagerActivity extends BaseActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder extrasHolder;
    /**
     * Volatile pairs with the double-checked locking below, so readers outside the lock never see
     * a partly initialised manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_SetClubChatManagerActivity() {
        super();

        addOnContextAvailableListener(new CollectionActivityInjector(this, 1));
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
        // ViewModel lookups from this activity pass through Hilt's activity factory, with the
        // superclass default factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getApplication() instanceof GeneratedComponentManager)) {
            // Built only when the application is a GeneratedComponentManager, so the field may stay
            // null.
            extrasHolder = getComponentManager().getSavedStateHandleHolder();
            // Creation extras are set only if the holder currently reports invalid, so an already
            // valid holder is left as is.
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
