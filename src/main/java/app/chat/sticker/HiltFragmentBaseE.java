/*
 * Hilt integration for a BaseSheetFragment subclass. getContext returns a wrapper cached in
 * componentManager, and generatedComponent returns the component of one lazily created
 * FragmentComponentManager. ViewModels come from Hilt's factory wrapping the inherited default.
 * The wrapper is created by whichever of getContext or onAttach calls initComponentManager first.
 * Each onAttach runs the injection step at most once and casts this to StickerPickerDialog, so an
 * instance of another class throws; reattaching to another activity fails the Activity overload's
 * state check.
 */
package app.chat.sticker;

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

import app.ui.sheet2.BaseSheetFragment;

public abstract class HiltFragmentBaseE extends BaseSheetFragment implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Shared by both onAttach overloads so the injection step happens once per instance.
     */
    public boolean injected = false;

    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile read skips the lock after the first call, and the
        // locked recheck prevents a second manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With the framework context null, the flag false gives null and the flag true gives the
        // wrapper from an earlier attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            StickerPickerDialog fragment = (StickerPickerDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapper built here comes from the inflater, not from componentManager. It is handed
        // to a clone, so the superclass inflater is unchanged.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean checkState = true;
        ContextWrapper componentContextWrapper = this.componentManager;
        // Only an existing wrapper whose FragmentComponentManager.b differs from the incoming activity makes
        // checkState false.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            checkState = false;
        }
        // Compared against the wrapper that already existed, because initComponentManager runs
        // after this. Throws IllegalStateException when false.
        Preconditions.checkState(checkState, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            StickerPickerDialog fragment = (StickerPickerDialog) this;
            injector.getClass();
        }
    }
}
