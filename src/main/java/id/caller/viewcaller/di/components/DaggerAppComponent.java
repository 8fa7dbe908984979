/*
 * Wires the application's object graph: a builder collects modules, initialize creates one
 * provider per dependency, and the accessor and inject methods hand out or assign the resulting
 * objects. Each top-level provider is wrapped in DoubleCheck, so a given component builds each
 * object at most once, on its first get(), and every later request receives that same object. The
 * nested *Impl classes are child scopes returned by the plus methods. They read the outer
 * providers directly, so they share the application-wide objects while holding their own
 * presenters, and MainComponentImpl in turn creates the settings, premium and search scopes.
 */
package id.caller.viewcaller.di.components;

import android.content.ContentResolver;
import android.content.Context;

import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;
import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;
import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;
import com.jalvolin.record.core.data.api.PhotoProvider;
import com.jalvolin.record.core.data.api.RecordSettingsProvider;
import com.jalvolin.record.core.data.api.RecordingDbClient;
import com.jalvolin.record.core.data.api.RecordingListener;
import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;
import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;
import com.jalvolin.record.core.models.configs.RecordSaveConfig;
import com.jalvolin.record.core.models.configs.RecordServiceConfig;
import com.eltaria.handler.core.api.CallEventsListener;
import com.eltaria.handler.core.api.IgnoreDbClient;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;

import id.caller.viewcaller.base.activities.BaseActivity;
import id.caller.viewcaller.base.activities.BaseActivity_MembersInjector;
import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.data.analytics.AnalyticsCenter_Factory;
import id.caller.viewcaller.data.database.AppDatabase;
import id.caller.viewcaller.data.database.ContactRetriever;
import id.caller.viewcaller.data.database.ContactRetriever_Factory;
import id.caller.viewcaller.data.database.ContactsDatabase;
import id.caller.viewcaller.data.database.ContactsDatabase_Factory;
import id.caller.viewcaller.data.database.PhoneDatabase;
import id.caller.viewcaller.data.database.PhoneDatabase_Factory;
import id.caller.viewcaller.data.local.AdsStorage;
import id.caller.viewcaller.data.local.AdsStorage_Factory;
import id.caller.viewcaller.data.local.ApiLimitationStorage;
import id.caller.viewcaller.data.local.ApiLimitationStorage_Factory;
import id.caller.viewcaller.data.local.EventsStorage;
import id.caller.viewcaller.data.local.EventsStorage_Factory;
import id.caller.viewcaller.data.local.KeyStorage;
import id.caller.viewcaller.data.local.KeyStorage_Factory;
import id.caller.viewcaller.data.local.RateUsStorage;
import id.caller.viewcaller.data.local.RateUsStorage_Factory;
import id.caller.viewcaller.data.local.SettingsStorage;
import id.caller.viewcaller.data.local.SettingsStorage_Factory;
import id.caller.viewcaller.data.manager.AppCache;
import id.caller.viewcaller.data.manager.AppCache_Factory;
import id.caller.viewcaller.data.manager.DeviceHelper;
import id.caller.viewcaller.data.manager.DeviceHelper_Factory;
import id.caller.viewcaller.data.manager.PermissionsHelper;
import id.caller.viewcaller.data.manager.PermissionsHelper_Factory;
import id.caller.viewcaller.data.manager.RateUsManager;
import id.caller.viewcaller.data.manager.RateUsManager_Factory;
import id.caller.viewcaller.di.modules.AppContextModule;
import id.caller.viewcaller.di.modules.AppContextModule_ProvideContextFactory;
import id.caller.viewcaller.di.modules.AppContextModule_ProvideResolverFactory;
import id.caller.viewcaller.di.modules.DatabaseModule_ProvideDatabaseFactory;
import id.caller.viewcaller.di.modules.InfoModule;
import id.caller.viewcaller.di.modules.InfoModule_ProvideInfoIdFactory;
import id.caller.viewcaller.di.modules.InfoModule_ProvideInfoNumberFactory;
import id.caller.viewcaller.di.modules.MainModule_ProvideContactsPresenterFactory;
import id.caller.viewcaller.di.modules.MainModule_ProvideFavoritesPresenterFactory;
import id.caller.viewcaller.di.modules.MainModule_ProvideRecentInteractorFactory;
import id.caller.viewcaller.di.modules.NavigationModule_ProvideCiceroneFactory;
import id.caller.viewcaller.di.modules.NavigationModule_ProvideNavigatorHolderFactory;
import id.caller.viewcaller.di.modules.PhoneModule;
import id.caller.viewcaller.di.modules.PhoneModule_ProvideContactsCollectorFactory;
import id.caller.viewcaller.di.modules.SearchModule;
import id.caller.viewcaller.di.modules.SearchModule_ProvideInfoNumberFactory;
import id.caller.viewcaller.di.modules.SearchModule_ProvideOpenDialpadFactory;
import id.caller.viewcaller.di.modules.SearchModule_ProvideSearchSourceFactory;
import id.caller.viewcaller.di.modules.SearchModule_ProvideSearchTypeFactory;
import id.caller.viewcaller.di.modules.SourcesModule;
import id.caller.viewcaller.di.modules.SourcesModule_ProvideAllContactsSourceFactory;
import id.caller.viewcaller.di.modules.SourcesModule_ProvideAllRecentSourceFactory;
import id.caller.viewcaller.di.modules.SourcesModule_ProvideAllWeekSourceFactory;
import id.caller.viewcaller.di.modules.SourcesModule_ProvideFavContactsSourceFactory;
import id.caller.viewcaller.di.modules.WebModule;
import id.caller.viewcaller.di.modules.WebModule_ProvideApiFactory;
import id.caller.viewcaller.di.modules.WebModule_ProvideCallFactoryFactory;
import id.caller.viewcaller.di.modules.WebModule_ProvideClientFactory;
import id.caller.viewcaller.di.modules.WebModule_ProvideConverterFactoryFactory;
import id.caller.viewcaller.di.modules.WebModule_ProvideRetrofitFactory;
import id.caller.viewcaller.features.call_handler.data.CallEventNotificator;
import id.caller.viewcaller.features.call_handler.data.CallEventNotificator_Factory;
import id.caller.viewcaller.features.call_handler.data.CallEventsHandler;
import id.caller.viewcaller.features.call_handler.data.CallEventsHandler_Factory;
import id.caller.viewcaller.features.call_recorder.data.ContactPhotoProvider;
import id.caller.viewcaller.features.call_recorder.data.ContactPhotoProvider_Factory;
import id.caller.viewcaller.features.call_recorder.data.RecordSettingsStorage;
import id.caller.viewcaller.features.call_recorder.data.RecordSettingsStorage_Factory;
import id.caller.viewcaller.features.call_recorder.data.RecordingComparator;
import id.caller.viewcaller.features.call_recorder.data.RecordingComparator_Factory;
import id.caller.viewcaller.features.call_recorder.data.RecordingConverter;
import id.caller.viewcaller.features.call_recorder.data.RecordingConverter_Factory;
import id.caller.viewcaller.features.call_recorder.di.BadDeviceModule_ProvideLibSettingsFactory;
import id.caller.viewcaller.features.call_recorder.di.BadDeviceModule_ProvideViewSettingsFactory;
import id.caller.viewcaller.features.call_recorder.di.CallRecModule_ProvideFileStorageConfigFactory;
import id.caller.viewcaller.features.call_recorder.di.CallRecModule_ProvideNotificationsConfigFactory;
import id.caller.viewcaller.features.call_recorder.di.CallRecModule_ProvideSaveConfigFactory;
import id.caller.viewcaller.features.call_recorder.di.CallRecModule_ProvideServiceConfigFactory;
import id.caller.viewcaller.features.call_recorder.presentation.presenter.SetupRecordPresenter;
import id.caller.viewcaller.features.call_recorder.presentation.presenter.SetupRecordPresenter_Factory;
import id.caller.viewcaller.features.call_recorder.repository.BadDevRepository;
import id.caller.viewcaller.features.call_recorder.repository.BadDevRepository_Factory;
import id.caller.viewcaller.features.call_recorder.repository.CallRecRepository;
import id.caller.viewcaller.features.call_recorder.repository.CallRecRepository_Factory;
import id.caller.viewcaller.features.dialpad.presenter.DialpadPresenter;
import id.caller.viewcaller.features.dialpad.presenter.DialpadPresenter_Factory;
import id.caller.viewcaller.features.dialpad.ui.DialpadFragment;
import id.caller.viewcaller.features.dialpad.ui.DialpadFragment_MembersInjector;
import id.caller.viewcaller.features.id.ApiLimiter;
import id.caller.viewcaller.features.id.ApiLimiter_Factory;
import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.features.id.IdentifyApi;
import id.caller.viewcaller.features.info.presentation.presenter.ContactInfoPresenter;
import id.caller.viewcaller.features.info.presentation.presenter.ContactInfoPresenter_Factory;
import id.caller.viewcaller.features.info.repository.ContactInfoRepository;
import id.caller.viewcaller.features.info.repository.ContactInfoRepository_Factory;
import id.caller.viewcaller.features.player.presentation.presenter.PlayerPresenter;
import id.caller.viewcaller.features.player.presentation.presenter.PlayerPresenter_Factory;
import id.caller.viewcaller.features.player.presentation.ui.PlayerFragment;
import id.caller.viewcaller.features.premium.data.UserStorage;
import id.caller.viewcaller.features.premium.data.UserStorage_Factory;
import id.caller.viewcaller.features.premium.presentation.presenter.PremiumDialogPresenter;
import id.caller.viewcaller.features.premium.presentation.presenter.PremiumDialogPresenter_Factory;
import id.caller.viewcaller.features.premium.repository.BillingManager;
import id.caller.viewcaller.features.premium.repository.BillingManager_Factory;
import id.caller.viewcaller.features.search.presenter.SearchPresenter;
import id.caller.viewcaller.features.search.presenter.SearchPresenter_Factory;
import id.caller.viewcaller.features.search.repository.FabInteractor;
import id.caller.viewcaller.features.search.repository.FabInteractor_Factory;
import id.caller.viewcaller.features.search.repository.SearchRepository;
import id.caller.viewcaller.features.search.repository.SearchRepository_Factory;
import id.caller.viewcaller.features.search.repository.SearchSource;
import id.caller.viewcaller.features.search.ui.SearchFragment;
import id.caller.viewcaller.features.search.ui.SearchFragment_MembersInjector;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsCallerIdPresenter;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsCallerIdPresenter_Factory;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsCustomizationPresenter;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsCustomizationPresenter_Factory;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsNotificationsPresenter;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsNotificationsPresenter_Factory;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsPresenter;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsPresenter_Factory;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsRecorderPresenter;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsRecorderPresenter_Factory;
import id.caller.viewcaller.features.splash.presenter.SplashPresenter;
import id.caller.viewcaller.features.splash.presenter.SplashPresenter_Factory;
import id.caller.viewcaller.features.splash.presenter.TutorialPresenter;
import id.caller.viewcaller.features.splash.presenter.TutorialPresenter_Factory;
import id.caller.viewcaller.features.windows.data.WakeLockManager;
import id.caller.viewcaller.features.windows.data.WakeLockManager_Factory;
import id.caller.viewcaller.features.windows.data.WindowEventManager;
import id.caller.viewcaller.features.windows.data.WindowEventManager_Factory;
import id.caller.viewcaller.features.windows.data.WindowNotificator;
import id.caller.viewcaller.features.windows.data.WindowNotificator_Factory;
import id.caller.viewcaller.features.windows.data.WindowsStorage;
import id.caller.viewcaller.features.windows.data.WindowsStorage_Factory;
import id.caller.viewcaller.features.windows.data.services.EndCallService;
import id.caller.viewcaller.features.windows.data.services.EndCallService_MembersInjector;
import id.caller.viewcaller.features.windows.data.services.StartCallService;
import id.caller.viewcaller.features.windows.data.services.StartCallService_MembersInjector;
import id.caller.viewcaller.features.windows.presentation.EndCallWindow;
import id.caller.viewcaller.features.windows.repository.BlockedRepository;
import id.caller.viewcaller.features.windows.repository.BlockedRepository_Factory;
import id.caller.viewcaller.features.windows.repository.WindowNavigator;
import id.caller.viewcaller.features.windows.repository.WindowNavigator_Factory;
import id.caller.viewcaller.main.contacts.presentation.presenter.ContactsPresenter;
import id.caller.viewcaller.main.contacts.presentation.ui.ContactsFragment;
import id.caller.viewcaller.main.contacts.presentation.ui.ContactsFragment_MembersInjector;
import id.caller.viewcaller.main.favorites.presentation.presenter.FavoritesPresenter;
import id.caller.viewcaller.main.favorites.presentation.ui.FavoritesFragment;
import id.caller.viewcaller.main.favorites.presentation.ui.FavoritesFragment_MembersInjector;
import id.caller.viewcaller.main.home.data.RtlHandler;
import id.caller.viewcaller.main.home.data.RtlHandler_Factory;
import id.caller.viewcaller.main.home.presenter.MainPresenter;
import id.caller.viewcaller.main.home.presenter.MainPresenter_Factory;
import id.caller.viewcaller.main.home.ui.MainFragment;
import id.caller.viewcaller.main.home.ui.MainFragment_MembersInjector;
import id.caller.viewcaller.main.recent.business.RecentInteractor;
import id.caller.viewcaller.main.recent.presentation.presenter.RecentPresenter;
import id.caller.viewcaller.main.recent.presentation.presenter.RecentPresenter_Factory;
import id.caller.viewcaller.main.recent.presentation.ui.RecentFragment;
import id.caller.viewcaller.main.recent.presentation.ui.RecentFragment_MembersInjector;
import id.caller.viewcaller.main.recorder.presentation.presenter.RecordingPresenter;
import id.caller.viewcaller.main.recorder.presentation.presenter.RecordingPresenter_Factory;
import id.caller.viewcaller.main.repository.DataSource;
import id.caller.viewcaller.main.repository.MainListsConfig;
import id.caller.viewcaller.main.repository.MainListsConfig_Factory;
import id.caller.viewcaller.main.repository.ModeInteractor;
import id.caller.viewcaller.main.repository.ModeInteractor_Factory;
import id.caller.viewcaller.main.repository.RecordingRepository;
import id.caller.viewcaller.main.repository.RecordingRepository_Factory;
import id.caller.viewcaller.navigation.AppRouter;
import id.caller.viewcaller.navigation.AppRouter_Factory;
import id.caller.viewcaller.util.ImagesUtils;
import id.caller.viewcaller.util.ImagesUtils_Factory;
import id.caller.viewcaller.util.NumberParser;
import id.caller.viewcaller.util.NumberParser_Factory;
import id.caller.viewcaller.util.RowMenuUtils;
import id.caller.viewcaller.util.RowMenuUtils_Factory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Concrete AppComponent whose whole state is the Provider fields below. They are assigned only in
 * initialize and not reassigned afterwards, so every accessor, injector and child scope reads the
 * same provider graph for the life of this instance.
 */
public final class DaggerAppComponent extends AppComponent {
  /**
   * Root of the graph: many providers below take this Context, and it comes from the
   * AppContextModule that the builder requires.
   */
  private Provider<Context> provideContextProvider;

  private Provider<CallAdapter.Factory> provideCallFactoryProvider;

  private Provider<Converter.Factory> provideConverterFactoryProvider;

  private Provider<OkHttpClient> provideClientProvider;

  /**
   * Retrofit is assembled from the call adapter, converter and HTTP client providers declared
   * above it. The IdentifyApi provider is then derived from this Retrofit through WebModule.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IdentifyApi> provideApiProvider;

  /**
   * Shared key store: the limitation, record-settings, window, settings, events, ads, rate-us and
   * user storages all take this one provider, so they all sit on the same KeyStorage instance.
   */
  private Provider<KeyStorage> keyStorageProvider;

  private Provider<ApiLimitationStorage> apiLimitationStorageProvider;

  private Provider<ApiLimiter> apiLimiterProvider;

  /**
   * Passed to several factories through a raw (Provider) cast, which drops the compile-time
   * generic check on that argument; the object it yields must still match what each receiving
   * factory expects at runtime.
   */
  private Provider<AppDatabase> provideDatabaseProvider;

  private Provider<AnalyticsCenter> analyticsCenterProvider;

  private Provider<ContactsCollector> provideContactsCollectorProvider;

  private Provider<CallEventNotificator> callEventNotificatorProvider;

  private Provider<DeviceHelper> deviceHelperProvider;

  private Provider<PermissionsHelper> permissionsHelperProvider;

  private Provider<RecordSettingsStorage> recordSettingsStorageProvider;

  private Provider<WakeLockManager> wakeLockManagerProvider;

  private Provider<WindowsStorage> windowsStorageProvider;

  private Provider<WindowEventManager> windowEventManagerProvider;

  private Provider<CallEventsHandler> callEventsHandlerProvider;

  private Provider<ImagesUtils> imagesUtilsProvider;

  private Provider<ContactRetriever> contactRetrieverProvider;

  private Provider<BlockedRepository> blockedRepositoryProvider;

  private Provider<CallRecRepository> callRecRepositoryProvider;

  private Provider<ContentResolver> provideResolverProvider;

  private Provider<PhoneDatabase> phoneDatabaseProvider;

  private Provider<AppCache> appCacheProvider;

  private Provider<ContactPhotoProvider> contactPhotoProvider;

  private Provider<RecordFileStorageConfig> provideFileStorageConfigProvider;

  private Provider<RecordNotificationsConfig> provideNotificationsConfigProvider;

  private Provider<RecordServiceConfig> provideServiceConfigProvider;

  private Provider<RecordSaveConfig> provideSaveConfigProvider;

  private Provider<BadDeviceViewSettings> provideViewSettingsProvider;

  private Provider<BadDevRepository> badDevRepositoryProvider;

  private Provider<BadDeviceLibSettings> provideLibSettingsProvider;

  private Provider<RecordingComparator> recordingComparatorProvider;

  private Provider<NumberParser> numberParserProvider;

  /**
   * Four providers share the DataSource type, so they are told apart only by field name here and
   * by their string keys in the map and in sources().
   */
  private Provider<DataSource> provideAllRecentSourceProvider;

  private Provider<DataSource> provideAllWeekSourceProvider;

  private Provider<ContactsDatabase> contactsDatabaseProvider;

  private Provider<DataSource> provideAllContactsSourceProvider;

  private Provider<DataSource> provideFavContactsSourceProvider;

  private Provider<SettingsStorage> settingsStorageProvider;

  private Provider<AppRouter> appRouterProvider;

  private Provider<WindowNavigator> windowNavigatorProvider;

  private Provider<RowMenuUtils> rowMenuUtilsProvider;

  private Provider<Cicerone<AppRouter>> provideCiceroneProvider;

  private Provider<NavigatorHolder> provideNavigatorHolderProvider;

  private Provider<EventsStorage> eventsStorageProvider;

  private Provider<WindowNotificator> windowNotificatorProvider;

  private Provider<AdsStorage> adsStorageProvider;

  private Provider<RecordingConverter> recordingConverterProvider;

  private Provider<RecordingRepository> recordingRepositoryProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() builds a fresh map. Its values come from the four
   * memoized source providers, so the DataSource objects inside are still the shared ones.
   */
  private Provider<Map<String, DataSource>> mapOfStringAndDataSourceProvider;

  private Provider<RateUsStorage> rateUsStorageProvider;

  private Provider<RateUsManager> rateUsManagerProvider;

  private Provider<UserStorage> userStorageProvider;

  private Provider<BillingManager> billingManagerProvider;

  /**
   * Private, so instances come only from Builder.build, which has already filled in every module
   * field that initialize reads.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the component; the Builder constructor is private, so this is the
   * only way to obtain one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider in dependency order. Each create() call receives the current value of
   * the fields it depends on, so a field used as an argument must be assigned on an earlier line;
   * otherwise the factory would hold null and fail on its first get(). No application object is
   * built here, because DoubleCheck defers each factory until the first get() and then caches the
   * result.
   */
  private void initialize(final Builder builder) {
    // Example of the memoizing wrap: the first get() runs the module factory, and every later
    // get() on this component returns that same Context.
    this.provideContextProvider = DoubleCheck.provider(AppContextModule_ProvideContextFactory.create(builder.appContextModule));
    this.provideCallFactoryProvider = DoubleCheck.provider(WebModule_ProvideCallFactoryFactory.create());
    this.provideConverterFactoryProvider = DoubleCheck.provider(WebModule_ProvideConverterFactoryFactory.create());
    // The HTTP client needs the Context, so it must come after the Context provider. It also reads
    // the WebModule that build() filled in when none was given.
    this.provideClientProvider = DoubleCheck.provider(WebModule_ProvideClientFactory.create(builder.webModule, provideContextProvider));
    // Combines the three providers assigned just above; moving any of them below this line would
    // hand the factory a null provider.
    this.provideRetrofitProvider = DoubleCheck.provider(WebModule_ProvideRetrofitFactory.create(provideCallFactoryProvider, provideConverterFactoryProvider, provideClientProvider));
    // The remote API is derived from the shared Retrofit through the same WebModule instance that
    // built the client.
    this.provideApiProvider = DoubleCheck.provider(WebModule_ProvideApiFactory.create(builder.webModule, provideRetrofitProvider));
    this.keyStorageProvider = DoubleCheck.provider(KeyStorage_Factory.create(provideContextProvider));
    // The limiter reaches the key store only through ApiLimitationStorage. The chain key store,
    // then limitation storage, then limiter fixes the order of these three lines.
    this.apiLimitationStorageProvider = DoubleCheck.provider(ApiLimitationStorage_Factory.create(keyStorageProvider));
    this.apiLimiterProvider = DoubleCheck.provider(ApiLimiter_Factory.create(apiLimitationStorageProvider));
    this.provideDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseFactory.create(provideContextProvider));
    this.analyticsCenterProvider = DoubleCheck.provider(AnalyticsCenter_Factory.create(provideContextProvider));
    // One of the widest nodes. It takes the Context, API, limiter, database and analytics, and it
    // is in turn passed to the notificator, both recent sources, the window navigator, row menu,
    // recording repository and the info and search scopes, which therefore all share one
    // collector.
    this.provideContactsCollectorProvider = DoubleCheck.provider(PhoneModule_ProvideContactsCollectorFactory.create(builder.phoneModule, provideContextProvider, provideApiProvider, apiLimiterProvider, (Provider) provideDatabaseProvider, analyticsCenterProvider));
    this.imagesUtilsProvider = DoubleCheck.provider(ImagesUtils_Factory.create(provideContextProvider));
    // ContactRetriever needs ImagesUtils, which must be assigned first. The same retriever goes to
    // the notificator and to both call services.
    this.contactRetrieverProvider = DoubleCheck.provider(ContactRetriever_Factory.create(provideContextProvider, imagesUtilsProvider));
    this.callEventNotificatorProvider = DoubleCheck.provider(CallEventNotificator_Factory.create(provideContextProvider, provideContactsCollectorProvider, imagesUtilsProvider, contactRetrieverProvider));
    this.deviceHelperProvider = DoubleCheck.provider(DeviceHelper_Factory.create(provideContextProvider));
    // The permissions helper wraps the shared DeviceHelper. It is reused by the window event
    // manager, the call-events handler, BaseActivity and the splash, tutorial, setup and
    // recorder-settings presenters.
    this.permissionsHelperProvider = DoubleCheck.provider(PermissionsHelper_Factory.create(provideContextProvider, deviceHelperProvider));
    this.recordSettingsStorageProvider = DoubleCheck.provider(RecordSettingsStorage_Factory.create(keyStorageProvider));
    this.wakeLockManagerProvider = DoubleCheck.provider(WakeLockManager_Factory.create(provideContextProvider));
    this.windowsStorageProvider = DoubleCheck.provider(WindowsStorage_Factory.create(keyStorageProvider));
    // The window event manager combines permissions, the wake lock manager and window storage, and
    // all three must already be assigned.
    this.windowEventManagerProvider = DoubleCheck.provider(WindowEventManager_Factory.create(provideContextProvider, permissionsHelperProvider, wakeLockManagerProvider, windowsStorageProvider));
    // End of a chain: the notificator, permissions helper, record settings storage and window
    // event manager must all exist before this handler. callEventsListener() returns this same
    // handler.
    this.callEventsHandlerProvider = DoubleCheck.provider(CallEventsHandler_Factory.create(provideContextProvider, callEventNotificatorProvider, permissionsHelperProvider, recordSettingsStorageProvider, windowEventManagerProvider));
    // BlockedRepository is shared by the window navigator, the row menu, EndCallService and
    // ignoreDb(), so all of them use one object.
    this.blockedRepositoryProvider = DoubleCheck.provider(BlockedRepository_Factory.create(provideContextProvider, (Provider) provideDatabaseProvider));
    // This single repository is returned by recDbClient() and is also the only element of
    // recListener().
    this.callRecRepositoryProvider = DoubleCheck.provider(CallRecRepository_Factory.create((Provider) provideDatabaseProvider));
    // The ContentResolver provider reads the AppContextModule and the Context provider. It only
    // has to precede the PhoneDatabase, ContactsDatabase and recent-source providers that take it.
    this.provideResolverProvider = DoubleCheck.provider(AppContextModule_ProvideResolverFactory.create(builder.appContextModule, provideContextProvider));
    this.phoneDatabaseProvider = DoubleCheck.provider(PhoneDatabase_Factory.create(provideResolverProvider));
    // AppCache joins the Context, the phone database and image utilities. It feeds the photo
    // provider, both recent sources and the recording converter.
    this.appCacheProvider = DoubleCheck.provider(AppCache_Factory.create(provideContextProvider, phoneDatabaseProvider, imagesUtilsProvider));
    this.contactPhotoProvider = DoubleCheck.provider(ContactPhotoProvider_Factory.create(imagesUtilsProvider, appCacheProvider));
    // The four recorder config providers take no arguments and depend on nothing else in the
    // graph, so their position only matters relative to the accessors that return them.
    this.provideFileStorageConfigProvider = DoubleCheck.provider(CallRecModule_ProvideFileStorageConfigFactory.create());
    this.provideNotificationsConfigProvider = DoubleCheck.provider(CallRecModule_ProvideNotificationsConfigFactory.create());
    this.provideServiceConfigProvider = DoubleCheck.provider(CallRecModule_ProvideServiceConfigFactory.create());
    this.provideSaveConfigProvider = DoubleCheck.provider(CallRecModule_ProvideSaveConfigFactory.create());
    // Unlike the lib settings below, the bad-device view settings are built from the Context.
    this.provideViewSettingsProvider = DoubleCheck.provider(BadDeviceModule_ProvideViewSettingsFactory.create(provideContextProvider));
    this.badDevRepositoryProvider = DoubleCheck.provider(BadDevRepository_Factory.create());
    this.provideLibSettingsProvider = DoubleCheck.provider(BadDeviceModule_ProvideLibSettingsFactory.create());
    this.recordingComparatorProvider = DoubleCheck.provider(RecordingComparator_Factory.create());
    this.numberParserProvider = DoubleCheck.provider(NumberParser_Factory.create(provideContextProvider));
    // The all-time and week recent sources get identical dependency lists and differ only in which
    // SourcesModule method builds them. Both therefore receive the same database, collector,
    // comparator, cache, parser, resolver and phone database.
    this.provideAllRecentSourceProvider = DoubleCheck.provider(SourcesModule_ProvideAllRecentSourceFactory.create(builder.sourcesModule, provideContextProvider, (Provider) provideDatabaseProvider, provideContactsCollectorProvider, recordingComparatorProvider, appCacheProvider, numberParserProvider, provideResolverProvider, phoneDatabaseProvider));
    this.provideAllWeekSourceProvider = DoubleCheck.provider(SourcesModule_ProvideAllWeekSourceFactory.create(builder.sourcesModule, provideContextProvider, (Provider) provideDatabaseProvider, provideContactsCollectorProvider, recordingComparatorProvider, appCacheProvider, numberParserProvider, provideResolverProvider, phoneDatabaseProvider));
    // ContactsDatabase must precede the two contact sources, which both take this one provider.
    this.contactsDatabaseProvider = DoubleCheck.provider(ContactsDatabase_Factory.create(provideResolverProvider, phoneDatabaseProvider, imagesUtilsProvider));
    this.provideAllContactsSourceProvider = DoubleCheck.provider(SourcesModule_ProvideAllContactsSourceFactory.create(builder.sourcesModule, contactsDatabaseProvider));
    this.provideFavContactsSourceProvider = DoubleCheck.provider(SourcesModule_ProvideFavContactsSourceFactory.create(builder.sourcesModule, contactsDatabaseProvider));
    this.settingsStorageProvider = DoubleCheck.provider(SettingsStorage_Factory.create(keyStorageProvider));
    // AppRouter has no dependencies but is read by the row menu, Cicerone and every presenter in
    // the child scopes.
    this.appRouterProvider = DoubleCheck.provider(AppRouter_Factory.create());
    this.windowNavigatorProvider = DoubleCheck.provider(WindowNavigator_Factory.create(provideContextProvider, analyticsCenterProvider, windowsStorageProvider, blockedRepositoryProvider, provideContactsCollectorProvider));
    this.rowMenuUtilsProvider = DoubleCheck.provider(RowMenuUtils_Factory.create(appRouterProvider, provideContactsCollectorProvider, windowNavigatorProvider, blockedRepositoryProvider));
    // Cicerone is built around the shared AppRouter, and the NavigatorHolder is taken from that
    // Cicerone. The router that presenters use and the holder injected into BaseActivity therefore
    // belong to the same navigation instance.
    this.provideCiceroneProvider = DoubleCheck.provider(NavigationModule_ProvideCiceroneFactory.create(appRouterProvider));
    this.provideNavigatorHolderProvider = DoubleCheck.provider(NavigationModule_ProvideNavigatorHolderFactory.create(provideCiceroneProvider));
    this.eventsStorageProvider = DoubleCheck.provider(EventsStorage_Factory.create(keyStorageProvider));
    this.windowNotificatorProvider = DoubleCheck.provider(WindowNotificator_Factory.create(provideContextProvider));
    this.adsStorageProvider = DoubleCheck.provider(AdsStorage_Factory.create(keyStorageProvider));
    this.recordingConverterProvider = DoubleCheck.provider(RecordingConverter_Factory.create(provideContextProvider, appCacheProvider));
    // The recording repository takes the raw-cast database, record settings, converter and
    // collector. It is later read by the main scope's ModeInteractor and RecordingPresenter and by
    // the search source.
    this.recordingRepositoryProvider = DoubleCheck.provider(RecordingRepository_Factory.create((Provider) provideDatabaseProvider, recordSettingsStorageProvider, recordingConverterProvider, provideContactsCollectorProvider));
    // Keys here must match the ones used in sources(). The builder is sized for exactly the four
    // entries that follow, and the resulting map feeds the favorites, contacts and recent
    // factories and the search source.
    this.mapOfStringAndDataSourceProvider = 
        MapFactory.<String, DataSource>builder(4)
            .put("calls_all_all", provideAllRecentSourceProvider)
            .put("calls_all_week", provideAllWeekSourceProvider)
            .put("contacts_all", provideAllContactsSourceProvider)
            .put("contact_favorites", provideFavContactsSourceProvider)
            .build();
    // The rate-us manager needs its storage assigned first; only the settings scope reads it.
    this.rateUsStorageProvider = DoubleCheck.provider(RateUsStorage_Factory.create(keyStorageProvider));
    this.rateUsManagerProvider = DoubleCheck.provider(RateUsManager_Factory.create(provideContextProvider, rateUsStorageProvider));
    this.userStorageProvider = DoubleCheck.provider(UserStorage_Factory.create(keyStorageProvider));
    // BillingManager wraps the UserStorage assigned just above; the premium scope is its only
    // reader here.
    this.billingManagerProvider = DoubleCheck.provider(BillingManager_Factory.create(provideContextProvider, userStorageProvider));
  }

  /**
   * Returns the shared CallEventsHandler through its CallEventsListener type. Repeated calls
   * return the same object because the provider is memoized.
   */
  @Override
  public CallEventsListener callEventsListener() {
    return callEventsHandlerProvider.get();
  }

  /**
   * The BlockedRepository instance doubles as the ignore-list client, so this returns the same
   * object the services and navigator use.
   */
  @Override
  public IgnoreDbClient ignoreDb() {
    return blockedRepositoryProvider.get();
  }

  /**
   * Exposes the root Context itself, the same instance every provider in this component was built
   * with.
   */
  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  /**
   * Same instance as the element in recListener(), exposed here through the RecordingDbClient
   * type.
   */
  @Override
  public RecordingDbClient recDbClient() {
    return callRecRepositoryProvider.get();
  }

  /**
   * The photo provider built on ImagesUtils and AppCache, exposed through the PhotoProvider type.
   */
  @Override
  public PhotoProvider photoProvider() {
    return contactPhotoProvider.get();
  }

  /**
   * Builds a new one-element set on each call, but that element is the memoized CallRecRepository
   * that recDbClient() also returns. The repository therefore acts as both the recording database
   * client and the only recording listener.
   */
  @Override
  public Set<RecordingListener> recListener() {
    return ImmutableSet.<RecordingListener>of(callRecRepositoryProvider.get());
  }

  /**
   * Each of the four recorder config accessors returns its memoized config, so repeated calls give
   * the same object.
   */
  @Override
  public RecordFileStorageConfig fileStorageConfig() {
    return provideFileStorageConfigProvider.get();
  }

  @Override
  public RecordNotificationsConfig notificationsConfig() {
    return provideNotificationsConfigProvider.get();
  }

  @Override
  public RecordServiceConfig serviceConfig() {
    return provideServiceConfigProvider.get();
  }

  /**
   * The RecordSettingsStorage is exposed as the record settings provider. It is the same instance
   * the call-events handler, recording repository and recorder presenters use.
   */
  @Override
  public RecordSettingsProvider recSettingsConfig() {
    return recordSettingsStorageProvider.get();
  }

  @Override
  public RecordSaveConfig saveConfig() {
    return provideSaveConfigProvider.get();
  }

  /**
   * View settings are created from the Context on first call and then cached.
   */
  @Override
  public BadDeviceViewSettings viewSettings() {
    return provideViewSettingsProvider.get();
  }

  /**
   * BadDevRepository serves as the bad-device dialog listener.
   */
  @Override
  public BadDeviceDialogListener dialogListener() {
    return badDevRepositoryProvider.get();
  }

  @Override
  public BadDeviceLibSettings libSettings() {
    return provideLibSettingsProvider.get();
  }

  /**
   * Builds a new ImmutableMap on every call, forcing all four sources to be created if they are
   * not yet. Its values are the memoized instances, so they are the same objects the MapFactory
   * map holds. ImmutableMap.of would throw on a repeated key or a null value.
   */
  @Override
  public Map<String, DataSource> sources() {
      return ImmutableMap.of("calls_all_all", provideAllRecentSourceProvider.get(), "calls_all_week", provideAllWeekSourceProvider.get(), "contacts_all", provideAllContactsSourceProvider.get(), "contact_favorites", provideFavContactsSourceProvider.get());
  }

  /**
   * Each inject overload delegates to a private helper that assigns the target's fields through
   * its members injector.
   */
  @Override
  public void inject(ContactsFragment contactsFragment) {
    injectContactsFragment(contactsFragment);
  }

  /**
   * Activities get navigation, permissions, events storage and settings. The NavigatorHolder is
   * the one taken from the shared Cicerone.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(FavoritesFragment favoritesFragment) {
    injectFavoritesFragment(favoritesFragment);
  }

  @Override
  public void inject(RecentFragment recentFragment) {
    injectRecentFragment(recentFragment);
  }

  @Override
  public void inject(DialpadFragment dialpadFragment) {
    injectDialpadFragment(dialpadFragment);
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    injectSearchFragment(searchFragment);
  }

  @Override
  public void inject(EndCallWindow endCallWindow) {
  }

  /**
   * Delegates to the helper that sets the five service fields.
   */
  @Override
  public void inject(EndCallService endCallService) {
    injectEndCallService(endCallService);
  }

  @Override
  public void inject(StartCallService startCallService) {
    injectStartCallService(startCallService);
  }

  /**
   * Each call creates a new info scope with its own repository and presenter. A null InfoModule
   * fails with NullPointerException in the scope's initialize, before any of its providers are
   * built.
   */
  @Override
  public InfoComponent plusInfoComponent(final InfoModule infoModule) {
    return new InfoComponentImpl(infoModule);
  }

  /**
   * Each plus method returns a new child scope, so presenters memoized inside one scope are not
   * shared with a scope returned by a later call.
   */
  @Override
  public PlayerComponent plusPlayerComponent() {
    return new PlayerComponentImpl();
  }

  @Override
  public SetupRecComponent plusSetupRecComponent() {
    return new SetupRecComponentImpl();
  }

  @Override
  public SplashComponent plusSplashComponent() {
    return new SplashComponentImpl();
  }

  @Override
  public TutorialComponent plusTutorialComponent() {
    return new TutorialComponentImpl();
  }

  @Override
  public MainComponent plusMainComponent() {
    return new MainComponentImpl();
  }

  /**
   * Assigns members from memoized providers. Injecting the same fragment twice sets identical
   * objects, and every fragment gets the same settings, analytics and row menu.
   */
  private ContactsFragment injectContactsFragment(ContactsFragment contactsFragment) {
    ContactsFragment_MembersInjector.injectSettings(contactsFragment, settingsStorageProvider.get());
    ContactsFragment_MembersInjector.injectAnalytics(contactsFragment, analyticsCenterProvider.get());
    ContactsFragment_MembersInjector.injectMenuUtils(contactsFragment, rowMenuUtilsProvider.get());
    return contactsFragment;
  }

  /**
   * Sets four members; all of them are application-wide singletons from this component.
   */
  private BaseActivity injectBaseActivity(BaseActivity baseActivity) {
    BaseActivity_MembersInjector.injectNavigatorHolder(baseActivity, provideNavigatorHolderProvider.get());
    BaseActivity_MembersInjector.injectPermissionsHelper(baseActivity, permissionsHelperProvider.get());
    BaseActivity_MembersInjector.injectEventsStorage(baseActivity, eventsStorageProvider.get());
    BaseActivity_MembersInjector.injectSettings(baseActivity, settingsStorageProvider.get());
    return baseActivity;
  }

  /**
   * Favorites, recent and contacts fragments all receive the same RowMenuUtils instance, built on
   * the router, collector, window navigator and blocked repository.
   */
  private FavoritesFragment injectFavoritesFragment(FavoritesFragment favoritesFragment) {
    FavoritesFragment_MembersInjector.injectAnalytics(favoritesFragment, analyticsCenterProvider.get());
    FavoritesFragment_MembersInjector.injectMenuUtils(favoritesFragment, rowMenuUtilsProvider.get());
    return favoritesFragment;
  }

  private RecentFragment injectRecentFragment(RecentFragment recentFragment) {
    RecentFragment_MembersInjector.injectAnalytics(recentFragment, analyticsCenterProvider.get());
    RecentFragment_MembersInjector.injectMenuUtils(recentFragment, rowMenuUtilsProvider.get());
    return recentFragment;
  }

  /**
   * The dialpad and search fragments receive only analytics; their presenters come from the search
   * scope instead.
   */
  private DialpadFragment injectDialpadFragment(DialpadFragment dialpadFragment) {
    DialpadFragment_MembersInjector.injectAnalytics(dialpadFragment, analyticsCenterProvider.get());
    return dialpadFragment;
  }

  private SearchFragment injectSearchFragment(SearchFragment searchFragment) {
    SearchFragment_MembersInjector.injectAnalytics(searchFragment, analyticsCenterProvider.get());
    return searchFragment;
  }

  /**
   * EndCallService gets the navigator, blocked repository, notificator, retriever and ads storage,
   * all shared instances.
   */
  private EndCallService injectEndCallService(EndCallService endCallService) {
    EndCallService_MembersInjector.injectWindowNavigator(endCallService, windowNavigatorProvider.get());
    EndCallService_MembersInjector.injectBlockedRepository(endCallService, blockedRepositoryProvider.get());
    EndCallService_MembersInjector.injectWindowNotificator(endCallService, windowNotificatorProvider.get());
    EndCallService_MembersInjector.injectContactRetriever(endCallService, contactRetrieverProvider.get());
    EndCallService_MembersInjector.injectAdsStorage(endCallService, adsStorageProvider.get());
    return endCallService;
  }

  /**
   * StartCallService gets only the navigator, notificator and retriever, and no blocked repository
   * or ads storage.
   */
  private StartCallService injectStartCallService(StartCallService startCallService) {
    StartCallService_MembersInjector.injectWindowNavigator(startCallService, windowNavigatorProvider.get());
    StartCallService_MembersInjector.injectWindowNotificator(startCallService, windowNotificatorProvider.get());
    StartCallService_MembersInjector.injectContactRetriever(startCallService, contactRetrieverProvider.get());
    return startCallService;
  }

  /**
   * Collects the four modules before construction; only AppContextModule must be supplied by the
   * caller.
   */
  public static final class Builder {
    private AppContextModule appContextModule;

    private SourcesModule sourcesModule;

    private PhoneModule phoneModule;

    private WebModule webModule;
    
    private Builder() {
    }
    
    /**
     * Fails with IllegalStateException naming AppContextModule when it was never set, since the
     * Context root cannot be built without it. The other three modules fall back to default
     * instances. Calling build twice yields two components that share these module objects but
     * keep separate singletons.
     */
    public AppComponent build() {
      if (appContextModule == null) {
        throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
      }
      if (phoneModule == null) {
        this.phoneModule = new PhoneModule();
      }
      if (webModule == null) {
        this.webModule = new WebModule();
      }
      if (sourcesModule == null) {
        this.sourcesModule = new SourcesModule();
      }
      return new DaggerAppComponent(this);
    }
    
    /**
     * Rejects null at once through checkNotNull, which throws NullPointerException, and returns
     * this so setters can be chained.
     */
    public Builder appContextModule(AppContextModule appContextModule) {
      this.appContextModule = Preconditions.checkNotNull(appContextModule);
      return this;
    }
    
    /**
     * Overrides the default SourcesModule that build() would otherwise create.
     */
    public Builder sourcesModule(SourcesModule sourcesModule) {
      this.sourcesModule = Preconditions.checkNotNull(sourcesModule);
      return this;
    }
    
    /**
     * Overrides the default PhoneModule used for the contacts collector.
     */
    public Builder phoneModule(PhoneModule phoneModule) {
      this.phoneModule = Preconditions.checkNotNull(phoneModule);
      return this;
    }
    
    /**
     * Overrides the default WebModule used for the HTTP client and the API.
     */
    public Builder webModule(WebModule webModule) {
      this.webModule = Preconditions.checkNotNull(webModule);
      return this;
    }
  }
  
  /**
   * Player scope holding one PlayerPresenter per instance, built from the parent's router and
   * database.
   */
  private final class PlayerComponentImpl implements PlayerComponent {
    private Provider<PlayerPresenter> playerPresenterProvider;

    private PlayerComponentImpl() {
      initialize();
    }

    private void initialize() {
      // appRouterProvider is read from the enclosing component without a qualifier; the database
      // provider goes through the same raw cast as in the parent.
      this.playerPresenterProvider = DoubleCheck.provider(PlayerPresenter_Factory.create(appRouterProvider, (Provider) DaggerAppComponent.this.provideDatabaseProvider));
    }

    @Override
    public PlayerPresenter getPlayerPresenter() {
      return playerPresenterProvider.get();
    }

    @Override
    public void inject(PlayerFragment playerFragment) {
    }
  }
  
  /**
   * Scope for one contact-info screen. Its id and number come from the InfoModule passed at
   * creation, so each new scope can describe a different contact while reusing the parent's
   * database, resolver and collector.
   */
  private final class InfoComponentImpl extends InfoComponent {
    private InfoModule infoModule;

    private Provider<Long> provideInfoIdProvider;

    private Provider<String> provideInfoNumberProvider;

    private Provider<ContactInfoRepository> contactInfoRepositoryProvider;

    private Provider<ContactInfoPresenter> contactInfoPresenterProvider;

    private InfoComponentImpl(InfoModule infoModule) {
      initialize(infoModule);
    }

    private void initialize(final InfoModule infoModule) {
      // The module is checked before the factories below capture it, so a null module stops
      // construction here.
      this.infoModule = Preconditions.checkNotNull(infoModule);
      // Id and number are memoized per scope, so within one info scope they are read from the
      // module once.
      this.provideInfoIdProvider = DoubleCheck.provider(InfoModule_ProvideInfoIdFactory.create(infoModule));
      this.provideInfoNumberProvider = DoubleCheck.provider(InfoModule_ProvideInfoNumberFactory.create(infoModule));
      // The repository needs the id and number providers assigned just above, plus shared parent
      // providers.
      this.contactInfoRepositoryProvider = DoubleCheck.provider(ContactInfoRepository_Factory.create(DaggerAppComponent.this.phoneDatabaseProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideResolverProvider, provideInfoIdProvider, (Provider) DaggerAppComponent.this.provideDatabaseProvider, DaggerAppComponent.this.provideContactsCollectorProvider, provideInfoNumberProvider));
      // The presenter needs the repository from the previous line; reordering would pass a null
      // provider.
      this.contactInfoPresenterProvider = DoubleCheck.provider(ContactInfoPresenter_Factory.create(contactInfoRepositoryProvider, appRouterProvider, DaggerAppComponent.this.analyticsCenterProvider, (Provider) DaggerAppComponent.this.provideDatabaseProvider, DaggerAppComponent.this.recordingComparatorProvider));
    }

    @Override
    public ContactInfoPresenter getInfoPresenter() {
      return contactInfoPresenterProvider.get();
    }
  }
  
  /**
   * Tutorial scope with one presenter built on the router, device helper, permissions helper and
   * events storage.
   */
  private final class TutorialComponentImpl implements TutorialComponent {
    private Provider<TutorialPresenter> tutorialPresenterProvider;

    private TutorialComponentImpl() {
      initialize();
    }

    private void initialize() {
      this.tutorialPresenterProvider = DoubleCheck.provider(TutorialPresenter_Factory.create(appRouterProvider, DaggerAppComponent.this.deviceHelperProvider, DaggerAppComponent.this.permissionsHelperProvider, DaggerAppComponent.this.eventsStorageProvider));
    }

    @Override
    public TutorialPresenter getTutorialPresenter() {
      return tutorialPresenterProvider.get();
    }
  }
  
  /**
   * Splash scope with one presenter built on the router, permissions helper and events storage.
   */
  private final class SplashComponentImpl implements SplashComponent {
    private Provider<SplashPresenter> splashPresenterProvider;

    private SplashComponentImpl() {
      initialize();
    }

    private void initialize() {
      this.splashPresenterProvider = DoubleCheck.provider(SplashPresenter_Factory.create(appRouterProvider, DaggerAppComponent.this.permissionsHelperProvider, DaggerAppComponent.this.eventsStorageProvider));
    }

    @Override
    public SplashPresenter getSplashPresenter() {
      return splashPresenterProvider.get();
    }
  }
  
  /**
   * Setup-recording scope with one presenter that shares the parent's record settings storage and
   * permissions helper.
   */
  private final class SetupRecComponentImpl implements SetupRecComponent {
    private Provider<SetupRecordPresenter> setupRecordPresenterProvider;

    private SetupRecComponentImpl() {
      initialize();
    }

    private void initialize() {
      this.setupRecordPresenterProvider = DoubleCheck.provider(SetupRecordPresenter_Factory.create(appRouterProvider, DaggerAppComponent.this.permissionsHelperProvider, DaggerAppComponent.this.recordSettingsStorageProvider, DaggerAppComponent.this.eventsStorageProvider));
    }

    @Override
    public SetupRecordPresenter getPresenter() {
      return setupRecordPresenterProvider.get();
    }
  }
  
  /**
   * Main-screen scope whose presenters and interactors live once per instance. The settings,
   * premium and search scopes it creates read its fabInteractorProvider, so the search and dialpad
   * presenters share one FabInteractor with the main, contacts, recording and recent presenters of
   * this scope.
   */
  private final class MainComponentImpl implements MainComponent {
    private Provider<MainListsConfig> mainListsConfigProvider;

    private Provider<ModeInteractor> modeInteractorProvider;

    private Provider<FabInteractor> fabInteractorProvider;

    private Provider<RtlHandler> rtlHandlerProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    private Provider<RecentInteractor> provideRecentInteractorProvider;

    private Provider<FavoritesPresenter> provideFavoritesPresenterProvider;

    private Provider<ContactsPresenter> provideContactsPresenterProvider;

    private Provider<RecordingPresenter> recordingPresenterProvider;

    private Provider<RecentPresenter> recentPresenterProvider;

    private MainComponentImpl() {
      initialize();
    }

    /**
     * The order follows dependencies: the list config precedes ModeInteractor, and mode, fab and
     * RTL precede MainPresenter. The recent interactor precedes the recent presenter, while the
     * favorites and contacts presenters need only the parent's map and the fab interactor.
     */
    private void initialize() {
      this.mainListsConfigProvider = DoubleCheck.provider(MainListsConfig_Factory.create());
      this.modeInteractorProvider = DoubleCheck.provider(ModeInteractor_Factory.create(DaggerAppComponent.this.recordingRepositoryProvider, mainListsConfigProvider));
      this.fabInteractorProvider = DoubleCheck.provider(FabInteractor_Factory.create());
      this.rtlHandlerProvider = DoubleCheck.provider(RtlHandler_Factory.create());
      // RtlHandler is passed through a raw cast; the same instance is also injected into
      // MainFragment.
      this.mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create(appRouterProvider, modeInteractorProvider, fabInteractorProvider, (Provider) rtlHandlerProvider, DaggerAppComponent.this.recordSettingsStorageProvider));
      // The favorites and contacts presenters receive the whole keyed map of sources rather than a
      // single DataSource.
      this.provideFavoritesPresenterProvider = DoubleCheck.provider(MainModule_ProvideFavoritesPresenterFactory.create(DaggerAppComponent.this.mapOfStringAndDataSourceProvider));
      this.provideContactsPresenterProvider = DoubleCheck.provider(MainModule_ProvideContactsPresenterFactory.create(DaggerAppComponent.this.mapOfStringAndDataSourceProvider, fabInteractorProvider));
      this.recordingPresenterProvider = DoubleCheck.provider(RecordingPresenter_Factory.create(appRouterProvider, fabInteractorProvider, DaggerAppComponent.this.recordingRepositoryProvider, modeInteractorProvider));
      // The same database provider fills two separate parameters of the recent interactor factory,
      // so both receive the one shared database.
      this.provideRecentInteractorProvider = DoubleCheck.provider(MainModule_ProvideRecentInteractorFactory.create(DaggerAppComponent.this.mapOfStringAndDataSourceProvider, (Provider) DaggerAppComponent.this.provideDatabaseProvider, (Provider) DaggerAppComponent.this.provideDatabaseProvider, DaggerAppComponent.this.numberParserProvider));
      this.recentPresenterProvider = DoubleCheck.provider(RecentPresenter_Factory.create(provideRecentInteractorProvider, fabInteractorProvider));
    }

    @Override
    public MainPresenter getMainPresenter() {
      return mainPresenterProvider.get();
    }

    @Override
    public FavoritesPresenter getFavoritesPresenter() {
      return provideFavoritesPresenterProvider.get();
    }

    @Override
    public ContactsPresenter getContactsPresenter() {
      return provideContactsPresenterProvider.get();
    }

    @Override
    public RecordingPresenter getRecordingPresenter() {
      return recordingPresenterProvider.get();
    }

    @Override
    public void inject(MainFragment mainFragment) {
      injectMainFragment(mainFragment);
    }

    @Override
    public RecentPresenter getRecentPresenter() {
      return recentPresenterProvider.get();
    }

    /**
     * Each call gives a new settings scope with fresh presenters that use this main scope's router
     * and the parent's storages.
     */
    @Override
    public SettingsComponent plusSettingsComponent() {
      return new SettingsComponentImpl();
    }

    @Override
    public PremiumComponent plusPremiumComponent() {
      return new PremiumComponentImpl();
    }

    /**
     * The SearchModule is checked for null inside the new scope's initialize, so a null module
     * fails there with NullPointerException.
     */
    @Override
    public SearchComponent plusSearchComponent(final SearchModule searchModule) {
      return new SearchComponentImpl(searchModule);
    }

    /**
     * The fragment gets the same MainListsConfig and RtlHandler instances that this scope's
     * ModeInteractor and MainPresenter were built with.
     */
    private MainFragment injectMainFragment(MainFragment mainFragment) {
      MainFragment_MembersInjector.injectListConfig(mainFragment, mainListsConfigProvider.get());
      MainFragment_MembersInjector.injectRtlController(mainFragment, rtlHandlerProvider.get());
      return mainFragment;
    }
    
    /**
     * Settings scope: five presenters, each built on the router plus one or more parent storages
     * or helpers.
     */
    private final class SettingsComponentImpl implements SettingsComponent {
      private Provider<SettingsPresenter> settingsPresenterProvider;

      private Provider<SettingsNotificationsPresenter> settingsNotificationsPresenterProvider;

      private Provider<SettingsCallerIdPresenter> settingsCallerIdPresenterProvider;

      private Provider<SettingsCustomizationPresenter> settingsCustomizationPresenterProvider;

      private Provider<SettingsRecorderPresenter> settingsRecorderPresenterProvider;

      private SettingsComponentImpl() {
        initialize();
      }

      private void initialize() {
        this.settingsPresenterProvider = DoubleCheck.provider(SettingsPresenter_Factory.create(appRouterProvider, DaggerAppComponent.this.rateUsManagerProvider));
        this.settingsNotificationsPresenterProvider = DoubleCheck.provider(SettingsNotificationsPresenter_Factory.create(appRouterProvider, DaggerAppComponent.this.windowsStorageProvider));
        this.settingsCallerIdPresenterProvider = DoubleCheck.provider(SettingsCallerIdPresenter_Factory.create(appRouterProvider, DaggerAppComponent.this.windowsStorageProvider));
        this.settingsCustomizationPresenterProvider = DoubleCheck.provider(SettingsCustomizationPresenter_Factory.create(appRouterProvider, DaggerAppComponent.this.settingsStorageProvider));
        // The recorder settings presenter also reads the file storage config, the same memoized
        // object fileStorageConfig() returns.
        this.settingsRecorderPresenterProvider = DoubleCheck.provider(SettingsRecorderPresenter_Factory.create(appRouterProvider, DaggerAppComponent.this.recordSettingsStorageProvider, DaggerAppComponent.this.permissionsHelperProvider, DaggerAppComponent.this.provideFileStorageConfigProvider));
      }

      @Override
      public SettingsPresenter getSettingsPresenter() {
        return settingsPresenterProvider.get();
      }

      @Override
      public SettingsNotificationsPresenter getNotificationsPresenter() {
        return settingsNotificationsPresenterProvider.get();
      }

      @Override
      public SettingsCallerIdPresenter getCallerIdPresenter() {
        return settingsCallerIdPresenterProvider.get();
      }

      @Override
      public SettingsCustomizationPresenter getCustomizationPresenter() {
        return settingsCustomizationPresenterProvider.get();
      }

      @Override
      public SettingsRecorderPresenter getRecorderPresenter() {
        return settingsRecorderPresenterProvider.get();
      }
    }
    
    /**
     * Premium scope whose presenter uses the parent's BillingManager, and through it the shared
     * UserStorage.
     */
    private final class PremiumComponentImpl implements PremiumComponent {
      private Provider<PremiumDialogPresenter> premiumDialogPresenterProvider;

      private PremiumComponentImpl() {
        initialize();
      }

      private void initialize() {
        this.premiumDialogPresenterProvider = DoubleCheck.provider(PremiumDialogPresenter_Factory.create(appRouterProvider, DaggerAppComponent.this.billingManagerProvider));
      }

      @Override
      public PremiumDialogPresenter getPremiumPresenter() {
        return premiumDialogPresenterProvider.get();
      }
    }
    
    /**
     * Search scope configured by a SearchModule. The source, number, dialpad flag and search type
     * come from the module, and the search and dialpad presenters share one SearchRepository and
     * the main scope's FabInteractor.
     */
    private final class SearchComponentImpl implements SearchComponent {
      private SearchModule searchModule;

      private Provider<SearchSource> provideSearchSourceProvider;

      private Provider<String> provideInfoNumberProvider;

      private Provider<SearchRepository> searchRepositoryProvider;

      private Provider<Boolean> provideOpenDialpadProvider;

      private Provider<Integer> provideSearchTypeProvider;

      private Provider<SearchPresenter> searchPresenterProvider;

      private Provider<DialpadPresenter> dialpadPresenterProvider;

      private SearchComponentImpl(SearchModule searchModule) {
        initialize(searchModule);
      }

      private void initialize(final SearchModule searchModule) {
        // The module is validated before any factory captures it.
        this.searchModule = Preconditions.checkNotNull(searchModule);
        // The search source is chosen through the module from the shared sources map and the
        // recording repository.
        this.provideSearchSourceProvider = DoubleCheck.provider(SearchModule_ProvideSearchSourceFactory.create(searchModule, DaggerAppComponent.this.mapOfStringAndDataSourceProvider, DaggerAppComponent.this.recordingRepositoryProvider));
        this.provideInfoNumberProvider = DoubleCheck.provider(SearchModule_ProvideInfoNumberFactory.create(searchModule));
        // The repository must precede both presenters, since each takes this provider.
        this.searchRepositoryProvider = DoubleCheck.provider(SearchRepository_Factory.create(DaggerAppComponent.this.provideContextProvider, provideSearchSourceProvider, provideInfoNumberProvider));
        this.provideOpenDialpadProvider = DoubleCheck.provider(SearchModule_ProvideOpenDialpadFactory.create(searchModule));
        this.provideSearchTypeProvider = DoubleCheck.provider(SearchModule_ProvideSearchTypeFactory.create(searchModule));
        // Besides the repository, the search presenter takes the collector, dialpad flag and
        // search type; the dialpad presenter needs only router, repository and fab.
        this.searchPresenterProvider = DoubleCheck.provider(SearchPresenter_Factory.create(appRouterProvider, searchRepositoryProvider, fabInteractorProvider, DaggerAppComponent.this.provideContactsCollectorProvider, provideOpenDialpadProvider, provideSearchTypeProvider));
        this.dialpadPresenterProvider = DoubleCheck.provider(DialpadPresenter_Factory.create(appRouterProvider, searchRepositoryProvider, fabInteractorProvider));
      }

      @Override
      public SearchPresenter getSearchPresenter() {
        return searchPresenterProvider.get();
      }

      @Override
      public DialpadPresenter getDialpadPresenter() {
        return dialpadPresenterProvider.get();
      }
    }
  }
  
}
