/*
 * Gives the edit article page activity a dependency component. The constructor's context listener
 * requests the component the first time a context arrives, using the injected flag so it happens
 * at most once; getComponentManager creates one ActivityComponentManager lazily for that request
 * and for onCreate, which prepares the saved-state holder that onDestroy clears.
 */
package com.zhy.qianyan.ui.found.article;


import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_EditArticlePageActivity extends BaseActivity
    implements GeneratedComponentManager {
  public SavedStateHandleHolder extrasHolder;

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set by the context listener before it requests the component, so later context events skip the
   * request.
   */
  public boolean injected = false;

  public Hilt_EditArticlePageActivity() {
    addOnContextAvailableListener(context -> {
      if (!injected) {
        injected = true;
        // The returned component is discarded; the call ensures the manager exists and yields its
        // component.
        generatedComponent();
      }
    });
  }

  public final ActivityComponentManager getComponentManager() {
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
    // This does not do injection
    if (getApplication() instanceof GeneratedComponentManager) {
      // Reuses the manager the listener already created, or creates it here if the listener has
      // not yet done so.
      extrasHolder = getComponentManager().getSavedStateHandleHolder();
      if (extrasHolder.isInvalid()) {
        extrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // This does not do injection
    if (extrasHolder != null) {
      extrasHolder.clear();
    }
  }
}
