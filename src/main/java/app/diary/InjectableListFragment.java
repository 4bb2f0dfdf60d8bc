/*
 * Base fragment that wires itself to a Hilt component. Its context, inflater and view-model
 * factory are routed through FragmentComponentManager, and the component is resolved the first
 * time the fragment attaches. Creation of the manager is lazy and guarded by a lock, the wrapper
 * around the base context is made on first need, and the injected flag limits the attach work to
 * one run across both onAttach overloads.
 */
package app.diary;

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

import app.paging2.PermissionFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableListFragment extends PermissionFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Stays false until the first wrapper is built; while it is false and there is no base
     * context, getContext returns null.
     */
    public boolean componentContextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initializeComponentContext() {
        // Only the first call builds anything; the wrapper and flag it sets are then fixed.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // The volatile field lets readers skip the lock after creation, and rechecking inside the
        // lock ensures only one manager is ever stored.
        if (componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Without a base context, and with the flag false, no wrapper is made and null is
        // returned.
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
        if (!injected) {
            injected = true;
            // resolves the component; nothing further is injected
            generatedComponent();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The returned inflater inflates with a wrapper tied to this fragment instead of the bare
        // host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // Fails with the given message if the fragment was already wrapped for another activity,
        // for example when it is kept across a host's recreation.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // This uses the same guard as the Context overload, so the component is resolved once in
        // total.
        if (!injected) {
            injected = true;
            generatedComponent();
        }
    }
}
