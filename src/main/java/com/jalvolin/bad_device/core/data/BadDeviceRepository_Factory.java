/*
 * Dagger factory for BadDeviceRepository. It keeps providers for storage and settings rather than
 * their values. Each get calls both providers and builds a new repository with what they return.
 * The static newBadDeviceRepository builds one directly from ready-made instances, without going
 * through the providers.
 */
package com.jalvolin.bad_device.core.data;

import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each Provider is called once per get, and only at that time.
 */
public final class BadDeviceRepository_Factory implements Factory<BadDeviceRepository> {
  private final Provider<BadDeviceStorage> storageProvider;

  private final Provider<BadDeviceLibSettings> libSettingsProvider;

  public BadDeviceRepository_Factory(
      Provider<BadDeviceStorage> storageProvider,
      Provider<BadDeviceLibSettings> libSettingsProvider) {
    this.storageProvider = storageProvider;
    this.libSettingsProvider = libSettingsProvider;
  }

  @Override
  public BadDeviceRepository get() {
    return provideInstance(storageProvider, libSettingsProvider);
  }

  public static BadDeviceRepository provideInstance(
      Provider<BadDeviceStorage> storageProvider,
      Provider<BadDeviceLibSettings> libSettingsProvider) {
    return new BadDeviceRepository(storageProvider.get(), libSettingsProvider.get());
  }

  public static BadDeviceRepository_Factory create(
      Provider<BadDeviceStorage> storageProvider,
      Provider<BadDeviceLibSettings> libSettingsProvider) {
    return new BadDeviceRepository_Factory(storageProvider, libSettingsProvider);
  }

  public static BadDeviceRepository newBadDeviceRepository(BadDeviceStorage storage,
      BadDeviceLibSettings libSettings) {
    return new BadDeviceRepository(storage, libSettings);
  }
}
