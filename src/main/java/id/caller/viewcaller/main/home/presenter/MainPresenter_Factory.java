/*
 * Dagger factory that builds MainPresenter from five injected dependencies. create wraps the
 * providers in a factory instance. Each get resolves every provider again and passes the results
 * to the constructor in the order router, mode interactor, FAB interactor, RTL controller, record
 * settings. Whether those values are shared or fresh depends on each provider's scoping.
 * newMainPresenter skips providers and takes ready-made dependencies.
 */
package id.caller.viewcaller.main.home.presenter;

import dagger.internal.Factory;

import id.caller.viewcaller.features.call_recorder.data.RecordSettingsStorage;
import id.caller.viewcaller.features.search.repository.FabInteractor;
import id.caller.viewcaller.main.home.ui.RtlController;
import id.caller.viewcaller.main.repository.ModeInteractor;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<ModeInteractor> modeInteractorProvider;

  private final Provider<FabInteractor> fabInteractorProvider;

  private final Provider<RtlController> rtlControllerProvider;

  private final Provider<RecordSettingsStorage> recordSettingsStorageProvider;

  public MainPresenter_Factory(
      Provider<AppRouter> appRouterProvider,
      Provider<ModeInteractor> modeInteractorProvider,
      Provider<FabInteractor> fabInteractorProvider,
      Provider<RtlController> rtlControllerProvider,
      Provider<RecordSettingsStorage> recordSettingsStorageProvider) {
    this.appRouterProvider = appRouterProvider;
    this.modeInteractorProvider = modeInteractorProvider;
    this.fabInteractorProvider = fabInteractorProvider;
    this.rtlControllerProvider = rtlControllerProvider;
    this.recordSettingsStorageProvider = recordSettingsStorageProvider;
  }

  /**
   * Builds a new presenter on every call; it does not cache one.
   */
  @Override
  public MainPresenter get() {
    return provideInstance(appRouterProvider, modeInteractorProvider, fabInteractorProvider, rtlControllerProvider, recordSettingsStorageProvider);
  }

  /**
   * Calls get on each provider once, in argument order, so any provider that fails stops
   * construction before the presenter exists.
   */
  public static MainPresenter provideInstance(
      Provider<AppRouter> appRouterProvider,
      Provider<ModeInteractor> modeInteractorProvider,
      Provider<FabInteractor> fabInteractorProvider,
      Provider<RtlController> rtlControllerProvider,
      Provider<RecordSettingsStorage> recordSettingsStorageProvider) {
    return new MainPresenter(
        appRouterProvider.get(),
        modeInteractorProvider.get(),
        fabInteractorProvider.get(),
        rtlControllerProvider.get(),
        recordSettingsStorageProvider.get());
  }

  /**
   * Only stores the providers and resolves nothing yet, so dependencies are created lazily at the
   * first get.
   */
  public static MainPresenter_Factory create(
      Provider<AppRouter> appRouterProvider,
      Provider<ModeInteractor> modeInteractorProvider,
      Provider<FabInteractor> fabInteractorProvider,
      Provider<RtlController> rtlControllerProvider,
      Provider<RecordSettingsStorage> recordSettingsStorageProvider) {
    return new MainPresenter_Factory(
        appRouterProvider,
        modeInteractorProvider,
        fabInteractorProvider,
        rtlControllerProvider,
        recordSettingsStorageProvider);
  }

  /**
   * Direct construction for callers that already hold the five dependencies.
   */
  public static MainPresenter newMainPresenter(
      AppRouter appRouter,
      ModeInteractor modeInteractor,
      FabInteractor fabInteractor,
      RtlController rtlController,
      RecordSettingsStorage recordSettingsStorage) {
    return new MainPresenter(
        appRouter,
        modeInteractor,
        fabInteractor,
        rtlController,
        recordSettingsStorage);
  }
}
