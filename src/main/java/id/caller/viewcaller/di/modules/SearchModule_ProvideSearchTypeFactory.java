/*
 * Supplies the @Type search code by reading SearchModule.provideSearchType from a stored module
 * instance. get() and provideInstance box the int returned by proxyProvideSearchType into an
 * Integer.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;

public final class SearchModule_ProvideSearchTypeFactory implements Factory<Integer> {
  private final SearchModule module;

  public SearchModule_ProvideSearchTypeFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideInstance(module);
  }

  public static Integer provideInstance(SearchModule module) {
    return proxyProvideSearchType(module);
  }

  public static SearchModule_ProvideSearchTypeFactory create(SearchModule module) {
    return new SearchModule_ProvideSearchTypeFactory(module);
  }

  public static int proxyProvideSearchType(SearchModule instance) {
    // Returns the type given to the SearchModule constructor; 0 is the value that also selects the
    // contacts source.
    return instance.provideSearchType();
  }
}
