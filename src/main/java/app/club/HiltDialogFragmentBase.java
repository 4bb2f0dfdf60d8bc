/*
 * Base class that connects ClubTaskDialogFragment, a sized sheet, to Hilt. It keeps one
 * ContextWrapper around the host context, builds the fragment component lazily under a lock and
 * routes default view models through Hilt's factory. The attach callbacks create the wrapper and
 * mark injection done on the first attachment, and inflation uses a wrapped context too.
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

import app.ui.sheet2.SizedSheetFragment;

public abstract class HiltDialogFragmentBase extends SizedSheetFragment implements GeneratedComponentManager {
  public ContextWrapper componentManager;
  public boolean disableGetContext;
  public volatile FragmentComponentManager generatedComponentManager;
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * The wrapper is created once from the parent context and then reused. The get-context flag is
   * captured alongside it and never re-read afterwards.
   */
  public final void ensureComponentManager() {
    if (componentManager == null) {
      Context parentContext = super.getContext();
      componentManager = FragmentComponentManager.createContextWrapper(parentContext, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The volatile read outside the lock avoids synchronizing after the first call. The second null
   * check inside it stops two threads from each creating a manager.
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
   * A detached fragment reports no context, unless the get-context fix is disabled, in which case
   * the existing wrapper is still handed out.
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
    // Rejects reattachment to another activity, because the wrapper and component stay bound to
    // the first one.
    Preconditions.checkState(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureComponentManager();
    if (!injected) {
      injected = true;
      // no members to inject; only the types are checked
      generatedComponent();
      ClubTaskDialogFragment fragment = (ClubTaskDialogFragment) this;
    }
  }

  /**
   * Repeats the lazy wrapper setup and the single injection step, without checking which activity
   * the context belongs to.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    if (!injected) {
      injected = true;
      // no members to inject; only the types are checked
      generatedComponent();
      ClubTaskDialogFragment fragment = (ClubTaskDialogFragment) this;
    }
  }

  /**
   * The inflater is cloned around a Hilt context wrapper, so inflated views resolve the fragment's
   * component.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

}
