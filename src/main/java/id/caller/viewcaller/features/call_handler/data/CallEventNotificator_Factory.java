/*
 * Supplies CallEventNotificator instances to the dependency graph from four providers. get() asks
 * each provider for its value at that moment and builds a new notificator from the results.
 * create() wraps ready providers into a factory, while newCallEventNotificator builds straight
 * from ready values without any provider.
 */
package id.caller.viewcaller.features.call_handler.data;

import android.content.Context;

import dagger.internal.Factory;

import id.caller.viewcaller.data.database.ContactRetriever;
import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.util.ImagesUtils;

import javax.inject.Provider;

public final class CallEventNotificator_Factory implements Factory<CallEventNotificator> {
  private final Provider<Context> contextProvider;

  private final Provider<ContactsCollector> contactsCollectorProvider;

  private final Provider<ImagesUtils> imagesUtilsProvider;

  private final Provider<ContactRetriever> contactRetrieverProvider;

  public CallEventNotificator_Factory(
      Provider<Context> contextProvider,
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<ImagesUtils> imagesUtilsProvider,
      Provider<ContactRetriever> contactRetrieverProvider) {
    this.contextProvider = contextProvider;
    this.contactsCollectorProvider = contactsCollectorProvider;
    this.imagesUtilsProvider = imagesUtilsProvider;
    this.contactRetrieverProvider = contactRetrieverProvider;
  }

  /**
   * Each call builds a new instance; keeping a single instance is left to whatever wraps this
   * factory.
   */
  @Override
  public CallEventNotificator get() {
    return provideInstance(
        contextProvider, contactsCollectorProvider, imagesUtilsProvider, contactRetrieverProvider);
  }

  /**
   * The providers are queried in the order of the constructor parameters: context, contacts
   * collector, image utils, contact retriever.
   */
  public static CallEventNotificator provideInstance(
      Provider<Context> contextProvider,
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<ImagesUtils> imagesUtilsProvider,
      Provider<ContactRetriever> contactRetrieverProvider) {
    return new CallEventNotificator(
        contextProvider.get(),
        contactsCollectorProvider.get(),
        imagesUtilsProvider.get(),
        contactRetrieverProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static CallEventNotificator_Factory create(
      Provider<Context> contextProvider,
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<ImagesUtils> imagesUtilsProvider,
      Provider<ContactRetriever> contactRetrieverProvider) {
    return new CallEventNotificator_Factory(
        contextProvider, contactsCollectorProvider, imagesUtilsProvider, contactRetrieverProvider);
  }

  /** Proxies {@link CallEventNotificator#CallEventNotificator} */
  public static CallEventNotificator newCallEventNotificator(
      Context context,
      ContactsCollector contactsCollector,
      ImagesUtils imagesUtils,
      ContactRetriever contactRetriever) {
    return new CallEventNotificator(context, contactsCollector, imagesUtils, contactRetriever);
  }
}
