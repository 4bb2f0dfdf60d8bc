/*
 * Base fragment that binds itself to a Hilt component: its context, layout inflater and view-model
 * factory all pass through FragmentComponentManager, and it injects itself on first attach. The
 * manager is created lazily under a lock, and the context wrapper is built once and then reused.
 * The injected flag makes injection run once, whichever onAttach overload runs first. Injection
 * casts this to VoiceFragment, so attaching any other subclass fails with a ClassCastException.
 */
package app.diary;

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

import app.paging2.PermissionFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableDialogFragment extends PermissionFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Stays false until the wrapper is first built; getContext reads it to decide whether to
     * return null while there is no base context.
     */
    public boolean componentContextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initializeComponentContext() {
        // Once a wrapper exists this does nothing, so the wrapper and flag from the first call are
        // kept for the life of the fragment.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once a manager exists, and the
        // second check under the lock stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no base context and the flag still false, this returns null like a plain detached
        // fragment; otherwise it builds the wrapper if needed and returns it.
        if (super.getContext() == null && !this.componentContextReady) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both attach overloads share this flag, so the cast and injection happen only once per
        // fragment instance.
        if (!injected) {
            injected = true;
            ((FragmentComponent) generatedComponent()).injectVoiceFragment((VoiceFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a context wrapped for this fragment, so views inflated through it get
        // that wrapper rather than the plain host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // Fails with the given message when an existing wrapper belongs to a different activity
        // from the one now attaching.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((FragmentComponent) generatedComponent()).injectVoiceFragment((VoiceFragment) this);
        }
    }
}
