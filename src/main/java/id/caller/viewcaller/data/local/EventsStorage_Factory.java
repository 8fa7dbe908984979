/*
 * Supplies EventsStorage instances backed by a KeyStorage, which comes from a Provider in get() or
 * straight from the argument in newEventsStorage.
 */
package id.caller.viewcaller.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsStorage_Factory implements Factory<EventsStorage> {
  private final Provider<KeyStorage> storageProvider;

  public EventsStorage_Factory(Provider<KeyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public EventsStorage get() {
    // A new EventsStorage is built on every call, wrapping whatever KeyStorage the Provider
    // returns at that moment.
    return provideInstance(storageProvider);
  }

  public static EventsStorage provideInstance(Provider<KeyStorage> storageProvider) {
    return new EventsStorage(storageProvider.get());
  }

  /**
   * Holds the Provider only; no KeyStorage is requested until get() runs.
   */
  public static EventsStorage_Factory create(Provider<KeyStorage> storageProvider) {
    return new EventsStorage_Factory(storageProvider);
  }

  public static EventsStorage newEventsStorage(KeyStorage storage) {
    return new EventsStorage(storage);
  }
}
