package app.teenager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.paging2.PermissionFragment;

public abstract class TeenagerBaseFragment extends PermissionFragment implements
    kb.b_2 {
  public volatile hb.e_2 componentManager;
  public final Object lock = new Object();
  public boolean injectedFlag = false;
  public hb.g_2.a_2 factory;
  public boolean injected;

  // Wraps the fragment's context once, so that Hilt can resolve its components from it.
  public final void initializeContext() {
    // Runs only once, so later calls keep the first wrapper even if the fragment is attached
    // again.
    if (this.factory == null) {
      Context context = super.getContext();
      this.factory = new hb.g_2.a_2(context, this);
      this.injected = eb.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object d() {
    // Double-checked locking; componentManager is volatile, so other threads see a fully built
    // instance.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new hb.e_2(this);
        }
      }
    }
    return componentManager.d();
  }

  @Override
  public final Context getContext() {
    // Returns null only when there is no base context and injected is false; otherwise it hands
    // out the wrapped context.
    if (super.getContext() == null && !injected) {
      return null;
    } else {
      initializeContext();
      return factory;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return gb.a_2.b(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    initializeContext();

    // injectedFlag makes bindMain run only once even though both onAttach overloads reach here;
    // this must be a DiaryEditFragment.
    if (!injectedFlag) {
      injectedFlag = true;
      ((TeenagerMainBinder) d()).bindMain((DiaryEditFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapper so that views inflated here see the wrapped context.
    LayoutInflater cloned =
        inflater.cloneInContext(
            new hb.g_2.a_2(
                inflater, this));

    return cloned;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // The check passes when no wrapper exists yet or when hb.e_2.b of it is this activity;
    // otherwise it fails with this message.
    kb.c_2.a(
        factory == null || hb.e_2.b(factory) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    initializeContext();

    if (!injectedFlag) {
      injectedFlag = true;
      ((TeenagerMainBinder) d()).bindMain((DiaryEditFragment) this);
    }
  }

}
