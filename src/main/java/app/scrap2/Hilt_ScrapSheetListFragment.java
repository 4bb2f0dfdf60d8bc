/*
 * Gives Hilt a way to reach the fragment's component through its context. On attach, the host
 * context is wrapped once, and both getContext and the layout inflater return that wrapper. The
 * FragmentComponentManager is created lazily under double-checked locking. Both onAttach overloads
 * share the injected flag, so the component is resolved once per instance. onAttach(Activity) also
 * checks that any later attach is to the same activity.
 */
package app.scrap2;

import app.di.FragmentComponent;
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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of ScrapSheetListFragment: supplies the component context and Hilt's view model factory; it has no members to inject.
 */
public abstract class Hilt_ScrapSheetListFragment extends PermissionFragment
        implements GeneratedComponentManager {
    /**
     * Volatile so that a thread reading it as non-null outside the lock sees the finished manager.
     */
    public volatile FragmentComponentManager component;
    /**
     * Set on the first attach and never cleared, so later attaches and getContext calls reuse the
     * same wrapper.
     */
    public ContextWrapper componentManager;
    public boolean contextReady;
    public final Object componentLock = new Object();

    public final void initContextWrapper() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper; getContext uses it to decide whether to return
            // the wrapper after the host context is gone.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null, so this returns null unless the flag read at
        // wrapping time was true.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // androidx calls onAttach(Activity) from onAttach(Context) when the host is an activity,
        // so both overloads can run for one attach; this flag keeps the component lookup to a
        // single run.
        if (!injected) {
            injected = true;
            ((FragmentComponent) generatedComponent()).getClass();
        }
    }

    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get the component-aware wrapper as their context, not
        // the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentComponent) generatedComponent()).getClass();
        }
    }
}
