/*
 * Gives CandyFragment a context wrapper, a lazily built component and a Hilt-aware view model
 * factory. On attach, the wrapper is built from the host context, and then the component is
 * fetched and injectCandyFragment runs. getContext and onGetLayoutInflater then hand out the
 * wrapper instead of the raw host context. The wrapper, the cached manager and the injected flag
 * are the shared state. The concrete subclass must be a CandyFragment, or the injection cast
 * throws.
 */
package app.account3;

import app.di.FragmentComponent;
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
 * Fragment base that wraps its context and injects CandyFragment once, through the component
 * returned by generatedComponent().
 */
public abstract class HiltFragmentBase extends PermissionFragment implements GeneratedComponentManager {
    /**
     * Wrapper around the host context; it stays null until the first ensureComponentContext call
     * and is then kept for the fragment's life.
     */
    public ContextWrapper componentManager;
    public boolean hasComponentContext;
    /**
     * Declared volatile so the unlocked null check in generatedComponent sees a manager that
     * another thread has fully built.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Limits injection to a single run even when both onAttach overloads fire for one attach.
     */
    public boolean injected = false;

    /**
     * Builds the wrapper only on the first call. hasComponentContext keeps the result of FragmentGetContextFix.isFragmentGetContextFixDisabled
     * for that first base context.
     */
    public final void ensureComponentContext() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManagerCache == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a manager.
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no host context and no recorded flag, the fragment reports no context, as a
        // detached fragment does. If the flag was recorded as true, the wrapper is still returned
        // after detach.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested through this fragment can be built by
        // Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentComponent) generatedComponent()).injectCandyFragment((CandyFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater around a wrapper makes views inflated from it see the
        // component-aware context rather than the plain host.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // Throws IllegalStateException when a wrapper already exists and belongs to a different
        // activity than this one. A first attach, with the wrapper still null, always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentComponent) generatedComponent()).injectCandyFragment((CandyFragment) this);
    }
}
