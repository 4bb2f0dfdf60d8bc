/*
 * Gives the fragment Hilt's wrapped context, layout inflater and view-model factory, and runs a
 * one-time injection step on attach. getContext and both onAttach overloads go through
 * ensureComponentManager, which wraps the host context once and keeps that wrapper.
 * generatedComponent builds the fragment component lazily and then reuses it.
 */
package app.syvinex;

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
import com.zhy.qianyan.ui.setting.syvinex.SyviNexListFragment;

/**
 * Base for SyviNexListFragment. It supplies the fragment's context, inflater and view-model
 * factory, and runs the one-time injection on attach.
 */
public abstract class SyviNexBaseFragment extends PermissionFragment implements GeneratedComponentManager {
  /**
   * The wrapper that getContext returns, built from the first host context seen and then kept for
   * the life of this instance.
   */
  public ContextWrapper componentManager;
  public boolean disableGetContext;
  /**
   * Volatile together with componentManagerLock, so the double-checked creation in
   * generatedComponent builds the manager at most once across threads.
   */
  public volatile FragmentComponentManager generatedComponentManager;
  public final Object componentManagerLock = new Object();

  /**
   * Set on the first attach, so the component lookup and type check run once even when both
   * onAttach overloads are called.
   */
  public boolean injected = false;

  public final void ensureComponentManager() {
    if (componentManager == null) {
      Context parentContext = super.getContext();
      componentManager = FragmentComponentManager.createContextWrapper(parentContext, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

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

  @Override
  public final Context getContext() {
    // With no host context and the fix not disabled, null is returned rather than the kept
    // wrapper; with the fix disabled, the old wrapper is still handed out after detach.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt-provided view models can be created for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A later attach must be to the same activity the kept wrapper came from; otherwise checkState
    // throws IllegalStateException.
    Preconditions.checkState(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureComponentManager();
    if (!injected) {
      injected = true;
      // no members to inject; only the types are checked
      generatedComponent();
      // Throws ClassCastException unless the subclass is SyviNexListFragment.
      SyviNexListFragment fragment = (SyviNexListFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    if (!injected) {
      injected = true;
      // no members to inject; only the types are checked
      generatedComponent();
      SyviNexListFragment fragment = (SyviNexListFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapped for this fragment rather than the
    // bare activity context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
