/*
 * Dagger factory that supplies the application Context from AppContextModule. get, provideInstance
 * and proxyProvideContext each hand on to the next. The last calls provideContext and throws a
 * NullPointerException with the quoted message if it returns null.
 */
package id.caller.viewcaller.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextModule_ProvideContextFactory implements Factory<Context> {
  private final AppContextModule module;

  public AppContextModule_ProvideContextFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(AppContextModule module) {
    return proxyProvideContext(module);
  }

  public static AppContextModule_ProvideContextFactory create(AppContextModule module) {
    return new AppContextModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(AppContextModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
