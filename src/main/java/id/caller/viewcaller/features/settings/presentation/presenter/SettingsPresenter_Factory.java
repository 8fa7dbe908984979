/*
 * Builds SettingsPresenter instances for the Dagger graph from two providers, one for AppRouter
 * and one for RateUsManager. get() defers to the static provideInstance, which pulls a value from
 * each provider at call time, so every get() constructs a new presenter rather than reusing one.
 */
package id.caller.viewcaller.features.settings.presentation.presenter;

import dagger.internal.Factory;

import id.caller.viewcaller.data.manager.RateUsManager;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<RateUsManager> rateUsManagerProvider;

  public SettingsPresenter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<RateUsManager> rateUsManagerProvider) {
    this.appRouterProvider = appRouterProvider;
    this.rateUsManagerProvider = rateUsManagerProvider;
  }

  @Override
  public SettingsPresenter get() {
    return provideInstance(appRouterProvider, rateUsManagerProvider);
  }

  public static SettingsPresenter provideInstance(Provider<AppRouter> appRouterProvider,
      Provider<RateUsManager> rateUsManagerProvider) {
    // Providers are queried in constructor-argument order: router first, then the rate-us manager.
    return new SettingsPresenter(appRouterProvider.get(), rateUsManagerProvider.get());
  }

  public static SettingsPresenter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<RateUsManager> rateUsManagerProvider) {
    return new SettingsPresenter_Factory(appRouterProvider, rateUsManagerProvider);
  }

  // Skips the providers entirely and builds the presenter from instances the caller already holds.
  public static SettingsPresenter newSettingsPresenter(AppRouter appRouter,
      RateUsManager rateUsManager) {
    return new SettingsPresenter(appRouter, rateUsManager);
  }
}
