package app.di;

public final class SubComponentImpl extends ComponentAggregate {
  public final AppComponent singletonComponent;

  public final SubComponentImpl self = this;

  public final lb.e_2<db.a_2> lazyInstance;

  public SubComponentImpl(AppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;

    // lazyInstance is created once per sub-component, and getService always goes through it.
    this.lazyInstance = lb.a_2.a(new ProviderImpl<>());
  }

  @Override
  public final db.a_2 getService() {
    return lazyInstance.get();
  }

  @Override
  public final ViewBindings fragmentComponentBuilder() {
    SubComponentImpl self = this.self;
    AppComponent singletonComponent = this.singletonComponent;
    return new ViewBindings(singletonComponent, self);
  }

  public static final class ProviderImpl<T> implements lb.e_2<T> {
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      return (T) new gb.e_2();
    }
  }
}
