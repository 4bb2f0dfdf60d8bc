/*
 * Serves as the activity-retained component and hands out new ViewBindings objects made from
 * itself and the singleton component. Its lifecycle comes from a DoubleCheck-wrapped ProviderImpl,
 * so the first getActivityRetainedLifecycle call creates a RetainedLifecycleImpl and later calls
 * on the same instance return that same object.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SubComponentImpl extends ComponentAggregate {
  public final AppComponent3 singletonComponent;

  public final SubComponentImpl self = this;

  public final Provider<ActivityRetainedLifecycle> lazyInstance;

  public SubComponentImpl(AppComponent3 singletonComponent) {
    this.singletonComponent = singletonComponent;

    this.lazyInstance = DoubleCheck.provider(new ProviderImpl<>());
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return lazyInstance.get();
  }

  @Override
  public final ViewBindings activityComponentBuilder() {
    SubComponentImpl self = this.self;
    AppComponent3 singletonComponent = this.singletonComponent;
    return new ViewBindings(singletonComponent, self);
  }

  public static final class ProviderImpl<T> implements Provider<T> {
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }
}
