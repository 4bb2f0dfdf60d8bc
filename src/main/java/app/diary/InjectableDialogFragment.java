package app.diary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.paging2.PermissionFragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Same setup as the other injectable fragments. The subclass must be a VoiceFragment, because
 * injection casts this to that type.
 */
public abstract class InjectableDialogFragment extends PermissionFragment implements kb.b_2 {
    public hb.g_2.a_2 componentContext;
    public boolean componentContextReady;
    public volatile hb.e_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper is created once. The ready flag is fixed at that moment.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new hb.g_2.a_2(super.getContext(), this);
            this.componentContextReady = eb.a_2.a(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return gb.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // kb.b_2
    public final Object d() {
        // Double-checked locking on a volatile field ensures at most one instance is created and
        // fully visible.
        if (componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new hb.e_2(this);
                }
            }
        }
        return componentManager.d();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null only with no base context and an unset ready flag. Otherwise the wrapper, never the
        // raw context, is returned.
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
        // super.onAttach(context) may already run the Activity overload. The flag keeps members
        // from being injected twice.
        if (!injected) {
            injected = true;
            ((VoiceFragment_GeneratedInjector) d()).injectVoiceFragment((VoiceFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each inflater gets its own wrapper, so inflated views resolve through this fragment.
        return onGetLayoutInflater.cloneInContext(new hb.g_2.a_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hb.g_2.a_2 componentContextWrapper = this.componentContext;
        // Fails when the instance is attached to a second, different activity.
        kb.c_2.a(componentContextWrapper == null || hb.e_2.b(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((VoiceFragment_GeneratedInjector) d()).injectVoiceFragment((VoiceFragment) this);
        }
    }
}
