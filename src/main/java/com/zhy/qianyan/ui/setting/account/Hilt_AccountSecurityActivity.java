package com.zhy.qianyan.ui.setting.account;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.base.BaseTitleActivity;

import hb.f_2;

/**
 * Meant only for AccountSecurityActivity; the injection cast fails for any other subclass.
 */
public abstract class Hilt_AccountSecurityActivity extends BaseTitleActivity implements kb.b_2 {
   public volatile hb.a_2 componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;
   public f_2 savedStateHandleHolder;

   public Hilt_AccountSecurityActivity() {
      // Injects the activity's dependencies once, as soon as its context is available.
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            if (!Hilt_AccountSecurityActivity.this.injected) {
               // d() must return a Hilt_AccountSecurityActivity_GeneratedInjector, or the cast
               // below throws.
               Hilt_AccountSecurityActivity.this.injected = true;
               ((Hilt_AccountSecurityActivity_GeneratedInjector)Hilt_AccountSecurityActivity.this.d()).injectAccountSecurityActivity((AccountSecurityActivity)Hilt_AccountSecurityActivity.this);
            }
         }
      });
   }

   public final hb.a_2 componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            // Checked again under the lock so racing threads build only one manager; volatile lets
            // the unlocked read see it fully built.
            if (this.componentManager == null) {
               this.componentManager = new hb.a_2(this);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public final Object d() {
      return this.componentManager().d();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return gb.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Kept first because injection happens inside super.onCreate.
      super.onCreate(savedInstanceState);
      // Otherwise the holder stays null, which onDestroy allows for.
      if (this.getApplication() instanceof kb.b_2) {
         f_2 holder = this.componentManager().b();
         this.savedStateHandleHolder = holder;
         if (holder.a()) {
            this.savedStateHandleHolder.a = this.getDefaultViewModelCreationExtras();
         }
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Drops the stored extras once this activity is destroyed.
      f_2 st = this.savedStateHandleHolder;
      if (st != null) {
         st.a = null;
      }

   }
}
