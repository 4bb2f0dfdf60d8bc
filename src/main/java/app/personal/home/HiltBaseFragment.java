/*
 * Base fragment that wires Hilt into the personal home fragment. It wraps the fragment's context
 * and layout inflater with FragmentComponentManager, lazily creates one component manager per
 * fragment, and routes default view-model creation through Hilt's fragment factory. On attach it
 * first builds the wrapped context, then requests the component once, guarded by the injected
 * flag. The first wrapper is kept, and attaching later to a different activity fails a
 * precondition check.
 */
package app.personal.home;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.paging2.PermissionFragment;



import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;


public abstract class HiltBaseFragment extends PermissionFragment implements GeneratedComponentManager {
    /**
     * Null until ensureContext first runs, then reused for the fragment's lifetime.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock object used only while creating componentManager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Read from the base context when the wrapper is built; when true, getContext keeps returning
     * the wrapper after detach.
     */
    public boolean disableGetContext;

    public final void ensureContext() {
        // Runs its body once per fragment instance; later calls keep the first wrapper and flag.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check avoids synchronizing on every call, and the
        // check inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    // Once detached this returns null, unless the get-context fix is disabled.
    @Override
    public final Context getContext() {
        if (super.getContext() != null || this.disableGetContext) {
            this.ensureContext();
            return this.componentContext;
        } else {
            return null;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Returns a copy of the parent inflater bound to a component-aware wrapper, so views
        // inflated by this fragment get that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Builds the wrapper on first attach; the injected flag then limits the component request
        // to the first attach.
        this.ensureContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected here; the casts only check the component and fragment types.
            this.generatedComponent();
            PersonalHomeFragment fragment = (PersonalHomeFragment) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        boolean sameContext;
        // A first attach, with no wrapper yet, counts as the same context. Otherwise the wrapper's
        // activity must be the one now attaching. Example: re-attaching to a new activity instance
        // sets sameContext to false, and checkState throws with the message below.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameContext = false;
        } else {
            sameContext = true;
        }

        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        if (!this.injected) {
            this.injected = true;
            this.generatedComponent();
            PersonalHomeFragment fragment = (PersonalHomeFragment) this;
        }
    }
}
