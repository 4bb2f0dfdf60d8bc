/*
 * Gives subclasses a Hilt fragment component, built the first time the fragment attaches and
 * shared after that. Attaching creates a context wrapper from the host context. getContext and the
 * layout inflater then hand out that wrapper, and the view-model factory is wrapped by Hilt's
 * fragment factory. initContextWrapper must run before getContext can return anything once the
 * host context is gone.
 */
package app.article.collection;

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

import app.paging2.PermissionFragment;

import com.zhy.qianyan.ui.found.article.ArticleListFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltArticleFragment extends  PermissionFragment implements GeneratedComponentManager {
    /**
     * Created once from the base fragment's context and kept for the fragment's life.
     */
    public ContextWrapper componentManager;
    /**
     * Taken from FragmentGetContextFix together with the wrapper. Once true, getContext returns
     * the wrapper even when the base context is null.
     */
    public boolean componentReady;
    public volatile FragmentComponentManager component;
    public final Object lock = new Object();

    public final void initContextWrapper() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Guards the attach path, so generatedComponent is reached from onAttach only on the first
     * attach.
     */
    public boolean injected = false;


    @Override
    public final Object generatedComponent() {
        // The volatile field and the second null check under the lock ensure only one component is
        // built, even if generatedComponent() is called at the same time from several threads.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context and no wrapper yet, componentReady is still false, so this returns
        // null.
        if (super.getContext() == null && !this.componentReady) {
            return null;
        }
        initContextWrapper();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wraps the default one, letting view models for this fragment be built
        // with injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final void onAttach(Context context) {
        // The base attach runs first, so super.getContext() is available when the wrapper is
        // created.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            generatedComponent();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made around the cloned inflater on each call, so views inflated for
        // this fragment see the Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This passes only if no wrapper exists yet or FragmentComponentManager.b of the existing wrapper is this
        // activity. A reattach to a different activity fails with the message.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            generatedComponent();
        }
    }
}
