/*
 * Builds SettingsStorage objects over a KeyStorage taken from the Provider each time get() runs,
 * or over one passed to newSettingsStorage.
 */
package id.caller.viewcaller.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsStorage_Factory implements Factory<SettingsStorage> {
  private final Provider<KeyStorage> storageProvider;

  public SettingsStorage_Factory(Provider<KeyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public SettingsStorage get() {
    // Each call constructs a new SettingsStorage, and separate instances share state only through
    // the preferences their KeyStorage reads.
    return provideInstance(storageProvider);
  }

  public static SettingsStorage provideInstance(Provider<KeyStorage> storageProvider) {
    return new SettingsStorage(storageProvider.get());
  }

  public static SettingsStorage_Factory create(Provider<KeyStorage> storageProvider) {
    return new SettingsStorage_Factory(storageProvider);
  }

  public static SettingsStorage newSettingsStorage(KeyStorage storage) {
    return new SettingsStorage(storage);
  }
}
