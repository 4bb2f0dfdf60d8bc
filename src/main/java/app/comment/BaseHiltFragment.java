/*
 * Hilt plumbing for a sheet fragment. It wraps the host context so Hilt can supply fragment-scoped
 * bindings, builds one FragmentComponentManager lazily, and injects the fragment on first attach.
 * Both onAttach overloads call initContextWrapper before injecting, and the injected flag keeps
 * injection to one run even if both overloads fire. getContext and onGetLayoutInflater both hand
 * out Hilt-wrapped contexts, so inflated views and lookups see the fragment's component. The
 * injection target is cast to CommentInputFragment, so the concrete subclass must be that type.
 */
package app.comment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import app.di.FragmentComponent;
import app.ui.sheet2.SizedSheetFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends SizedSheetFragment implements GeneratedComponentManager {
   /**
    * Created once by initContextWrapper and reused afterwards; null until the first attach or a
    * getContext call with a live base context.
    */
   public ContextWrapper contextWrapper;
   public boolean contextReady;
   public final Object componentLock = new Object();
   /**
    * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
    * to other threads.
    */
   public volatile FragmentComponentManager componentManager;
   public boolean injected = false;

   public final void initContextWrapper() {
      if (contextWrapper == null) {
         Context context = super.getContext();
         contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // With no base context this returns null, unless contextReady records that the get-context
      // fix is disabled; then the earlier wrapper is returned.
      if (super.getContext() == null && !this.contextReady) {
         return null;
      }
      this.initContextWrapper();
      return contextWrapper;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((FragmentComponent) this.generatedComponent()).injectCommentInputFragment((CommentInputFragment) this);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // A wrapper from an earlier attach must belong to this same activity; attaching again to
      // another activity fails this state check.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((FragmentComponent) this.generatedComponent()).injectCommentInputFragment((CommentInputFragment) this);
      }

   }
}
