/*
 * Provides Hilt support to a BaseActivityFragment subclass through three parts: a context wrapper
 * kept in componentManager, a component manager created lazily behind componentManagerLock, and
 * Hilt's default ViewModel factory around the inherited one. Either onAttach overload creates the
 * wrapper first, as does getContext when a framework context exists or the flag allows it. The
 * one-time injection step keeps the component as a plain Object and casts this to ShareDialog, so
 * an instance of another class throws ClassCastException at attach. A second attach to a different
 * activity is refused.
 */
package app.chat.sticker;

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

public abstract class HiltFragmentBaseD extends BaseActivityFragment implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Fixed when the wrapper is created. When true, getContext keeps returning the wrapper after
     * the framework context is gone.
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
        // Checked without the lock first so later calls stay cheap. The inner check under the lock
        // gives at most one manager per instance.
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
        // Example: with no framework context and the flag false, the result is null. The wrapper
        // is returned only when a context exists or the flag is true.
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
            Object injector = generatedComponent();
            ShareDialog fragment = (ShareDialog) this;
            // getClass on the component throws NullPointerException if generatedComponent returned
            // null.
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
        // Fails the check only when an earlier wrapper exists and FragmentComponentManager.b of it is not this
        // activity.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            checkState = false;
        }
        // A first attach with no wrapper yet passes. A later attach to another activity throws
        // IllegalStateException before anything is rebuilt.
        Preconditions.checkState(checkState, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            Object injector = generatedComponent();
            ShareDialog fragment = (ShareDialog) this;
            injector.getClass();
        }
    }
}
