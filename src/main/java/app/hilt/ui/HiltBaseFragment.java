/*
 * Abstract fragment base that connects Hilt's fragment component to the fragment lifecycle.
 * generatedComponent creates the component manager lazily under a lock. onAttach first builds a
 * context wrapper bound to this fragment and then runs injection once, guarded by the injected
 * flag. getContext and onGetLayoutInflater hand out that wrapped context, so lookups and inflated
 * views can reach the fragment's component. The default view-model factory is wrapped by Hilt's
 * fragment factory.
 */
package app.hilt.ui;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.paging2.PermissionFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;



import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment extends PermissionFragment implements GeneratedComponentManager {
    /**
     * Wraps the host context and carries this fragment; it stays null until initComponentContext
     * first runs and is then never replaced.
     */
    public ContextWrapper componentContext;
    public boolean componentContextReady;
    /**
     * Declared volatile so the unlocked first check in generatedComponent sees a fully built
     * manager created by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second injection when onAttach runs again or when both onAttach overloads run.
     */
    public boolean injected = false;

    /**
     * The wrapper is made once, from the first host context. componentContextReady records whether
     * that context passed FragmentGetContextFix.isFragmentGetContextFixDisabled.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked creation: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both passed the outer check from building two
        // managers.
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
        // With no host context, null is returned unless componentContextReady is set; that flag is
        // only set together with componentContext, so in that case the wrapper built earlier is
        // returned.
        if (super.getContext() == null && !this.componentContextReady) {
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
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // cloneInContext gives the inflater a context wrapper bound to this fragment, so views
        // inflated through it resolve against this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // Throws IllegalStateException when a wrapper already exists but belongs to a different
        // activity than the one now attaching.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        app.di.FragmentComponent fragmentComponent = (app.di.FragmentComponent) generatedComponent();
        // This cast throws unless the subclass is SearchFragment.
        SearchFragment fragment = (SearchFragment) this;
        // getClass() here only makes a null component fail with NullPointerException.
        fragmentComponent.getClass();
    }

    /**
     * Runs the same context setup and guarded injection as the Activity overload, and the injected
     * flag keeps injection to a single run whichever overload runs first.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        app.di.FragmentComponent fragmentComponent = (app.di.FragmentComponent) generatedComponent();
        // Same cast as in the other overload; it throws ClassCastException for any subclass other
        // than SearchFragment.
        SearchFragment fragment = (SearchFragment) this;
        fragmentComponent.getClass();
    }
}
