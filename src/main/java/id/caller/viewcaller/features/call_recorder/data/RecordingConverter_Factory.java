/*
 * Factory for RecordingConverter over Context and AppCache providers. get and provideInstance
 * resolve both providers and build a new converter on each call. newRecordingConverter takes ready
 * values, and create only wraps the providers.
 */
package id.caller.viewcaller.features.call_recorder.data;

import android.content.Context;

import dagger.internal.Factory;

import id.caller.viewcaller.data.manager.AppCache;

import javax.inject.Provider;

public final class RecordingConverter_Factory implements Factory<RecordingConverter> {
  private final Provider<Context> contextProvider;
  private final Provider<AppCache> cacheProvider;

  public RecordingConverter_Factory(Provider<Context> contextProvider, Provider<AppCache> cacheProvider) {
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Nothing is cached here, so calling get twice yields two converters, each holding whatever its
   * providers return at that moment.
   */
  @Override
  public RecordingConverter get() {
    return provideInstance(contextProvider, cacheProvider);
  }

  public static RecordingConverter provideInstance(Provider<Context> contextProvider, Provider<AppCache> cacheProvider) {
    return new RecordingConverter(contextProvider.get(), cacheProvider.get());
  }

  public static RecordingConverter_Factory create(Provider<Context> contextProvider, Provider<AppCache> cacheProvider) {
    return new RecordingConverter_Factory(contextProvider, cacheProvider);
  }

  public static RecordingConverter newRecordingConverter(Context context, AppCache cache) {
    return new RecordingConverter(context, cache);
  }
}
