/*
 * Abstract BaseActivity subclass that lazily creates a single ActivityComponentManager and passes
 * its component out through generatedComponent. Construction registers a ClubGuestInjector to run
 * when the context becomes available. In onCreate, and only under an Application that is a
 * GeneratedComponentManager, the SavedStateHandleHolder is fetched and given creation extras if
 * invalid. The final onDestroy clears the holder.
 */
package com.zhy.qianyan.ui.message;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.message.ClubGuestInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

public abstract class Hilt_ClubGuestConversationActivity extends BaseActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public SavedStateHandleHolder extrasHolder;

  public Hilt_ClubGuestConversationActivity() {
    super();
    addOnContextAvailableListener(new ClubGuestInjector(this));
  }

  public final ActivityComponentManager getComponentManager() {
    // The first null check avoids locking once the volatile field is set; the second, under
    // componentLock, keeps concurrent first callers from creating two managers.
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
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
        extrasHolder = 
          getComponentManager().getSavedStateHandleHolder();
      // Setting extras only on an invalid holder leaves one that already carries extras unchanged.
      if (extrasHolder.isInvalid()) {
        extrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The guard covers activities whose onCreate skipped the holder branch, where extrasHolder is
    // still null.
    if (extrasHolder != null) {
      extrasHolder.clear();
    }
  }
}
