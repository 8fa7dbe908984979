/*
 * Builds AdsStorage instances, either through a Provider of KeyStorage that is asked again on each
 * get() call, or directly from a given KeyStorage.
 */
package id.caller.viewcaller.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsStorage_Factory implements Factory<AdsStorage> {
  private final Provider<KeyStorage> storageProvider;

  public AdsStorage_Factory(Provider<KeyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AdsStorage get() {
    // Each call constructs a new AdsStorage, so any reuse of one instance has to come from whoever
    // calls this factory.
    return provideInstance(storageProvider);
  }

  public static AdsStorage provideInstance(Provider<KeyStorage> storageProvider) {
    return new AdsStorage(storageProvider.get());
  }

  public static AdsStorage_Factory create(Provider<KeyStorage> storageProvider) {
    return new AdsStorage_Factory(storageProvider);
  }

  public static AdsStorage newAdsStorage(KeyStorage storage) {
    return new AdsStorage(storage);
  }
}
