/*
 * Abstract activity base that ties an activity to Hilt injection. The constructor registers a
 * ContextHandler listener. getComponentManager lazily builds the single ActivityComponentManager
 * that generatedComponent delegates to. onCreate and onDestroy bind and release a
 * SavedStateHandleHolder around the superclass lifecycle calls.
 */
package com.zhy.qianyan.ui.message;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.article.collection.ContextHandler;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;


import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PreviewEmoticonActivity extends BaseActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder extrasHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_PreviewEmoticonActivity() {
        super();

        // Registered in the constructor so the listener is already in place when the activity's
        // context becomes available.
        addOnContextAvailableListener(new ContextHandler(this, 1));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check skips the lock once the field is set. The
        // check inside lock stops two threads that both saw null from each creating a manager.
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
            // Only set when the application is a GeneratedComponentManager, so extrasHolder can
            // stay null.
            extrasHolder = getComponentManager().getSavedStateHandleHolder();
            // Extras are supplied only while the holder reports itself invalid, so a holder that
            // is already valid is left unchanged.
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
