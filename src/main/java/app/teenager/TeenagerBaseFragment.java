/*
 * Hilt setup for a fragment. It builds one FragmentComponentManager lazily, wraps the fragment's
 * context and layout inflater so that lookups through them reach that component, and injects the
 * fragment on attach. Either onAttach overload wraps the context first and then injects, guarded
 * by injectedFlag. getContext returns the wrapper instead of the raw host context, and the
 * Activity overload rejects a reattach to a different activity.
 */
package app.teenager;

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

import app.di.FragmentComponent;
import app.paging2.PermissionFragment;

public abstract class TeenagerBaseFragment extends PermissionFragment implements
    GeneratedComponentManager {
  /**
   * Volatile so that the double-checked creation in generatedComponent publishes a fully built
   * manager to other threads.
   */
  public volatile FragmentComponentManager componentManager;
  /**
   * Guards only the creation of componentManager.
   */
  public final Object lock = new Object();
  /**
   * Set to true before the inject call and never reset here.
   */
  public boolean injectedFlag = false;
  /**
   * The wrapper built by initializeContext and returned by getContext; nothing here clears it
   * again.
   */
  public ContextWrapper factory;
  /**
   * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the host context; when true,
   * getContext goes on to the wrapper even without a host context.
   */
  public boolean injected;

  // Wraps the fragment's context once, so that Hilt can resolve its components from it.
  public final void initializeContext() {
    if (this.factory == null) {
      Context context = super.getContext();
      this.factory = FragmentComponentManager.createContextWrapper(context, this);
      // Sampled once together with the wrapper and not refreshed later.
      this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null only when there is no host context and injected is false; otherwise the wrapper
    // is built if needed and returned.
    if (super.getContext() == null && !injected) {
      return null;
    } else {
      initializeContext();
      return factory;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the fragment's default factory to Hilt and returns the factory Hilt gives back for
    // view models.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    // super.onAttach runs first so that the host context exists before initializeContext reads it.
    super.onAttach(context);

    initializeContext();

    // injectedFlag makes the injection run only once even though both onAttach overloads reach here;
    // this must be a DiaryEditFragment.
    if (!injectedFlag) {
      injectedFlag = true;
      ((FragmentComponent) generatedComponent()).injectDiaryEditFragment((DiaryEditFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a component-aware wrapper so that views inflated for this
    // fragment can reach its Hilt component.
    LayoutInflater cloned =
        inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                inflater, this));

    return cloned;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // The check passes when no wrapper exists yet or when FragmentComponentManager.b of it is this activity;
    // otherwise it fails with this message.
    Preconditions.checkState(
        factory == null || FragmentComponentManager.findActivity(factory) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    initializeContext();

    // Same once-only guard as the Context overload, so whichever overload runs first performs the
    // injection.
    if (!injectedFlag) {
      injectedFlag = true;
      ((FragmentComponent) generatedComponent()).injectDiaryEditFragment((DiaryEditFragment) this);
    }
  }

}
