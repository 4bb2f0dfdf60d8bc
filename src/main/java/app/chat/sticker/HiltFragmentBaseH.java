/*
 * Hilt wiring for a BaseSheetFragment subclass, built around a context wrapper in componentManager
 * and a lazily created FragmentComponentManager. getContext and both onAttach overloads go through
 * initComponentManager, so whichever runs first sets the wrapper and the get-context flag. The
 * injection step, guarded by injected, reads the component and casts this to ClubSettingsFragment.
 * The default ViewModel factory is Hilt's fragment factory over the inherited one. The Activity
 * overload rejects attaching to a new activity.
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

public abstract class HiltFragmentBaseH extends BaseSheetFragment implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    /**
     * Guards only the creation of generatedComponentManager; the wrapper field is not locked.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Defaults to false, so before any wrapper exists getContext returns null whenever the
     * framework has no context.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager generatedComponentManager;
    public boolean injected = false;

    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: a volatile read outside the lock and a second check inside it, so at
        // most one manager is created.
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
        // Both overloads carry this step. The flag, set before the component is fetched, makes
        // only the first one do it.
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            ClubSettingsFragment fragment = (ClubSettingsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Builds a fresh wrapper from the inflater and hands it to a cloned inflater, leaving the
        // superclass inflater as it was.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean checkState = true;
        ContextWrapper componentContextWrapper = this.componentManager;
        // The check fails only when a wrapper already exists and FragmentComponentManager.b of it is not the
        // activity being attached.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            checkState = false;
        }
        // With no earlier wrapper the check passes. Otherwise a different activity makes
        // checkState throw IllegalStateException.
        Preconditions.checkState(checkState, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            ClubSettingsFragment fragment = (ClubSettingsFragment) this;
            injector.getClass();
        }
    }
}
