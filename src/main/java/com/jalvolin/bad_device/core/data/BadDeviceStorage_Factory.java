/*
 * Dagger factory for BadDeviceStorage. It holds a Context provider and calls it on every get,
 * building a new storage object each time. newBadDeviceStorage builds one directly from a given
 * Context, without the provider.
 */
package com.jalvolin.bad_device.core.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadDeviceStorage_Factory implements Factory<BadDeviceStorage> {
  private final Provider<Context> contextProvider;

  public BadDeviceStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BadDeviceStorage get() {
    return provideInstance(contextProvider);
  }

  public static BadDeviceStorage provideInstance(Provider<Context> contextProvider) {
    return new BadDeviceStorage(contextProvider.get());
  }

  public static BadDeviceStorage_Factory create(Provider<Context> contextProvider) {
    return new BadDeviceStorage_Factory(contextProvider);
  }

  public static BadDeviceStorage newBadDeviceStorage(Context context) {
    return new BadDeviceStorage(context);
  }
}
