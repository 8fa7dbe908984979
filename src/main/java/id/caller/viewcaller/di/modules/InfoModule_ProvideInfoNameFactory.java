/*
 * Factory for the @Name string. get forwards through provideInstance to proxyProvideInfoName,
 * which reads the module's name. If the name is null it throws a NullPointerException, because the
 * provider is not declared nullable. An InfoModule whose name is null therefore fails as soon as
 * the name is injected.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InfoModule_ProvideInfoNameFactory implements Factory<String> {
  private final InfoModule module;

  public InfoModule_ProvideInfoNameFactory(InfoModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(InfoModule module) {
    return proxyProvideInfoName(module);
  }

  public static InfoModule_ProvideInfoNameFactory create(InfoModule module) {
    return new InfoModule_ProvideInfoNameFactory(module);
  }

  public static String proxyProvideInfoName(InfoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideInfoName(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
