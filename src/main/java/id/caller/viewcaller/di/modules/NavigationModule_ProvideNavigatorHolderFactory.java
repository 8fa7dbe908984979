/*
 * Supplies the NavigatorHolder by resolving a Cicerone<AppRouter> and passing it to
 * NavigationModule.provideNavigatorHolder. A request runs from get() through provideInstance to
 * proxyProvideNavigatorHolder, and no holder is stored between calls.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

public final class NavigationModule_ProvideNavigatorHolderFactory implements Factory<NavigatorHolder> {
  /**
   * The holder comes from whatever Cicerone this provider returns, so it matches the router from
   * NavigationModule_ProvideCiceroneFactory only when both resolve the same Cicerone instance.
   */
  private final Provider<Cicerone<AppRouter>> ciceroneProvider;

  public NavigationModule_ProvideNavigatorHolderFactory(
      Provider<Cicerone<AppRouter>> ciceroneProvider) {
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public NavigatorHolder get() {
    return provideInstance(ciceroneProvider);
  }

  public static NavigatorHolder provideInstance(Provider<Cicerone<AppRouter>> ciceroneProvider) {
    // Resolves the Cicerone anew on every call, and that provider in turn resolves an AppRouter.
    return proxyProvideNavigatorHolder(ciceroneProvider.get());
  }

  public static NavigationModule_ProvideNavigatorHolderFactory create(
      Provider<Cicerone<AppRouter>> ciceroneProvider) {
    return new NavigationModule_ProvideNavigatorHolderFactory(ciceroneProvider);
  }

  public static NavigatorHolder proxyProvideNavigatorHolder(Cicerone<AppRouter> cicerone) {
    // A null holder from the module method is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(NavigationModule.provideNavigatorHolder(cicerone), "Cannot return null from a non-@Nullable @Provides method");
  }
}
