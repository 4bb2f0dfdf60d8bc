/*
 * Keeps three pieces of lazy state: a context wrapper built from the host context on first need, a
 * component manager built under a lock on first request, and an injected flag. Both onAttach
 * overloads build the wrapper and then run inject(). getContext and onGetLayoutInflater hand out
 * wrappers tied to this fragment.
 */
package app.talk;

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

/**
 * The Hilt base of TalkListFragment: routes its context and inflater through the component wrapper and
 * supplies its view models through the Hilt factory; it has no members to inject.
 */
public abstract class HiltFragmentBase extends PermissionFragment implements GeneratedComponentManager {
    /**
     * Built once by initComponentContext and returned by getContext whenever the host context is
     * present.
     */
    public ContextWrapper componentContext;
    /**
     * Read once from FragmentGetContextFix when the wrapper is built; when true, getContext hands
     * back the wrapper even though the host context is null.
     */
    public boolean componentContextReady;
    /**
     * Volatile, so a thread that sees it non-null without taking componentLock also sees it fully
     * built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // A null host context with the flag false means the fragment has no host, so null is
        // returned rather than a stale wrapper.
        if (super.getContext() == null && !this.componentContextReady) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's own default factory is handed in for view models the Hilt factory does
        // not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see a wrapper around this fragment instead of the
        // plain inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Re-attaching to a different activity would leave the wrapper pointing at the old one, so
        // the check fails before initComponentContext could reuse it.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    // Both onAttach overloads can run for one attach; the flag keeps injection to a single pass.
    private void inject() {
        if (!this.injected) {
            this.injected = true;
            // Only builds or fetches the component; nothing is handed to it for injection.
            generatedComponent();
        }
    }
}
