package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds a view-model component for one view model. No view model binding reads the saved state or
 * the lifecycle, so neither is kept.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final AppComponent3 singletonComponent;
    public final SubComponentImpl activityRetainedComponent;

    public ViewModelCBuilder(AppComponent3 singletonComponent, SubComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new AppComponent(singletonComponent, activityRetainedComponent);
    }
}
