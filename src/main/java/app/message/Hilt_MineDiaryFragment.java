/*
 * Hilt base for MineDiaryFragment, built on PermissionFragment. It creates a
 * FragmentComponentManager lazily, wraps the fragment's context and inflater so lookups reach the
 * component, and runs one injection step on first attach. That step casts the component to Marker
 * and this fragment to MineDiaryFragment. It then only null-checks the component, so no member of
 * the fragment is set.
 */
package app.message;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.paging2.PermissionFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MineDiaryFragment extends PermissionFragment implements GeneratedComponentManager<Object> {
    /**
     * Taken from the get-context fix flag when the wrapper is created. If it is true, getContext
     * still returns the wrapper after the host is gone.
     */
    public boolean contextAvailable;
    /**
     * The volatile field lets the unlocked null check in generatedComponent see a manager that
     * another thread has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes the injection step run once across both attach overloads.
     */
    public boolean injected = false;
    public ContextWrapper componentContext;

    public final void initComponentContext() {
        // Later calls keep the first wrapper, which the Activity overload compares against the new
        // activity.
        if (this.componentContext == null) {
            Context currentContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(currentContext, this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops a waiting thread from building a second
                // manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // null while there is no host unless the flag is set; otherwise the cached wrapper is
        // returned, and it is made on first call.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles injected view models and falls back to the default factory for
        // the others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            Marker marker = ((Marker) generatedComponent());
            MineDiaryFragment mineDiaryFragment = (MineDiaryFragment) this;
            // Calling getClass only throws if the component is null. It sets nothing on the
            // fragment.
            marker.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives inflated views a context tied to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Fails if the fragment is attached to an activity other than the one its cached wrapper
        // was made for.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            Marker marker = (Marker) generatedComponent();
            MineDiaryFragment mineDiaryFragment = (MineDiaryFragment) this;
            marker.getClass();
        }
    }
}
