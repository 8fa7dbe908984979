/*
 * Factory for the contact id binding. get calls provideInstance, which reads provideInfoId from
 * the held module. The primitive long is boxed to Long on return, and no null check is applied
 * because a long cannot be null.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;

public final class InfoModule_ProvideInfoIdFactory implements Factory<Long> {
  private final InfoModule module;

  public InfoModule_ProvideInfoIdFactory(InfoModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return provideInstance(module);
  }

  public static Long provideInstance(InfoModule module) {
    return proxyProvideInfoId(module);
  }

  public static InfoModule_ProvideInfoIdFactory create(InfoModule module) {
    return new InfoModule_ProvideInfoIdFactory(module);
  }

  public static long proxyProvideInfoId(InfoModule instance) {
    return instance.provideInfoId();
  }
}
