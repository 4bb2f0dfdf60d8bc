/*
 * Application base that owns the app-wide Hilt component and injects the application before the
 * framework's onCreate runs. The component manager builds AppComponent3 from its six modules when
 * first asked, and both generatedComponent and onCreate get the component through it.
 */
package app.di;

import android.app.Application;

import config.NetworkConfigModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import modules.AppModule;
import modules.NetworkModule;
import modules.RepositoryModule;

import services.ServiceModule;

import com.zhy.qianyan.QianyanApplication;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {

    // Builds the application component on first request.
    public final ApplicationComponentManager componentProvider = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final AppComponent3 get() {
            ApplicationContextModule contextModule = new ApplicationContextModule(BaseApplication.this);
            AppModule appModule = new AppModule();
            NetworkConfigModule configModule = new NetworkConfigModule();
            ServiceModule serviceModule = new ServiceModule();
            NetworkModule networkModule = new NetworkModule();
            RepositoryModule repositoryModule = new RepositoryModule();
            return new AppComponent3(contextModule, networkModule, serviceModule, appModule, configModule, repositoryModule);
        }
    });

    public boolean initialized = false;

    @Override
    public final Object generatedComponent() {
        return componentProvider.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The initialized flag keeps a second onCreate call from injecting again.
        if (!initialized) {
            initialized = true;

            // This cast throws ClassCastException unless the component implements
            // ApplicationInjector, and the next one throws unless this object is a
            // QianyanApplication.
            ApplicationInjector injector = (ApplicationInjector) componentProvider.generatedComponent();

            injector.inject((QianyanApplication) this);
        }
        super.onCreate();
    }
}
