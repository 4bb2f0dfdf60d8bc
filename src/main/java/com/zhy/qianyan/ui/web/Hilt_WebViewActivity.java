/*
 * The constructor registers a context-available listener that injects the activity through the
 * lazily created ActivityComponentManager. When the application is itself a component manager,
 * onCreate gives the manager's SavedStateHandleHolder the default creation extras, and onDestroy
 * clears the holder. getDefaultViewModelProviderFactory wraps the superclass factory in Hilt's
 * activity factory.
 */
package com.zhy.qianyan.ui.web;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of WebViewActivity: injects it through the activity component once its context is
 * available, and gives its view models Hilt's factory.
 */
public abstract class Hilt_WebViewActivity extends BaseWebViewActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  public boolean injected = false;

  public Hilt_WebViewActivity() {
    super();
    addOnContextAvailableListener(context -> {
      // The injected flag keeps a second context-available callback from injecting the fields
      // again.
      if (!injected) {
        injected = true;
        ((ActivityComponent) generatedComponent()).injectWebViewActivity((WebViewActivity) this);
      }
    });
  }

  public final ActivityComponentManager getComponentManager() {
    // The unlocked read skips the lock once the manager exists. The locked recheck keeps two
    // threads from each creating one, and volatile makes the finished manager visible to other
    // threads.
    if (componentManager == null) {
      synchronized (componentLock) {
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
    // When the application is not a component manager this is skipped, and the holder stays null,
    // which onDestroy checks for.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
