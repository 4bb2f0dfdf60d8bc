/*
 * Fragment base that links this fragment to a FragmentComponentManager component.
 * generatedComponent builds the manager lazily, and getContext hands out one wrapper that is
 * created on first attach. The view-model factory wraps the superclass factory with
 * DefaultViewModelFactories. Both onAttach overloads create the wrapper and then run the one-time
 * step guarded by the injected flag. The Activity overload first rejects reattachment to a
 * different activity.
 */
package app.account.dialog;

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

/**
 * Both the fragment's context and the inflater's context are wrapped in ContextWrapper bound to this
 * fragment. onAttach requires the concrete class to be an AccountUpdateDialog.
 */
public abstract class HiltBaseFragment extends BaseActivityFragment implements GeneratedComponentManager {
    /**
     * Created by the first initComponentContext call and kept afterwards; nothing here clears it,
     * so later attaches reuse the first wrapper.
     */
    public ContextWrapper componentContext;
    /**
     * Captured together with componentContext. When true, getContext keeps returning the wrapper
     * after the superclass context becomes null.
     */
    public boolean allowDetachedContext;
    /**
     * Volatile, so the unsynchronized null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injection step, so a second onAttach through either overload skips that step.
     */
    public boolean injected = false;

    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context superContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            this.allowDetachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking: the second null check inside componentLock ensures that
            // racing callers create only one manager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // When the fragment is detached, this returns null instead of the old wrapper, unless the
        // fix flag allowed detached access.
        if (super.getContext() == null && !this.allowDetachedContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the component and this fragment are only cast.
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            AccountUpdateDialog dialog = (AccountUpdateDialog) this;
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapper means views inflated for this fragment see its
        // component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // An existing wrapper must belong to this same activity; otherwise checkState fails with
        // the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the component and this fragment are only cast.
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            AccountUpdateDialog dialog = (AccountUpdateDialog) this;
            injector.getClass();
        }
    }
}
