/*
 * Base class that hooks the bag fragment into Hilt dependency injection. On attach, it wraps the
 * host context in a component context and lazily creates one FragmentComponentManager. It then
 * requests the fragment component once, guarded by the injected flag. getContext and
 * onGetLayoutInflater hand out the wrapped context, so lookups and inflated views resolve through
 * the fragment's component. The default ViewModel factory is replaced by Hilt's.
 */
package app.bag;

import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.paging2.PermissionFragment;
import com.zhy.qianyan.ui.setting.bag.BagFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBagFragmentBase extends PermissionFragment implements GeneratedComponentManager {
    /**
     * Created on first attach and kept afterwards; onAttach(Activity) uses it to detect
     * reattachment to a different activity.
     */
    public ContextWrapper componentContext;
    /**
     * volatile, so the double-checked locking in generatedComponent never hands another thread a
     * partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContext;
    public boolean injected = false;
    public final Object componentLock = new Object();

    /**
     * Only the first call builds the wrapper; later calls keep the existing one, even if the base
     * context has changed.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists. The inner check, made under the
        // lock, keeps two threads from each creating a manager.
        if (this.componentManager == null) {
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
        // When the fragment is detached, the base context is null and so is the result, unless the
        // flag saved at first wrap says the fix is disabled; in that case the earlier wrapper is
        // returned.
        if (super.getContext() == null && !this.disableGetContext) {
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
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            app.di.FragmentComponent bagFragmentInjector = (app.di.FragmentComponent) generatedComponent();
            // The cast requires the concrete subclass to be BagFragment; any other subclass fails
            // here with ClassCastException.
            BagFragment bagFragment = (BagFragment) this;
            bagFragmentInjector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapped context makes views inflated by this fragment see
        // the component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // A fragment reattached to another activity still holds a wrapper tied to the old one,
        // which fails this check with IllegalStateException.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            app.di.FragmentComponent bagFragmentInjector = (app.di.FragmentComponent) generatedComponent();
            BagFragment bagFragment = (BagFragment) this;
            bagFragmentInjector.getClass();
        }
    }
}
