package app.di;

import app.base.ApplicationBase;

import app.config.ConfigModule;

import app.hilt.internal.ComponentManager;
import app.hilt.managers.AppComponentManager;
import app.hilt.modules.ContextModule;

import app.module.AppModule;
import app.module.DatabaseModule;
import app.module.RepositoryModule;

import app.network.NetworkModule;

import com.zhy.qianyan.QianyanApplication;

public abstract class BaseApplication extends ApplicationBase implements ComponentManager {

    // Builds the application component on first request.
    public final AppComponentManager componentProvider = new AppComponentManager(new Object() {
        public final AppComponent3 get() {
            ContextModule contextModule = new ContextModule(BaseApplication.this);
            AppModule appModule = new AppModule();
            ConfigModule configModule = new ConfigModule();
            DatabaseModule databaseModule = new DatabaseModule();
            NetworkModule networkModule = new NetworkModule();
            RepositoryModule repositoryModule = new RepositoryModule();
            return new AppComponent3(contextModule, appModule, configModule, databaseModule, networkModule, repositoryModule);
        }
    });

    /**
     * Set before injecting, so a second onCreate never injects the application twice.
     */
    public boolean initialized = false;

    @Override
    public final Object generatedComponent() {
        return componentProvider.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!initialized) {
            initialized = true;

            // This cast fails unless the built component implements ApplicationInjector.
            ApplicationInjector injector = (ApplicationInjector) componentProvider.generatedComponent();

            // Injection runs before super.onCreate, so the fields are already set when the base
            // class's onCreate runs.
            injector.inject((QianyanApplication) this);
        }
        super.onCreate();
    }
}
