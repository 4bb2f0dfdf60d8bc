/*
 * Base sheet fragment that routes its context, layout inflater and view model factory through a
 * FragmentComponentManager, then injects the instance as a CoinChargeDialog.
 * ensureComponentManager creates the context wrapper once and is called from getContext and from
 * both onAttach overloads. generatedComponent creates the manager on first use. The injected flag
 * limits injection to a single run when both onAttach overloads are invoked.
 */
package mireren;

import app.di.FragmentComponent;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.sheet2.BaseSheetFragment;


public abstract class HiltBaseFragment extends BaseSheetFragment implements GeneratedComponentManager {

    /**
     * Created on the first ensureComponentManager call and returned by getContext afterwards.
     */
    public ContextWrapper componentContext;

    /**
     * Captured with the wrapper. When true, getContext skips its null check and goes on to
     * ensureComponentManager.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before the inject call, so repeated attaches return early.
     */
    public boolean injected = false;

    public final void ensureComponentManager() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that Hilt view models are built with injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            // Without a base context, null is returned unless disableGetContextFix is set.
            return null;
        }
        ensureComponentManager();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        // The cast that follows requires the concrete subclass to be a CoinChargeDialog; any other
        // subclass throws ClassCastException here.
        this.injected = true;
        ((FragmentComponent) generatedComponent()).injectCoinChargeDialog((CoinChargeDialog) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a component-aware context, so views inflated here can reach the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = true;
        // Passes when no wrapper exists yet, or when the wrapper's activity matches the one now
        // attaching; otherwise checkState throws IllegalStateException.
        if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentComponent) generatedComponent()).injectCoinChargeDialog((CoinChargeDialog) this);
    }
}
