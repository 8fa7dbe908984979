/*
 * Factory for the favorites presenter. get resolves the data-source map from its provider and
 * passes it to the static MainModule.provideFavoritesPresenter through
 * proxyProvideFavoritesPresenter. The result is null-checked, so a null presenter throws a
 * NullPointerException with the shown message. No instance is kept, so every get call creates a
 * fresh presenter.
 */
package id.caller.viewcaller.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.caller.viewcaller.main.favorites.presentation.presenter.FavoritesPresenter;
import id.caller.viewcaller.main.repository.DataSource;

import java.util.Map;

import javax.inject.Provider;

public final class MainModule_ProvideFavoritesPresenterFactory
    implements Factory<FavoritesPresenter> {
  private final Provider<Map<String, DataSource>> sourcesProvider;

  public MainModule_ProvideFavoritesPresenterFactory(
      Provider<Map<String, DataSource>> sourcesProvider) {
    this.sourcesProvider = sourcesProvider;
  }

  @Override
  public FavoritesPresenter get() {
    return provideInstance(sourcesProvider);
  }

  public static FavoritesPresenter provideInstance(
      Provider<Map<String, DataSource>> sourcesProvider) {
    // The map is requested once per call; the module method then reads "contact_favorites" and
    // "calls_all_week" from that same map.
    return proxyProvideFavoritesPresenter(sourcesProvider.get());
  }

  public static MainModule_ProvideFavoritesPresenterFactory create(
      Provider<Map<String, DataSource>> sourcesProvider) {
    return new MainModule_ProvideFavoritesPresenterFactory(sourcesProvider);
  }

  public static FavoritesPresenter proxyProvideFavoritesPresenter(
      Map<String, DataSource> sources) {
    return Preconditions.checkNotNull(
        MainModule.provideFavoritesPresenter(sources),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
