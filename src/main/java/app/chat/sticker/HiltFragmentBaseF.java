/*
 * Wires a BaseActivityFragment subclass into Hilt. A context wrapper is built once and reused by
 * getContext, and a FragmentComponentManager is made on first demand under a lock. The ViewModel
 * factory is Hilt's wrapper over the inherited factory. Attachment runs initComponentManager and
 * then a once-only injection step that casts this to UserProfileDialog, so an instance of another
 * class throws ClassCastException. The Activity overload first checks that any earlier wrapper
 * belongs to the same activity.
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

import app.ui.sheet2.BaseActivityFragment;

public abstract class HiltFragmentBaseF extends BaseActivityFragment implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Written only together with componentManager. When true, getContext returns the wrapper even
     * without a framework context.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager generatedComponentManager;
    public boolean injected = false;

    /**
     * Guarded by the null test, so calling it again after attach costs nothing and keeps the first
     * wrapper.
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
        // Example: once detached with the flag false, this gives null, as the framework would.
        // With the flag true it gives the old wrapper.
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
        // injected flips before the component is fetched, so whichever overload runs first does
        // the step and the other skips it.
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            UserProfileDialog fragment = (UserProfileDialog) this;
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
        // False only if a wrapper already exists and FragmentComponentManager.b of it is a different activity.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            checkState = false;
        }
        // Throws IllegalStateException when false. With no prior wrapper it passes.
        Preconditions.checkState(checkState, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            UserProfileDialog fragment = (UserProfileDialog) this;
            injector.getClass();
        }
    }
}
