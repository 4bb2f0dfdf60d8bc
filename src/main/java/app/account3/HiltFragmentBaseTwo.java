/*
 * Hilt scaffolding for HistoryListFragment: it builds a context wrapper on attach, caches one
 * component manager behind a lock, and hands the wrapper out through getContext and layout
 * inflation. Both onAttach overloads share the injected flag, so the component step runs once per
 * fragment. That step casts the component and the fragment and null-checks the component; it calls
 * no inject method.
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

public abstract class HiltFragmentBaseTwo extends PermissionFragment implements GeneratedComponentManager {
    /**
     * Created from the host context on first need and kept afterwards; the activity check in
     * onAttach(Activity) compares against it.
     */
    public ContextWrapper componentManager;
    public boolean hasComponentContext;
    /**
     * Volatile, so a thread that sees a non-null value also sees the manager fully constructed.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Shared by both attach overloads; once true, later attaches skip the component step.
     */
    public boolean injected = false;

    /**
     * Creates the wrapper on first use only. hasComponentContext stores the FragmentGetContextFix.isFragmentGetContextFixDisabled result for
     * the first base context.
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
                if (this.componentManagerCache == null) {
                    // Checked again inside the lock, so only one manager is ever assigned even if
                    // several threads enter at once.
                    this.componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before any attach, super.getContext() is null and the flag is false, so null is returned
        // just as a plain fragment would return it.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to Hilt's fragment factory helper, passing the default factory as the base.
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
        // The component is cast to the fragment component and only null-checked. The
        // HistoryListFragment cast throws if the subclass is anything else.
        FragmentComponent marker = (FragmentComponent) generatedComponent();
        HistoryListFragment fragment = (HistoryListFragment) this;
        marker.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone's context is a wrapper made for this fragment, so inflated views see that
        // wrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // Fails with IllegalStateException if the existing wrapper's activity is not the activity
        // now attaching; a null wrapper skips the comparison.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        // The flag is set before the casts, so a cast failure on the first attach is not retried
        // on a later one.
        this.injected = true;
        FragmentComponent marker = (FragmentComponent) generatedComponent();
        HistoryListFragment fragment = (HistoryListFragment) this;
        marker.getClass();
    }
}
