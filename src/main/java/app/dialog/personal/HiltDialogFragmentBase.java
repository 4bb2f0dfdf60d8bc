/*
 * Adds Hilt injection plumbing to BaseActivityFragment for GoodLuckNoticeDialogFragment. On attach
 * it builds a context wrapper bound to this fragment and, once per instance, looks up the fragment
 * component from a FragmentComponentManager created on demand. getContext returns that wrapper,
 * the layout inflater is cloned with a wrapper of its own, and view-model lookups go through
 * Hilt's default fragment factory. componentContext, disableGetContext and injected carry state
 * between these lifecycle calls.
 */
package app.dialog.personal;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.sheet2.BaseActivityFragment;

public abstract class HiltDialogFragmentBase extends BaseActivityFragment implements GeneratedComponentManager<Object> {
    /**
     * Created lazily by initComponentContext and reused after that.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Read by getContext: when true, the wrapper is still returned after the host context becomes
     * null.
     */
    public boolean disableGetContext;
    /**
     * Guards the component lookup so it happens once even though both onAttach overloads can run
     * for the same attach.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // While detached with the fix not disabled, null is returned rather than the old wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment, so they resolve against its
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so view models are created through Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            // Runs only while componentContext is null, so later host contexts do not replace the
            // first wrapper.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            app.di.FragmentComponent injector = (app.di.FragmentComponent) generatedComponent();
            // Throws ClassCastException unless the concrete instance is a
            // GoodLuckNoticeDialogFragment.
            GoodLuckNoticeDialogFragment fragment = (GoodLuckNoticeDialogFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock keeps two threads from creating separate managers.
        if (componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext2 = componentContext;
        // Throws IllegalStateException when a wrapper already exists for a different activity,
        // which rejects a fragment reattached to a new host.
        Preconditions.checkState(componentContext2 == null || FragmentComponentManager.findActivity(componentContext2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            app.di.FragmentComponent injector = (app.di.FragmentComponent) generatedComponent();
            GoodLuckNoticeDialogFragment fragment = (GoodLuckNoticeDialogFragment) this;
            injector.getClass();
        }
    }
}
