package app.found;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.paging2.PermissionFragment;

public abstract class HiltFragmentBase extends PermissionFragment implements kb.b_2 {
    public hb.g_2.a_2 componentManager;
    public final Object componentLock = new Object();
    public volatile hb.e_2 component;
    public boolean disableGetContext;
    public boolean injected = false;

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new hb.g_2.a_2(context, this);
            this.disableGetContext = eb.a_2.a(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return gb.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // kb.b_2
    public final Object d() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new hb.e_2(this);
                }
            }
        }
        return this.component.d();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ParentCallback) d()).onParentReady((FoundFragment) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new hb.g_2.a_2(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        hb.g_2.a_2 componentContextWrapper = this.componentManager;
        if (componentContextWrapper != null && hb.e_2.b(componentContextWrapper) != activity) {
            sameActivity = false;
        }
        kb.c_2.a(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ParentCallback) d()).onParentReady((FoundFragment) this);
    }
}
