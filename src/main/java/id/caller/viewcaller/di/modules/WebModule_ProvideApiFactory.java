/*
 * Supplies the IdentifyApi from WebModule.provideApi through Dagger's Factory interface. Each
 * get() takes a Retrofit from the stored provider and passes it with the module instance to
 * proxyProvideApi. That method throws NullPointerException if provideApi returns null. No caching
 * happens in this class, so each get() calls retrofit.create again.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.caller.viewcaller.features.id.IdentifyApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebModule_ProvideApiFactory implements Factory<IdentifyApi> {
  private final WebModule module;

  private final Provider<Retrofit> retrofitProvider;

  public WebModule_ProvideApiFactory(WebModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IdentifyApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static IdentifyApi provideInstance(
      WebModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideApi(module, retrofitProvider.get());
  }

  public static WebModule_ProvideApiFactory create(
      WebModule module, Provider<Retrofit> retrofitProvider) {
    return new WebModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static IdentifyApi proxyProvideApi(WebModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
