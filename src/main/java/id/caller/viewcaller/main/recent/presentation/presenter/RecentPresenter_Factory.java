/*
 * Builds RecentPresenter for dependency injection: get pulls the current interactors from the two
 * providers and constructs a new presenter on every call, leaving any scoping to the injector.
 * create wraps a pair of providers in a factory, provideInstance does the same construction from
 * given providers, and newRecentPresenter takes ready instances directly.
 */
package id.caller.viewcaller.main.recent.presentation.presenter;

import dagger.internal.Factory;

import id.caller.viewcaller.features.search.repository.FabInteractor;
import id.caller.viewcaller.main.recent.business.RecentInteractor;

import javax.inject.Provider;

public final class RecentPresenter_Factory implements Factory<RecentPresenter> {
  private final Provider<RecentInteractor> recentInteractorProvider;

  private final Provider<FabInteractor> fabInteractorProvider;

  public RecentPresenter_Factory(
      Provider<RecentInteractor> recentInteractorProvider,
      Provider<FabInteractor> fabInteractorProvider) {
    this.recentInteractorProvider = recentInteractorProvider;
    this.fabInteractorProvider = fabInteractorProvider;
  }

  @Override
  public RecentPresenter get() {
    return provideInstance(recentInteractorProvider, fabInteractorProvider);
  }

  public static RecentPresenter provideInstance(
      Provider<RecentInteractor> recentInteractorProvider,
      Provider<FabInteractor> fabInteractorProvider) {
    // Providers are asked in constructor order: the recent interactor first, then the fab
    // interactor.
    return new RecentPresenter(recentInteractorProvider.get(), fabInteractorProvider.get());
  }

  public static RecentPresenter_Factory create(
      Provider<RecentInteractor> recentInteractorProvider,
      Provider<FabInteractor> fabInteractorProvider) {
    return new RecentPresenter_Factory(recentInteractorProvider, fabInteractorProvider);
  }

  public static RecentPresenter newRecentPresenter(
      RecentInteractor recentInteractor, FabInteractor fabInteractor) {
    return new RecentPresenter(recentInteractor, fabInteractor);
  }
}
