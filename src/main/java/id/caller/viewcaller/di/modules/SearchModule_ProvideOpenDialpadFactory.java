/*
 * Supplies the @Dialpad flag by reading SearchModule.provideOpenDialpad from a stored module
 * instance. The proxy returns a primitive boolean, which get() and provideInstance box into a
 * Boolean, so there is no null check.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;

public final class SearchModule_ProvideOpenDialpadFactory implements Factory<Boolean> {
  private final SearchModule module;

  public SearchModule_ProvideOpenDialpadFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideInstance(module);
  }

  public static Boolean provideInstance(SearchModule module) {
    return proxyProvideOpenDialpad(module);
  }

  public static SearchModule_ProvideOpenDialpadFactory create(SearchModule module) {
    return new SearchModule_ProvideOpenDialpadFactory(module);
  }

  public static boolean proxyProvideOpenDialpad(SearchModule instance) {
    // A primitive result cannot be null, which is why no check is applied.
    return instance.provideOpenDialpad();
  }
}
