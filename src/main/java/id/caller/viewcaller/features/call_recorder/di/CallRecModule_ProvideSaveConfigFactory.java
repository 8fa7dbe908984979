/*
 * Lets the component obtain RecordSaveConfig. It keeps no state and returns the one static
 * INSTANCE from create. get forwards through provideInstance to proxyProvideSaveConfig.
 */
package id.caller.viewcaller.features.call_recorder.di;

import com.jalvolin.record.core.models.configs.RecordSaveConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallRecModule_ProvideSaveConfigFactory implements Factory<RecordSaveConfig> {
  private static final CallRecModule_ProvideSaveConfigFactory INSTANCE = new CallRecModule_ProvideSaveConfigFactory();

  @Override
  public RecordSaveConfig get() {
    return provideInstance();
  }

  public static RecordSaveConfig provideInstance() {
    return proxyProvideSaveConfig();
  }

  public static CallRecModule_ProvideSaveConfigFactory create() {
    return INSTANCE;
  }

  public static RecordSaveConfig proxyProvideSaveConfig() {
    // The module method is called anew each time, and a null return throws NullPointerException
    // with the given message.
    return Preconditions.checkNotNull(CallRecModule.provideSaveConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
