/*
 * Builds and wires the app's long-lived objects by hand: the constructor stores six modules and
 * makes one provider per binding, each tagged with an integer id, and ProviderFactory.get switches
 * on that id to build the object. Each build pulls its own dependencies back through the
 * component's other provider fields. The application from ApplicationContextModule feeds the
 * context, DataStore and both databases, while the Gson instance feeds one converter that two
 * Retrofit builds share along with one OkHttpClient. Those Retrofit builds yield the API
 * interfaces, which feed the repositories, then AppViewModel and AppInitializer, which inject
 * finally writes into QianyanApplication.
 */
package app.di;

import app.AppViewModel;

import app.json.adapters.EmptyObjectAsListFactory;
import app.json.adapters.KotlinNonNullFactory;
import app.api.ClubChatApi;
import app.api.ClubVisitorApi;
import app.api.CollectionApi;
import app.api.TalkApi;
import config.NetworkConfigModule;
import core.DataStoreDelegates;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.room.Room;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import core.QianyanInterceptor;
import app.signing.QianyanV2RequestHelper;
import holders.MessageApiHolder;
import modules.AppModule;
import modules.DatabaseProviders;
import modules.NetworkModule;
import modules.RepositoryModule;
import com.zhy.qianyan.core.data.datasource.TalkDataSource;
import app.data.continuation.ScrapEditActions;
import app.data.continuation.ServiceLocator;
import app.account2.AccountRepository;
import app.account2.DataSources;
import app.account2.MessageRepository;
import app.account2.QianyanRepository;
import app.account2.ScrapDraftHolder;
import app.account2.ScrapRepository;
import app.account2.StarRepository;
import app.oss.OssClientHolder;
import services.ServiceModule;
import sources.ArticleApiHolder;
import app.flags.AppInitializer;
import app.flags.AttachmentUploader;
import app.flags.AudioTrackManager;
import app.flags.FlagStore;
import app.flags.ResourceDownloader;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zhy.qianyan.QianyanApplication;
import com.zhy.qianyan.core.data.api.QianyanService;
import com.zhy.qianyan.core.data.api.QianyanV2Service;
import com.zhy.qianyan.core.data.api.ScrapService;
import com.zhy.qianyan.core.data.api.StarService;
import com.zhy.qianyan.core.data.database.IMDatabase;
import com.zhy.qianyan.core.data.database.QianyanDatabase;
import com.zhy.qianyan.utils.share.ShareUtils;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class AppComponent3 extends ServiceComponent {
  public final AppModule appModule;

  public final ApplicationContextModule applicationModule;

  public final NetworkConfigModule networkConfigModule;

  public final RepositoryModule repositoryModule;

  public final NetworkModule networkModule;

  public final ServiceModule serviceModule;

  /**
   * Field initializers run before the constructor body, so every factory created there receives
   * this component rather than null.
   */
  public final AppComponent3 self = this;

  /**
   * Resolves to the application context (id 9), not an Activity, so holders such as
   * QianyanV2RequestHelper and AudioTrackManager do not keep a screen alive.
   */
  public final Provider<Context> contextProvider;

  public final Provider<ResourceDownloader> fileHelperProvider;

  public final Provider<DataStore<Preferences>> preferencesProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<FlagStore> settingsProvider;

  public final Provider<QianyanRepository> qianyanRepositoryProvider;

  public final Provider<AccountRepository> chatRepositoryProvider;

  public final Provider<OssClientHolder> helperProvider;

  public final Provider<AttachmentUploader> controllerProvider;

  public final Provider<AppViewModel> messageManagerProvider;

  public final Provider<ShareUtils> shareUtilsProvider;

  public final Provider<AudioTrackManager> downloaderProvider;

  public final Provider<AppInitializer> workerProvider;

  public final Provider<CollectionApi> messageApiProvider;

  public final Provider<DataSources> userRepositoryProvider;

  public final Provider<ClubChatApi> contactApiProvider;

  public final Provider<MessageRepository> contactRepositoryProvider;

  public final Provider<ClubVisitorApi> groupApiProvider;

  public final Provider<TalkApi> friendApiProvider;

  public final Provider<ScrapDraftHolder> friendRepositoryProvider;

  public final Provider<ScrapService> scrapServiceProvider;

  public final Provider<ScrapRepository> scrapRepositoryProvider;

  public final Provider<StarService> starServiceProvider;

  public final Provider<StarRepository> starRepositoryProvider;

  /**
   * The one client used by both Retrofit builds (ids 7 and 14) and by AudioTrackManager (id 23),
   * so its interceptors, timeouts and disk cache apply to all of them.
   */
  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<QianyanInterceptor> qianyanInterceptorProvider;

  public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public final Provider<QianyanDatabase> qianyanDatabaseProvider;

  public final Provider<GsonConverterFactory> gsonConverterProvider;

  public final Provider<Retrofit> retrofitProvider;

  public final Provider<QianyanService> qianyanServiceProvider;

  /**
   * Same client and converter as retrofitProvider; only the base URL differs, taken from
   * QianyanV2Service.BASE_URL.
   */
  public final Provider<Retrofit> retrofitV2Provider;

  public final Provider<QianyanV2Service> qianyanV2ServiceProvider;

  /**
   * Passed to ServiceLocator as its fourth argument, next to both service interfaces and Gson.
   */
  public final Provider<QianyanV2RequestHelper> tokenStoreProvider;

  public final Provider<IMDatabase> imDatabaseProvider;

  public AppComponent3(ApplicationContextModule applicationModuleParam, NetworkModule networkModuleParam,
      ServiceModule serviceModuleParam, AppModule appModuleParam,
      NetworkConfigModule networkConfigModuleParam, RepositoryModule repositoryModuleParam) {

    this.appModule = appModuleParam;
    this.applicationModule = applicationModuleParam;
    this.networkConfigModule = networkConfigModuleParam;
    this.repositoryModule = repositoryModuleParam;
    this.networkModule = networkModuleParam;
    this.serviceModule = serviceModuleParam;

    // The id given to each provider must match the case in ProviderFactory.get that builds that
    // type; a wrong id hands back an object of another type, and the unchecked cast there only
    // fails later, at the caller.
    this.preferencesProvider = Providers.create(self, 2);
    this.gsonProvider = Providers.create(self, 3);
    this.settingsProvider = Providers.create(self, 1);
    this.contextProvider = Providers.create(self, 9);
    this.qianyanInterceptorProvider = Providers.create(self, 10);
    this.loggingInterceptorProvider = Providers.create(self, 11);
    this.okHttpClientProvider = Providers.create(self, 8);
    this.gsonConverterProvider = Providers.create(self, 12);
    this.retrofitProvider = Providers.create(self, 7);
    this.qianyanServiceProvider = Providers.create(self, 6);
    this.retrofitV2Provider = Providers.create(self, 14);
    this.qianyanV2ServiceProvider = Providers.create(self, 13);
    this.tokenStoreProvider = Providers.create(self, 15);
    this.qianyanDatabaseProvider = Providers.create(self, 16);
    this.imDatabaseProvider = Providers.create(self, 17);
    this.qianyanRepositoryProvider = Providers.create(self, 5);
    this.chatRepositoryProvider = Providers.create(self, 18);
    this.helperProvider = Providers.create(self, 20);
    this.controllerProvider = Providers.create(self, 19);
    this.messageManagerProvider = Providers.create(self, 4);
    this.workerProvider = Providers.create(self, 0);
    this.fileHelperProvider = Providers.create(self, 21);
    this.shareUtilsProvider = Providers.create(self, 22);
    this.downloaderProvider = Providers.create(self, 23);
    this.messageApiProvider = Providers.create(self, 25);
    // Each raw ProviderFactory builds a fresh object on every get(). The repositories and APIs
    // from here on reach callers only through the DoubleCheck.provider result.
    this.userRepositoryProvider = DoubleCheck.provider(new ProviderFactory<>(self, 24));
    // ProviderFactory reads the component's fields only inside get(), so contactRepositoryProvider
    // (id 26) finds contactApiProvider already set even though it is built from it.
    this.contactApiProvider = DoubleCheck.provider(new ProviderFactory<>(self, 27));
    this.contactRepositoryProvider = DoubleCheck.provider(new ProviderFactory<>(self, 26));
    this.groupApiProvider = DoubleCheck.provider(new ProviderFactory<>(self, 28));
    this.friendApiProvider = DoubleCheck.provider(new ProviderFactory<>(self, 30));
    this.friendRepositoryProvider = DoubleCheck.provider(new ProviderFactory<>(self, 29));
    this.scrapServiceProvider = DoubleCheck.provider(new ProviderFactory<>(self, 32));
    this.scrapRepositoryProvider = DoubleCheck.provider(new ProviderFactory<>(self, 31));
    this.starServiceProvider = DoubleCheck.provider(new ProviderFactory<>(self, 34));
    this.starRepositoryProvider = DoubleCheck.provider(new ProviderFactory<>(self, 33));
  }

  /**
   * Makes a new ServiceLocator on every call, so QianyanRepository (id 5) and AccountRepository
   * (id 18) each hold their own instance, built from the same four providers.
   */
  public static ServiceLocator createRepository(AppComponent3 $appComponent3) {
    return new ServiceLocator(
        $appComponent3.qianyanServiceProvider.get(), $appComponent3.qianyanV2ServiceProvider.get(),
        $appComponent3.gsonProvider.get(), $appComponent3.tokenStoreProvider.get());
  }

  @Override
  public final void inject(QianyanApplication application) {
    application.thirdPartyUtils = workerProvider.get();
    application.flagUtils = settingsProvider.get();
    application.appViewModel = messageManagerProvider.get();
    application.qianyanDatabase = qianyanDatabaseProvider.get();
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  @Override
  public final SingletonComponentHolder retainedComponentBuilder() {
    return new SingletonComponentHolder(self);
  }

  /**
   * Stateless apart from its two final fields; all per-binding logic lives in the switch in get(),
   * keyed by id.
   */
  public static final class ProviderFactory<T> implements Provider<T> {
    public final AppComponent3 component;

    public final int id;

    public ProviderFactory(AppComponent3 component, int id) {
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // The cast to T is unchecked; correctness depends on each field being paired with the id
      // whose case builds its declared type.
      switch (id) {
        case 0: {
          // Built with its no-arg constructor and filled by field assignment afterward, so
          // mAppViewModel is null until this case returns.
          AppInitializer initializer = new AppInitializer();
          component.settingsProvider.get();
          initializer.mAppViewModel = component.messageManagerProvider.get();
          return (T) initializer;
        }

        case 1:
        // FlagStore combines the preferences DataStore (id 2) with the shared Gson (id 3).
        return (T) new FlagStore(component.preferencesProvider.get(), component.gsonProvider.get());

        case 2: {
          Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule);
          // Throws NullPointerException right here when the module yields no application, rather
          // than letting a null DataStore reach FlagStore.
          Preconditions.checkNotNullFromProvides(application);
          return (T) DataStoreDelegates.getDataStore(application);
        }

        case 3: {
          GsonBuilder builder = new GsonBuilder();
          // Dates are written and parsed with a four-digit year and a 24-hour clock, with no time
          // zone, so both sides must agree on the zone.
          builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
          // 128 = transient, 8 = static
          builder.excludeFieldsWithModifiers(128, 8);
          builder.registerTypeAdapterFactory(new EmptyObjectAsListFactory());
          // Gson gives the later-registered factory precedence, so KotlinNonNullFactory is asked
          // first; swapping these two lines changes which one handles a type both can adapt.
          builder.registerTypeAdapterFactory(new KotlinNonNullFactory());
          return (T) builder.create();
        }

        case 4: {
          Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule);
          Preconditions.checkNotNullFromProvides(application);
          // The arguments follow AppViewModel's constructor order: application, QianyanRepository,
          // AccountRepository, AttachmentUploader, FlagStore, Gson.
          return (T) new AppViewModel(application, component.qianyanRepositoryProvider.get(), component.chatRepositoryProvider.get(), component.controllerProvider.get(), component.settingsProvider.get(), component.gsonProvider.get());
        }

        case 5:
        // Gets a ServiceLocator of its own plus both databases, QianyanDatabase (id 16) and
        // IMDatabase (id 17).
        return (T) new QianyanRepository(AppComponent3.createRepository(component), component.qianyanDatabaseProvider.get(), component.imDatabaseProvider.get());

        // QianyanService, CollectionApi, ClubChatApi, TalkApi, ScrapService and StarService are built from
        // retrofitProvider. QianyanV2Service and ClubVisitorApi are built from retrofitV2Provider.
        // Moving an API to the other one changes which base URL its calls use.
        case 6: {
          QianyanService service = component.retrofitProvider.get().create(QianyanService.class);
          Preconditions.checkNotNullFromProvides(service);
          return (T) service;
        }

        case 7: {
          OkHttpClient client = component.okHttpClientProvider.get();
          GsonConverterFactory converterFactory = component.gsonConverterProvider.get();
          Retrofit.Builder builder = new Retrofit.Builder();
          // Retrofit requires a base URL before build(); a URL whose path does not end in a slash
          // is rejected there with IllegalArgumentException.
          builder.baseUrl(QianyanService.Companion.getBaseUrl());
          builder.client(client);
          builder.addConverterFactory(converterFactory);
          return (T) builder.build();
        }

        case 8: {
          Context context = component.contextProvider.get();
          QianyanInterceptor interceptor = component.qianyanInterceptorProvider.get();
          HttpLoggingInterceptor loggingInterceptor = component.loggingInterceptorProvider.get();
          // Joins the app cache directory and okhttp_cache with the platform separator, for
          // example cache then / then okhttp_cache, giving the directory OkHttp's Cache will write
          // into.
          String cachePath = context.getCacheDir().getPath() + File.separator + "okhttp_cache";
          File cacheDir = new File(cachePath);
          OkHttpClient.Builder builder = new OkHttpClient.Builder();
          // Application interceptors run in the order added, so QianyanInterceptor changes the
          // request before the logging interceptor sees it.
          builder.addInterceptor(interceptor);
          builder.addInterceptor(loggingInterceptor);
          TimeUnit unit = TimeUnit.SECONDS;
          // Each phase (connect, read, write) gets 10 seconds on its own; a slow response can
          // therefore take longer than 10 seconds overall.
          builder.connectTimeout(10L, unit);
          builder.readTimeout(10L, unit);
          builder.writeTimeout(10L, unit);
          // 10L * 1024 * 1024 is 10,485,760 bytes; the L keeps the product in long arithmetic.
          builder.cache(new Cache(cacheDir, 10L * 1024 * 1024));
          return (T) builder.build();
        }

        case 9: {
          Context context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule);
          Preconditions.checkNotNullFromProvides(context);
          // Asks the application for its application context and checks the result again, since
          // this value, not the application object, is what contextProvider returns.
          Context applicationContext = context.getApplicationContext();
          Preconditions.checkNotNullFromProvides(applicationContext);
          return (T) applicationContext;
        }

        case 10: {
          Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule);
          Preconditions.checkNotNullFromProvides(application);
          // The interceptor gets the application itself, so it works with the process-wide
          // context.
          return (T) new QianyanInterceptor(application);
        }

        case 11: {
          HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
          // At Level.NONE the interceptor logs nothing; raising it to BODY would log full request
          // and response bodies.
          loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
          return (T) loggingInterceptor;
        }

        case 12:
        // Wraps the configured Gson from id 3, so its date format, modifier exclusions and type
        // adapters apply to every Retrofit body in both builds.
        return (T) GsonConverterFactory.create(component.gsonProvider.get());

        case 13: {
          QianyanV2Service service = component.retrofitV2Provider.get().create(QianyanV2Service.class);
          Preconditions.checkNotNullFromProvides(service);
          return (T) service;
        }

        case 14: {
          OkHttpClient client = component.okHttpClientProvider.get();
          GsonConverterFactory converterFactory = component.gsonConverterProvider.get();
          Retrofit.Builder builder = new Retrofit.Builder();
          // Unlike id 7, this base URL is a constant rather than a method call.
          builder.baseUrl(QianyanV2Service.BASE_URL);
          builder.client(client);
          builder.addConverterFactory(converterFactory);
          return (T) builder.build();
        }

        case 15:
        return (T) new QianyanV2RequestHelper(component.contextProvider.get());

        case 16: {
          Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule);
          Preconditions.checkNotNullFromProvides(application);
          // The database comes from DatabaseProviders using appModule and the application; the
          // check above rejects a missing application first.
          return (T) DatabaseProviders.provideQianyanDatabase(component.appModule, application);
        }

        case 17: {
          Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule);
          Preconditions.checkNotNullFromProvides(application);
          // Lazily built singleton, guarded by the companion object
          IMDatabase.Companion lock = IMDatabase.Companion;
          IMDatabase database = IMDatabase.INSTANCE;
          // Reading INSTANCE before taking the lock lets calls after the first one return without
          // synchronizing.
          if (database == null) {
            synchronized (lock) {
              database = IMDatabase.INSTANCE;
              if (database == null) {
                // The instance is read again under the lock, so two threads that both saw null
                // still build only one database. Any other code that reads IMDatabase.INSTANCE
                // gets this same object.
                database = IMDatabase.INSTANCE = Room.databaseBuilder(application, IMDatabase.class, "im-app-db")
                    .build();
              }
            }
          }
          return (T) database;
        }

        case 18:
        // Like id 5 it gets a new ServiceLocator, but only QianyanDatabase, not IMDatabase.
        return (T) new AccountRepository(AppComponent3.createRepository(component), component.qianyanDatabaseProvider.get());

        case 19: {
          // Field-injected like AppInitializer: ossUtils and flagUtils stay null until the two
          // assignments below.
          AttachmentUploader uploader = new AttachmentUploader();
          uploader.ossUtils = component.helperProvider.get();
          uploader.flagUtils = component.settingsProvider.get();
          return (T) uploader;
        }

        case 20:
        return (T) new OssClientHolder();

        case 21:
        return (T) new ResourceDownloader();

        case 22: {
          Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule);
          Preconditions.checkNotNullFromProvides(application);
          // Built from the application plus the same two repositories that AppViewModel receives.
          return (T) new ShareUtils(application, component.qianyanRepositoryProvider.get(), component.chatRepositoryProvider.get());
        }

        case 23: {
          AudioTrackManager manager = new AudioTrackManager(component.contextProvider.get());
          // Assigned after construction, so the AudioTrackManager constructor runs without a
          // client and only the context is available to it.
          manager.okHttpClient = component.okHttpClientProvider.get();
          return (T) manager;
        }

        case 24:
        // Wraps CollectionApi in a new ArticleApiHolder and pairs it with IMDatabase.
        return (T) new DataSources(new ArticleApiHolder(component.messageApiProvider.get()), component.imDatabaseProvider.get());

        case 25: {
          CollectionApi api = component.retrofitProvider.get().create(CollectionApi.class);
          Preconditions.checkNotNullFromProvides(api);
          return (T) api;
        }

        case 26:
        // ClubChatApi is wrapped in a new MessageApiHolder before reaching MessageRepository,
        // together with IMDatabase.
        return (T) new MessageRepository(new MessageApiHolder(component.contactApiProvider.get()), component.imDatabaseProvider.get());

        case 27: {
          ClubChatApi api = component.retrofitProvider.get().create(ClubChatApi.class);
          Preconditions.checkNotNullFromProvides(api);
          return (T) api;
        }

        case 28: {
          ClubVisitorApi api = component.retrofitV2Provider.get().create(ClubVisitorApi.class);
          Preconditions.checkNotNullFromProvides(api);
          return (T) api;
        }

        case 29:
        // TalkApi reaches ScrapDraftHolder only through a new TalkDataSource.
        return (T) new ScrapDraftHolder(new TalkDataSource(component.friendApiProvider.get()));

        case 30: {
          TalkApi api = component.retrofitProvider.get().create(TalkApi.class);
          Preconditions.checkNotNullFromProvides(api);
          return (T) api;
        }

        case 31:
        // ScrapService is wrapped in a new ScrapEditActions and paired with QianyanDatabase.
        return (T) new ScrapRepository(new ScrapEditActions(component.scrapServiceProvider.get()), component.qianyanDatabaseProvider.get());

        case 32: {
          ScrapService service = component.retrofitProvider.get().create(ScrapService.class);
          Preconditions.checkNotNullFromProvides(service);
          return (T) service;
        }

        case 33:
        // Takes StarService directly, with no wrapper and no database.
        return (T) new StarRepository(component.starServiceProvider.get());

        case 34: {
          StarService service = component.retrofitProvider.get().create(StarService.class);
          Preconditions.checkNotNullFromProvides(service);
          return (T) service;
        }

        // Reached only for an id no case handles, for example 35; the AssertionError carries that
        // id.
        default: throw new AssertionError(id);
      }
    }
  }
}
