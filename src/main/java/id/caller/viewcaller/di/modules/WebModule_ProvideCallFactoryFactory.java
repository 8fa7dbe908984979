/*
 * Supplies the Retrofit call adapter factory from the static WebModule.provideCallFactory, so it
 * needs no module instance or providers. The single stateless INSTANCE is what every create()
 * returns. Each get() still calls the module method anew and throws NullPointerException on a null
 * result.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

public final class WebModule_ProvideCallFactoryFactory implements Factory<CallAdapter.Factory> {
  private static final WebModule_ProvideCallFactoryFactory INSTANCE =
      new WebModule_ProvideCallFactoryFactory();

  @Override
  public CallAdapter.Factory get() {
    return provideInstance();
  }

  public static CallAdapter.Factory provideInstance() {
    return proxyProvideCallFactory();
  }

  public static WebModule_ProvideCallFactoryFactory create() {
    return INSTANCE;
  }

  public static CallAdapter.Factory proxyProvideCallFactory() {
    return Preconditions.checkNotNull(
        WebModule.provideCallFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
