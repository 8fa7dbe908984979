/*
 * Builds SetupRecordPresenter for the dependency graph. The factory keeps four providers, and on
 * each get it pulls one instance from each and passes them to a new presenter. Every get therefore
 * yields a new presenter unless the component caches it. create wraps the given providers in a new
 * factory. newSetupRecordPresenter takes ready instances and skips the providers entirely.
 */
package id.caller.viewcaller.features.call_recorder.presentation.presenter;

import dagger.internal.Factory;

import id.caller.viewcaller.data.local.EventsStorage;
import id.caller.viewcaller.data.manager.PermissionsHelper;
import id.caller.viewcaller.features.call_recorder.data.RecordSettingsStorage;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetupRecordPresenter_Factory implements Factory<SetupRecordPresenter> {
  // Providers are stored instead of instances, so each dependency is resolved only when a
  // presenter is actually built.
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<RecordSettingsStorage> settingsRecordStorageProvider;

  private final Provider<EventsStorage> eventsStorageProvider;

  public SetupRecordPresenter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<RecordSettingsStorage> settingsRecordStorageProvider,
      Provider<EventsStorage> eventsStorageProvider) {
    this.appRouterProvider = appRouterProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.settingsRecordStorageProvider = settingsRecordStorageProvider;
    this.eventsStorageProvider = eventsStorageProvider;
  }

  @Override
  public SetupRecordPresenter get() {
    return provideInstance(appRouterProvider, permissionsHelperProvider, settingsRecordStorageProvider, eventsStorageProvider);
  }

  public static SetupRecordPresenter provideInstance(Provider<AppRouter> appRouterProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<RecordSettingsStorage> settingsRecordStorageProvider,
      Provider<EventsStorage> eventsStorageProvider) {
    // Each provider is queried once per presenter. The argument order must match the presenter
    // constructor: router, permissions helper, settings storage, events storage.
    return new SetupRecordPresenter(appRouterProvider.get(), permissionsHelperProvider.get(), settingsRecordStorageProvider.get(), eventsStorageProvider.get());
  }

  public static SetupRecordPresenter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<RecordSettingsStorage> settingsRecordStorageProvider,
      Provider<EventsStorage> eventsStorageProvider) {
    return new SetupRecordPresenter_Factory(appRouterProvider, permissionsHelperProvider, settingsRecordStorageProvider, eventsStorageProvider);
  }

  // Constructor path for callers that already hold all four dependencies; no Provider is involved.
  public static SetupRecordPresenter newSetupRecordPresenter(AppRouter appRouter,
      PermissionsHelper permissionsHelper, RecordSettingsStorage settingsRecordStorage,
      EventsStorage eventsStorage) {
    return new SetupRecordPresenter(appRouter, permissionsHelper, settingsRecordStorage, eventsStorage);
  }
}
