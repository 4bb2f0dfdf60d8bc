/*
 * Hilt base class for FriendListFragment that supplies a wrapped context, a view model factory
 * from Hilt and one field injection on attach. Both onAttach overloads call initContext, which
 * builds the ContextWrapper once and records the get-context fix flag; they then run the one-time
 * injection guarded by injected. generatedComponent creates the FragmentComponentManager lazily,
 * and getContext and onGetLayoutInflater hand out the wrapped context so that inflated views reach
 * the fragment's component.
 */
package app.message;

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

import com.zhy.qianyan.ui.message.FriendListFragment;

import app.paging2.PermissionFragment;

/**
 * Hilt base for {@link FriendListFragment}: wraps the context and injects once on attach.
 */
public abstract class SettingHiltFragmentBase extends PermissionFragment implements GeneratedComponentManager {

    /**
     * Created at the first attach and kept afterwards; onAttach(Activity) compares the activity it
     * wraps with the new one.
     */
    public ContextWrapper contextWrapper;

    /**
     * volatile together with the lock below makes the double-checked creation in
     * generatedComponent build exactly one manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Read from the fix flag together with the wrapper, and false until then.
     */
    public boolean ignoreNullContext;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * Both fields are set only while the wrapper is null, so later calls keep the first context
     * and flag.
     */
    public final void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.ignoreNullContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The check before the lock avoids locking on every call; the check inside stops two
        // threads from both creating a manager.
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
    public final Context getContext() {
        // Returns null like a detached fragment, unless the flag says to ignore that; the
        // fragment's own context is checked again on every call.
        if (super.getContext() == null && !this.ignoreNullContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models created for this fragment can be supplied
        // by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Injection runs at most once even though either onAttach overload may be called, and
        // again on reattach.
        if (this.injected) {
            return;
        }
        this.injected = true;
        CallbackMarker injector = (CallbackMarker) generatedComponent();
        // The cast throws ClassCastException if any subclass other than FriendListFragment
        // attaches.
        FriendListFragment fragment = (FriendListFragment) this;
        injector.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a Hilt wrapper so views inflated through it carry the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // A second attach must come from the same activity as the stored wrapper; any other
        // activity throws IllegalStateException.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        CallbackMarker injector = (CallbackMarker) generatedComponent();
        FriendListFragment fragment = (FriendListFragment) this;
        // getClass throws NullPointerException if the component is null, which makes it an
        // implicit null check on the injector.
        injector.getClass();
    }
}
