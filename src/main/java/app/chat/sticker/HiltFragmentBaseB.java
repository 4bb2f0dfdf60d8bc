/*
 * Gives a BaseActivityFragment subclass its Hilt plumbing: one reusable context wrapper, one
 * lazily created component manager, and a ViewModel factory from DefaultViewModelFactories layered
 * over the inherited factory. initComponentManager makes the wrapper on the first call from
 * getContext or either onAttach. Injection happens once per instance, tracked by injected, and
 * casts this to RedPacketDialog, so an instance of any other class throws ClassCastException at
 * attach. The Activity overload rejects attaching again to a different activity.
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

public abstract class HiltFragmentBaseB extends BaseActivityFragment implements GeneratedComponentManager {
    /**
     * Built once; nothing in this class clears it, so it survives detach and reattach.
     */
    public ContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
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
        // The first test avoids locking on every call. The second, under componentManagerLock,
        // keeps two racing threads from building two managers.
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
            // Example: for a detached fragment, with the framework context null and the flag
            // false, this gives null. With the flag true it gives the wrapper left from the last
            // attach.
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
        // The flag flips before the component is fetched. A repeat call from the other onAttach
        // overload, or a fetch that throws, does not repeat the step.
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            RedPacketDialog fragment = (RedPacketDialog) this;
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
        // The check fails only if an existing wrapper and FragmentComponentManager.b of it differ from the incoming
        // activity.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            checkState = false;
        }
        // The comparison uses the wrapper from before this attach, since initComponentManager runs
        // only afterwards. With no wrapper the check passes; otherwise a different activity throws
        // IllegalStateException.
        Preconditions.checkState(checkState, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            RedPacketDialog fragment = (RedPacketDialog) this;
            injector.getClass();
        }
    }
}
