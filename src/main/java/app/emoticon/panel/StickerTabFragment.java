/*
 * Gives sticker panel pages a context wrapper and a fragment component, each created at most once
 * and kept in fields. Both onAttach overloads make the wrapper first and then, on the first attach
 * only, the component. getContext and the layout inflater hand out wrapped contexts, and view
 * models come from Hilt's factory built over the default one.
 */
package app.emoticon.panel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.paging2.PermissionFragment;

/**
 * Hilt base of the sticker panel's pages: wraps their context and gives them the Hilt view model
 * factory; nothing is injected into them, so attaching only makes their component.
 */
public abstract class StickerTabFragment extends PermissionFragment implements GeneratedComponentManager {
   /**
    * Volatile and guarded by componentLock so the double-checked creation in generatedComponent
    * builds one manager even if threads race.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public ContextWrapper contextWrapper;
   public boolean hiltEnabled;
   /**
    * Set before the first generatedComponent call, so a second attach skips building it again.
    */
   public boolean injectionDone = false;

   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         // Both values are computed once, on the first call; later attaches reuse the same wrapper
         // and flag.
         this.hiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      Context context = super.getContext();
      boolean enabled = this.hiltEnabled;
      // Null only when there is no base context and the flag is false; otherwise the wrapper is
      // returned, made on demand.
      if (context == null && !enabled) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory receives the default factory to fall back on.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      if (!this.injectionDone) {
         this.injectionDone = true;
         this.generatedComponent();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater gives views inflated here a wrapped context too.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameContext = true;
      // A wrapper already made for a different activity fails the check below, which throws
      // instead of reattaching.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameContext = false;
      }

      Preconditions.checkState(
              sameContext,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.ensureContextWrapper();
      if (!this.injectionDone) {
         this.injectionDone = true;
         this.generatedComponent();
      }
   }
}
