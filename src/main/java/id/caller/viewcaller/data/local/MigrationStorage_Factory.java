/*
 * Produces MigrationStorage objects around a KeyStorage, fetched from the injected Provider
 * whenever get() runs or handed in directly to newMigrationStorage.
 */
package id.caller.viewcaller.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationStorage_Factory implements Factory<MigrationStorage> {
  private final Provider<KeyStorage> storageProvider;

  public MigrationStorage_Factory(Provider<KeyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public MigrationStorage get() {
    // No instance is cached here; each call returns a new MigrationStorage over the KeyStorage the
    // Provider gives at that moment.
    return provideInstance(storageProvider);
  }

  public static MigrationStorage provideInstance(Provider<KeyStorage> storageProvider) {
    return new MigrationStorage(storageProvider.get());
  }

  public static MigrationStorage_Factory create(Provider<KeyStorage> storageProvider) {
    return new MigrationStorage_Factory(storageProvider);
  }

  public static MigrationStorage newMigrationStorage(KeyStorage storage) {
    return new MigrationStorage(storage);
  }
}
