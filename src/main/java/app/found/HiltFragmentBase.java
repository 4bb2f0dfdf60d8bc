/*
 * Base fragment that builds its Hilt fragment component lazily and injects the concrete
 * FoundFragment once on attach. initializeComponentContext wraps the host context the first time
 * it runs, and getContext, both onAttach overloads and the layout inflater all hand out or build
 * on that wrapper. generatedComponent creates the component manager under double-checked locking.
 * The injected flag, shared by both attach callbacks, lets injection run only once. Subclasses
 * must be FoundFragment, because injection casts this.
 */
package app.found;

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

public abstract class HiltFragmentBase extends PermissionFragment implements GeneratedComponentManager {
    /**
     * Hilt context wrapper around the host context; null until the first attach, or the first
     * getContext call that reaches initialization.
     */
    public ContextWrapper componentManager;
    public final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a fully published
     * manager.
     */
    public volatile FragmentComponentManager component;
    /**
     * Read from the library flag when the wrapper is built; when true, getContext goes on to wrap
     * even while the fragment has no context.
     */
    public boolean disableGetContext;
    public boolean injected = false;

    public final void initializeComponentContext() {
        // The wrapper is built only once, so a later host context is not re-wrapped;
        // onAttach(Activity) checks for that case.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed through Hilt's fragment factory so view models can receive
        // injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from creating it twice.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context, null is returned instead of a wrapper, unless the fix-disabled
        // flag is set.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The other onAttach overload shares this flag, so whichever runs first does the
        // injection.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentComponent) generatedComponent()).injectFoundFragment((FoundFragment) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so that views inflated by this fragment see the Hilt context
        // wrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        ContextWrapper componentContextWrapper = this.componentManager;
        // An existing wrapper that belongs to another activity means the fragment was reattached
        // to a new host, and checkState then throws IllegalStateException.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentComponent) generatedComponent()).injectFoundFragment((FoundFragment) this);
    }
}
