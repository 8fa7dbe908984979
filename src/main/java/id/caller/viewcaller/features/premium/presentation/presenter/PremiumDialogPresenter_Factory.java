/*
 * Dagger factory for PremiumDialogPresenter. It takes providers for AppRouter and BillingManager
 * and resolves both each time a presenter is built. The static helpers let callers create the
 * factory or build a presenter from providers or from ready instances.
 */
package id.caller.viewcaller.features.premium.presentation.presenter;

import dagger.internal.Factory;

import id.caller.viewcaller.features.premium.repository.BillingManager;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

public final class PremiumDialogPresenter_Factory implements Factory<PremiumDialogPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<BillingManager> repositoryProvider;

  public PremiumDialogPresenter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<BillingManager> repositoryProvider) {
    this.appRouterProvider = appRouterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PremiumDialogPresenter get() {
    // Each get() resolves both providers again and returns a new presenter.
    return provideInstance(appRouterProvider, repositoryProvider);
  }

  /**
   * Providers are resolved in constructor order: router first, then billing manager.
   */
  public static PremiumDialogPresenter provideInstance(Provider<AppRouter> appRouterProvider,
      Provider<BillingManager> repositoryProvider) {
    return new PremiumDialogPresenter(appRouterProvider.get(), repositoryProvider.get());
  }

  public static PremiumDialogPresenter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<BillingManager> repositoryProvider) {
    return new PremiumDialogPresenter_Factory(appRouterProvider, repositoryProvider);
  }

  /**
   * Skips providers entirely when the caller already holds both dependencies.
   */
  public static PremiumDialogPresenter newPremiumDialogPresenter(AppRouter appRouter,
      BillingManager repository) {
    return new PremiumDialogPresenter(appRouter, repository);
  }
}
