/*
 * Supplies Hilt support to a BaseActivityFragment subclass: a context wrapper cached in
 * componentManager, one lazily created FragmentComponentManager, and a ViewModel factory from
 * DefaultViewModelFactories over the inherited one. getContext, onAttach(Context) and
 * onAttach(Activity) all rely on initComponentManager to create the wrapper on first use.
 * Injection runs once per instance and casts this to RedPacketDetailDialog, so an instance of
 * another class throws ClassCastException. A reattach to a different activity throws in the
 * Activity overload.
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

public abstract class HiltFragmentBaseG extends BaseActivityFragment implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Only meaningful once the wrapper exists. It decides what getContext returns after the
     * framework context goes away.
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
        // The unlocked null test keeps later calls lock-free. The locked retest makes sure
        // concurrent first calls share one manager.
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
        // Detached with the flag false gives null. Detached with the flag true gives the wrapper
        // from the earlier attach, since initComponentManager will not rebuild it.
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
            RedPacketDetailDialog fragment = (RedPacketDetailDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning leaves the superclass inflater untouched, while inflation through the clone uses
        // the wrapped context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean checkState = true;
        ContextWrapper componentContextWrapper = this.componentManager;
        // checkState becomes false only when a prior wrapper exists and FragmentComponentManager.b of it is not this
        // activity.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            checkState = false;
        }
        // Throws IllegalStateException on false. This runs before initComponentManager, so the
        // wrapper compared is the existing one.
        Preconditions.checkState(checkState, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // Set before the fetch, so the step cannot run twice, even if both overloads are called or
        // the fetch throws.
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            RedPacketDetailDialog fragment = (RedPacketDetailDialog) this;
            injector.getClass();
        }
    }
}
