/*
 * Supplies the Hilt wiring for SetPasswordFragment on top of PermissionFragment. When the fragment
 * attaches, a context wrapper bound to it is built and, on the first attach only, the fragment
 * component is fetched from a FragmentComponentManager made on demand. getContext hands out that
 * wrapper, the layout inflater is cloned with a wrapped context so inflated views resolve against
 * this fragment's component, and view models are built through Hilt's default fragment factory.
 * The wrapper, the fix flag and the injection flag are kept in fields across lifecycle calls.
 */
package app.teenager2;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.zhy.qianyan.ui.teenager.password.SetPasswordFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.paging2.PermissionFragment;

public abstract class HiltSetPasswordFragment extends PermissionFragment implements GeneratedComponentManager<Object> {
    /**
     * Built lazily and reused for every later getContext call.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Taken from FragmentGetContextFix at wrapper creation; when true, the wrapper is still
     * returned once the host context is null.
     */
    public boolean disableGetContext;
    /**
     * Keeps the component lookup to one run even when both onAttach overloads fire.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // A detached fragment reports null unless the fix flag is disabled.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with a wrapped context lets inflated views see this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models resolve through Hilt's fragment factory, based on the inherited one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // Only the first call builds the wrapper; a later host context does not replace it.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            app.di.FragmentComponent injector = (app.di.FragmentComponent) generatedComponent();
            // The cast throws ClassCastException unless the concrete instance is a
            // SetPasswordFragment.
            SetPasswordFragment fragment = (SetPasswordFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field: one manager is created even under concurrent
        // calls, and unlocked readers see it fully built.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // Throws IllegalStateException if an existing wrapper points at a different activity than
        // the one now attaching.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            app.di.FragmentComponent injector = (app.di.FragmentComponent) generatedComponent();
            SetPasswordFragment fragment = (SetPasswordFragment) this;
            injector.getClass();
        }
    }
}
