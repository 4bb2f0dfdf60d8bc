package app.account3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.paging2.PermissionFragment;

/**
 * Fragment base that wraps its context like the other Hilt bases. On attach, however, it only
 * checks the component and does not inject.
 */
public abstract class HiltFragmentBaseTwo extends PermissionFragment implements kb.b_2 {
    public hb.g_2.a_2 componentManager;
    public boolean hasComponentContext;
    public volatile hb.e_2 componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Creates the wrapper on first use only. hasComponentContext stores the eb.a_2.a result for
     * the first base context.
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
        // Double-checked locking. Without volatile, the unlocked read could see a partly built
        // cache.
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
        // Null only when both the base context is missing and the first check failed. Otherwise
        // the wrapper is always returned.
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
        // Both onAttach overloads may run during one attach, and the flag makes the second call
        // return early.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component is cast to HistoryInjectorMarker and only null-checked. The
        // HistoryListFragment cast throws if the subclass is anything else.
        HistoryInjectorMarker marker = (HistoryInjectorMarker) d();
        HistoryListFragment fragment = (HistoryListFragment) this;
        marker.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater hands the wrapper context to every view this fragment inflates.
        return onGetLayoutInflater.cloneInContext(new hb.g_2.a_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hb.g_2.a_2 contextWrapper = this.componentManager;
        // Rejects attaching to a different activity than the wrapper's, which happens if the
        // fragment is retained.
        kb.c_2.a(contextWrapper == null || hb.e_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        HistoryInjectorMarker marker = (HistoryInjectorMarker) d();
        HistoryListFragment fragment = (HistoryListFragment) this;
        marker.getClass();
    }
}
