/*
 * Creates PlayerPresenter instances for dependency injection. The factory keeps providers for
 * AppRouter and RecordingDatabase. On each get, it takes a value from each provider and builds a
 * new presenter. The static create method wraps the providers in a factory, and newPlayerPresenter
 * builds a presenter from instances that already exist.
 */
package id.caller.viewcaller.features.player.presentation.presenter;

import dagger.internal.Factory;

import id.caller.viewcaller.data.database.RecordingDatabase;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

public final class PlayerPresenter_Factory implements Factory<PlayerPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<RecordingDatabase> databaseProvider;

  public PlayerPresenter_Factory(
      Provider<AppRouter> appRouterProvider, Provider<RecordingDatabase> databaseProvider) {
    this.appRouterProvider = appRouterProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PlayerPresenter get() {
    // Each call builds a new presenter from the values the providers return at that moment.
    return provideInstance(appRouterProvider, databaseProvider);
  }

  public static PlayerPresenter provideInstance(
      Provider<AppRouter> appRouterProvider, Provider<RecordingDatabase> databaseProvider) {
    return new PlayerPresenter(appRouterProvider.get(), databaseProvider.get());
  }

  public static PlayerPresenter_Factory create(
      Provider<AppRouter> appRouterProvider, Provider<RecordingDatabase> databaseProvider) {
    return new PlayerPresenter_Factory(appRouterProvider, databaseProvider);
  }

  public static PlayerPresenter newPlayerPresenter(AppRouter appRouter, RecordingDatabase database) {
    return new PlayerPresenter(appRouter, database);
  }
}
