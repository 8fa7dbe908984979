/*
 * Supplies the Gson converter factory from the static WebModule.provideConverterFactory. Having no
 * dependencies, it keeps one instance in INSTANCE and returns it from every create(). Each get()
 * calls the module method again and throws NullPointerException if it returns null.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public final class WebModule_ProvideConverterFactoryFactory
    implements Factory<Converter.Factory> {
  private static final WebModule_ProvideConverterFactoryFactory INSTANCE =
      new WebModule_ProvideConverterFactoryFactory();

  @Override
  public Converter.Factory get() {
    return provideInstance();
  }

  public static Converter.Factory provideInstance() {
    return proxyProvideConverterFactory();
  }

  public static WebModule_ProvideConverterFactoryFactory create() {
    return INSTANCE;
  }

  public static Converter.Factory proxyProvideConverterFactory() {
    return Preconditions.checkNotNull(
        WebModule.provideConverterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
