/*
 * Dagger factory for UserStorage. get() pulls a KeyStorage from the provider each time and builds
 * a new UserStorage. Singleton scoping is applied outside this factory.
 */
package id.caller.viewcaller.features.premium.data;

import dagger.internal.Factory;

import id.caller.viewcaller.data.local.KeyStorage;

import javax.inject.Provider;

public final class UserStorage_Factory implements Factory<UserStorage> {
  private final Provider<KeyStorage> storageProvider;

  public UserStorage_Factory(Provider<KeyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public UserStorage get() {
    return provideInstance(storageProvider);
  }

  /**
   * Each call builds a new UserStorage, using whatever the provider returns at that moment.
   */
  public static UserStorage provideInstance(Provider<KeyStorage> storageProvider) {
    return new UserStorage(storageProvider.get());
  }

  public static UserStorage_Factory create(Provider<KeyStorage> storageProvider) {
    return new UserStorage_Factory(storageProvider);
  }

  /**
   * Builds directly from an existing KeyStorage, with no provider involved.
   */
  public static UserStorage newUserStorage(KeyStorage storage) {
    return new UserStorage(storage);
  }
}
