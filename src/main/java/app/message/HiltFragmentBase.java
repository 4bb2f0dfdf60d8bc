/*
 * Supplies a Hilt component and a component-aware Context to its subclass. The first call to
 * generatedComponent creates the FragmentComponentManager, and getContext and onGetLayoutInflater
 * hand out contexts wrapped by FragmentComponentManager. Both onAttach overloads share the
 * injected flag, so injection happens on the first attach only.
 */
package app.message;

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

import app.paging2.PermissionFragment;
import com.zhy.qianyan.ui.message.ConversationFragment;

/**
 * Base that gives ConversationFragment its component and injects it once on attach. generatedComponent() is cast to
 * ConversationFragment, so only that subclass fits.
 */
public abstract class HiltFragmentBase extends PermissionFragment implements GeneratedComponentManager {
    /**
     * Wrapped context, created on first need and reused afterwards.
     */
    public ContextWrapper componentManager;
    /**
     * Records whether the get-context fix is disabled, which lets getContext return the wrapper
     * after detach.
     */
    public boolean contextAvailable;
    /**
     * Lazily created component manager; it is volatile so the double-checked creation below is
     * visible across threads.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so whichever onAttach runs first injects and the other skips.
     */
    public boolean injected = false;

    public final void initializeComponentContext() {
        // The wrapper and contextAvailable are computed together, once, on the first call that
        // finds no wrapper.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field. componentHolder is created once even if
        // several threads call generatedComponent() together.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After detach super.getContext() is null, and the wrapper is still returned only when
        // contextAvailable was set true.
        if (super.getContext() != null || this.contextAvailable) {
            initializeComponentContext();
            return this.componentManager;
        }
        return null;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's default factory through DefaultViewModelFactories, so view models
        // are created through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentComponent) generatedComponent()).injectConversationFragment((ConversationFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapped context, so views inflated by this fragment see
        // the component context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // Reattaching to a different activity than the one the wrapper was built for throws
        // IllegalStateException with the shown message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentComponent) generatedComponent()).injectConversationFragment((ConversationFragment) this);
        }
    }
}
