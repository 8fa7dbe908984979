/*
 * Creates TutorialPresenter instances for Dagger from four providers. get() delegates to
 * provideInstance, which reads each provider once per call and passes the values to the presenter
 * constructor in its parameter order. Whether two get() calls share a dependency is therefore
 * decided by those providers and not here. create wraps providers in a new factory, and
 * newTutorialPresenter builds a presenter from values that are already resolved.
 */
package id.caller.viewcaller.features.splash.presenter;

import dagger.internal.Factory;

import id.caller.viewcaller.data.local.EventsStorage;
import id.caller.viewcaller.data.manager.DeviceHelper;
import id.caller.viewcaller.data.manager.PermissionsHelper;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

public final class TutorialPresenter_Factory implements Factory<TutorialPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<DeviceHelper> deviceHelperProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<EventsStorage> eventsStorageProvider;

  public TutorialPresenter_Factory(
      Provider<AppRouter> appRouterProvider,
      Provider<DeviceHelper> deviceHelperProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<EventsStorage> eventsStorageProvider) {
    this.appRouterProvider = appRouterProvider;
    this.deviceHelperProvider = deviceHelperProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.eventsStorageProvider = eventsStorageProvider;
  }

  @Override
  public TutorialPresenter get() {
    return provideInstance(
        appRouterProvider, deviceHelperProvider, permissionsHelperProvider, eventsStorageProvider);
  }

  public static TutorialPresenter provideInstance(
      Provider<AppRouter> appRouterProvider,
      Provider<DeviceHelper> deviceHelperProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<EventsStorage> eventsStorageProvider) {
    // The order is router, device helper, permissions helper, then events storage, matching the
    // constructor; swapping the two helpers would not compile because their types differ.
    return new TutorialPresenter(
        appRouterProvider.get(),
        deviceHelperProvider.get(),
        permissionsHelperProvider.get(),
        eventsStorageProvider.get());
  }

  public static TutorialPresenter_Factory create(
      Provider<AppRouter> appRouterProvider,
      Provider<DeviceHelper> deviceHelperProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<EventsStorage> eventsStorageProvider) {
    return new TutorialPresenter_Factory(
        appRouterProvider, deviceHelperProvider, permissionsHelperProvider, eventsStorageProvider);
  }

  /**
   * This static path takes no providers, for callers that already hold the dependencies.
   */
  public static TutorialPresenter newTutorialPresenter(
      AppRouter appRouter,
      DeviceHelper deviceHelper,
      PermissionsHelper permissionsHelper,
      EventsStorage eventsStorage) {
    return new TutorialPresenter(appRouter, deviceHelper, permissionsHelper, eventsStorage);
  }
}
