/*
 * Dagger factory for DialpadPresenter. It keeps providers for the router, the search repository
 * and the FAB interactor, and on each get it resolves all three and builds a new presenter. Static
 * helpers create a factory from providers, or a presenter from instances the caller already has.
 */
package id.caller.viewcaller.features.dialpad.presenter;

import dagger.internal.Factory;

import id.caller.viewcaller.features.search.repository.FabInteractor;
import id.caller.viewcaller.features.search.repository.SearchRepository;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

public final class DialpadPresenter_Factory implements Factory<DialpadPresenter> {
  /**
   * The providers are read only inside provideInstance, so each get asks them again for its
   * dependencies.
   */
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FabInteractor> fabInteractorProvider;

  public DialpadPresenter_Factory(
      Provider<AppRouter> appRouterProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FabInteractor> fabInteractorProvider) {
    this.appRouterProvider = appRouterProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.fabInteractorProvider = fabInteractorProvider;
  }

  @Override
  public DialpadPresenter get() {
    return provideInstance(appRouterProvider, searchRepositoryProvider, fabInteractorProvider);
  }

  public static DialpadPresenter provideInstance(
      Provider<AppRouter> appRouterProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FabInteractor> fabInteractorProvider) {
    // Values are pulled in constructor order: router, repository, then interactor.
    return new DialpadPresenter(
        appRouterProvider.get(), searchRepositoryProvider.get(), fabInteractorProvider.get());
  }

  public static DialpadPresenter_Factory create(
      Provider<AppRouter> appRouterProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FabInteractor> fabInteractorProvider) {
    return new DialpadPresenter_Factory(
        appRouterProvider, searchRepositoryProvider, fabInteractorProvider);
  }

  /**
   * Builds from dependencies the caller already holds, without using any provider.
   */
  public static DialpadPresenter newDialpadPresenter(
      AppRouter appRouter, SearchRepository searchRepository, FabInteractor fabInteractor) {
    return new DialpadPresenter(appRouter, searchRepository, fabInteractor);
  }
}
