package app.vip;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;


import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The Hilt base of VipActivity, which has no injected members: it gives the activity its component, so that
 * the VipFragment it hosts is injected.
 */
public abstract class Hilt_VipActivity extends BaseActivity implements GeneratedComponentManager {
  public SavedStateHandleHolder extrasHolder;

  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public final ActivityComponentManager getComponentManager() {
    // Checked again under the lock; volatile makes the unlocked read see a fully built instance,
    // so at most one ActivityComponentManager is ever created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
    // extrasHolder is set only when the application implements GeneratedComponentManager; otherwise it stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      extrasHolder = getComponentManager().getSavedStateHandleHolder();
      if (extrasHolder.isInvalid()) {
        extrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Null if onCreate skipped the GeneratedComponentManager branch.
    if (extrasHolder != null) {
      extrasHolder.clear();
    }
  }
}
