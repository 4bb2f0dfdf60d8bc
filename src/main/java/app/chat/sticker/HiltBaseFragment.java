/*
 * Base fragment that connects Hilt's generated component to a fragment. It wraps the host context
 * so lookups resolve through the component, creates the component manager once, and routes view
 * model creation and layout inflation through Hilt's fragment helpers. initInjectionContext must
 * run after attach, because it wraps super.getContext(). The two onAttach overloads share one
 * injected flag. Because onAttach casts this to RedPacketDialog2, any other subclass fails with
 * ClassCastException on attach.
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

import app.ui.sheet2.BaseActivityFragment;

public abstract class HiltBaseFragment extends BaseActivityFragment implements GeneratedComponentManager {
    /**
     * Wraps the host context. It stays null until initInjectionContext runs, and after that it is
     * never replaced.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after the fragment is detached.
     */
    public boolean contextDisabled;
    /**
     * Marked volatile so that the unlocked first check in generatedComponent sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps the injection block to one run when both onAttach overloads are called.
     */
    public boolean injected = false;

    public final void initInjectionContext() {
        // Only the first call creates the wrapper. Later attaches keep it, and onAttach(Activity)
        // compares it against the new activity.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Creates the component manager once, guarded by double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Once super returns null after detach, this also returns null unless the fix is disabled,
        // in which case the earlier wrapper is returned.
        if (super.getContext() == null && !contextDisabled) {
            return null;
        }
        initInjectionContext();
        return contextWrapper;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory instead of replacing it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initInjectionContext();
        // The flag is set before the component is fetched, so a second attach skips this block.
        if (!injected) {
            injected = true;
            FragmentComponent entryPoint = (FragmentComponent) generatedComponent();
            RedPacketDialog2 fragment = (RedPacketDialog2) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapped context so that views inflated for this fragment
        // resolve through the same component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The first attach passes because the wrapper is still null. A later attach with a
        // different activity fails with IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initInjectionContext();
        if (!injected) {
            injected = true;
            FragmentComponent entryPoint = (FragmentComponent) generatedComponent();
            RedPacketDialog2 fragment = (RedPacketDialog2) this;
            entryPoint.getClass();
        }
    }
}
