/*
 * Hilt base for sheet fragments that injects fields into ActionSheetFragment through the fragment
 * component. The first attach wraps the host context, checks that any re-attach targets the same
 * activity, and runs injection once. getContext, the layout inflater and the view model factory
 * all route through Hilt. The component manager is created lazily under a lock.
 */
package app.dialog2;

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

import app.ui.sheet2.BaseSheetFragment;
import androidx.lifecycle.ViewModelProvider;

/** Wraps the fragment context and injects the fragment on first attach. */
public abstract class InjectableDialogFragment extends BaseSheetFragment
    implements GeneratedComponentManager {

  /**
   * Built on first need from the superclass context. It is kept for later getContext calls and for
   * the same-activity check.
   */
  public ContextWrapper componentManager;
  /**
   * Captured at the same time as the wrapper, from the context of that moment.
   */
  public boolean disableContextWrap;

  public volatile FragmentComponentManager generatedComponentCache;
  public final Object componentLock = new Object();

  public boolean injected = false;

  public final void ensureComponentManager() {
    if (this.componentManager == null) {
      this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableContextWrap = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper contextWrapper = this.componentManager;
    // Re-attaching to a different activity than the wrapper's throws IllegalStateException. With
    // no wrapper yet, the check passes.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    ensureComponentManager();
    // Injects fields into this ActionSheetFragment; the cast throws for any other subclass.
    if (!injected) {
      injected = true;
      ((app.di.FragmentComponent) generatedComponent()).injectActionSheetFragment((ActionSheetFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    ensureComponentManager();
    // Shares the flag with the other overload, so fields are injected only once, whichever
    // overload runs first.
    if (!injected) {
      injected = true;
      ((app.di.FragmentComponent) generatedComponent()).injectActionSheetFragment((ActionSheetFragment) this);
    }
  }

  @Override
  public final Context getContext() {
    // With the superclass context gone, this returns null unless the fix flag was disabled. In
    // that case the older wrapper is returned.
    if (super.getContext() == null && !this.disableContextWrap) {
      return null;
    }

    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field, so at most one FragmentComponentManager is
    // created even with concurrent calls.
    if (this.generatedComponentCache == null) {
      synchronized (componentLock) {
        if (this.generatedComponentCache == null) {
          this.generatedComponentCache = new FragmentComponentManager(this);
        }
      }
    }
    return this.generatedComponentCache.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to Hilt's factory so that factory can fall back on it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
