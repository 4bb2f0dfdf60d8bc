package com.zhy.qianyan.ui.setting.cancellation;

import app.talk.MyListActivityInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

import hb.f_2;

public abstract class Hilt_AccountCancellationVerifyActivity extends BaseActivity
        implements kb.b_2 {
    public f_2 viewModelComponent;
    public volatile hb.a_2 cachedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AccountCancellationVerifyActivity() {
        // Registered in the constructor so it is in place before onCreate dispatches
        // context-available callbacks.
        addOnContextAvailableListener(new MyListActivityInjector(this, 2));
    }

    @Override
    public final Object d() {
        return componentManager().d();
    }

    public final hb.a_2 componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                // Re-checked under the lock so racing threads create only one manager; volatile
                // publishes it fully built.
                if (cachedComponentManager == null) {
                    cachedComponentManager = new hb.a_2(this);
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return gb.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hand the default creation extras to the holder when the application provides components.
        if (getApplication() instanceof kb.b_2) {
            viewModelComponent = componentManager().b();
            if (viewModelComponent.a()) {
                viewModelComponent.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Not final here, so a subclass override must call super to keep this clearing.
        super.onDestroy();
        // Null when the application is not a kb.b_2; clearing a drops the held extras.
        if (viewModelComponent != null) {
            viewModelComponent.a = null;
        }
    }
}
