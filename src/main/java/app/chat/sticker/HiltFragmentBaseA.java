/*
 * Supplies Hilt wiring for a BaseSheetFragment subclass: a cached context wrapper, a lazily built
 * fragment component, and Hilt's ViewModel factory wrapped around the superclass factory.
 * getContext and both onAttach overloads go through initComponentManager, so whichever runs first
 * builds the wrapper. Each onAttach runs the injection step once, guarded by injected, and casts
 * this to TalkPkFragment, so an instance that is not a TalkPkFragment throws ClassCastException at
 * attach. The Activity overload also refuses reattachment to a different activity.
 */
package app.chat.sticker;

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

import app.ui.sheet2.BaseSheetFragment;

public abstract class HiltFragmentBaseA extends BaseSheetFragment implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    /**
     * volatile lets threads that skip the lock in generatedComponent see a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public boolean injected = false;

    /**
     * Builds the wrapper and reads the get-context flag together, and only when no wrapper exists.
     * Both then keep the values the first call set.
     */
    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After detach the framework context is null. With the flag false this returns null; with
        // it true it returns the wrapper kept from the earlier attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // The flag is set before the component is fetched. The step therefore runs at most once
        // per instance, even if both overloads run or the fetch throws.
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            TalkPkFragment fragment = (TalkPkFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean checkState = true;
        ContextWrapper componentContextWrapper = this.componentManager;
        // checkState turns false only when a wrapper already exists and FragmentComponentManager.b of it is not the
        // activity now attaching.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            checkState = false;
        }
        // Throws IllegalStateException when false. It runs before initComponentManager, so it
        // compares against the wrapper from an earlier attach; with no wrapper yet it passes.
        Preconditions.checkState(checkState, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            TalkPkFragment fragment = (TalkPkFragment) this;
            injector.getClass();
        }
    }
}
