/*
 * Factory that produces the ContentResolver binding. get delegates to provideInstance, which first
 * resolves the Context from its provider and then calls the module's provideResolver through
 * proxyProvideResolver. A null resolver becomes a NullPointerException with the shown message,
 * because the provider method is not marked nullable. The static create method builds a factory
 * from a module and a Context provider, and each get call asks the module again without caching.
 */
package id.caller.viewcaller.di.modules;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppContextModule_ProvideResolverFactory
    implements Factory<ContentResolver> {
  private final AppContextModule module;

  private final Provider<Context> contextProvider;

  public AppContextModule_ProvideResolverFactory(
      AppContextModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    return provideInstance(module, contextProvider);
  }

  public static ContentResolver provideInstance(
      AppContextModule module, Provider<Context> contextProvider) {
    // The Context provider is consulted on every call, before the module method runs.
    return proxyProvideResolver(module, contextProvider.get());
  }

  public static AppContextModule_ProvideResolverFactory create(
      AppContextModule module, Provider<Context> contextProvider) {
    return new AppContextModule_ProvideResolverFactory(module, contextProvider);
  }

  public static ContentResolver proxyProvideResolver(
      AppContextModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideResolver(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
