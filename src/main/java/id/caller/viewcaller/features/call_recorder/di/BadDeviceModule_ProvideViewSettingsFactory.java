/*
 * Produces BadDeviceViewSettings from a Context. Unlike the parameterless factories, it stores a
 * Context provider, and each create call builds a new factory around that provider. Each get
 * fetches a Context, then passes it through proxyProvideViewSettings to the module method, and a
 * null result is rejected.
 */
package id.caller.viewcaller.features.call_recorder.di;

import android.content.Context;

import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BadDeviceModule_ProvideViewSettingsFactory implements Factory<BadDeviceViewSettings> {
  private final Provider<Context> contextProvider;

  public BadDeviceModule_ProvideViewSettingsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BadDeviceViewSettings get() {
    return provideInstance(contextProvider);
  }

  public static BadDeviceViewSettings provideInstance(Provider<Context> contextProvider) {
    // A Context is fetched and new settings are built on every call. Any single-instance behaviour
    // must come from the component's scoping around this factory.
    return proxyProvideViewSettings(contextProvider.get());
  }

  public static BadDeviceModule_ProvideViewSettingsFactory create(Provider<Context> contextProvider) {
    return new BadDeviceModule_ProvideViewSettingsFactory(contextProvider);
  }

  public static BadDeviceViewSettings proxyProvideViewSettings(Context context) {
    return Preconditions.checkNotNull(BadDeviceModule.provideViewSettings(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
