/*
 * Supplies the @Number search string by reading SearchModule.provideInfoNumber from a stored
 * module instance. get() goes through provideInstance to proxyProvideInfoNumber and takes no
 * providers, because the value comes from the module's own field.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideInfoNumberFactory implements Factory<String> {
  private final SearchModule module;

  public SearchModule_ProvideInfoNumberFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(SearchModule module) {
    return proxyProvideInfoNumber(module);
  }

  public static SearchModule_ProvideInfoNumberFactory create(SearchModule module) {
    return new SearchModule_ProvideInfoNumberFactory(module);
  }

  public static String proxyProvideInfoNumber(SearchModule instance) {
    // The module returns the number passed to its constructor, so a module built with a null
    // number makes every get() throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideInfoNumber(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
