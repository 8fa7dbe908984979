/*
 * Builds SettingsRecorderPresenter instances from four providers: AppRouter,
 * RecordSettingsStorage, PermissionsHelper and RecordFileStorageConfig. The instance method get()
 * and the static provideInstance share one construction path, and create() wraps providers into a
 * factory. Each provider is read at the moment of construction, so whether presenters share
 * dependencies depends on how those providers are scoped, not on this class.
 */
package id.caller.viewcaller.features.settings.presentation.presenter;

import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;

import dagger.internal.Factory;

import id.caller.viewcaller.data.manager.PermissionsHelper;
import id.caller.viewcaller.features.call_recorder.data.RecordSettingsStorage;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsRecorderPresenter_Factory implements Factory<SettingsRecorderPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<RecordSettingsStorage> settingsProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<RecordFileStorageConfig> storageConfigProvider;

  public SettingsRecorderPresenter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<RecordSettingsStorage> settingsProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<RecordFileStorageConfig> storageConfigProvider) {
    this.appRouterProvider = appRouterProvider;
    this.settingsProvider = settingsProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.storageConfigProvider = storageConfigProvider;
  }

  @Override
  public SettingsRecorderPresenter get() {
    // Delegates so that the instance path and the static path build the presenter identically.
    return provideInstance(appRouterProvider, settingsProvider, permissionsHelperProvider, storageConfigProvider);
  }

  public static SettingsRecorderPresenter provideInstance(Provider<AppRouter> appRouterProvider,
      Provider<RecordSettingsStorage> settingsProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<RecordFileStorageConfig> storageConfigProvider) {
    // Argument order must match the presenter constructor: router, settings storage, permissions
    // helper, storage config. All four are resolved on every call.
    return new SettingsRecorderPresenter(appRouterProvider.get(), settingsProvider.get(), permissionsHelperProvider.get(), storageConfigProvider.get());
  }

  public static SettingsRecorderPresenter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<RecordSettingsStorage> settingsProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<RecordFileStorageConfig> storageConfigProvider) {
    return new SettingsRecorderPresenter_Factory(appRouterProvider, settingsProvider, permissionsHelperProvider, storageConfigProvider);
  }

  // Bypasses providers for callers that already hold the four dependencies.
  public static SettingsRecorderPresenter newSettingsRecorderPresenter(AppRouter appRouter,
      RecordSettingsStorage settings, PermissionsHelper permissionsHelper,
      RecordFileStorageConfig storageConfig) {
    return new SettingsRecorderPresenter(appRouter, settings, permissionsHelper, storageConfig);
  }
}
