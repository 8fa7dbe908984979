/*
 * Lets the component obtain RecordNotificationsConfig. Since no inputs are needed, create hands
 * out the single static INSTANCE. get passes through provideInstance to
 * proxyProvideNotificationsConfig, which calls CallRecModule's static method.
 */
package id.caller.viewcaller.features.call_recorder.di;

import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallRecModule_ProvideNotificationsConfigFactory implements Factory<RecordNotificationsConfig> {
  private static final CallRecModule_ProvideNotificationsConfigFactory INSTANCE = new CallRecModule_ProvideNotificationsConfigFactory();

  @Override
  public RecordNotificationsConfig get() {
    return provideInstance();
  }

  public static RecordNotificationsConfig provideInstance() {
    return proxyProvideNotificationsConfig();
  }

  public static CallRecModule_ProvideNotificationsConfigFactory create() {
    return INSTANCE;
  }

  public static RecordNotificationsConfig proxyProvideNotificationsConfig() {
    // Each call builds a fresh config, and a null result throws NullPointerException here. Sharing
    // one instance depends on the singleton scope of the component that wraps this factory.
    return Preconditions.checkNotNull(CallRecModule.provideNotificationsConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
