/*
 * Hilt glue for a BaseSheetFragment subclass. getContext hands out a context wrapper cached in
 * componentManager. generatedComponent builds a single FragmentComponentManager on demand, and the
 * default ViewModel factory is Hilt's fragment factory over the inherited one. Both onAttach
 * overloads make sure the wrapper exists and run the injection step once; that step casts this to
 * ChatMuteFragment. The Activity overload also checks that a reattach targets the activity the
 * wrapper was made for.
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

public abstract class HiltFragmentBaseC extends BaseSheetFragment implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Read from the framework context in the same step that builds the wrapper. It decides whether
     * getContext may return the wrapper while no framework context is present.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager generatedComponentManager;
    public boolean injected = false;

    /**
     * Does nothing once a wrapper exists, so the wrapper and the flag keep the values from
     * whichever call ran it first: getContext or either onAttach.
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
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            ChatMuteFragment fragment = (ChatMuteFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext returns a new inflater over the wrapped context and leaves the inflater
        // from the superclass as it was.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean checkState = true;
        ContextWrapper componentContextWrapper = this.componentManager;
        // False only when a wrapper was already made and FragmentComponentManager.b of it is not this activity.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            checkState = false;
        }
        // Throws IllegalStateException on false. It runs before initComponentManager, so it checks
        // the wrapper left by an earlier attach.
        Preconditions.checkState(checkState, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // Once this is true, neither overload repeats the step. It is set before the fetch, so a
        // failed fetch is not retried.
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            ChatMuteFragment fragment = (ChatMuteFragment) this;
            injector.getClass();
        }
    }
}
