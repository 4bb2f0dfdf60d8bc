package com.zhy.qianyan.ui.message;

import listeners.ShareToClubChatInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseTitleActivity;

import viewmodels.HiltViewModelFactory;

import managers.ActivityComponentManager;
import managers.SavedStateHandleHolder;

import components.GeneratedComponentHolder;

public abstract class Hilt_ShareToClubChatActivity extends BaseTitleActivity implements GeneratedComponentHolder {
    public SavedStateHandleHolder extrasHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_ShareToClubChatActivity() {
        super();

        addOnContextAvailableListener(new ShareToClubChatInjector(this, 1));
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second check under the lock keeps creation single, and volatile makes the result
            // visible to other threads.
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
        // Final, so subclasses cannot replace the wrapped superclass factory.
        return HiltViewModelFactory.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getApplication() instanceof GeneratedComponentHolder)) {
            // Skipped unless the application is a GeneratedComponentHolder. In that case
            // extrasHolder stays null.
            extrasHolder = getComponentManager().createHolder();
            if (extrasHolder.isReady()) {
                // Only set while the holder reports ready.
                extrasHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guard covers a holder that was never created. Clearing releases the extras once
        // destroyed.
        if ((extrasHolder != null)) {
            extrasHolder.extras = null;
        }
    }
}
