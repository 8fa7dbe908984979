/*
 * Builds SettingsNotificationsPresenter instances for dependency injection from a router provider
 * and a WindowsStorage provider. get delegates to provideInstance, which pulls a value from each
 * provider and constructs a new presenter on every call. create wraps the providers in a factory,
 * and newSettingsNotificationsPresenter builds a presenter directly from values already in hand.
 */
package id.caller.viewcaller.features.settings.presentation.presenter;

import dagger.internal.Factory;

import id.caller.viewcaller.features.windows.data.WindowsStorage;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

public final class SettingsNotificationsPresenter_Factory
    implements Factory<SettingsNotificationsPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<WindowsStorage> settingsProvider;

  public SettingsNotificationsPresenter_Factory(
      Provider<AppRouter> appRouterProvider, Provider<WindowsStorage> settingsProvider) {
    this.appRouterProvider = appRouterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SettingsNotificationsPresenter get() {
    return provideInstance(appRouterProvider, settingsProvider);
  }

  public static SettingsNotificationsPresenter provideInstance(
      Provider<AppRouter> appRouterProvider, Provider<WindowsStorage> settingsProvider) {
    // Providers are queried on each call rather than held as instances, so whether the router and
    // storage are shared depends on the providers.
    return new SettingsNotificationsPresenter(appRouterProvider.get(), settingsProvider.get());
  }

  public static SettingsNotificationsPresenter_Factory create(
      Provider<AppRouter> appRouterProvider, Provider<WindowsStorage> settingsProvider) {
    return new SettingsNotificationsPresenter_Factory(appRouterProvider, settingsProvider);
  }

  public static SettingsNotificationsPresenter newSettingsNotificationsPresenter(
      AppRouter appRouter, WindowsStorage settings) {
    return new SettingsNotificationsPresenter(appRouter, settings);
  }
}
