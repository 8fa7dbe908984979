/*
 * Creates RateUsStorage instances whose KeyStorage comes from a Provider on each get() or from the
 * argument of newRateUsStorage.
 */
package id.caller.viewcaller.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsStorage_Factory implements Factory<RateUsStorage> {
  private final Provider<KeyStorage> storageProvider;

  public RateUsStorage_Factory(Provider<KeyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public RateUsStorage get() {
    // Builds a new RateUsStorage per call; the Provider decides whether the KeyStorage behind it
    // is shared.
    return provideInstance(storageProvider);
  }

  public static RateUsStorage provideInstance(Provider<KeyStorage> storageProvider) {
    return new RateUsStorage(storageProvider.get());
  }

  public static RateUsStorage_Factory create(Provider<KeyStorage> storageProvider) {
    // Stores the Provider without resolving it.
    return new RateUsStorage_Factory(storageProvider);
  }

  public static RateUsStorage newRateUsStorage(KeyStorage storage) {
    return new RateUsStorage(storage);
  }
}
