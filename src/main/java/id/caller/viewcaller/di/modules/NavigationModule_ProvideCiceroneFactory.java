/*
 * Supplies a Cicerone typed to AppRouter by resolving an AppRouter and passing it to
 * NavigationModule.provideCicerone. A request runs from get() through provideInstance to
 * proxyProvideCicerone, and each step forwards without caching anything.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;

public final class NavigationModule_ProvideCiceroneFactory implements Factory<Cicerone<AppRouter>> {
  private final Provider<AppRouter> appRouterProvider;

  public NavigationModule_ProvideCiceroneFactory(Provider<AppRouter> appRouterProvider) {
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public Cicerone<AppRouter> get() {
    return provideInstance(appRouterProvider);
  }

  public static Cicerone<AppRouter> provideInstance(Provider<AppRouter> appRouterProvider) {
    // The router is fetched once per call, so whether callers share a router depends on how the
    // AppRouter binding is scoped.
    return proxyProvideCicerone(appRouterProvider.get());
  }

  public static NavigationModule_ProvideCiceroneFactory create(Provider<AppRouter> appRouterProvider) {
    return new NavigationModule_ProvideCiceroneFactory(appRouterProvider);
  }

  public static Cicerone<AppRouter> proxyProvideCicerone(AppRouter appRouter) {
    // Throws a NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(NavigationModule.provideCicerone(appRouter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
