package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.sheet2.BaseSheetFragment;
import androidx.lifecycle.ViewModelProvider;

/** Wraps the fragment context and creates the component on first attach. */
public abstract class InjectableFragment extends BaseSheetFragment
    implements kb.b_2 {

  /**
   * Created lazily and returned by getContext in place of the host context.
   */
  public hb.g_2.a_2 componentManager;
  public boolean disableContextWrap;

  public volatile hb.e_2 generatedComponentCache;
  public final Object componentLock = new Object();

  /**
   * Guards against a second injection, since both onAttach overloads can run for one attach.
   */
  public boolean injected = false;

  /**
   * disableContextWrap is read once, from the same base context the wrapper is built on.
   */
  public final void ensureComponentManager() {
    if (this.componentManager == null) {
      this.componentManager = new hb.g_2.a_2(super.getContext(), this);
      this.disableContextWrap = eb.a_2.a(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here see a wrapper built from this fragment.
    return superInflater.cloneInContext(new hb.g_2.a_2(superInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    hb.g_2.a_2 contextWrapper = this.componentManager;
    // Runs before ensureComponentManager, so the first attach always passes; later attaches must
    // reach the same activity.
    kb.c_2.a(
        contextWrapper == null || hb.e_2.b(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    ensureComponentManager();
    if (!injected) {
      injected = true;
      // Only checks the component and fragment types.
      ChoosePhotoDialogInjector injector = (ChoosePhotoDialogInjector) d();
      ChoosePhotoDialogFragment fragment = (ChoosePhotoDialogFragment) this;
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
      ChoosePhotoDialogInjector injector = (ChoosePhotoDialogInjector) d();
      ChoosePhotoDialogFragment fragment = (ChoosePhotoDialogFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final Context getContext() {
    // With no host context and wrapping not disabled, null is returned rather than a wrapper.
    if (super.getContext() == null && !this.disableContextWrap) {
      return null;
    }

    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final Object d() {
    // Double-checked locking; the volatile field publishes the built component to other threads.
    if (this.generatedComponentCache == null) {
      synchronized (componentLock) {
        if (this.generatedComponentCache == null) {
          this.generatedComponentCache = new hb.e_2(this);
        }
      }
    }
    return this.generatedComponentCache.d();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return gb.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
