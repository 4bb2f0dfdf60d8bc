package app.account.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.sheet2.BaseActivityFragment;

/**
 * Both the fragment's context and the inflater's context are wrapped in hb.g_2.a_2 bound to this
 * fragment. onAttach requires the concrete class to be a BagActionDialog.
 */
public abstract class HiltBaseFragment extends BaseActivityFragment implements kb.b_2 {
    public hb.g_2.a_2 componentContext;
    public boolean allowDetachedContext;
    public volatile hb.e_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper is created once. allowDetachedContext is read from the first base context and
     * never rechecked.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context superContext = super.getContext();
            this.componentContext = new hb.g_2.a_2(superContext, this);
            this.allowDetachedContext = eb.a_2.a(super.getContext());
        }
    }

    @Override // kb.b_2
    public final Object d() {
        // This is double-checked locking. The volatile field and the lock ensure that concurrent
        // callers create only one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new hb.e_2(this);
                }
            }
        }
        return this.componentManager.d();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // While detached, the base context is null, and null is returned unless
        // allowDetachedContext was set.
        if (super.getContext() == null && !this.allowDetachedContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return gb.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both onAttach overloads can run for one attach, and the injected flag keeps this step to
        // the first one.
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the component and this fragment are only cast.
            BagActionDialogInjector injector = (BagActionDialogInjector) d();
            BagActionDialog dialog = (BagActionDialog) this;
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get a context tied to this fragment, not the plain inflater context.
        return onGetLayoutInflater.cloneInContext(new hb.g_2.a_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hb.g_2.a_2 contextWrapper = this.componentContext;
        // The check passes on first attach, or when the wrapper's base is the same activity, so a
        // retained fragment moved to a new activity fails.
        kb.c_2.a(contextWrapper == null || hb.e_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the component and this fragment are only cast.
            BagActionDialogInjector injector = (BagActionDialogInjector) d();
            BagActionDialog dialog = (BagActionDialog) this;
            injector.getClass();
        }
    }
}
