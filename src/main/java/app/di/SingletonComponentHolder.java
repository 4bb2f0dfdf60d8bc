/*
 * Builds the activity-retained component: each build call returns a new SubComponentImpl over the
 * stored singleton component. savedStateHandleHolder only returns this builder, so it can be
 * chained before build.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class SingletonComponentHolder implements ActivityRetainedComponentBuilder {
    public final AppComponent3 singletonComponent;

    public SingletonComponentHolder(AppComponent3 singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    /** The holder is not kept: no retained binding reads the saved state. */
    @Override
    public SingletonComponentHolder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new SubComponentImpl(singletonComponent);
    }
}
