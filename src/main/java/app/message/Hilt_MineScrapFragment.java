/*
 * Hilt base for MineScrapFragment, built on PermissionFragment. It creates the component manager
 * lazily in generatedComponent, and wraps the context and inflater so that lookups reach that
 * component. Its injection step runs once, on whichever attach overload comes first. The step
 * casts the component to CallbackMarker3 and this fragment to MineScrapFragment, then only
 * null-checks the component.
 */
package app.message;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.paging2.PermissionFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MineScrapFragment extends PermissionFragment implements GeneratedComponentManager<Object> {
    /**
     * Set from the get-context fix flag as the wrapper is first made. When it is true, getContext
     * returns the wrapper even without a host.
     */
    public boolean contextAvailable;
    /**
     * Declared volatile so that the read before the lock sees a manager only after it has been
     * fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards the injection step so that it runs at most once for this fragment instance.
     */
    public boolean injected = false;
    public ContextWrapper componentContext;

    public final void initComponentContext() {
        // The wrapper is created on the first call only, and the Activity attach path later checks
        // it.
        if (this.componentContext == null) {
            Context currentContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(currentContext, this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock, so two threads racing here end up sharing one
                // manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Gives null before attachment, or after detachment when the flag is false. Otherwise it
        // gives the lazily built wrapper.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so Hilt-provided view models can be created, with the
        // default factory used as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            CallbackMarker3 injector = ((CallbackMarker3) generatedComponent());
            MineScrapFragment mineScrapFragment = (MineScrapFragment) this;
            // getClass is called only for its null check on the component, and no field of the
            // fragment is assigned.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation through the clone lets views resolve this fragment's component from their
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Throws if a wrapper already exists for an activity other than the one now attaching.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            CallbackMarker3 injector = (CallbackMarker3) generatedComponent();
            MineScrapFragment mineScrapFragment = (MineScrapFragment) this;
            injector.getClass();
        }
    }
}
