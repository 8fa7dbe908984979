/*
 * Creates ApiLimitationStorage objects from a KeyStorage, taken from the injected Provider on each
 * get() or from the caller in newApiLimitationStorage.
 */
package id.caller.viewcaller.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiLimitationStorage_Factory implements Factory<ApiLimitationStorage> {
  private final Provider<KeyStorage> storageProvider;

  public ApiLimitationStorage_Factory(Provider<KeyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public ApiLimitationStorage get() {
    // Asks the Provider for a KeyStorage each time and wraps it in a new ApiLimitationStorage.
    return provideInstance(storageProvider);
  }

  public static ApiLimitationStorage provideInstance(Provider<KeyStorage> storageProvider) {
    return new ApiLimitationStorage(storageProvider.get());
  }

  public static ApiLimitationStorage_Factory create(Provider<KeyStorage> storageProvider) {
    // Only stores the Provider; nothing is resolved until get() runs.
    return new ApiLimitationStorage_Factory(storageProvider);
  }

  public static ApiLimitationStorage newApiLimitationStorage(KeyStorage storage) {
    return new ApiLimitationStorage(storage);
  }
}
