/*
 * Builds SettingsCustomizationPresenter instances for dependency injection from a router provider
 * and a SettingsStorage provider. get delegates to provideInstance, which pulls a value from each
 * provider and constructs a new presenter on every call. create wraps the providers in a factory,
 * and newSettingsCustomizationPresenter builds a presenter directly from values already in hand.
 */
package id.caller.viewcaller.features.settings.presentation.presenter;

import dagger.internal.Factory;

import id.caller.viewcaller.data.local.SettingsStorage;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

public final class SettingsCustomizationPresenter_Factory
    implements Factory<SettingsCustomizationPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  public SettingsCustomizationPresenter_Factory(
      Provider<AppRouter> appRouterProvider, Provider<SettingsStorage> settingsStorageProvider) {
    this.appRouterProvider = appRouterProvider;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public SettingsCustomizationPresenter get() {
    return provideInstance(appRouterProvider, settingsStorageProvider);
  }

  public static SettingsCustomizationPresenter provideInstance(
      Provider<AppRouter> appRouterProvider, Provider<SettingsStorage> settingsStorageProvider) {
    // Each provider is asked for its value at this point, in constructor argument order, and
    // nothing is cached by the factory between calls.
    return new SettingsCustomizationPresenter(
        appRouterProvider.get(), settingsStorageProvider.get());
  }

  public static SettingsCustomizationPresenter_Factory create(
      Provider<AppRouter> appRouterProvider, Provider<SettingsStorage> settingsStorageProvider) {
    return new SettingsCustomizationPresenter_Factory(appRouterProvider, settingsStorageProvider);
  }

  public static SettingsCustomizationPresenter newSettingsCustomizationPresenter(
      AppRouter appRouter, SettingsStorage settingsStorage) {
    return new SettingsCustomizationPresenter(appRouter, settingsStorage);
  }
}
