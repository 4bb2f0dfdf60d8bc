package app.di;

/**
 * Holds one app-wide component. The field is final and is set only in the constructor.
 */
public final class SingletonComponentHolder {
    public final AppComponent singletonComponent;

    public SingletonComponentHolder(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
