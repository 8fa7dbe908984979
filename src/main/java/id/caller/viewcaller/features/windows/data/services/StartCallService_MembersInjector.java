/*
 * Dagger members injector for StartCallService. It holds providers for the navigator, notificator
 * and contact retriever, and writes their instances into the service's package-private fields.
 */
package id.caller.viewcaller.features.windows.data.services;

import dagger.MembersInjector;

import id.caller.viewcaller.data.database.ContactRetriever;
import id.caller.viewcaller.features.windows.data.WindowNotificator;
import id.caller.viewcaller.features.windows.repository.WindowNavigator;

import javax.inject.Provider;

public final class StartCallService_MembersInjector implements MembersInjector<StartCallService> {
  private final Provider<WindowNavigator> windowNavigatorProvider;

  private final Provider<WindowNotificator> windowNotificatorProvider;

  private final Provider<ContactRetriever> contactRetrieverProvider;

  /**
   * The provider order here must match create and the order the component passes them in.
   */
  public StartCallService_MembersInjector(
      Provider<WindowNavigator> windowNavigatorProvider,
      Provider<WindowNotificator> windowNotificatorProvider,
      Provider<ContactRetriever> contactRetrieverProvider) {
    this.windowNavigatorProvider = windowNavigatorProvider;
    this.windowNotificatorProvider = windowNotificatorProvider;
    this.contactRetrieverProvider = contactRetrieverProvider;
  }

  /**
   * Component-facing factory method; it only forwards its three providers to the constructor.
   */
  public static MembersInjector<StartCallService> create(
      Provider<WindowNavigator> windowNavigatorProvider,
      Provider<WindowNotificator> windowNotificatorProvider,
      Provider<ContactRetriever> contactRetrieverProvider) {
    return new StartCallService_MembersInjector(
        windowNavigatorProvider, windowNotificatorProvider, contactRetrieverProvider);
  }

  @Override
  public void injectMembers(StartCallService instance) {
    // Calls get() on every provider per injection. StartCallService injects in both onCreate and
    // onStartCommand, so unscoped bindings produce fresh instances each time.
    injectWindowNavigator(instance, windowNavigatorProvider.get());
    injectWindowNotificator(instance, windowNotificatorProvider.get());
    injectContactRetriever(instance, contactRetrieverProvider.get());
  }

  /**
   * Static setters write the fields directly and can be called individually, skipping the
   * providers.
   */
  public static void injectWindowNavigator(
      StartCallService instance, WindowNavigator windowNavigator) {
    instance.windowNavigator = windowNavigator;
  }

  public static void injectWindowNotificator(
      StartCallService instance, WindowNotificator windowNotificator) {
    instance.windowNotificator = windowNotificator;
  }

  public static void injectContactRetriever(
      StartCallService instance, ContactRetriever contactRetriever) {
    instance.contactRetriever = contactRetriever;
  }
}
