/*
 * Factory for the @Number string. get forwards through provideInstance to proxyProvideInfoNumber,
 * which reads the module's number. If the number is null it throws a NullPointerException, since
 * the provider is not declared nullable. A null number given to InfoModule's constructor therefore
 * surfaces only when the number is injected.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InfoModule_ProvideInfoNumberFactory
    implements Factory<String> {
  private final InfoModule module;

  public InfoModule_ProvideInfoNumberFactory(InfoModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(InfoModule module) {
    return proxyProvideInfoNumber(module);
  }

  public static InfoModule_ProvideInfoNumberFactory create(InfoModule module) {
    return new InfoModule_ProvideInfoNumberFactory(module);
  }

  public static String proxyProvideInfoNumber(InfoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideInfoNumber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
