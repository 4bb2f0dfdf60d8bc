package modules;

/**
 * A module of the app component: its bindings are the providers of AppComponent3.
 */
public final class AppModule {
}
