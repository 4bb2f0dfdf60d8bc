/*
 * The abstract base of InviteShareDialogFragment that gives it a dependency component and injects
 * it. On attach, either onAttach overload wraps the fragment's context with the component once and
 * then injects the subclass through the app's FragmentComponent. The injected flag keeps that to
 * one run. getContext and onGetLayoutInflater hand out the wrapped context, so views and view
 * models built from it reach the same component. The component manager is created lazily, the
 * first time generatedComponent is called, under componentLock.
 */
package invite.share;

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

public abstract class Hilt_InviteShareDialogFragment extends BaseSheetFragment implements GeneratedComponentManager {

    public ContextWrapper componentManager;
    public boolean disableGetContext;
    /**
     * Volatile together with the lock in generatedComponent gives double-checked creation, so
     * concurrent first calls still share one manager.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    // Wraps the fragment's context once so the component can be reached from it.
    public final void initializeComponentContext() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);

            // Read once, at the same time as the wrapping; getContext uses it to decide whether an
            // unattached fragment reports no context.
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // ignore getContext when superclass doesn't have context.
        if (super.getContext() == null && !disableGetContext) {
            // Before attach the superclass has no context, so null is returned rather than a
            // wrapper, unless disableGetContext was set.
            return null;
        }

        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models get the component's default factory, which falls back to the superclass
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();
        // Both onAttach overloads can run for one attach, so this flag keeps injection to a single
        // run. The subclass must be InviteShareDialogFragment and the component the app's
        // FragmentComponent, or the casts throw.
        if (!injected) {
            injected = true;
            ((FragmentComponent) generatedComponent()).injectInviteShareDialogFragment((InviteShareDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that wraps the component, so views created from this
        // inflater can be injected.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws if the fragment re-attaches to a different activity, since the wrapped context
        // and component stay bound to the first one.
        Preconditions.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((FragmentComponent) generatedComponent()).injectInviteShareDialogFragment((InviteShareDialogFragment) this);
        }
    }
}
