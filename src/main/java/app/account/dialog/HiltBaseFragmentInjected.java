package app.account.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.sheet2.BaseActivityFragment;

/**
 * This mirrors HiltBaseFragment, except that attaching injects through BagDialogInjector, so the
 * concrete class must be an ExchangeDialog.
 */
public abstract class HiltBaseFragmentInjected extends BaseActivityFragment implements kb.b_2 {
    public hb.g_2.a_2 componentContext;
    public boolean allowDetachedContext;
    public volatile hb.e_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper is built once. allowDetachedContext keeps the value taken from the first base
     * context.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context superContext = super.getContext();
            this.componentContext = new hb.g_2.a_2(superContext, this);
            this.allowDetachedContext = eb.a_2.a(super.getContext());
        }
    }

    @Override // kb.b_2
    public final Object d() {
        // The volatile field and the lock ensure that concurrent callers create only one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new hb.e_2(this);
                }
            }
        }
        return this.componentManager.d();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // A detached fragment returns null unless allowDetachedContext was set.
        if (super.getContext() == null && !this.allowDetachedContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return gb.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // The injected flag keeps injection to one run, even though both onAttach overloads can
        // fire.
        if (!this.injected) {
            this.injected = true;
            ((BagDialogInjector) d()).inject((ExchangeDialog) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new hb.g_2.a_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hb.g_2.a_2 contextWrapper = this.componentContext;
        // The check passes only on first attach or on reattach to the same activity.
        kb.c_2.a(contextWrapper == null || hb.e_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((BagDialogInjector) d()).inject((ExchangeDialog) this);
        }
    }
}
