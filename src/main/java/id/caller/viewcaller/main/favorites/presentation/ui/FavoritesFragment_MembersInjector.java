/*
 * Assigns the fragment's two injected fields, taking a value from each provider on every
 * injectMembers call, analytics first and menuUtils second.
 */
package id.caller.viewcaller.main.favorites.presentation.ui;

import dagger.MembersInjector;

import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.util.RowMenuUtils;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  public FavoritesFragment_MembersInjector(
      Provider<AnalyticsCenter> analyticsProvider, Provider<RowMenuUtils> menuUtilsProvider) {
    this.analyticsProvider = analyticsProvider;
    this.menuUtilsProvider = menuUtilsProvider;
  }

  public static MembersInjector<FavoritesFragment> create(
      Provider<AnalyticsCenter> analyticsProvider, Provider<RowMenuUtils> menuUtilsProvider) {
    return new FavoritesFragment_MembersInjector(analyticsProvider, menuUtilsProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // get is called again for each injection, so whether instances are shared depends on how each
    // provider is scoped.
    injectAnalytics(instance, analyticsProvider.get());
    injectMenuUtils(instance, menuUtilsProvider.get());
  }

  /**
   * Static setters let a component set one field without building this object; they write the
   * package-private fields directly.
   */
  public static void injectAnalytics(FavoritesFragment instance, AnalyticsCenter analytics) {
    instance.analytics = analytics;
  }

  public static void injectMenuUtils(FavoritesFragment instance, RowMenuUtils menuUtils) {
    instance.menuUtils = menuUtils;
  }

  private final Provider<AnalyticsCenter> analyticsProvider;
  private final Provider<RowMenuUtils> menuUtilsProvider;
}
