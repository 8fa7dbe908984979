/*
 * Dagger factory for RowMenuUtils: it keeps one provider per constructor dependency and builds
 * instances through get, provideInstance or newRowMenuUtils, while create wraps the four providers
 * in a new factory.
 */
package id.caller.viewcaller.util;

import dagger.internal.Factory;

import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.features.windows.repository.BlockedRepository;
import id.caller.viewcaller.features.windows.repository.WindowNavigator;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

public final class RowMenuUtils_Factory implements Factory<RowMenuUtils> {
  /**
   * The four providers are kept in the order of the RowMenuUtils constructor arguments: router,
   * contacts collector, window navigator, blocked repository.
   */
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<ContactsCollector> contactsCollectorProvider;

  private final Provider<WindowNavigator> windowNavigatorProvider;

  private final Provider<BlockedRepository> blockedRepositoryProvider;

  public RowMenuUtils_Factory(
      Provider<AppRouter> appRouterProvider,
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<WindowNavigator> windowNavigatorProvider,
      Provider<BlockedRepository> blockedRepositoryProvider) {
    this.appRouterProvider = appRouterProvider;
    this.contactsCollectorProvider = contactsCollectorProvider;
    this.windowNavigatorProvider = windowNavigatorProvider;
    this.blockedRepositoryProvider = blockedRepositoryProvider;
  }

  @Override
  public RowMenuUtils get() {
    // Each call reads all four providers and returns a new RowMenuUtils.
    return provideInstance(
        appRouterProvider, contactsCollectorProvider, windowNavigatorProvider, blockedRepositoryProvider);
  }

  public static RowMenuUtils provideInstance(
      Provider<AppRouter> appRouterProvider,
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<WindowNavigator> windowNavigatorProvider,
      Provider<BlockedRepository> blockedRepositoryProvider) {
    // Each provider is read once per instance, in constructor order.
    return new RowMenuUtils(
        appRouterProvider.get(), contactsCollectorProvider.get(), windowNavigatorProvider.get(), blockedRepositoryProvider.get());
  }

  public static RowMenuUtils_Factory create(
      Provider<AppRouter> appRouterProvider,
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<WindowNavigator> windowNavigatorProvider,
      Provider<BlockedRepository> blockedRepositoryProvider) {
    // Only stores the providers; nothing is read from them until get is called.
    return new RowMenuUtils_Factory(
        appRouterProvider, contactsCollectorProvider, windowNavigatorProvider, blockedRepositoryProvider);
  }

  public static RowMenuUtils newRowMenuUtils(
      AppRouter appRouter, ContactsCollector contactsCollector, WindowNavigator windowNavigator, BlockedRepository blockedRepository) {
    // Builds from ready dependencies, with no providers involved.
    return new RowMenuUtils(appRouter, contactsCollector, windowNavigator, blockedRepository);
  }
}
