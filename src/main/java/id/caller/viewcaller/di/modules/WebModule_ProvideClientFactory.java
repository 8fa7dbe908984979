/*
 * Supplies the OkHttpClient from WebModule.provideClient through Dagger's Factory interface. Each
 * get() reads a Context from the stored provider and passes it with the module to
 * proxyProvideClient, which rejects a null result with NullPointerException. Nothing is cached
 * here, so every get() reruns provideClient, including reading the certificate resource and
 * building a new TLS context.
 */
package id.caller.viewcaller.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WebModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final WebModule module;

  private final Provider<Context> contextProvider;

  public WebModule_ProvideClientFactory(WebModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, contextProvider);
  }

  public static OkHttpClient provideInstance(
      WebModule module, Provider<Context> contextProvider) {
    return proxyProvideClient(module, contextProvider.get());
  }

  public static WebModule_ProvideClientFactory create(
      WebModule module, Provider<Context> contextProvider) {
    return new WebModule_ProvideClientFactory(module, contextProvider);
  }

  public static OkHttpClient proxyProvideClient(WebModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideClient(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
