/*
 * Same attach-and-inject scaffolding as the other Hilt bases, but for VipFragment. On attach, the
 * context wrapper is built, the component is fetched once through the locked cache, and
 * injectVipFragment runs a single time. The wrapper then replaces the host context for getContext
 * and for inflation. A subclass that is not a VipFragment fails at the injection cast.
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

public abstract class HiltFragmentBaseThree extends PermissionFragment implements GeneratedComponentManager {
    /**
     * Context wrapper, created lazily and then reused; getContext returns it in place of the host
     * context.
     */
    public ContextWrapper componentManager;
    public boolean hasComponentContext;
    /**
     * Published through volatile so the fast path in generatedComponent needs no lock once the
     * manager exists.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Flipped before injecting, so a second onAttach for the same attach does not inject twice.
     */
    public boolean injected = false;

    /**
     * Sets up the wrapper only on the first call. hasComponentContext keeps the FragmentGetContextFix.isFragmentGetContextFixDisabled result
     * for that context.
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
                // Re-checked under componentLock so concurrent first callers create only one
                // FragmentComponentManager.
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null is returned only while there is no host context and the recorded flag is false;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the default factory to Hilt's fragment factory helper, which decides how view
        // models for this fragment are created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        // Injection uses the component cast to FragmentComponent; a component of another type
        // throws ClassCastException here.
        this.injected = true;
        ((FragmentComponent) generatedComponent()).injectVipFragment((VipFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the wrapper as their context, so they resolve through the
        // component-aware context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // Attaching to a second, different activity after the wrapper exists throws
        // IllegalStateException with the given message; reattaching to the same activity passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentComponent) generatedComponent()).injectVipFragment((VipFragment) this);
    }
}
