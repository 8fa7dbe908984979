/*
 * Supplies CallRecStorage instances through Dagger's Factory interface, taking a Context and a
 * RecordSaveConfig from two providers. Each get constructs a new storage object.
 */
package com.jalvolin.record.core.data.save;

import android.content.Context;

import com.jalvolin.record.core.models.configs.RecordSaveConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallRecStorage_Factory implements Factory<CallRecStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<RecordSaveConfig> configProvider;

  public CallRecStorage_Factory(Provider<Context> contextProvider,
      Provider<RecordSaveConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CallRecStorage get() {
    return provideInstance(contextProvider, configProvider);
  }

  public static CallRecStorage provideInstance(Provider<Context> contextProvider,
      Provider<RecordSaveConfig> configProvider) {
    // Both providers are read on every call, in the same order as the CallRecStorage constructor
    // parameters.
    return new CallRecStorage(contextProvider.get(), configProvider.get());
  }

  public static CallRecStorage_Factory create(Provider<Context> contextProvider,
      Provider<RecordSaveConfig> configProvider) {
    return new CallRecStorage_Factory(contextProvider, configProvider);
  }

  /**
   * Builds a storage object directly from values the caller already holds, without going through
   * the providers.
   */
  public static CallRecStorage newCallRecStorage(Context context, RecordSaveConfig config) {
    return new CallRecStorage(context, config);
  }
}
