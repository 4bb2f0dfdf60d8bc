package com.zhy.qianyan.ui.message;

import app.article.collection.ArticleRankInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

import viewmodels.HiltViewModelFactory;

import managers.ActivityComponentManager;
import managers.SavedStateHandleHolder;

import components.GeneratedComponentHolder;

public abstract class Hilt_RemoveGroupMemberActivity extends BaseActivity implements GeneratedComponentHolder {
    public SavedStateHandleHolder extrasHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_RemoveGroupMemberActivity() {
        super();

        // Constructor registration puts the listener in place before the context is available.
        addOnContextAvailableListener(new ArticleRankInjector(this, 1));
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking: without the inner check, two racing threads could each build
            // a manager. Volatile makes the assignment visible to other threads.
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
            // Created only when the application is a GeneratedComponentHolder. Otherwise the field
            // stays null.
            extrasHolder = getComponentManager().createHolder();
            if (extrasHolder.isReady()) {
                // Only filled when the holder reports ready.
                extrasHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guarded because onCreate may have left extrasHolder null. Drops the extras after
        // destroy.
        if ((extrasHolder != null)) {
            extrasHolder.extras = null;
        }
    }
}
