/*
 * Hilt base for MineFragment: wraps the host context and layout inflater so lookups go through the
 * fragment's component, and injects MineFragment's members once, on first attach. The component
 * manager is built lazily and may be reached from several threads. Both onAttach overloads run
 * ensureComponentContext before injecting, so getContext has its wrapper ready.
 */
package app.mine;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponent;
import app.paging2.PermissionFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;



public abstract class HiltInjectedFragment extends PermissionFragment implements GeneratedComponentManager {

    /**
     * Wrapped host context returned by getContext; null until ensureComponentContext first runs,
     * then kept.
     */
    public ContextWrapper componentManager;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext has become
     * null.
     */
    public boolean componentReady;
    /**
     * Built at most once under componentLock; volatile so other threads see it fully constructed.
     */
    public volatile FragmentComponentManager componentManagerProvider;
    public final Object componentLock;
    /**
     * Set before injecting so the two onAttach paths inject only once between them.
     */
    public boolean injected;

    public HiltInjectedFragment() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: once the manager exists, the unlocked check skips the lock.
        if (componentManagerProvider == null) {
            synchronized (componentLock) {
                if (componentManagerProvider == null) {
                    componentManagerProvider = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerProvider.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Detached with componentReady false gives null; otherwise the wrapper is built if needed
        // and returned.
        if (super.getContext() == null && !componentReady) {
            return null;
        }
        ensureComponentContext();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Builds the wrapper only on the first call; later calls change nothing. componentReady
     * records what FragmentGetContextFix.isFragmentGetContextFixDisabled returns for the host context.
     */
    public final void ensureComponentContext() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            componentReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The clone inflates views with the component-aware wrapper instead of the plain host
        // context.
        LayoutInflater cloned = layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
        return cloned;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            // The cast requires this instance to be a MineFragment.
            injector.injectMineFragment((MineFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // A null wrapper means first attach; otherwise the wrapper's activity must be this same
        // activity, or checkState throws IllegalStateException with the message below.
        boolean sameContext = (contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity);
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            injector.injectMineFragment((MineFragment) this);
        }
    }
}
