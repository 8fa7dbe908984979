/*
 * Lets the component obtain RecordFileStorageConfig. It holds no state, and create always returns
 * the same static INSTANCE. get runs provideInstance and then proxyProvideFileStorageConfig, which
 * calls CallRecModule's static method.
 */
package id.caller.viewcaller.features.call_recorder.di;

import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallRecModule_ProvideFileStorageConfigFactory implements Factory<RecordFileStorageConfig> {
  private static final CallRecModule_ProvideFileStorageConfigFactory INSTANCE = new CallRecModule_ProvideFileStorageConfigFactory();

  @Override
  public RecordFileStorageConfig get() {
    return provideInstance();
  }

  public static RecordFileStorageConfig provideInstance() {
    return proxyProvideFileStorageConfig();
  }

  public static CallRecModule_ProvideFileStorageConfigFactory create() {
    return INSTANCE;
  }

  public static RecordFileStorageConfig proxyProvideFileStorageConfig() {
    // A new config is built on each call. A null result throws NullPointerException with this
    // message, so null never reaches a consumer.
    return Preconditions.checkNotNull(CallRecModule.provideFileStorageConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
