/*
 * Hilt plumbing for an activity-backed fragment. It wraps the context and the layout inflater with
 * Hilt's fragment wrapper, sends view models through Hilt's factory, and builds the fragment
 * component lazily. On the first attach it creates the wrapper and then injects this fragment
 * through FragmentComponent.injectScrapLocationCardDialogFragment. That makes
 * ScrapLocationCardDialogFragment the only subclass type that can attach without a
 * ClassCastException.
 */
package app.scrap5;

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

public abstract class HiltFragmentBaseB extends BaseActivityFragment implements GeneratedComponentManager {

    /**
     * Created on the first initComponentManager call and kept after that; later calls do not
     * replace it.
     */
    public ContextWrapper componentManager;
    /**
     * Result of isFragmentGetContextFixDisabled, read by getContext when super.getContext() is
     * null.
     */
    public boolean contextFixEnabled;

    /** Lazily creates the context wrapper for this fragment if it has not yet been created. */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before any base context exists, a false flag yields null. A true flag goes on to create
        // and return the wrapper.
        if (super.getContext() == null) {
            if (!contextFixEnabled) {
                return null;
            }
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models are resolved by Hilt's factory, which is handed super's factory as the
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped for this fragment rather than the plain inflater
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Volatile field plus lock, so the holder is built once even if generatedComponent() is called from several
        // threads.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    /** Injects this fragment once, on its first attach. */
    private void inject() {
        if (!injected) {
            // Marked done before the call, so a throwing injection is not attempted again on
            // re-attach.
            injected = true;
            ((FragmentComponent) generatedComponent()).injectScrapLocationCardDialogFragment((ScrapLocationCardDialogFragment) this);
        }
    }

    /**
     * Guards against injecting twice when both onAttach overloads run.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException when the fragment is re-attached to an activity other
        // than the one the existing wrapper was built from. A first attach passes because the
        // wrapper is null.
        Preconditions.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }
}
