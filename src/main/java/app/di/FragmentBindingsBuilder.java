/*
 * Hilt builder for fragment components under one activity: it holds the singleton,
 * activity-retained and activity components and passes all three to each FragmentInjectorImpl that
 * build() creates.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the fragment component of one fragment of this activity.
 */
public final class FragmentBindingsBuilder implements FragmentComponentBuilder {
    public final AppComponent3 singletonComponent;
    public final SubComponentImpl activityRetainedComponent;
    public final ActivityInjectorImpl activityComponent;

    public FragmentBindingsBuilder(AppComponent3 singletonComponent, SubComponentImpl activityRetainedComponent, ActivityInjectorImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentBindingsBuilder fragment(Fragment fragment) {
        // The fragment is not kept, so what build() returns depends only on the three parent
        // components.
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Every call gives a new component over the same parents.
        return new FragmentInjectorImpl(singletonComponent, activityRetainedComponent, activityComponent);
    }
}
