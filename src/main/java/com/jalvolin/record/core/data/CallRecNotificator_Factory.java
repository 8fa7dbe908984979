/*
 * Supplies CallRecNotificator to Dagger. get resolves the context, photo and config providers at
 * call time and passes their values in constructor order to a new instance. create wraps the three
 * providers, and newCallRecNotificator builds an instance from values the caller already holds.
 */
package com.jalvolin.record.core.data;

import android.content.Context;

import com.jalvolin.record.core.data.api.PhotoProvider;
import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallRecNotificator_Factory implements Factory<CallRecNotificator> {
  private final Provider<Context> contextProvider;

  private final Provider<PhotoProvider> photoProvider;

  private final Provider<RecordNotificationsConfig> configProvider;

  public CallRecNotificator_Factory(Provider<Context> contextProvider,
      Provider<PhotoProvider> photoProvider, Provider<RecordNotificationsConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.photoProvider = photoProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CallRecNotificator get() {
    return provideInstance(contextProvider, photoProvider, configProvider);
  }

  public static CallRecNotificator provideInstance(Provider<Context> contextProvider,
      Provider<PhotoProvider> photoProvider, Provider<RecordNotificationsConfig> configProvider) {
    // Each call builds a new notificator, and its constructor reads every string and the icon
    // color from resources again.
    return new CallRecNotificator(contextProvider.get(), photoProvider.get(), configProvider.get());
  }

  public static CallRecNotificator_Factory create(Provider<Context> contextProvider,
      Provider<PhotoProvider> photoProvider, Provider<RecordNotificationsConfig> configProvider) {
    // Keeps the providers unresolved, so nothing is fetched until get is called.
    return new CallRecNotificator_Factory(contextProvider, photoProvider, configProvider);
  }

  public static CallRecNotificator newCallRecNotificator(Context context,
      PhotoProvider photoProvider, RecordNotificationsConfig config) {
    return new CallRecNotificator(context, photoProvider, config);
  }
}
