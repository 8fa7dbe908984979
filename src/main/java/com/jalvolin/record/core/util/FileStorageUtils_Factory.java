/*
 * Dagger factory that builds a new FileStorageUtils on each get() from the RecordFileStorageConfig
 * supplied by its Provider. create wraps a provider, and newFileStorageUtils builds directly from
 * a config without one. Each call to provideInstance reads the provider again.
 */
package com.jalvolin.record.core.util;

import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileStorageUtils_Factory implements Factory<FileStorageUtils> {
  private final Provider<RecordFileStorageConfig> configProvider;

  public FileStorageUtils_Factory(Provider<RecordFileStorageConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public FileStorageUtils get() {
    return provideInstance(configProvider);
  }

  /**
   * Calls configProvider.get() once for each instance it builds.
   */
  public static FileStorageUtils provideInstance(Provider<RecordFileStorageConfig> configProvider) {
    return new FileStorageUtils(configProvider.get());
  }

  public static FileStorageUtils_Factory create(Provider<RecordFileStorageConfig> configProvider) {
    return new FileStorageUtils_Factory(configProvider);
  }

  public static FileStorageUtils newFileStorageUtils(RecordFileStorageConfig config) {
    return new FileStorageUtils(config);
  }
}
