package app.account3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.paging2.PermissionFragment;

/**
 * Fragment base that wraps its context and injects CandyFragment once, through the component
 * returned by d().
 */
public abstract class HiltFragmentBase extends PermissionFragment implements kb.b_2 {
    public hb.g_2.a_2 componentManager;
    public boolean hasComponentContext;
    public volatile hb.e_2 componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Builds the wrapper only on the first call. hasComponentContext keeps the result of eb.a_2.a
     * for that first base context.
     */
    public final void ensureComponentContext() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new hb.g_2.a_2(context, this);
            this.hasComponentContext = eb.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object d() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // cache, and the lock stops two threads from building two.
        if (this.componentManagerCache == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new hb.e_2(this);
                }
            }
        }
        return this.componentManagerCache.d();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when there is no base context and the first check failed. Otherwise
        // callers get the wrapper, never the raw context.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return gb.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Both onAttach overloads can run for one attach, so this flag keeps injection to the
        // first call.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ComponentInjector) d()).inject((CandyFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater gives views inflated by this fragment the wrapper context too.
        return onGetLayoutInflater.cloneInContext(new hb.g_2.a_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hb.g_2.a_2 contextWrapper = this.componentManager;
        // Fails if a retained fragment is attached to an activity other than the one its wrapper
        // holds.
        kb.c_2.a(contextWrapper == null || hb.e_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ComponentInjector) d()).inject((CandyFragment) this);
    }
}
