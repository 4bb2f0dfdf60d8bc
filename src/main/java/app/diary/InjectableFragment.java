package app.diary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.paging2.PermissionFragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment base that builds its component lazily and replaces the fragment context and the
 * inflater context with wrappers tied to this fragment.
 */
public abstract class InjectableFragment extends PermissionFragment implements kb.b_2 {
    public hb.g_2.a_2 componentContext;
    public boolean componentContextReady;
    public volatile hb.e_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper is created once. componentContextReady records the check on the base context at
     * that moment and is not recomputed.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new hb.g_2.a_2(super.getContext(), this);
            this.componentContextReady = eb.a_2.a(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return gb.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // kb.b_2
    public final Object d() {
        // Double-checked locking: the field is volatile, so a thread that sees it non-null sees a
        // fully built instance. The lock keeps creation to one instance.
        if (componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new hb.e_2(this);
                }
            }
        }
        return componentManager.d();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when there is no base context and the ready flag is unset. Otherwise
        // it always returns the wrapper, never the raw context.
        if (super.getContext() == null && !this.componentContextReady) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // super.onAttach(context) can itself call the Activity overload, which may resolve first.
        // The shared flag keeps this to once per instance.
        if (!injected) {
            injected = true;
            // resolves the component; nothing further is injected
            ((InjectedFragment_GeneratedInjector) d()).getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Every call clones the inflater with a fresh wrapper, so views inflated through it see
        // this fragment's wrapped context.
        return onGetLayoutInflater.cloneInContext(new hb.g_2.a_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hb.g_2.a_2 componentContextWrapper = this.componentContext;
        // This fails when a wrapper already exists for a different activity, meaning the same
        // instance was attached to a second host.
        kb.c_2.a(componentContextWrapper == null || hb.e_2.b(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((InjectedFragment_GeneratedInjector) d()).getClass();
        }
    }
}
