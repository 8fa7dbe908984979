/*
 * Lets the component obtain RecordServiceConfig. Because the factory is stateless, create always
 * returns the static INSTANCE. get chains provideInstance and proxyProvideServiceConfig down to
 * CallRecModule's static method.
 */
package id.caller.viewcaller.features.call_recorder.di;

import com.jalvolin.record.core.models.configs.RecordServiceConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallRecModule_ProvideServiceConfigFactory implements Factory<RecordServiceConfig> {
  private static final CallRecModule_ProvideServiceConfigFactory INSTANCE = new CallRecModule_ProvideServiceConfigFactory();

  @Override
  public RecordServiceConfig get() {
    return provideInstance();
  }

  public static RecordServiceConfig provideInstance() {
    return proxyProvideServiceConfig();
  }

  public static CallRecModule_ProvideServiceConfigFactory create() {
    return INSTANCE;
  }

  public static RecordServiceConfig proxyProvideServiceConfig() {
    // Builds a new config on each call and rejects a null return with NullPointerException. Any
    // single-instance behaviour comes from the component's scoping.
    return Preconditions.checkNotNull(CallRecModule.provideServiceConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
