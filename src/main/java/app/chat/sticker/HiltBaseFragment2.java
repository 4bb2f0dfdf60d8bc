package app.chat.sticker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.sheet2.BaseSheetFragment;

/**
 * Base for a sheet fragment whose context and view-model factory come from a lazily built
 * component. onAttach casts this to BirthdayPickerDialog, so only that subclass can attach.
 */
public abstract class HiltBaseFragment2 extends BaseSheetFragment implements kb.b_2 {

    public volatile hb.e_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public hb.g_2.a_2 componentContext;
    public boolean contextCreated;

    public final void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new hb.g_2.a_2(context, this);
            contextCreated = eb.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object d() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check under the lock stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new hb.e_2(this);
                }
            }
        }
        return componentManager.d();
    }

    @Override
    public final Context getContext() {
        // Before attach there is no host context, so this returns null rather than a wrapper
        // around null.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return gb.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both onAttach overloads can run for one attach; the flag limits injection to a single
        // pass.
        if (!injected) {
            injected = true;
            FragmentEntryPoint fragmentEntryPoint = ((FragmentEntryPoint) (d()));
            BirthdayPickerDialog fragment = (BirthdayPickerDialog) this;
            fragmentEntryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper gives inflated views the same component context
        // that getContext() returns.
        return layoutInflater.cloneInContext(new hb.g_2.a_2(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hb.g_2.a_2 componentContextWrapper = componentContext;
        // A fragment attached again to a different activity would keep a wrapper around the old
        // one, so this check stops it early.
        kb.c_2.a(componentContextWrapper == null
                        || hb.e_2.b(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FragmentEntryPoint fragmentEntryPoint = ((FragmentEntryPoint) (d()));
            BirthdayPickerDialog fragment = (BirthdayPickerDialog) this;
            fragmentEntryPoint.getClass();
        }
    }
}
