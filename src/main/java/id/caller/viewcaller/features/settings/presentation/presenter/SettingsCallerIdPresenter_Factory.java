/*
 * Builds SettingsCallerIdPresenter instances for dependency injection from a router provider and a
 * WindowsStorage provider. get delegates to provideInstance, which asks each provider for a value
 * and constructs a new presenter on every call. create wraps the two providers in a factory, and
 * newSettingsCallerIdPresenter builds a presenter directly from values already in hand, without
 * going through providers.
 */
package id.caller.viewcaller.features.settings.presentation.presenter;

import dagger.internal.Factory;

import id.caller.viewcaller.features.windows.data.WindowsStorage;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

public final class SettingsCallerIdPresenter_Factory implements Factory<SettingsCallerIdPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<WindowsStorage> settingsProvider;

  public SettingsCallerIdPresenter_Factory(
      Provider<AppRouter> appRouterProvider, Provider<WindowsStorage> settingsProvider) {
    this.appRouterProvider = appRouterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SettingsCallerIdPresenter get() {
    return provideInstance(appRouterProvider, settingsProvider);
  }

  public static SettingsCallerIdPresenter provideInstance(
      Provider<AppRouter> appRouterProvider, Provider<WindowsStorage> settingsProvider) {
    // Providers are queried on each call rather than cached by the factory, so whether the router
    // and storage are shared depends on what the providers return.
    return new SettingsCallerIdPresenter(appRouterProvider.get(), settingsProvider.get());
  }

  public static SettingsCallerIdPresenter_Factory create(
      Provider<AppRouter> appRouterProvider, Provider<WindowsStorage> settingsProvider) {
    return new SettingsCallerIdPresenter_Factory(appRouterProvider, settingsProvider);
  }

  public static SettingsCallerIdPresenter newSettingsCallerIdPresenter(
      AppRouter appRouter, WindowsStorage settings) {
    return new SettingsCallerIdPresenter(appRouter, settings);
  }
}
