/*
 * Dagger members injector for EndCallService. It holds one provider per injected field and assigns
 * them on each injectMembers call. The static inject methods write the service's package-private
 * fields directly, which is why those fields cannot be private.
 */
package id.caller.viewcaller.features.windows.data.services;

import dagger.MembersInjector;

import id.caller.viewcaller.data.database.ContactRetriever;
import id.caller.viewcaller.data.local.AdsStorage;
import id.caller.viewcaller.features.windows.data.WindowNotificator;
import id.caller.viewcaller.features.windows.repository.BlockedRepository;
import id.caller.viewcaller.features.windows.repository.WindowNavigator;

import javax.inject.Provider;

public final class EndCallService_MembersInjector implements MembersInjector<EndCallService> {
  private final Provider<WindowNavigator> windowNavigatorProvider;

  private final Provider<BlockedRepository> blockedRepositoryProvider;

  private final Provider<WindowNotificator> windowNotificatorProvider;

  private final Provider<ContactRetriever> contactRetrieverProvider;

  private final Provider<AdsStorage> adsStorageProvider;

  /**
   * The argument order must match create and the generated component's call. Swapping two
   * providers of different types fails to compile, which guards the wiring.
   */
  public EndCallService_MembersInjector(
      Provider<WindowNavigator> windowNavigatorProvider,
      Provider<BlockedRepository> blockedRepositoryProvider,
      Provider<WindowNotificator> windowNotificatorProvider,
      Provider<ContactRetriever> contactRetrieverProvider,
      Provider<AdsStorage> adsStorageProvider) {
    this.windowNavigatorProvider = windowNavigatorProvider;
    this.blockedRepositoryProvider = blockedRepositoryProvider;
    this.windowNotificatorProvider = windowNotificatorProvider;
    this.contactRetrieverProvider = contactRetrieverProvider;
    this.adsStorageProvider = adsStorageProvider;
  }

  /**
   * Static entry used by the component to build the injector; it only forwards to the constructor.
   */
  public static MembersInjector<EndCallService> create(
      Provider<WindowNavigator> windowNavigatorProvider,
      Provider<BlockedRepository> blockedRepositoryProvider,
      Provider<WindowNotificator> windowNotificatorProvider,
      Provider<ContactRetriever> contactRetrieverProvider,
      Provider<AdsStorage> adsStorageProvider) {
    return new EndCallService_MembersInjector(
        windowNavigatorProvider,
        blockedRepositoryProvider,
        windowNotificatorProvider,
        contactRetrieverProvider,
        adsStorageProvider);
  }

  @Override
  public void injectMembers(EndCallService instance) {
    // Each call asks every provider for an instance. Since EndCallService injects in both onCreate
    // and onStartCommand, unscoped bindings yield new objects on each start, while scoped ones
    // return the same object.
    injectWindowNavigator(instance, windowNavigatorProvider.get());
    injectBlockedRepository(instance, blockedRepositoryProvider.get());
    injectWindowNotificator(instance, windowNotificatorProvider.get());
    injectContactRetriever(instance, contactRetrieverProvider.get());
    injectAdsStorage(instance, adsStorageProvider.get());
  }

  /**
   * Same-package static setters like this one let the component or tests assign a single field
   * without going through the providers.
   */
  public static void injectWindowNavigator(EndCallService instance, WindowNavigator windowNavigator) {
    instance.windowNavigator = windowNavigator;
  }

  public static void injectBlockedRepository(
      EndCallService instance, BlockedRepository blockedRepository) {
    instance.blockedRepository = blockedRepository;
  }

  public static void injectWindowNotificator(
      EndCallService instance, WindowNotificator windowNotificator) {
    instance.windowNotificator = windowNotificator;
  }

  public static void injectContactRetriever(
      EndCallService instance, ContactRetriever contactRetriever) {
    instance.contactRetriever = contactRetriever;
  }

  public static void injectAdsStorage(EndCallService instance, AdsStorage adsStorage) {
    instance.adsStorage = adsStorage;
  }
}
