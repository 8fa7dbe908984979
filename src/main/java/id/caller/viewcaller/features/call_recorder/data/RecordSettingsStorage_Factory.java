/*
 * Factory for RecordSettingsStorage over a KeyStorage provider. Each get() or provideInstance call
 * runs the constructor afresh, including its first-launch default write. newRecordSettingsStorage
 * takes a ready KeyStorage, and create only stores the provider.
 */
package id.caller.viewcaller.features.call_recorder.data;

import dagger.internal.Factory;

import id.caller.viewcaller.data.local.KeyStorage;

import javax.inject.Provider;

public final class RecordSettingsStorage_Factory implements Factory<RecordSettingsStorage> {
  private final Provider<KeyStorage> storageProvider;

  public RecordSettingsStorage_Factory(Provider<KeyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public RecordSettingsStorage get() {
    return provideInstance(storageProvider);
  }

  public static RecordSettingsStorage provideInstance(Provider<KeyStorage> storageProvider) {
    return new RecordSettingsStorage(storageProvider.get());
  }

  public static RecordSettingsStorage_Factory create(Provider<KeyStorage> storageProvider) {
    return new RecordSettingsStorage_Factory(storageProvider);
  }

  public static RecordSettingsStorage newRecordSettingsStorage(KeyStorage storage) {
    return new RecordSettingsStorage(storage);
  }
}
