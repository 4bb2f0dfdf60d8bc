/*
 * Hilt base fragment that wraps its context with FragmentComponentManager, builds the component
 * lazily, and injects itself as a ScrapStickerPanelPagerFragment when attached. Both onAttach
 * overloads run ensureComponentContext before injection, and the injected flag stops a second
 * attach from injecting again. A subclass that is not a ScrapStickerPanelPagerFragment fails the
 * cast in onAttach.
 */
package app.scrap3;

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

public abstract class ComponentFragment extends PermissionFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper and contextInjected are set together on the first call only; later calls keep
     * them even if the base context changes.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets the fast path skip the lock, and the second null check inside
        // stops two threads from each creating a manager.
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
        // With no base context this returns null unless contextInjected is set; otherwise the
        // wrapper is made on demand and returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over a wrapped context, so views are inflated with the
        // component's context wrapper.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentComponent) generatedComponent()).injectScrapStickerPanelPagerFragment((ScrapStickerPanelPagerFragment) this);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A fragment reattached to a different activity fails here, since an existing wrapper must
        // lead back to the same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentComponent) generatedComponent()).injectScrapStickerPanelPagerFragment((ScrapStickerPanelPagerFragment) this);
    }
}
