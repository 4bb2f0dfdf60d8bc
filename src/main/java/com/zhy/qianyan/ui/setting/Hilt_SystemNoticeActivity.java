/*
 * Gives a BaseTitleActivity subclass a lazily built Hilt activity component, a view-model factory
 * from Hilt, and a saved-state holder. The constructor registers a context listener. onCreate
 * obtains the holder from the component manager when the application is a Hilt component manager,
 * and onDestroy clears it after the superclass is done.
 */
package com.zhy.qianyan.ui.setting;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseTitleActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.setting.SystemNoticeContextListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_SystemNoticeActivity extends BaseTitleActivity implements GeneratedComponentManager {
  /**
   * volatile, together with the double check below, lets readers skip the lock yet see a complete
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  // Generated Component Manager
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Only the thread that still finds the field null under the lock creates the manager.
          componentManager = new ActivityComponentManager(this);
        }
      }
    }

    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Returns the component from the single per-activity manager, building that manager if absent.
    return getComponentManager().generatedComponent();
  }

  public boolean injected = false;

  public Hilt_SystemNoticeActivity() {
    super();
    addOnContextAvailableListener(new SystemNoticeContextListener(this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // Extras are set only while the holder is invalid; a valid holder is left as is.
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      // Null when the application is not a Hilt component manager, hence the check.
      savedStateHandleHolder.clear();
    }
  }
}
