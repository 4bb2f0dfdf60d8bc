/*
 * Hilt base for sheet fragments whose components come from a FragmentComponentManager. On first
 * attach it wraps the host context, refuses a re-attach to another activity, and fetches the
 * component once, casting itself to ChoiceDialog. getContext, the layout inflater and the view
 * model factory all go through Hilt helpers. The manager is lazily created once.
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

/** Wraps the fragment context and creates the component on first attach. */
public abstract class InjectableSheetFragment extends BaseSheetFragment
    implements GeneratedComponentManager {

  /**
   * Built once from the superclass context, then returned by getContext. It also records the
   * activity used by the re-attach check.
   */
  public ContextWrapper componentManager;
  /**
   * Read alongside the wrapper's creation and kept from then on.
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
    // If the stored wrapper belongs to another activity, this throws IllegalStateException. The
    // first attach always passes.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    ensureComponentManager();
    // The shared flag lets only the first attach, through either overload, fetch the component.
    if (!injected) {
      injected = true;
      // Only checks the component and fragment types.
      app.di.FragmentComponent injector = (app.di.FragmentComponent) generatedComponent();
      // A subclass other than ChoiceDialog makes this cast throw ClassCastException.
      ChoiceDialog fragment = (ChoiceDialog) this;
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    ensureComponentManager();
    if (!injected) {
      injected = true;
      // Only checks the component and fragment types.
      app.di.FragmentComponent injector = (app.di.FragmentComponent) generatedComponent();
      ChoiceDialog fragment = (ChoiceDialog) this;
      injector.getClass();
    }
  }

  @Override
  public final Context getContext() {
    // Null is returned once detached, unless the fix flag is disabled. In that case the previous
    // wrapper is returned.
    if (super.getContext() == null && !this.disableContextWrap) {
      return null;
    }

    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking with a volatile field keeps creation to one FragmentComponentManager
    // under concurrent calls.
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
