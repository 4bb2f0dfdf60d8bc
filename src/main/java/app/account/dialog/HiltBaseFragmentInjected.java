/*
 * Fragment base that provides an ExchangeDialog with its component. generatedComponent lazily
 * builds one FragmentComponentManager. getContext and onGetLayoutInflater return wrappers bound to
 * this fragment, and the view-model factory comes from DefaultViewModelFactories. On the first
 * onAttach, through either overload, it wraps the context and passes this to injectExchangeDialog.
 * The concrete class must therefore be an ExchangeDialog, or the cast throws.
 */
package app.account.dialog;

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

import app.ui.sheet2.BaseActivityFragment;

public abstract class HiltBaseFragmentInjected extends BaseActivityFragment implements GeneratedComponentManager {
    /**
     * Built once by initComponentContext and then reused; it is read by getContext and by the
     * activity check in onAttach(Activity).
     */
    public ContextWrapper componentContext;
    /**
     * Recorded together with the wrapper. When true, getContext keeps returning the wrapper after
     * the fragment detaches.
     */
    public boolean allowDetachedContext;
    /**
     * Volatile, and used with componentLock for double-checked creation of a single manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injection so that repeated attach callbacks inject only once.
     */
    public boolean injected = false;

    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context superContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            this.allowDetachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManager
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
        // Returns null once detached, unless the fix flag was disabled when the wrapper was
        // created.
        if (super.getContext() == null && !this.allowDetachedContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            // The flag is raised before the injection runs, so if the injection throws, later
            // attaches do not retry it.
            this.injected = true;
            ((FragmentComponent) generatedComponent()).injectExchangeDialog((ExchangeDialog) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater's context is wrapped the same way, so inflated views reach this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Rejects a second attach to an activity other than the one the existing wrapper belongs
        // to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentComponent) generatedComponent()).injectExchangeDialog((ExchangeDialog) this);
        }
    }
}
