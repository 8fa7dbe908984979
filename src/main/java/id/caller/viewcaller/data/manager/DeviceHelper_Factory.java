/*
 * Supplies DeviceHelper instances through Dagger's Factory interface by reading a Context from the
 * held provider, so each get() builds a new DeviceHelper; newDeviceHelper builds one from a
 * Context given directly.
 */
package id.caller.viewcaller.data.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceHelper_Factory implements Factory<DeviceHelper> {
  private final Provider<Context> contextProvider;

  public DeviceHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceHelper get() {
    return provideInstance(contextProvider);
  }

  public static DeviceHelper provideInstance(Provider<Context> contextProvider) {
    return new DeviceHelper(contextProvider.get());
  }

  public static DeviceHelper_Factory create(Provider<Context> contextProvider) {
    return new DeviceHelper_Factory(contextProvider);
  }

  public static DeviceHelper newDeviceHelper(Context context) {
    return new DeviceHelper(context);
  }
}
