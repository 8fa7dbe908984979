/*
 * Lets the component obtain BadDeviceLibSettings without any inputs, so one static INSTANCE is
 * handed to every caller. get and provideInstance both end in proxyProvideLibSettings, which calls
 * the module's static method.
 */
package id.caller.viewcaller.features.call_recorder.di;

import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BadDeviceModule_ProvideLibSettingsFactory implements Factory<BadDeviceLibSettings> {
  private static final BadDeviceModule_ProvideLibSettingsFactory INSTANCE = new BadDeviceModule_ProvideLibSettingsFactory();

  @Override
  public BadDeviceLibSettings get() {
    return provideInstance();
  }

  public static BadDeviceLibSettings provideInstance() {
    return proxyProvideLibSettings();
  }

  public static BadDeviceModule_ProvideLibSettingsFactory create() {
    return INSTANCE;
  }

  public static BadDeviceLibSettings proxyProvideLibSettings() {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message, so the null never reaches an injection point.
    return Preconditions.checkNotNull(BadDeviceModule.provideLibSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
