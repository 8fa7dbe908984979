/*
 * Creates SplashPresenter instances for Dagger from three providers. get() delegates to
 * provideInstance, which reads each provider once per call and passes the results to the presenter
 * constructor. So whether two get() calls share dependencies depends only on those providers.
 * create builds a factory from providers, while newSplashPresenter builds a presenter from values
 * that are already resolved.
 */
package id.caller.viewcaller.features.splash.presenter;

import dagger.internal.Factory;

import id.caller.viewcaller.data.local.EventsStorage;
import id.caller.viewcaller.data.manager.PermissionsHelper;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<EventsStorage> eventsStorageProvider;

  public SplashPresenter_Factory(
      Provider<AppRouter> appRouterProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<EventsStorage> eventsStorageProvider) {
    this.appRouterProvider = appRouterProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.eventsStorageProvider = eventsStorageProvider;
  }

  @Override
  public SplashPresenter get() {
    return provideInstance(appRouterProvider, permissionsHelperProvider, eventsStorageProvider);
  }

  public static SplashPresenter provideInstance(
      Provider<AppRouter> appRouterProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<EventsStorage> eventsStorageProvider) {
    // Providers are read in constructor-parameter order: router, permissions helper, then events
    // storage.
    return new SplashPresenter(
        appRouterProvider.get(), permissionsHelperProvider.get(), eventsStorageProvider.get());
  }

  public static SplashPresenter_Factory create(
      Provider<AppRouter> appRouterProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<EventsStorage> eventsStorageProvider) {
    return new SplashPresenter_Factory(
        appRouterProvider, permissionsHelperProvider, eventsStorageProvider);
  }

  /**
   * This path bypasses the providers entirely, so no provider is consulted.
   */
  public static SplashPresenter newSplashPresenter(
      AppRouter appRouter, PermissionsHelper permissionsHelper, EventsStorage eventsStorage) {
    return new SplashPresenter(appRouter, permissionsHelper, eventsStorage);
  }
}
