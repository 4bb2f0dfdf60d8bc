/*
 * Gives a BaseActivity subclass Hilt support: a component manager built on first use, a view-model
 * factory from Hilt, and a saved-state holder. The constructor registers a context listener.
 * onCreate fetches the holder from the manager when the application is a Hilt component manager,
 * and onDestroy clears it.
 */
package com.zhy.qianyan.ui.setting;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.setting.GestureUnlockContextListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_GestureUnlockActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * Null until first requested; volatile so the unlocked read in getComponentManager sees a
   * complete manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  // Generated Component Manager
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Only one thread reaches this line per instance, because of the second check under the
          // lock.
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

  public boolean injected = false;

  public Hilt_GestureUnlockActivity() {
    super();
    // The listener is given this activity and is invoked once a context is available.
    addOnContextAvailableListener(new GestureUnlockContextListener(this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Final: subclasses cannot swap out Hilt's factory, which wraps the superclass default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Left overridable; a subclass that overrides it must call super or the holder is never cleared.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
