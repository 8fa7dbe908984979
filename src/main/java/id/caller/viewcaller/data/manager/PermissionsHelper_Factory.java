/*
 * Supplies PermissionsHelper instances built from a Context and a DeviceHelper taken from two
 * providers. The providers are stored by create or the constructor and read only in
 * provideInstance, so dependencies are resolved at each get() and every call returns a new
 * PermissionsHelper.
 */
package id.caller.viewcaller.data.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsHelper_Factory implements Factory<PermissionsHelper> {
  private final Provider<Context> contextProvider;
  private final Provider<DeviceHelper> deviceHelperProvider;

  public PermissionsHelper_Factory(
      Provider<Context> contextProvider, Provider<DeviceHelper> deviceHelperProvider) {
    this.contextProvider = contextProvider;
    this.deviceHelperProvider = deviceHelperProvider;
  }

  @Override
  public PermissionsHelper get() {
    return provideInstance(contextProvider, deviceHelperProvider);
  }

  public static PermissionsHelper provideInstance(
      Provider<Context> contextProvider, Provider<DeviceHelper> deviceHelperProvider) {
    return new PermissionsHelper(contextProvider.get(), deviceHelperProvider.get());
  }

  public static PermissionsHelper_Factory create(
      Provider<Context> contextProvider, Provider<DeviceHelper> deviceHelperProvider) {
    return new PermissionsHelper_Factory(contextProvider, deviceHelperProvider);
  }

  /**
   * Skips the providers and uses values the caller already holds.
   */
  public static PermissionsHelper newPermissionsHelper(
      Context context, DeviceHelper deviceHelper) {
    return new PermissionsHelper(context, deviceHelper);
  }
}
