package com.zhy.qianyan.ui.teenager;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseActivity;

import hb.f_2;

import kb.b_2;

import app.teenager.TeenagerDiaryDetailInjector;

public abstract class Hilt_TeenagerModeDiaryDetailActivity extends BaseActivity implements b_2 {
  public f_2 extrasHolder;

  public volatile hb.a_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_TeenagerModeDiaryDetailActivity() {
    addOnContextAvailableListener(new TeenagerDiaryDetailInjector(this));
  }

  public final hb.a_2 getComponentManager() {
    // Checked again under the lock; volatile makes the unlocked read see a fully built instance,
    // so at most one hb.a_2 is ever created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new hb.a_2(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object d() {
    return getComponentManager().d();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return gb.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // extrasHolder is set only when the application implements b_2; otherwise it stays null.
    if (getApplication() instanceof b_2) {
      extrasHolder = getComponentManager().b();
      if (extrasHolder.a()) {
        extrasHolder.a = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Null if onCreate skipped the b_2 branch.
    if (extrasHolder != null) {
      extrasHolder.a = null;
    }
  }
}
