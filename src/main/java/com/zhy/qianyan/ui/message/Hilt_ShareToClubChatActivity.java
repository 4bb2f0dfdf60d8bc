/*
 * Abstract title-activity base that adds Hilt injection. The constructor registers a
 * ShareToClubChatInjector listener. getComponentManager lazily creates one
 * ActivityComponentManager shared by generatedComponent and onCreate. A SavedStateHandleHolder is
 * bound in onCreate and cleared in onDestroy, each after the superclass call.
 */
package com.zhy.qianyan.ui.message;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import listeners.ShareToClubChatInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseTitleActivity;


import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ShareToClubChatActivity extends BaseTitleActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder extrasHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_ShareToClubChatActivity() {
        super();

        // Registered in the constructor so the listener exists before the activity's context
        // becomes available.
        addOnContextAvailableListener(new ShareToClubChatInjector(this, 1));
    }

    public final ActivityComponentManager getComponentManager() {
        // The unlocked check keeps the fast path lock-free. The second check under lock prevents a
        // second manager when two threads race here.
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
            // Skipped unless the application is a GeneratedComponentManager. In that case
            // extrasHolder stays null.
            extrasHolder = getComponentManager().getSavedStateHandleHolder();
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onCreate may never assign the holder, so it is cleared only when one was actually
        // obtained.
        if ((extrasHolder != null)) {
            extrasHolder.clear();
        }
    }
}
