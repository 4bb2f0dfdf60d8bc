package app.chat.sticker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.sheet2.BaseSheetFragment;

/**
 * Holds the context wrapper and component for TalkPkFragment. It is abstract and its onAttach
 * casts this, so only that subclass may extend it.
 */
public abstract class HiltFragmentBaseA extends BaseSheetFragment implements kb.b_2 {
    public hb.g_2.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    public volatile hb.e_2 generatedComponentManager;
    public boolean injected = false;

    /**
     * Built once, lazily. disableGetContextFix is read from the same base context at that moment
     * and is never refreshed.
     */
    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new hb.g_2.a_2(super.getContext(), this);
            this.disableGetContextFix = eb.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object d() {
        // Double-checked locking. The field is volatile, so a thread that sees it non-null also
        // sees the fully built object without taking the lock.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new hb.e_2(this);
                }
            }
        }
        return this.generatedComponentManager.d();
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null, and null is returned unless disableGetContextFix
        // is set.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return gb.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // Both onAttach overloads can run. The flag limits injection to one run per instance.
        if (!this.injected) {
            this.injected = true;
            Fragment2 injector = (Fragment2) d();
            // Throws ClassCastException unless the concrete class is TalkPkFragment.
            TalkPkFragment fragment = (TalkPkFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new hb.g_2.a_2(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean checkState = true;
        hb.g_2.a_2 componentContextWrapper = this.componentManager;
        // checkState turns false only when a wrapper already exists and hb.e_2.b of it is not the
        // activity now attaching.
        if (componentContextWrapper != null && hb.e_2.b(componentContextWrapper) != activity) {
            checkState = false;
        }
        kb.c_2.a(checkState, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            Fragment2 injector = (Fragment2) d();
            TalkPkFragment fragment = (TalkPkFragment) this;
            injector.getClass();
        }
    }
}
