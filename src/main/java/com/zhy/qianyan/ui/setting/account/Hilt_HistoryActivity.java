/*
 * Sets up Hilt for an abstract BaseTitleActivity subclass around a single ActivityComponentManager
 * made on demand. Its context-available listener resolves the component once. onCreate fetches the
 * manager's SavedStateHandleHolder provided the application is a GeneratedComponentManager, and
 * onDestroy clears whatever holder was kept.
 */
package com.zhy.qianyan.ui.setting.account;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseTitleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * The base of HistoryActivity, which has no injected members.
 */
public abstract class Hilt_HistoryActivity extends BaseTitleActivity implements GeneratedComponentManager {
   /**
    * Volatile because componentManager() reads it outside the lock; without it a reader could see
    * a manager before its construction finished.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * A plain flag that the listener checks and sets; it is true after the first callback.
    */
   public boolean injected = false;
   /**
    * Assigned in onCreate; onDestroy calls clear on it.
    */
   public SavedStateHandleHolder savedStateHandleHolder;

   public Hilt_HistoryActivity() {
      // Injects the activity's dependencies once, as soon as its context is available.
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            if (!Hilt_HistoryActivity.this.injected) {
               Hilt_HistoryActivity.this.injected = true;
               Hilt_HistoryActivity.this.generatedComponent();
            }
         }
      });
   }

   public final ActivityComponentManager componentManager() {
      // The first call creates the manager under the lock, and every later call returns the same
      // instance without locking.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Delegates to DefaultViewModelFactories so Hilt view models are built from this activity's
      // component.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         // Extras are supplied only when the holder reports itself invalid.
         if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder st = this.savedStateHandleHolder;
      if (st != null) {
         st.clear();
      }

   }
}
