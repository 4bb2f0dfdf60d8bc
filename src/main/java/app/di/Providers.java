package app.di;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The app component's scoped providers: each builds its object once, on the first get().
 */
public final class Providers {

    private Providers() {
    }

    public static <T> Provider<T> create(AppComponent3 component, int id) {
        return DoubleCheck.provider(new AppComponent3.ProviderFactory<T>(component, id));
    }
}
