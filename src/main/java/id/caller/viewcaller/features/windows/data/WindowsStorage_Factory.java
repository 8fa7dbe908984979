/*
 * Dagger factory that builds WindowsStorage from a KeyStorage provider. A component holds an
 * instance and calls get(), or uses the static helpers directly.
 */
package id.caller.viewcaller.features.windows.data;

import dagger.internal.Factory;

import id.caller.viewcaller.data.local.KeyStorage;

import javax.inject.Provider;

public final class WindowsStorage_Factory implements Factory<WindowsStorage> {
  private final Provider<KeyStorage> storageProvider;

  public WindowsStorage_Factory(Provider<KeyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public WindowsStorage get() {
    // Pulls a fresh KeyStorage from the provider and constructs a new WindowsStorage on each call,
    // so any single-instance behaviour must come from the component holding this factory.
    return provideInstance(storageProvider);
  }

  public static WindowsStorage provideInstance(Provider<KeyStorage> storageProvider) {
    return new WindowsStorage(storageProvider.get());
  }

  public static WindowsStorage_Factory create(Provider<KeyStorage> storageProvider) {
    return new WindowsStorage_Factory(storageProvider);
  }

  /**
   * Builds the object from an already resolved KeyStorage, bypassing the provider.
   */
  public static WindowsStorage newWindowsStorage(KeyStorage storage) {
    return new WindowsStorage(storage);
  }
}
