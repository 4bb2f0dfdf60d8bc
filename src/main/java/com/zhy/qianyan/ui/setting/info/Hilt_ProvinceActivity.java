package com.zhy.qianyan.ui.setting.info;

import app.userinfo.ProvinceContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseTitleActivity;

import hb.f_2;

public abstract class Hilt_ProvinceActivity extends BaseTitleActivity
        implements kb.b_2 {
    public f_2 viewModelComponent;
    public volatile hb.a_2 cachedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ProvinceActivity() {
        // Registered in the constructor so the listener is in place before onCreate, where the
        // activity dispatches context-available callbacks.
        addOnContextAvailableListener(new ProvinceContextListener(this));
    }

    @Override
    public final Object d() {
        return componentManager().d();
    }

    public final hb.a_2 componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                // Re-checked under the lock so two threads that both saw null create only one
                // manager; volatile publishes it fully built.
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
    public final void onDestroy() {
        super.onDestroy();
        // Stays null when the application is not a kb.b_2, so the check is needed; clearing a
        // drops the held extras with the activity.
        if (viewModelComponent != null) {
            viewModelComponent.a = null;
        }
    }
}
