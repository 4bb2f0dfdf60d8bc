/*
 * Base class that connects ClubSearchFragment to Hilt. It wraps the host context in a
 * component-manager ContextWrapper, creates the fragment component lazily, sends default view
 * models through Hilt's factory and gives layout inflation a wrapped context as well. Both
 * onAttach overloads set up the wrapper and run the injection step once, guarded by the injected
 * flag.
 */
package app.club;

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
import com.zhy.qianyan.ui.club.ClubSearchFragment;

public abstract class HiltClubFragmentBase extends PermissionFragment implements GeneratedComponentManager {
  public ContextWrapper componentManager;
  public boolean disableGetContext;
  public volatile FragmentComponentManager generatedComponentManager;
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Builds the wrapper only on first use, from the real parent context. Later calls keep it, so it
   * stays tied to the first host, and the get-context flag is read at the same moment.
   */
  public final void ensureComponentManager() {
    if (componentManager == null) {
      Context parentContext = super.getContext();
      componentManager = FragmentComponentManager.createContextWrapper(parentContext, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking: the volatile field lets readers skip the lock once it is set. The lock
   * ensures only one FragmentComponentManager is created when first calls race.
   */
  @Override
  public final Object generatedComponent() {
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentManager.generatedComponent();
  }

  /**
   * Returns null while detached unless the get-context fix is disabled; in that case the wrapper
   * from the first attachment is still returned.
   */
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is attached again to a different activity than the one its wrapper
    // was built from.
    Preconditions.checkState(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureComponentManager();
    if (!injected) {
      injected = true;
      // no members to inject; only the types are checked
      generatedComponent();
      ClubSearchFragment fragment = (ClubSearchFragment) this;
    }
  }

  /**
   * Performs the same one-time setup as the Activity overload, without the reattachment check.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    if (!injected) {
      injected = true;
      // no members to inject; only the types are checked
      generatedComponent();
      ClubSearchFragment fragment = (ClubSearchFragment) this;
    }
  }

  /**
   * Clones the inflater with a Hilt-wrapped context, so views inflated for this fragment see its
   * component.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
