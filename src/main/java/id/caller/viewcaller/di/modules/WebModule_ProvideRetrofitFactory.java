/*
 * Supplies the Retrofit from the static WebModule.provideRetrofit, so unlike the factories for
 * provideApi and provideClient it holds no module instance. Each get() pulls a call adapter
 * factory, a converter factory and an OkHttpClient from the three stored providers. It passes them
 * to proxyProvideRetrofit, which builds the Retrofit and throws NullPointerException on a null
 * result. Nothing is cached, so every get() builds a new Retrofit and asks each provider again.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class WebModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<CallAdapter.Factory> callFactoryProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<OkHttpClient> clientProvider;

  public WebModule_ProvideRetrofitFactory(
      Provider<CallAdapter.Factory> callFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    this.callFactoryProvider = callFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(callFactoryProvider, converterFactoryProvider, clientProvider);
  }

  public static Retrofit provideInstance(
      Provider<CallAdapter.Factory> callFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    // Java evaluates these arguments left to right, so clientProvider.get() runs only after both
    // factory providers have returned.
    return proxyProvideRetrofit(
        callFactoryProvider.get(), converterFactoryProvider.get(), clientProvider.get());
  }

  public static WebModule_ProvideRetrofitFactory create(
      Provider<CallAdapter.Factory> callFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    return new WebModule_ProvideRetrofitFactory(
        callFactoryProvider, converterFactoryProvider, clientProvider);
  }

  /**
   * Takes ready instances instead of providers. The base URL is chosen inside provideRetrofit at
   * each call, so the system property is read every time this runs.
   */
  public static Retrofit proxyProvideRetrofit(
      CallAdapter.Factory callFactory, Converter.Factory converterFactory, OkHttpClient client) {
    return Preconditions.checkNotNull(
        WebModule.provideRetrofit(callFactory, converterFactory, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
