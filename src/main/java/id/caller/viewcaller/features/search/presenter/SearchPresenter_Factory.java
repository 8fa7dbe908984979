/*
 * Builds SearchPresenter instances for Dagger from six providers: a router, a search repository, a
 * FAB interactor, a contacts collector, a dialpad flag and a search type. get delegates to
 * provideInstance, which resolves every provider once per call, in constructor order, and builds a
 * new presenter. create only stores the providers. newSearchPresenter skips providers and takes
 * resolved values, with the flag and the type as primitive boolean and int.
 */
package id.caller.viewcaller.features.search.presenter;

import dagger.internal.Factory;

import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.features.search.repository.FabInteractor;
import id.caller.viewcaller.features.search.repository.SearchRepository;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FabInteractor> fabInteractorProvider;

  private final Provider<ContactsCollector> contactsCollectorProvider;

  /**
   * Supplies the dialpad flag for each presenter, so the binding decides whether the dialpad
   * opens.
   */
  private final Provider<Boolean> openDialpadProvider;

  private final Provider<Integer> typeProvider;

  /**
   * Only keeps the providers; nothing is resolved until get runs, so dependencies are created when
   * a presenter is built.
   */
  public SearchPresenter_Factory(
      Provider<AppRouter> appRouterProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FabInteractor> fabInteractorProvider,
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<Boolean> openDialpadProvider,
      Provider<Integer> typeProvider) {
    this.appRouterProvider = appRouterProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.fabInteractorProvider = fabInteractorProvider;
    this.contactsCollectorProvider = contactsCollectorProvider;
    this.openDialpadProvider = openDialpadProvider;
    this.typeProvider = typeProvider;
  }

  @Override
  public SearchPresenter get() {
    return provideInstance(
        appRouterProvider,
        searchRepositoryProvider,
        fabInteractorProvider,
        contactsCollectorProvider,
        openDialpadProvider,
        typeProvider);
  }

  public static SearchPresenter provideInstance(
      Provider<AppRouter> appRouterProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FabInteractor> fabInteractorProvider,
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<Boolean> openDialpadProvider,
      Provider<Integer> typeProvider) {
    // Each call resolves all six providers again and builds a fresh presenter, so the factory
    // holds no instance; the argument order here must match the SearchPresenter constructor.
    return new SearchPresenter(
        appRouterProvider.get(),
        searchRepositoryProvider.get(),
        fabInteractorProvider.get(),
        contactsCollectorProvider.get(),
        openDialpadProvider.get(),
        typeProvider.get());
  }

  /**
   * Static entry point that wires a factory from the six providers without resolving any of them.
   */
  public static SearchPresenter_Factory create(
      Provider<AppRouter> appRouterProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FabInteractor> fabInteractorProvider,
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<Boolean> openDialpadProvider,
      Provider<Integer> typeProvider) {
    return new SearchPresenter_Factory(
        appRouterProvider,
        searchRepositoryProvider,
        fabInteractorProvider,
        contactsCollectorProvider,
        openDialpadProvider,
        typeProvider);
  }

  /**
   * Takes dependencies that are already resolved and passes them, flag and type included, straight
   * to the constructor.
   */
  public static SearchPresenter newSearchPresenter(
      AppRouter appRouter,
      SearchRepository searchRepository,
      FabInteractor fabInteractor,
      ContactsCollector contactsCollector,
      boolean openDialpad,
      int type) {
    return new SearchPresenter(
        appRouter,
        searchRepository,
        fabInteractor,
        contactsCollector,
        openDialpad,
        type);
  }
}
